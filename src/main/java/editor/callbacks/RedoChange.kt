package editor.callbacks

import androidx.lifecycle.q0_2
import kotlinx.coroutines.flow.update
import events.EditorEvent
import ixvelio.app.remove.screen.editor.RemoveObjectViewModel

internal suspend fun RemoveObjectViewModel.redoChange() {
    // Popping an empty redoStack throws, so callers must check it first.
    val e = redoStack.pop()
    undoStack.push(e)
    canUndo.value = true
    if (e.isOneTouchResponse()) {
        editorState.update { it.copy(status = 4) }
    }
    // A missing edited image sets the preview to null.
    previewBitmap.value = e.editedImage?.image?.let { q0_2.x(context, it) }
    e.editedImage?.let { imageResponseData ->
        imageResponseData.imageId?.let { sessionId = it }
    }
    removedObjectIds.addAll(e.deletedIds.toSet())
    removedIdsFlow.emit(removedObjectIds.toSet())
    sendEvent(EditorEvent.RedoDone)
}
