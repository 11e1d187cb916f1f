package app.ui.editor;

import android.view.View;
import android.widget.ImageView;

/** Binding of rotation_floating_action_button (merged into the button): the icon. */
public final class RotationFabBinding {
    public final View rootView;
    public final ImageView icon;

    public RotationFabBinding(View rootView, ImageView icon) {
        this.rootView = rootView;
        this.icon = icon;
    }
}
