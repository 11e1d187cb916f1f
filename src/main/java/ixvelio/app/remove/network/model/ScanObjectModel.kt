/*
 * Builds the two multipart parts for an object-scan request: a "session_id" text field and the
 * preview image file. Both stay null until their setter runs.
 */
package ixvelio.app.remove.network.model

import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

data class ScanObjectModel(
    var sessionId: MultipartBody.Part? = null,
    var originalPreviewImage: MultipartBody.Part? = null
) {

    fun setOriginalPreviewImage(processingImageFile: File) {
        val name = processingImageFile.name
        val body = processingImageFile.asRequestBody("image/*".toMediaType())
        val originalImagePart = MultipartBody.Part.createFormData(
            "original_preview_image", name, body
        )
        originalPreviewImage = originalImagePart
    }

    fun setSessionId(sessionId: String) {
        this.sessionId = MultipartBody.Part.createFormData("session_id", sessionId)
    }
}
