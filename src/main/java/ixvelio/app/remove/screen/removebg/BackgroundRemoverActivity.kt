/*
 * Starts the background remover from another screen. The image is first stored in the
 * BitmapHandler that Koin provides, and then RemoveBackgroundActivity opens with flags that
 * describe where the image came from.
 */
package ixvelio.app.remove.screen.removebg

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.background.removal.BitmapHandler
import app.remove.base.BaseActivity
import org.koin.core.context.GlobalContext

/** Opens the background remover on an image handed over by another screen (its input becomes the image). */
object BackgroundRemoverActivity {
    @JvmStatic
    fun start(
        context: Context,
        uri: Uri,
        source: String?,
        isMultiRemoval: Boolean,
        isFromGallery: Boolean,
        isFromImageProcessing: Boolean,
        sessionId: String?,
    ) {
        // Runs before the screen is started. GlobalContext.get() throws if Koin has not been
        // started.
        GlobalContext.get().get<BitmapHandler>().saveInputImage(uri)
        val intent = Intent(context, RemoveBackgroundActivity::class.java)
            .putExtra(BaseActivity.ARG_IS_SAMPLE_IMAGE, false)
            .putExtra("source", source)
            .putExtra("is_multi_removal", isMultiRemoval)
            .putExtra("is_from_gallery", isFromGallery)
            .putExtra("is_from_image_processing", isFromImageProcessing)
            .putExtra("session_id", sessionId)
        context.startActivity(intent)
    }
}
