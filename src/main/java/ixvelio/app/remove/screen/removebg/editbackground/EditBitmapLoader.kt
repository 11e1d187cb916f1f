package ixvelio.app.remove.screen.removebg.editbackground

import kotlinx.coroutines.flow.update

private suspend fun EditBackgroundViewModel.setEditBitmap(path: String) {
    val bitmap = removeBackgroundRepository.getBitmapFromFilePath(path)
    state.update {
        it.copy(editBitmap = bitmap)
    }
    // The path is recorded only after the bitmap load returns.
    tempFilePath = path
}

/** Loads the cut-out at path as the edited bitmap. */
internal suspend fun EditBackgroundViewModel.loadEditBitmap(path: String) = setEditBitmap(path)
