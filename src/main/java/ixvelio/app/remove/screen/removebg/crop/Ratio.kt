package ixvelio.app.remove.screen.removebg.crop

/** A crop aspect-ratio preset: free, the image's own size, or a fixed width:height. */
sealed class Ratio {
    object FreeRatio : Ratio()

    object OriginalRatio : Ratio()

    data class FixedRatio(@JvmField val width: Int, @JvmField val height: Int) : Ratio()

    companion object {
        /** The presets the crop screen offers, in display order. */
        @JvmStatic
        val defaults: List<Ratio> = listOf(
            FreeRatio, OriginalRatio, FixedRatio(1, 1), FixedRatio(4, 5), FixedRatio(3, 4),
            FixedRatio(4, 3), FixedRatio(9, 16), FixedRatio(16, 9)
        )
    }
}
