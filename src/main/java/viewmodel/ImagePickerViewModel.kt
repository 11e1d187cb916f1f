package viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.background.removal.BitmapHandler
import app.network.ApiService
import app.remove.base.BackgroundRemovalBase
import common.ErrorType
import gallery.Album
import gallery.PagingImage
import ixvelio.app.remove.repository.SubscriptionRepository
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * The image picker's view model: the gallery's albums and paged images (MediaStore), the camera's
 * temp file, and the hand-over of a picked image to a feature: the image is stored as the
 * features' input, then BaseActivity opens the feature's editor (returnToX()).
 */
class ImagePickerViewModel(
    context: Context,
    call: ApiService,
    bitmapHandler: BitmapHandler,
    subscriptionRepository: SubscriptionRepository,
) : BackgroundRemovalBase(context, call, bitmapHandler, subscriptionRepository) {

    /** The image picked last (a gallery image, a sample, or the camera's output file). */
    var cameraFile: Uri? = null

    private val gallery = MediaStoreGallery(context)

    /** A new empty file in the cache for the camera to write its photo to. */
    @Throws(IOException::class)
    fun createTempImageFile(): File {
        val dir = File(context.cacheDir, "camera").apply { mkdirs() }
        return File.createTempFile("camera_${System.currentTimeMillis()}_", ".jpg", dir)
    }

    /** The albums: "all photos" (id null) first, then each MediaStore bucket. */
    fun searchFlow(): Flow<List<Album>> = flow {
        emit(gallery.albums())
    }.flowOn(Dispatchers.IO)

    /** The images of an album (null: all), newest first, PAGE_SIZE at a time. */
    fun imagesFor(albumId: String?): Flow<PagingData<PagingImage>> =
        Pager(PagingConfig(pageSize = PAGE_SIZE, enablePlaceholders = false)) {
            MediaStoreImageSource(gallery, albumId)
        }.flow.cachedIn(viewModelScope)

    fun enhanceImage(uri: Uri?) = openFeature(uri, "enhance_image")

    fun anime(uri: Uri?) = openFeature(uri, "anime")

    fun removeBackground(uri: Uri?) = openFeature(uri, "remove_background")

    fun restoration(uri: Uri?) = openFeature(uri, "restoration")

    fun restyle(uri: Uri?) = openFeature(uri, "restyle")

    fun skyWizard(uri: Uri?) = openFeature(uri, "sky_wizard")

    fun removeObject(uri: Uri?) = openFeature(uri, "remove_object")

    /** An unknown feature opens the object remover, the picker's default. */
    fun default(uri: Uri?) = openFeature(uri, "remove_object")

    /**
     * Stores the picked image as the features' input (the Uri is never put into an Intent: every
     * editor reads the stored file), then asks the screen to open the feature.
     */
    private fun openFeature(uri: Uri?, feature: String) {
        sendEvent(BackgroundRemovalBase.BaseEvent.AfterCreate)
        viewModelScope.launch(Dispatchers.IO) {
            val path = uri?.let { bitmapHandler.saveInputImage(it) }
            if (path == null) {
                sendEvent(BackgroundRemovalBase.BaseEvent.Error(ErrorType.API))
                return@launch
            }
            imagePath = path
            sendEvent(BackgroundRemovalBase.BaseEvent.ReturnTo(feature))
        }
    }

    companion object {
        const val PAGE_SIZE = 60
    }
}
