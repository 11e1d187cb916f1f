/*
 * Draws a rounded track filling the view, with a rounded progress shape drawn over it from
 * progressRect. Colours, corner radius, autoStart and the starting progress come from the
 * ProgressView styleable, with built-in defaults. A reversing ValueAnimator reports each frame to
 * a ProgressAnimatorListener that holds this view. The animator runs only while the view is
 * attached or made visible with autoStart set, and is cancelled otherwise. The progress value
 * survives configuration changes through a Bundle holding the superclass state.
 */
package ixvelio.app.remove.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.os.BundleKt;

import kotlin.Pair;

import app.ui.editor.ProgressAnimatorListener;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressView extends View {
    public static final int DEFAULT_PROGRESS = 0;
    public final ValueAnimator animator;
    public final boolean autoStart;
    public final float cornerRadius;
    public float fraction;
    public final RectF progressRect;
    public final Paint progressPaint;
    public int progress;
    public final Paint trackPaint;
    public final RectF trackRect;

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.trackRect = new RectF();
        this.progressRect = new RectF();
        Intrinsics.checkNotNullParameter(context, "context");
        // Runs 0 to 1 and back forever (-1 is ValueAnimator.INFINITE); with REVERSE each leg lasts
        // 800 ms, so one full back-and-forth cycle takes 1.6 s at constant speed.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(800L);
        animator.setRepeatCount(-1);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(new ProgressAnimatorListener(this));
        this.animator = animator;
        // The indices 0 to 4 read below are positions in the R.styleable.ProgressView array, so
        // they must follow that array's attribute order.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, ixvelio.app.remove.R.styleable.ProgressView, 0, 0);
        Intrinsics.checkNotNullExpressionValue(a, "context.theme.obtainStyl\u2026eable.ProgressView, 0, 0)");
        int trackColor;
        int progressColor;
        // The finally block recycles the TypedArray even if a read throws; the constructor then
        // fails, so the final fields are never left half-set on a live object.
        try {
            trackColor = a.getColor(0, Color.parseColor("#E8EAED"));
            progressColor = a.getColor(3, Color.parseColor("#C393FF"));
            // getDimension returns pixels already scaled from the declared unit; 0 gives square
            // corners.
            this.cornerRadius = a.getDimension(4, 0.0F);
            this.autoStart = a.getBoolean(1, false);
            this.progress = a.getInteger(2, DEFAULT_PROGRESS);
        } finally {
            a.recycle();
        }
        Paint trackPaint = new Paint();
        trackPaint.setColor(trackColor);
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.FILL);
        this.trackPaint = trackPaint;
        // The progress paint keeps Paint's default FILL style, the same as the track.
        Paint progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);
        this.progressPaint = progressPaint;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-attaching restarts the animation only when autoStart was set in XML; otherwise any
        // running animation is stopped.
        if (autoStart) {
            animator.start();
        } else {
            animator.cancel();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops frame callbacks to a view that is no longer on screen.
        animator.cancel();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track is drawn first so the progress shape paints over it; both use the same corner
        // radius.
        float radius = cornerRadius;
        if (canvas != null) {
            canvas.drawRoundRect(trackRect, radius, radius, trackPaint);
        }

        if (canvas != null) {
            canvas.drawRoundRect(progressRect, radius, radius, progressPaint);
        }

    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle, the form onSaveInstanceState returns, is unpacked; any other state goes
        // to the superclass unchanged.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // getInt falls back to 0 if the key is absent.
            progress = bundle.getInt("progress");
            super.onRestoreInstanceState(bundle.getParcelable("superState"));
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        // The keys "progress" and "superState" must match those read in onRestoreInstanceState.
        return BundleKt.bundleOf(new Pair[] { new Pair(
                "progress", progress), new Pair(
                "superState", super.onSaveInstanceState()) });
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The track always spans the whole view and is reset on every size change.
        trackRect.set(0.0F, 0.0F, (float) w, (float) h);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // VISIBLE with autoStart starts the animator; INVISIBLE, GONE or autoStart off cancel it.
        boolean visible = visibility == VISIBLE;
        if (visible && autoStart) {
            animator.start();
        } else {
            animator.cancel();
        }

    }
}
