package ixvelio.app.remove.screen.removebg.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import editor.BrushAction
import editor.BrushMode
import editor.BrushPath
import java.util.Stack

/**
 * The brush surface of the remove-background editor. It shows the editing image cut out by the
 * mask, and the user's strokes erase (ERASE) or bring back (RESTORE) parts of that mask.
 *
 * Strokes are kept in image pixels ([strokes] can be undone into [undoneStrokes]), so the exported
 * mask ([exportRealImage]) has the size of the image whatever the zoom.
 */
class BrushImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    /** Drawable bounds, displayed image rect and a display-sized surface, set by the host on layout. */
    var orig: RectF = RectF()
    var drawableRect: RectF? = null
    var drawingBitmap: Bitmap? = null
    var canvas: Canvas? = null
    val bitmapRect = RectF()

    private var mode: BrushMode = BrushMode.ERASE

    /** Erase or restore. */
    val brushMode: BrushMode get() = mode

    /** Brush radius in this view's pixels (before zoom). */
    var radius: Float = 35f

    /** The host's current zoom, so the outline of the brush keeps its size on screen. */
    var scale: Float = 1f

    /** Done strokes, newest last (the undo stack). */
    @JvmField
    var strokes: Stack<BrushAction> = Stack()

    /** Undone strokes (the redo stack). */
    @JvmField
    var undoneStrokes: Stack<BrushAction> = Stack()

    /** Called with (strokes, undoneStrokes) whenever a stroke starts, is undone or redone. */
    @JvmField
    var onStrokesChanged: Function2<Stack<BrushAction>, Stack<BrushAction>, Unit>? = null

    val undoPaths: Stack<BrushAction> get() = strokes
    val redoPaths: Stack<BrushAction> get() = undoneStrokes

    /** The stroke being drawn, null between strokes. */
    var activeStroke: BrushAction? = null

    /** The last point of the active stroke, in image pixels. */
    val lastTouchPoint = PointF()

    private var baseMask: Bitmap? = null
    private var workMask: Bitmap? = null
    private var workCanvas: Canvas? = null
    private val appliedStrokes = ArrayList<BrushAction>()
    private var appliedPathCount = 0

    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }
    private val erasePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        strokeCap = Paint.Cap.ROUND
    }
    private val restorePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFFFFFFF.toInt()
        strokeCap = Paint.Cap.ROUND
    }

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    fun setBrushMode(brushMode: BrushMode) {
        mode = brushMode
    }

    /** The mask whose alpha keeps the image (the AI result); strokes are drawn over a copy of it. */
    fun setMaskBitmap(bitmap: Bitmap) {
        baseMask = bitmap
        workMask = null
        invalidate()
    }

    fun setOnBrushChange(onBrushChange: (Stack<BrushAction>, Stack<BrushAction>) -> Unit) {
        onStrokesChanged = onBrushChange
    }

    /** Replaces both stroke stacks (history restore, reset) and redraws the mask from them. */
    fun setRealUndoRedoStacks(undoStack: Stack<BrushAction>, redoStack: Stack<BrushAction>) {
        strokes = undoStack
        undoneStrokes = redoStack
        activeStroke = null
        invalidate()
        notifyStrokes()
    }

    /** Undoes the newest stroke; false when there is none. */
    fun undo(): Boolean {
        if (strokes.isEmpty()) return false
        activeStroke = null
        undoneStrokes.add(strokes.pop())
        invalidate()
        notifyStrokes()
        return true
    }

    /** Redoes the newest undone stroke; false when there is none. */
    fun redo(): Boolean {
        if (undoneStrokes.isEmpty()) return false
        strokes.add(undoneStrokes.pop())
        invalidate()
        notifyStrokes()
        return true
    }

    /**
     * Paints at (x, y), given in the coordinates of this view's parent (the zoomed content): the
     * first call of a stroke starts it with a dot, the next ones draw lines from the last point.
     */
    fun drawAt(x: Float, y: Float) {
        val point = floatArrayOf(x - left, y - top)
        val inverse = Matrix()
        if (drawable == null || !currentImageMatrix().invert(inverse)) return
        inverse.mapPoints(point)
        val imageRadius = radius / imageScale()
        val stroke = activeStroke
        if (stroke == null) {
            val paths = ArrayList<BrushPath>()
            paths.add(BrushPath.Point(point[0], point[1], imageRadius))
            val action = BrushAction(mode, paths, imageRadius)
            activeStroke = action
            strokes.add(action)
            undoneStrokes.clear()
            notifyStrokes()
        } else {
            stroke.paths.add(BrushPath.Line(lastTouchPoint.x, lastTouchPoint.y, point[0], point[1]))
        }
        lastTouchPoint.set(point[0], point[1])
        invalidate()
    }

    /** Hands the mask with every stroke applied, at the image's size (a copy), or null without one. */
    fun exportRealImage(onResult: (Bitmap?) -> Unit) {
        syncMask()
        onResult(workMask?.let { it.copy(Bitmap.Config.ARGB_8888, false) })
    }

    override fun onDraw(canvas: Canvas) {
        val mask = syncMask()
        if (mask == null || drawable == null) {
            super.onDraw(canvas)
            return
        }
        val layer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        super.onDraw(canvas)
        canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())
        canvas.concat(imageMatrix)
        canvas.drawBitmap(mask, 0f, 0f, maskPaint)
        canvas.restoreToCount(layer)
    }

    private fun notifyStrokes() {
        onStrokesChanged?.invoke(strokes, undoneStrokes)
    }

    private fun currentImageMatrix(): Matrix =
        Matrix(imageMatrix).apply { postTranslate(paddingLeft.toFloat(), paddingTop.toFloat()) }

    private fun imageScale(): Float {
        val values = FloatArray(9)
        imageMatrix.getValues(values)
        return values[Matrix.MSCALE_X].takeIf { it > 0f } ?: 1f
    }

    /** Brings the working mask up to date with [strokes]: redrawn from the base when history changed. */
    private fun syncMask(): Bitmap? {
        val base = baseMask ?: return null
        if (base.isRecycled) return null
        val current = strokes
        val isPrefix = appliedStrokes.size <= current.size &&
            appliedStrokes.indices.all { appliedStrokes[it] === current[it] }
        var mask = workMask
        if (mask == null || !isPrefix) {
            mask = base.copy(Bitmap.Config.ARGB_8888, true)
            workMask = mask
            workCanvas = Canvas(mask)
            appliedStrokes.clear()
            appliedPathCount = 0
        }
        val target = workCanvas ?: return mask
        if (appliedStrokes.isNotEmpty()) {
            drawStroke(target, appliedStrokes.last(), appliedPathCount)
        }
        for (index in appliedStrokes.size until current.size) {
            drawStroke(target, current[index], 0)
            appliedStrokes.add(current[index])
        }
        appliedPathCount = appliedStrokes.lastOrNull()?.paths?.size ?: 0
        return mask
    }

    private fun drawStroke(target: Canvas, action: BrushAction, fromPath: Int) {
        val paint = if (action.brushMode == BrushMode.ERASE) erasePaint else restorePaint
        paint.strokeWidth = action.brushSize * 2
        val paths = action.paths
        for (index in fromPath until paths.size) {
            when (val path = paths[index]) {
                is BrushPath.Point -> target.drawCircle(path.startX, path.startY, path.radius, paint)
                is BrushPath.Line -> target.drawLine(path.startX, path.startY, path.endX, path.endY, paint)
            }
        }
    }
}
