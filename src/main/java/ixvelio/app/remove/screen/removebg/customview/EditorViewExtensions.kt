package ixvelio.app.remove.screen.removebg.customview

import android.view.View
import com.otaliastudios.zoom.ZoomEngine
import ixvelio.app.remove.customview.MiniMapImageView

/** Re-applies the current zoom and pan, so the content is placed again after a relayout. */
fun ZoomEngine.refresh() {
    moveTo(zoom, panX, panY, false)
}

/** updateMagnifierPosition with the flag the editors pass: a hidden magnifier does not magnify. */
fun MiniMapImageView.updateMagnifierPosition(
    view: View,
    x: Float,
    y: Float,
    radius: Float,
    isHiddenMagnifier: Boolean,
) {
    updateMagnifierPosition(view, x, y, radius, magnifying = !isHiddenMagnifier)
}

/** The zoom matrix (ZoomEngine.matrix) under the shrunk build's name. */
fun ZoomEngine.f(): android.graphics.Matrix = matrix
