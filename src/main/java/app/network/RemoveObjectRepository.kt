package app.network

import okhttp3.MultipartBody

/** Server calls of the remove-object editor that are not the erase itself. */
class RemoveObjectRepository(private val apiService: ApiService) {

    /** Asks the server to apply the preview's edits to the full-size original (multipart parts). */
    fun saveLargeImage(
        sessionId: MultipartBody.Part?,
        originalImage: MultipartBody.Part?,
        previewImage: MultipartBody.Part?,
        maskBase: MultipartBody.Part?,
    ) = apiService.saveLargeImage(sessionId, originalImage, previewImage, maskBase)
}
