/*
 * Reverts the newest edit by moving it onto the redo stack. The preview and session then come from
 * the edit now on top, or from the original bitmap and scan session once no edits remain.
 */
package editor.callbacks

import androidx.lifecycle.q0_2
import kotlinx.coroutines.flow.update
import events.EditorEvent
import ixvelio.app.remove.network.model.EraseObjectResponseV5
import editor.callbacks.RemoveObjectViewModel

internal suspend fun RemoveObjectViewModel.undoChange() {
    val e : EraseObjectResponseV5 = undoStack.pop()
    redoStack.push(e)
    if (e.isOneTouchResponse()) {
        editorState.update { OneTouchUiModel.copy(it, null, null, null, 3, 7) }
    }
    if (undoStack.isEmpty()) {
        previewBitmap.value = originalBitmap
        sessionId = scanSessionId
    } else {
        val topElement = undoStack.lastElement()

        previewBitmap.value =
            topElement.editedImage?.image?.let { RemoveObjectViewModel.decodeBase64(it) }
        topElement.editedImage?.imageId?.let { sessionId = it }
    }
    isSaved = false

    // Only the ids deleted by the undone edit are removed, and observers get a snapshot copy.
    removedObjectIds.removeAll(e.deletedIds)
    removedIdsFlow.emit(removedObjectIds.toSet())

    sendEvent(EditorEvent.UndoDone)

    // canUndo drops only when this undo emptied the stack.
    if (undoStack.isEmpty()) {
        canUndo.value = false
    }
}
