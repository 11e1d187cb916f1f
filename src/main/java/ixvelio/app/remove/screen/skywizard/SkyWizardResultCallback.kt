package ixvelio.app.remove.screen.skywizard

import android.graphics.drawable.Drawable
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** A new sky image was shown: its average colour becomes the horizon-colour filter's colour. */
class SkyWizardResultCallback(private val activity: SkyWizardActivity) : (Drawable) -> Unit {
    override fun invoke(drawable: Drawable) {
        val viewModel = activity.viewModel
        viewModel.skyBitmap = (drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap
        viewModel.viewModelScope.launch { AverageColorCoroutine(viewModel, drawable).run() }
    }
}

/** Hands the composed sky picture to the splash screen when the user picks a new photo. */
object ImagesStorage {
    @Volatile
    private var stored: android.graphics.Bitmap? = null

    fun setBitmap(value: android.graphics.Bitmap?) {
        stored = value
    }

    fun getBitmap(): android.graphics.Bitmap? = stored
}
