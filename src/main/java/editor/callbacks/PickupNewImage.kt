/*
 * Clears the edit history, flags, session ids and removed ids left from the previous image, then
 * signals PickupDone.
 */
package editor.callbacks

import events.EditorEvent
import editor.callbacks.RemoveObjectViewModel

internal suspend fun RemoveObjectViewModel.pickupNewImage() {
    hasDetectedObjects = false
    firstEditDone = false
    redoStack.clear()
    undoStack.clear()
    canUndo.value = false
    sessionId = ""
    // With an empty scan session, the next startAIScan uploads a fresh preview image.
    scanSessionId = ""
    removedObjectIds.clear()
    sendEvent(EditorEvent.PickupDone)
}
