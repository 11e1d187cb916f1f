package ixvelio.app.remove.screen.removebg.editbackground

private suspend fun EditBackgroundFragment.collectErrorEvents() {
    // Each emission of the undo count re-evaluates the button states.
    viewModel.undoCount.collect {
        updateButtons()
    }
}

/** Runs collectErrorEvents (undo count -> undo/redo buttons) for the fragment's view. */
class ErrorEventCollector(private val fragment: EditBackgroundFragment, continuation: Any?) : launcher.ViewCollector {
    override suspend fun collect() = fragment.collectErrorEvents()
}
