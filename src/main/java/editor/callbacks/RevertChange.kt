package editor.callbacks

import kotlinx.coroutines.flow.update
import events.EditorEvent
import editor.callbacks.RemoveObjectViewModel

internal suspend fun RemoveObjectViewModel.revertChange() {
    // The session falls back to the scan session, as undoChange does once its stack is empty.
    sessionId = scanSessionId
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
