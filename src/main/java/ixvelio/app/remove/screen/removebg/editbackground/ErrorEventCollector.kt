package ixvelio.app.remove.screen.removebg.editbackground

private suspend fun EditBackgroundFragment.collectErrorEvents() {
    // Each emission of the undo count re-evaluates the button states.
    viewModel.undoCount.collect {
        updateButtons()
    }
}
