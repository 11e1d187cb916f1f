package ixvelio.app.remove.network.model

import androidx.activity.o_2
import java.io.File
import jj.v_2

/**
 * All four values stay null until their setter runs, and each setter replaces the earlier value.
 */
data class SaveLargeImageModel(
    var sessionId: v_2.c_2? = null,
    var originalImage: v_2.c_2? = null,
    var previewImage: v_2.c_2? = null,
    var maskBase: v_2.c_2? = null
) {

    fun setOriginalImageFile(file: File) {
        originalImage = o_2.l(file, ORIGINAL_LARGE_IMAGE)
    }

    fun setPreviewImageFile(file: File) {
        previewImage = o_2.l(file, PREVIEW_IMAGE)
    }

    fun setPreviewMask(file: File) {
        maskBase = o_2.l(file, PREVIEW_MASK)
    }

    fun setSessionId(sessionId: String) {
        this.sessionId = v_2.c_2.a_2.b("session_id", sessionId)
    }

    companion object {
        /**
         * Changing these strings changes the name paired with each file.
         */
        const val ORIGINAL_LARGE_IMAGE = "original_large_image"
        const val PREVIEW_IMAGE = "preview_image_to_save"
        const val PREVIEW_MASK = "preview_mask_to_save"
    }
}
