/*
 * Collects the multipart parts for a large-image save request: a "session_id" text field and three
 * file parts built by o_2.l. Each setter replaces one nullable field, so setters may run in any
 * order and any part left unset stays null.
 */
package ixvelio.app.remove.network.model

import androidx.activity.o_2
import java.io.File
import okhttp3.MultipartBody

data class SaveLargeImageModel(
    var sessionId: MultipartBody.Part? = null,
    var originalImage: MultipartBody.Part? = null,
    var previewImage: MultipartBody.Part? = null,
    var maskBase: MultipartBody.Part? = null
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
        this.sessionId = MultipartBody.Part.createFormData("session_id", sessionId)
    }

    /**
     * These are the form field names passed to o_2.l, one for each file part.
     */
    companion object {
        const val ORIGINAL_LARGE_IMAGE = "original_large_image"
        const val PREVIEW_IMAGE = "preview_image_to_save"
        const val PREVIEW_MASK = "preview_mask_to_save"
    }
}
