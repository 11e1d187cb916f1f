package app.remove.dialog

import androidx.lifecycle.viewModelScope
import ixvelio.app.remove.screen.skywizard.SkyWizardViewModel
import kotlinx.coroutines.launch

/** The sky wizard's "try again" (ActionClickListener's default kind): image, sky mask and skies are loaded again. */
object SkyWizardRestart {
    @JvmStatic
    fun restart(viewModel: SkyWizardViewModel) {
        viewModel.viewModelScope.launch {
            viewModel.initBitmap()
            viewModel.detectSkyMask()
            viewModel.loadSkyBackgrounds()
        }
    }
}
