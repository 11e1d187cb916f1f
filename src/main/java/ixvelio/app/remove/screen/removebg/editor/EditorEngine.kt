package ixvelio.app.remove.screen.removebg.editor

import com.otaliastudios.zoom.ZoomEngine
import ixvelio.app.remove.screen.removebg.customview.RemoveBackgroundEditorView

/** The editor's zoom engine (ZoomLayout.engine) in the getter form the fragment calls. */
internal fun RemoveBackgroundEditorView.getEngine(): ZoomEngine = engine

/** The zoom factor the brush radius is divided by. */
internal val ZoomEngine.scale: Float get() = realZoom.takeIf { it > 0f && !it.isNaN() } ?: 1f
