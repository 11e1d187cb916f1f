/*
 * Stacks three full-size children: the edited image, a hidden image for comparing, and the drawing
 * layer on top. The layer's image frame is kept matched to where FIT_CENTER places the bitmap, on
 * each new image and each size change. Detected objects arrive with base64 masks keyed by mask id,
 * and every selection change notifies onBrushChange. Callers read the result through getBitmap or
 * its two aliases, which hand back the layer's mask or a blank bitmap sized like the image.
 */
package ixvelio.app.remove.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.internal.ads.qa0;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import ixvelio.app.remove.network.model.DetectObjectModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The remove-object pad: the edited image, the original shown while comparing, and the drawing
 * layer (SnapDrawingView) laid over the image. With the MANUAL tool a drag paints; with AUTO a tap
 * on a detected object toggles its mask; ONE_TOUCH only shows.
 */
public final class IxveLioPadView extends FrameLayout {
    /**
     * Wraps the same four views and is built once in the constructor.
     */
    public qa0 binding;
    private final ImageView imageView;
    private final ImageView originalView;
    private final SnapDrawingView drawingView;
    /**
     * Kept beside the decoded masks because tap hit-testing and type lookup need each object's box
     * and type.
     */
    private final List<DetectObjectModel> objects = new ArrayList<>();
    private BottomToolsView.ToolMode currentTool = BottomToolsView.ToolMode.MANUAL;
    private MiniMapImageView miniMapView;
    private Function0<Unit> toggleMaskSelect;
    private Function0<Unit> onBrushChange;
    /** Told when a tap on the pad selects or deselects a mask: (maskId, selected). */
    public Function2<? super String, ? super Boolean, Unit> onMaskSelected;
    /**
     * Null until setImage gets a bitmap; updateFrame and the blank-mask size in getBitmap depend
     * on it.
     */
    private Bitmap image;

    public IxveLioPadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        originalView = new ImageView(context);
        originalView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        originalView.setVisibility(View.GONE);
        drawingView = new SnapDrawingView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(originalView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added last, so the drawing layer draws above both images and gets touches first.
        addView(drawingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        binding = new qa0(this, imageView, originalView, drawingView);
        drawingView.onChanged = () -> {
            if (onBrushChange != null) {
                onBrushChange.invoke();
            }
            return Unit.INSTANCE;
        };
        // The layer passes the tap point as an array whose first two entries are x and y.
        drawingView.onTap = point -> {
            onTap(point[0], point[1]);
            return Unit.INSTANCE;
        };
        // Each touch event moves the magnifier and passes half the brush size, 40 for a brush of
        // 80; lifting the finger hides it. Nothing happens until setMiniMapView is called.
        drawingView.onTouchMoved = event -> {
            if (miniMapView != null) {
                miniMapView.updateMagnifierPosition(imageView, event.getX(), event.getY(), drawingView.brushSize / 2f,
                        event.getActionMasked() == MotionEvent.ACTION_MOVE);
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    miniMapView.setVisibility(View.GONE);
                }
            }
            return Unit.INSTANCE;
        };
    }

    /** Shows the edited image; the first image set is also kept as the original for comparing. */
    public final void setImage(Bitmap bitmap) {
        // A null bitmap is ignored, leaving the shown image and the original as they were.
        if (bitmap == null) {
            return;
        }
        // Only the first image goes to the original view; later images leave it alone unless
        // setOriginal replaces it.
        if (image == null) {
            originalView.setImageBitmap(bitmap);
        }
        image = bitmap;
        imageView.setImageBitmap(bitmap);
        updateFrame();
    }

    public final void setOriginal(Bitmap bitmap) {
        originalView.setImageBitmap(bitmap);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateFrame();
    }

