package app.remove.dialog;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.fragment.app.Fragment;

/** Rounds the top corners of an announcement dialog's image to the dialog's 16dp corner radius. */
public final class AnnouncementOutlineProvider extends ViewOutlineProvider {
    public final Fragment dialog;

    public AnnouncementOutlineProvider(Fragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        float radius = 16 * view.getResources().getDisplayMetrics().density;
        // The rectangle runs one radius below the view, so only the top corners show rounded.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight() + (int) radius, radius);
    }
}
