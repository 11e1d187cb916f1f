/*
 * Hosts a zoomable brush editor for removing an image's background. One finger paints erase or
 * restore strokes onto the brush surface, while other gestures go to the zoom engine, which
 * pinch-zooms the content. A bitmap given to showImage goes to the hidden original, the blurred
 * backdrop and the brush surface. Once the brush surface is laid out, syncBrushLayout sizes its
 * drawing bitmap and the transparent backdrop to the image's rect under the zoom matrix and marks
 * the mask ready, which gates the transparent backdrop. Mask export, undo/redo and brush size go
 * through the brush view, and every zoom update rescales the brush so its on-screen diameter stays
 * the same.
 */
package ixvelio.app.remove.screen.removebg.customview

import app.ui.listeners.AppUiUtils
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.p
import androidx.core.graphics.createBitmap
import androidx.core.view.doOnLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import binding.EditorViewBinding
import editor.BrushAction
import editor.BrushMode
import errors.NotLaidOutException
import java.util.Stack
import logging.Logger
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.MiniMapImageView
import com.otaliastudios.zoom.ZoomLayout as ZoomContainer
import com.otaliastudios.zoom.ZoomEngine

class RemoveBackgroundEditorView
constructor(context: Context, attributeSet: AttributeSet?) :
    ZoomContainer(context, attributeSet, 0) {
    // The layout is inflated unattached and then added by hand, so its root becomes this
    // container's content child that the zoom engine pans and scales; the binding is built from
    // that root.
    val binding =
        LayoutInflater.from(context).inflate(R.layout.remove_background_editor_view, this, false).apply {
            addView(this)
        }.let {
            EditorViewBinding.bind(it)
        }

    // Current gesture state; see Mode below for when each value is set.
    private var mode: Mode = Mode.NONE
    private var downX = 0f
    private var downY = 0f
    // Brush diameter in screen pixels; the brush view's own radius is derived from it on each zoom
    // update.
    private var brushRadius = 70f
    // Set when a secondary finger lifts, so the ACTION_UP that ends a pinch does not stamp a dab;
    // cleared on that ACTION_UP.
    private var suppressDraw = false
    private var miniMap: MiniMapImageView? = null

    // Becomes true after the first syncBrushLayout; together with maskBitmap it gates the
    // transparent backdrop.
    private var maskReady = false
    private var maskBitmap: Bitmap? = null

    // Switching mode also clears the recorded down point; ACTION_DOWN sets it again right after.
    private fun setMode(mode: Mode) {
        this.mode = mode
        downX = 0f
        downY = 0f
    }

    init {
        // Zoom is limited to 1x to 4x, and fling and one-finger scroll are off, so a single finger
        // never scrolls the content and is left for painting.
        setMinZoom(1f)
        setMaxZoom(4f)
        setOverScrollHorizontal(true)
        setOverScrollVertical(true)
        setOverPinchable(true)
        setAllowFlingInOverscroll(true)
        setFlingEnabled(false)
        setOneFingerScrollEnabled(false)
        syncBrushSize()

        setOnTouchListener(
            object : OnTouchListener {
                override fun onTouch(
                    v: View?,
                    event: MotionEvent,
                ): Boolean {
                    // This listener consumes every event, so the zoom engine (which saw the down in
                    // onInterceptTouchEvent) gets the rest here: two fingers pinch-zoom the pad.
                    if (event.actionMasked != MotionEvent.ACTION_DOWN) engine.onTouchEvent(event)
                    when (event.action and MotionEvent.ACTION_MASK) {
                        MotionEvent.ACTION_DOWN -> {
                            setMode(Mode.TOUCH)
                            downX = event.x
                            downY = event.y
                        }

                        MotionEvent.ACTION_POINTER_DOWN -> {
                            setMode(Mode.DRAG)
                        }

                        MotionEvent.ACTION_POINTER_UP -> {
                            setMode(Mode.NONE)
                            suppressDraw = true
                        }

                        MotionEvent.ACTION_MOVE -> {
                            if (mode == Mode.TOUCH) {
                                val dx = Math.abs(event.x - downX)
                                val dy = Math.abs(event.y - downY)
                                // A move that stays within 20 px of the down point on both axes
                                // paints nothing: after a down at (100,100), a move to (115,118)
                                // is skipped and a move to (125,100) paints. Once painting has
                                // started, later moves back inside that box are skipped too.
                                if (dx <= 20 && dy <= 20) return true

                                // Convert the touch position to image coordinates
                                val imageX = (event.x - realZoom * panX) / realZoom
                                val imageY = (event.y - realZoom * panY) / realZoom
                                // The mapping works per axis. With realZoom 2 and panX -50, a
                                // touch at x = 300 maps to (300 + 100) / 2 = 200 in image
                                // coordinates.
                                binding.brushImageView.drawAt(
                                    imageX, imageY
                                )

                                // The magnifier follows the raw screen position, not the image
                                // position, and is given half the brush diameter.
                                miniMap?.updateMagnifierPosition(
                                    this@RemoveBackgroundEditorView,
                                    event.x,
                                    event.y,
                                    brushRadius / 2,
                                    isHiddenMagnifier = false,
                                )
                            }
                        }

                        // Paints a last dab at the lift point unless a pinch ended this gesture.
                        // It then clears activeStroke and lastTouchPoint so the next touch starts
                        // a new stroke, and logs an erase or restore event according to the
                        // current brush mode.
                        MotionEvent.ACTION_UP -> {
                            val imageX = (event.x - realZoom * panX) / realZoom
                            val imageY = (event.y - realZoom * panY) / realZoom

                            if (!suppressDraw)
                                binding.brushImageView.drawAt(
                                    imageX,
                                    imageY
                                )

                            binding.brushImageView.activeStroke = null
                            binding.brushImageView.lastTouchPoint.set(0f, 0f)

                            if (binding.brushImageView.brushMode == BrushMode.ERASE) {
                                AppUiUtils.logEvent("REMOVEBG_RESULT_ERASE_DRAW")
                            } else {
                                AppUiUtils.logEvent("REMOVEBG_RESULT_RESTORE_DRAW")
                            }

                            // Reset suppressDraw after processing
                            suppressDraw = false
                            // The mini map is hidden at once and again 300 ms later.
                            miniMap?.visibility = GONE

                            postDelayed({
                                miniMap?.isVisible = false
                            }, 300)
                        }
                    }

                    // Returning true consumes every event, ACTION_DOWN included.
                    return true
                }

            },
        )
    }

    // Only posts a hide of the mini map 300 ms later. It acts only if a mini map has been set by
    // then, since miniMap is still null while init runs.
    private fun syncBrushSize() = with(binding) {
        postDelayed({
            miniMap?.visibility = View.GONE
        }, 300)
    }

    // Delegates to the brush view, which hands the result to onResult; doOnReady, startCrop and
    // captureResult all come through here.
    fun exportMask(onResult: (Bitmap?) -> Unit) {
        binding.brushImageView.exportRealImage(onResult)
    }

    fun setUndoRedoStacks(
        undoStack: Stack<BrushAction>,
        redoStack: Stack<BrushAction>
    ) {
        binding.brushImageView.setRealUndoRedoStacks(undoStack, redoStack)
    }

    // The original is kept hidden until overlayOriginalMode shows it. The brush layout is synced
    // at once only if the brush view is laid out with no layout pending; otherwise a one-shot
    // listener, removed on its first call, syncs after the next layout.
    fun setInitialImageBitmap(bitmap: Bitmap) {
        binding.imgOriginal.apply {
            setImageBitmap(bitmap)
            isGone = true
        }
        binding.blurBackground.setImageBitmap(bitmap)
        binding.brushImageView.run {
            setImageBitmap(bitmap)
            val callback =
                object : OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        binding.brushImageView.removeOnLayoutChangeListener(this)
                        syncBrushLayout()
                    }
                }

            if (isLaidOut && !isLayoutRequested) {
                syncBrushLayout()
            } else {
                addOnLayoutChangeListener(callback)
            }
        }
    }

    // The mask is stored here right away so updateBackgroundVisibility can see it, but the brush
    // view receives it only once it has been laid out.
    fun setMaskBitmap(bitmap: Bitmap) {
        maskBitmap = bitmap
        binding.brushImageView.doOnLayout {
            binding.brushImageView.setMaskBitmap(bitmap)
        }
    }

    // RESTORE shows the blurred backdrop; any other mode hides it and may show the transparent
    // one.
    fun setBrushMode(brushMode: BrushMode) {
        binding.brushImageView.setBrushMode(brushMode)
        updateBackgroundVisibility(brushMode == BrushMode.RESTORE)
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        // UNSPECIFIED specs are rejected because the view takes the given size as its own.
        // Children are measured AT_MOST that size, so content may be smaller than the view but
        // never larger. super.onMeasure is not called.
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        if (widthMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.UNSPECIFIED) {
            throw RuntimeException(
                "RemoveBackgroundEditorView must be used with fixed dimensions (e.g. match_parent)",
            )
        }

        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        setMeasuredDimension(width, height)

        val childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST)
        val childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)

        measureChildren(childWidthSpec, childHeightSpec)
    }

    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int,
    ) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Every size change queues one more one-shot listener, so the brush layout is resynced
        // against the current zoom matrix after the next layout pass.
        with(binding.brushImageView) {
            addOnLayoutChangeListener(
                object : OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        syncBrushLayout()
                        binding.brushImageView.removeOnLayoutChangeListener(this)
                    }
                },
            )
        }
    }

    // Matches the brush view's drawing state to where its image lies under the current zoom
    // matrix. orig takes the drawable's own bounds, and drawableRect takes the rect returned by
    // p.f. A new drawing bitmap and canvas are made only when that rect has changed, so an
    // unchanged rect keeps the existing drawing bitmap.
    private fun syncBrushLayout() {
        if (binding.brushImageView.drawable == null) return
        with(binding.brushImageView) {
            val origBounds =
                binding.brushImageView.drawable.let {
                    RectF().apply {
                        set(binding.brushImageView.drawable.bounds)
                    }
                }

            val calculatedRect = p.f(this, engine.matrix)

            val boundsChanged = drawableRect != calculatedRect
            orig = origBounds
            drawableRect = calculatedRect

            if (boundsChanged) {
                // Sizes are truncated to Int: a width of 0.6 px becomes 0, so no bitmap is made
                // and an error is logged. The steps after this block still run, including setting
                // maskReady.
                if (calculatedRect.width().toInt() == 0 || calculatedRect.height().toInt() == 0) {
                    Logger.tag("LogService")
                    Logger.e(NotLaidOutException(), "Image hasn't been laid out yet")
                } else {
                    // createBitmap yields a new, empty ARGB_8888 bitmap that replaces the old one,
                    // and bitmapRect spans it from the origin.
                    val dst =
                        createBitmap(
                            calculatedRect.width().toInt(),
                            calculatedRect.height().toInt(),
                        )
                    drawingBitmap = dst
                    drawingBitmap?.let { bitmap -> canvas = Canvas(bitmap) }

                    bitmapRect.set(0f, 0f, calculatedRect.width(), calculatedRect.height())
                }
            }

            invalidate()

            // The transparent backdrop takes the same truncated width and height as the drawing
            // bitmap.
            binding.transparentBackground.run {
                (layoutParams as FrameLayout.LayoutParams).apply {
                    this.width = calculatedRect.width().toInt()
                    this.height = calculatedRect.height().toInt()
                }.let {
                    layoutParams = it
                }
            }

            // maskReady is set before visibility is refreshed, so the transparent backdrop can
            // appear on the first sync if a mask is already set.
            maskReady = true
            updateBackgroundVisibility(brushMode == BrushMode.RESTORE)
            engine.refresh()
        }
    }

    // Blurred backdrop when isEditMode is true. The transparent one shows only when isEditMode is
    // false, a mask has been set and syncBrushLayout has run; with a mask set but before the first
    // sync, neither shows.
    fun updateBackgroundVisibility(isEditMode: Boolean) = with(binding) {
        blurBackground.isVisible = isEditMode

        val shouldShowTransparent = !isEditMode && maskBitmap != null && maskReady
        transparentBackground.isVisible = shouldShowTransparent
    }

    // The mini map is stored for the touch handler and hidden once it is laid out.
    fun setMiniMapView(miniMapImageView: MiniMapImageView) {
        miniMap = miniMapImageView
        miniMapImageView.doOnLayout {
            miniMapImageView.isGone = true
        }
    }

    // This overload forwards stroke-history changes from the brush view; the Float overload below
    // reports zoom changes instead.
    fun setOnBrushChangeListener(onBrushChange: (undo: Stack<BrushAction>, redo: Stack<BrushAction>) -> Unit) {
        binding.brushImageView.setOnBrushChange(onBrushChange)
    }

    /** The brush surface. */
    val brushImageView: BrushImageView get() = binding.brushImageView

    /** The editor's views under the name the Java handlers use (brushBinding.brushView). */
    @JvmField
    val brushBinding: EditorViewBinding = binding

    /** The original image that Preview shows (compareView.compareImage). */
    @JvmField
    val compareView: CompareView = CompareView(binding.imgOriginal)

    // Exposes imgOriginal under the field name compareImage.
    class CompareView(@JvmField val compareImage: ImageView)

    /** The image shown, once set by [showImage]. */
    var imageBitmap: Bitmap? = null
        private set

    /** The mask the brush edits, once set. */
    val currentMask: Bitmap? get() = maskBitmap

    /** Brush diameter on screen, in px (the fragment's size slider). */
    var radius: Float
        get() = brushRadius
        set(value) {
            // Only stores the value; the brush view picks up the new diameter on the next zoom
            // update from the listener installed by setOnBrushChangeListener(Float).
            brushRadius = value
        }

    /** Undo/redo of what the brush strokes cannot undo (the bitmap history); set by the fragment. */
    var onHistoryUndo: (() -> Unit)? = null
    var onHistoryRedo: (() -> Unit)? = null

    /** Called when a pinch zoom comes to rest. */
    var onZoomIdle: (() -> Unit)? = null

    // Stays NaN until the first zoom update, so that update only records the zoom and does not
    // call onBrushChange.
    private var lastZoom = Float.NaN

    fun showImage(bitmap: Bitmap) {
        imageBitmap = bitmap
        setInitialImageBitmap(bitmap)
    }

    fun undo() {
        // The brush view's own undo runs first; onHistoryUndo runs only when that returns false.
        // redo follows the same order.
        if (!binding.brushImageView.undo()) onHistoryUndo?.invoke()
    }

    fun redo() {
        if (!binding.brushImageView.redo()) onHistoryRedo?.invoke()
    }

    fun setMiniMapVisibility(visibility: Int) {
        miniMap?.visibility = visibility
    }

    /** Shows the original image over the edit (while Preview is held) or hides it. */
    fun overlayOriginalMode(enabled: Boolean) {
        binding.imgOriginal.isVisible = enabled
    }

    fun updateMode(mode: BrushMode) = setBrushMode(mode)

    /** Calls onBrushChange with the brush diameter whenever a pinch changes the zoom. */
    fun setOnBrushChangeListener(onBrushChange: (Float) -> Unit) {
        // Each call adds another listener to the engine, and earlier ones stay registered.
        engine.addListener(object : ZoomEngine.Listener {
            override fun onUpdate(engine: ZoomEngine, matrix: Matrix) {
                val zoom = engine.realZoom
                // The brush keeps its on-screen diameter at every zoom, the first fit of an image too.
                if (zoom > 0f) binding.brushImageView.run { radius = brushRadius / zoom / 2; scale = zoom }
                // onBrushChange receives the screen diameter, which a zoom change leaves as it is.
                if (!lastZoom.isNaN() && zoom != lastZoom) onBrushChange(brushRadius)
                lastZoom = zoom
            }

            override fun onIdle(engine: ZoomEngine) {
                onZoomIdle?.invoke()
            }
        })
    }

    /** Runs action with the current mask once the brush surface is laid out. */
    fun doOnReady(action: (Bitmap?) -> Unit) {
        // doOnLayout runs at once if the brush view is laid out with no layout pending, otherwise
        // after its next layout.
        binding.brushImageView.doOnLayout { exportMask(action) }
    }

    fun setOnReady(action: (Bitmap?) -> Unit) = doOnReady(action)

    /** Hands the current mask to the crop step. */
    fun startCrop(action: (Bitmap?) -> Unit) = exportMask(action)

    /** Hands the current mask to the save step. */
    fun captureResult(action: (Bitmap?) -> Unit) = exportMask(action)

    companion object {
        const val DEFAULT_INDEX = 0
    }

    // TOUCH is set when the first finger goes down, DRAG when another finger joins, and NONE when
    // any finger other than the last one lifts. Only TOUCH lets a move paint.
    enum class Mode {
        NONE,
        TOUCH,
        DRAG,
    }
}
