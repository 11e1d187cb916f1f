/*
 * Fades the panel's background, center and minimal views together by applying each animation
 * frame's float value as the alpha of all three.
 */
package app.ui.listeners;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Applies the animated float value as alpha to the panel controller's views.
 */
public final class ViewAlphaAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final PanelController owner;

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        final PanelController panelController = this.owner;

        panelController.getClass();
        final Object animatedValue = animation.getAnimatedValue();
        // The cast throws ClassCastException unless the animator produces Float values.
        final Float value = (Float) animatedValue;
        final float floatValue = value;
        final View backgroundView = panelController.background;
        // Each view may be null; a missing view is skipped while the others still receive the
        // alpha.
        if (backgroundView != null) {
            backgroundView.setAlpha(floatValue);
        }
        final View centerView = panelController.centerPanel;
        if (centerView != null) {
            centerView.setAlpha(floatValue);
        }
        final View minimalView = panelController.minimalPanel;
        if (minimalView != null) {
            minimalView.setAlpha(floatValue);
        }
    }

    public ViewAlphaAnimatorUpdateListener(PanelController owner) {
        this.owner = owner;
    }

}