    /**
     * Fits the bitmap's bounds into the view with the same centred scale as FIT_CENTER. Example: a
     * 1000x500 image in a 500x500 view scales by 0.5 to 500x250, centred at top 125, so the frame
     * is (0, 125, 500, 375).
     */
    private void updateFrame() {
        // Skipped before layout or without an image; onSizeChanged runs it again once a size is
        // known.
        if (image == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        RectF shown = new RectF(0, 0, image.getWidth(), image.getHeight());
        Matrix fit = new Matrix();
        // The source rect is copied because mapRect then overwrites shown in place.
        fit.setRectToRect(new RectF(shown), new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        fit.mapRect(shown);
        drawingView.setImageFrame(image.getWidth(), image.getHeight(), shown);
    }

    /** Detected objects whose masks the pad can select; a mask comes from maskImageBase64. */
    public final void setObjects(List<DetectObjectModel> list) {
        // Old objects and masks go first, so a null list clears everything.
        objects.clear();
        drawingView.masks.clear();
        if (list != null) {
            objects.addAll(list);
            for (DetectObjectModel model : list) {
                Bitmap mask = decode(model.getMaskImageBase64());
                // An object whose mask does not decode still responds to taps but has no mask to
                // draw.
                if (mask != null) {
                    drawingView.masks.put(model.getRequiredMaskId(), mask);
                }
            }
        }
        // Selections whose mask no longer exists are dropped.
        drawingView.selectedMaskIds.retainAll(drawingView.masks.keySet());
        drawingView.invalidate();
    }

    private static Bitmap decode(String base64) {
        if (base64 == null || base64.isEmpty()) {
            return null;
        }
        try {
            // Everything up to the first comma is skipped, which removes a data-URI prefix; with
            // no comma indexOf gives -1 and the whole string is decoded.
            String data = base64.substring(base64.indexOf(',') + 1);
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private void onTap(float x, float y) {
        if (currentTool != BottomToolsView.ToolMode.AUTO) {
            return;
        }
        for (DetectObjectModel model : objects) {
            List<Float> box = model.getBox();
            // Box values are read as left, top, right, bottom, with edges inclusive; boxes with
            // fewer than four values never match. The first match in list order wins, so for
            // overlapping boxes the earlier object is toggled.
            if (box.size() >= 4 && x >= box.get(0) && x <= box.get(2) && y >= box.get(1) && y <= box.get(3)) {
                String id = model.getRequiredMaskId();
                boolean selected = !drawingView.selectedMaskIds.contains(id);
                // Listeners run in this order: onBrushChange inside setMaskSelected, then
                // toggleMaskSelect, then onMaskSelected.
                setMaskSelected(id, selected);
                if (toggleMaskSelect != null) {
                    toggleMaskSelect.invoke();
                }
                if (onMaskSelected != null) {
                    onMaskSelected.invoke(id, selected);
                }
                return;
            }
        }
    }

    public final void setMaskSelected(String maskId, boolean selected) {
        // Removing before adding leaves at most one entry for the id, whether it is being selected
        // or cleared.
        drawingView.selectedMaskIds.remove(maskId);
        if (selected) {
            drawingView.selectedMaskIds.add(maskId);
        }
        drawingView.invalidate();
        if (onBrushChange != null) {
            onBrushChange.invoke();
        }
    }

    /**
     * Each id triggers its own redraw request and onBrushChange call, so three ids give three
     * notifications.
     */
    public final void setMasksSelected(List<String> maskIds, boolean selected) {
        for (String id : maskIds) {
            setMaskSelected(id, selected);
        }
    }

    /** Mask ids selected on the pad or through the objects panel, without repeats. */
    public final List<String> getSelectedIds() {
        // Pad selections come first, then panel ids not already present: {a, b} and {b, c} give
        // [a, b, c].
        LinkedHashSet<String> ids = new LinkedHashSet<>(drawingView.selectedMaskIds);
        ids.addAll(drawingView.selectedIds);
        return new ArrayList<>(ids);
    }

    /** The types ("person", ...) of the selected detected objects. */
    public final List<String> getSelectedObjectTypes() {
        List<String> ids = getSelectedIds();
        List<String> types = new ArrayList<>();
        for (DetectObjectModel model : objects) {
            // Types are kept once each in object-list order, so two selected objects of one type
            // give a single entry.
            if (ids.contains(model.getRequiredMaskId()) && !types.contains(model.getType())) {
                types.add(model.getType());
            }
        }
        return types;
    }

    /** The mask of the strokes and selections at the image's size (empty when nothing is marked). */
    public final void getBitmap(Function1<? super Bitmap, Unit> callback) {
        Bitmap mask = drawingView.getBitmap();
        if (mask == null) {
            // Without an image the view size is used, clamped to at least 1x1 for a view not yet
            // laid out.
            int w = image != null ? image.getWidth() : Math.max(getWidth(), 1);
            int h = image != null ? image.getHeight() : Math.max(getHeight(), 1);
            // A new ARGB_8888 bitmap is fully transparent.
            mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        // The callback runs before getBitmap returns, on the caller's thread.
        callback.invoke(mask);
    }

    public final void requestMaskBitmap(Function1<? super Bitmap, Unit> callback) {
        // Delegates to getBitmap with nothing added.
        getBitmap(callback);
    }

    /** The current selection for removal: the callback gets the mask (and reads the selected ids). */
    public final void submitSelection(Function1<? super Bitmap, Unit> callback) {
        getBitmap(callback);
    }

    /** Clears the strokes and selections after they were sent for removal. */
    public final void clearDrawing() {
        drawingView.clearDrawing();
    }

    public final void setMiniMapView(MiniMapImageView view) {
        this.miniMapView = view;
    }

    /** Press-to-compare: the original shows while the button is held. */
    public final boolean onPreviewTouch(MotionEvent event) {
        int action = event.getActionMasked();
        // Cancel hides the original like up does, so an interrupted press does not leave it
        // showing.
        if (action == MotionEvent.ACTION_DOWN) {
            originalView.setVisibility(View.VISIBLE);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            originalView.setVisibility(View.GONE);
        }
        // Every event is consumed, so the later up or cancel of the press reaches this method.
        return true;
    }

    public final void setCurrentTool(BottomToolsView.ToolMode tool) {
        this.currentTool = tool;
        // Only MANUAL lets the layer paint.
        drawingView.drawingEnabled = tool == BottomToolsView.ToolMode.MANUAL;
    }

    public final BottomToolsView.ToolMode getCurrentTool() {
        return currentTool;
    }

    public final void setToggleMaskSelect(Function0<Unit> callback) {
        this.toggleMaskSelect = callback;
    }

    public final Function0<Unit> getOnBrushChange() {
        return onBrushChange;
    }

    public final void setOnBrushChange(Function0<Unit> callback) {
        this.onBrushChange = callback;
    }

    public final void setBrushSize(int size) {
        // The magnifier also reads this value, using half of it.
        drawingView.brushSize = size;
    }
}
