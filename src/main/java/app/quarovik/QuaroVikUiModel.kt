package app.quarovik

import app.function.LoadingState

/**
 * State of the anime result screen: the generated results, the one shown, the picked image, the
 * loading message and one-shot flags (cleared by the screen once handled).
 */
data class QuaroVikUiModel(
    @JvmField val results: List<AnimeMediaResult?> = emptyList(),
    @JvmField val selected: AnimeMediaResult? = null,
    @JvmField val imagePath: String = "",
    @JvmField val resultInfo: LoadingState.ResultInfo? = null,
    @JvmField val error: String? = null,
    @JvmField val showRetry: Boolean = false,
    @JvmField val imageSaved: Boolean = false,
    @JvmField val mode: Int = 1,
    @JvmField val videoSaved: Boolean = false,
    @JvmField val showRefreshTooltip: Boolean = false,
    @JvmField val shouldFinish: Boolean = false,
    @JvmField val rateLimitSeconds: Int? = null,
) {
    /** The video of the shown result: the downloaded file when present, else its URL. */
    val videoUrl: String
        get() = selected?.videoInternalStoragePath?.ifEmpty { selected.videoUrl } ?: ""

    companion object {
        /** Java form of copy: each set bit of mask keeps the current value (bit 1 = results ... bit 2048 = rateLimitSeconds). */
        @JvmStatic
        fun `copy$default`(
            m: QuaroVikUiModel, results: List<AnimeMediaResult?>?, selected: AnimeMediaResult?, imagePath: String?,
            resultInfo: LoadingState.ResultInfo?, error: String?, showRetry: Boolean, imageSaved: Boolean, mode: Int,
            videoSaved: Boolean, showRefreshTooltip: Boolean, shouldFinish: Boolean, rateLimitSeconds: Int?, mask: Int,
        ): QuaroVikUiModel = QuaroVikUiModel(
            if (mask and 1 != 0) m.results else results ?: emptyList(),
            if (mask and 2 != 0) m.selected else selected,
            if (mask and 4 != 0) m.imagePath else imagePath ?: "",
            if (mask and 8 != 0) m.resultInfo else resultInfo,
            if (mask and 16 != 0) m.error else error,
            if (mask and 32 != 0) m.showRetry else showRetry,
            if (mask and 64 != 0) m.imageSaved else imageSaved,
            if (mask and 128 != 0) m.mode else mode,
            if (mask and 256 != 0) m.videoSaved else videoSaved,
            if (mask and 512 != 0) m.showRefreshTooltip else showRefreshTooltip,
            if (mask and 1024 != 0) m.shouldFinish else shouldFinish,
            if (mask and 2048 != 0) m.rateLimitSeconds else rateLimitSeconds,
        )
    }
}
