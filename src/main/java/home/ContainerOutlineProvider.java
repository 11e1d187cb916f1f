/*
 * Gives each view it is set on a rounded-rectangle outline covering its current width and height;
 * the corner radius is recomputed from the display density on every call.
 */
package home;

import android.app.Activity;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Rounds the corners of the home banners (radius 16dp) for clipToOutline.
 */
public final class ContainerOutlineProvider extends ViewOutlineProvider {
    public final Activity activity;

    public ContainerOutlineProvider(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // At density 2.0 the radius is 32 pixels.
        float radius = 16f * activity.getResources().getDisplayMetrics().density;
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
