package editor.callbacks

import kotlinx.coroutines.flow.update
import events.EditorEvent
import editor.callbacks.RemoveObjectViewModel

internal suspend fun RemoveObjectViewModel.revertChange() {
    // This must run before the stacks are cleared: the oldest edit's image id becomes the session,
    // and an empty undoStack throws.
    sessionId = undoStack.firstElement().editedImage?.imageId ?: ""
    redoStack.clear()
    undoStack.clear()
    canUndo.value = false
    previewBitmap.value = originalBitmap
    removedObjectIds.clear()
    removedIdsFlow.emit(removedObjectIds.toSet())
    sendEvent(EditorEvent.ResetDone)
    if (editorState.value.status == 4) {
        editorState.update { OneTouchUiModel.copy(it, null, null, null, 3, 7) }
    }
}
