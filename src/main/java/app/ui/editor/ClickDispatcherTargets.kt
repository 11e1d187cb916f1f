package app.ui.editor

import app.quarovik.QuaroVikViewModel
import ixvelio.app.restore.RestorationViewModel
import kotlinx.coroutines.flow.update

/*
 * Members ClickDispatcher's branches call on other screens' view models, under the names it uses.
 */

/** Anime result share row, "import image" (state 4): the screen closes back to the picker. */
fun QuaroVikViewModel.updateState(state: Int) {
    if (state == 4) uiState.update { it.copy(shouldFinish = true) }
}

/** Restoration before/after switch: shows the image (1) or the video (2) of the result. */
fun RestorationViewModel.switchImage(mode: Int) = switchMode(mode)
