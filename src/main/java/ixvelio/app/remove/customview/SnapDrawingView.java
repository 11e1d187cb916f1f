package ixvelio.app.remove.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Drawing layer of the remove-object pad. In brush mode a drag paints a stroke of the brush size,
 * in lasso mode a drag outlines a region that is filled when the finger lifts. Detected objects'
 * masks are drawn for the mask ids in selectedMaskIds. getBitmap() renders all of it as a
 * white-on-transparent mask at the image's own size.
 */
public class SnapDrawingView extends View {
    /** One stroke or lasso region, in view coordinates. */
    public static final class DrawPath {
        public final Path path;
        public final float size;
        public final boolean lasso;

        public DrawPath(Path path, float size, boolean lasso) {
            this.path = path;
            this.size = size;
            this.lasso = lasso;
        }
    }

    public final Stack<DrawPath> paths = new Stack<>();
    public final Stack<DrawPath> redoPaths = new Stack<>();
    /** The same stack under the name the Java undo listeners use (raw: they move entries in as Object). */
    @SuppressWarnings("rawtypes")
    public final Stack undonePaths = redoPaths;
    /** Mask ids of detected objects selected on the pad. */
    public final ArrayList<String> selectedMaskIds = new ArrayList<>();
    /** Object ids selected through the objects panel ("select all"). */
    public final ArrayList<String> selectedIds = new ArrayList<>();
    /** Masks of the detected objects, keyed by mask id, at the image's size. */
    public final Map<String, Bitmap> masks = new LinkedHashMap<>();
    public boolean lassoMode;
    public boolean drawingEnabled = true;
    public float brushSize = 70f;
    /** Where the image is shown inside this view. */
    public final RectF viewRect = new RectF();
    public int imageWidth;
    public int imageHeight;
    public Function0<Unit> onChanged;
    /** Told of a tap (not a drag) at image coordinates when drawing is off, e.g. to pick a mask. */
    public Function1<float[], Unit> onTap;
    /** Told of every touch position while drawing, for the magnifier. */
    public Function1<MotionEvent, Unit> onTouchMoved;

    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint maskPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Path current;
    private float downX;
    private float downY;

    public SnapDrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setColor(0x88FF3B30);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0x88FF3B30);
        maskPaint.setColorFilter(new PorterDuffColorFilter(0x88FF3B30, PorterDuff.Mode.SRC_IN));
    }

    public SnapDrawingView(Context context) {
        this(context, null);
    }

    /** Sets the image size and the rect it is shown in; strokes are kept in view coordinates. */
    public final void setImageFrame(int width, int height, RectF shownIn) {
        imageWidth = width;
        imageHeight = height;
        viewRect.set(shownIn);
        invalidate();
    }

    public final void clearDrawing() {
        paths.clear();
        redoPaths.clear();
        selectedMaskIds.clear();
        selectedIds.clear();
        invalidate();
        notifyChanged();
    }

    public final boolean undoPath() {
        if (paths.isEmpty()) {
            return false;
        }
        redoPaths.push(paths.pop());
        invalidate();
        notifyChanged();
        return true;
    }

    public final boolean redoPath() {
        if (redoPaths.isEmpty()) {
            return false;
        }
        paths.push(redoPaths.pop());
        invalidate();
        notifyChanged();
        return true;
    }

    private void notifyChanged() {
        if (onChanged != null) {
            onChanged.invoke();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (String id : selectedMaskIds) {
            Bitmap mask = masks.get(id);
            if (mask != null) {
                canvas.drawBitmap(mask, null, viewRect, maskPaint);
            }
        }
        for (DrawPath p : paths) {
            drawPath(canvas, p, strokePaint, fillPaint);
        }
        if (current != null) {
            if (lassoMode) {
                strokePaint.setStrokeWidth(4f);
            } else {
                strokePaint.setStrokeWidth(brushSize);
            }
            canvas.drawPath(current, strokePaint);
        }
    }

    private static void drawPath(Canvas canvas, DrawPath p, Paint stroke, Paint fill) {
        if (p.lasso) {
            canvas.drawPath(p.path, fill);
        } else {
            stroke.setStrokeWidth(p.size);
            canvas.drawPath(p.path, stroke);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // The magnifier follows a stroke from its start to the lift (which hides it).
        boolean stroke = current != null || (event.getActionMasked() == MotionEvent.ACTION_DOWN && drawingEnabled);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                if (drawingEnabled) {
                    current = new Path();
                    current.moveTo(x, y);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.lineTo(x, y);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (current != null) {
                    if (lassoMode) {
                        current.close();
                    } else {
                        current.lineTo(x + 0.1f, y);
                    }
                    paths.push(new DrawPath(current, brushSize, lassoMode));
                    redoPaths.clear();
                    current = null;
                    invalidate();
                    notifyChanged();
                } else if (onTap != null && Math.hypot(x - downX, y - downY) < 24 && !viewRect.isEmpty()) {
                    float ix = (x - viewRect.left) * imageWidth / viewRect.width();
                    float iy = (y - viewRect.top) * imageHeight / viewRect.height();
                    onTap.invoke(new float[]{ix, iy});
                }
                break;
            default:
                break;
        }
        if (onTouchMoved != null && stroke) {
            onTouchMoved.invoke(event);
        }
        return true;
    }

    /**
     * The strokes, lasso regions and selected masks as a white mask on transparent at the image's
     * size; null before an image is set.
     */
    public Bitmap getBitmap() {
        if (imageWidth <= 0 || imageHeight <= 0 || viewRect.isEmpty()) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        for (String id : selectedMaskIds) {
            Bitmap mask = masks.get(id);
            if (mask != null) {
                Paint white = new Paint(Paint.FILTER_BITMAP_FLAG);
                white.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(mask, null, new RectF(0, 0, imageWidth, imageHeight), white);
            }
        }
        Matrix toImage = new Matrix();
        toImage.setRectToRect(viewRect, new RectF(0, 0, imageWidth, imageHeight), Matrix.ScaleToFit.FILL);
        canvas.concat(toImage);
        Paint stroke = new Paint(strokePaint);
        stroke.setColor(Color.WHITE);
        Paint fill = new Paint(fillPaint);
        fill.setColor(Color.WHITE);
        for (DrawPath p : paths) {
            drawPath(canvas, p, stroke, fill);
        }
        return out;
    }
}
