/*
 * Forwards each animation frame's value to PanelController.applyAnimatedValue, the same way
 * FloatAnimatorUpdateListener does.
 */
package app.ui.listeners;

import android.animation.ValueAnimator;

/**
 * Passes the animated float value to the panel controller.
 */
public final class FloatAnimatorValueListener implements ValueAnimator.AnimatorUpdateListener {
    public final PanelController owner;

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        final PanelController panelController = this.owner;

        panelController.getClass();
        final Object animatedValue = animation.getAnimatedValue();
        // The Float cast throws ClassCastException for non-float animators; Float.valueOf then
        // yields the same value, unboxed for the call.
        final float floatValue = Float.valueOf((Float) animatedValue);
        panelController.applyAnimatedValue(floatValue);
    }

    public FloatAnimatorValueListener(PanelController owner) {
        this.owner = owner;
    }

}
