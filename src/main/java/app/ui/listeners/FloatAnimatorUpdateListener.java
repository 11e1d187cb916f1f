/*
 * Forwards each frame of a ValueAnimator to PanelController.applyAnimatedValue as a primitive
 * float.
 */
package app.ui.listeners;

import android.animation.ValueAnimator;

/**
 * Passes the animated float value to the panel controller.
 */
public final class FloatAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final PanelController owner;

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        final PanelController panelController = this.owner;

        panelController.getClass();
        final Object animatedValue = animation.getAnimatedValue();
        // The cast assumes the animator produces Float values; an animator of another value type
        // fails here with ClassCastException.
        final Float value = (Float) animatedValue;
        final float floatValue = value;
        panelController.applyAnimatedValue(floatValue);
    }

    public FloatAnimatorUpdateListener(PanelController owner) {
        this.owner = owner;
    }

}
