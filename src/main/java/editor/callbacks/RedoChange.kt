/*
 * Reapplies the most recently undone edit by moving it back onto the undo stack and restoring its
 * preview, session id and deleted object ids.
 */
package editor.callbacks

import androidx.lifecycle.q0_2
import kotlinx.coroutines.flow.update
import events.EditorEvent
import editor.callbacks.RemoveObjectViewModel

internal suspend fun RemoveObjectViewModel.redoChange() {
    val e = redoStack.pop()
    undoStack.push(e)
    canUndo.value = true
    if (e.isOneTouchResponse()) {
        editorState.update { OneTouchUiModel.copy(it, null, null, null, 4, 7) }
    }
    // An edit without an edited image leaves the preview null.
    previewBitmap.value = e.editedImage?.image?.let { RemoveObjectViewModel.decodeBase64(it) }
    e.editedImage?.let { imageResponseData ->
        imageResponseData.imageId?.let { sessionId = it }
    }
    // The flow receives a snapshot set, not the live collection.
    removedObjectIds.addAll(e.deletedIds.toSet())
    removedIdsFlow.emit(removedObjectIds.toSet())
    sendEvent(EditorEvent.RedoDone)
}
