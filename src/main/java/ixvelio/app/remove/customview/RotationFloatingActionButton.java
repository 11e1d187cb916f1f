/*
 * Inflates a layout into itself, requires its icon child and keeps it in a binding. A click
 * listener passed in by a caller is stored, and a shared ActionClickListener built with this view
 * is registered in its place, so clicks go through that delegate. rotateIcon turns the icon by a
 * relative angle over 200 ms, sets isRotating first and hands completion to a RotationEndAction
 * for this view.
 */
package ixvelio.app.remove.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.protobuf.j1_2;

import app.ui.listeners.ActionClickListener;

import app.ui.editor.RotationEndAction;

import ixvelio.app.remove.R;

import app.ui.editor.RotationFabBinding;

import kotlin.jvm.internal.Intrinsics;

public final class RotationFloatingActionButton extends FrameLayout {

    public static final int DEFAULT_STATE = 0;
    public final ActionClickListener clickDelegate;
    public View.OnClickListener userClickListener;
    public final RotationFabBinding binding;
    public int rotationState;
    public boolean isRotating;

    public RotationFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // Passing this as root with no attach flag adds the inflated views directly as children.
        LayoutInflater.from(context).inflate(R.layout.rotation_floating_action_button, this);
        ImageView icon = (ImageView) j1_2.f(R.id.icon, this);
        if (icon == null) {
            String str = "Missing required view with ID: ";
            str += getResources().getResourceName(R.id.icon);
            throw new NullPointerException(str);
        }

        this.binding = new RotationFabBinding(this, icon);
        // The rotation state starts at 1 here.
        rotationState = 1;
        clickDelegate = new ActionClickListener(this, 1);
        setBackgroundResource(R.drawable.bg_rotation_floating_action_button);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // Clicks go through the delegate, which forwards them to the stored listener
        userClickListener = listener;
        // The delegate is registered even when listener is null, so a click listener always stays
        // set on the view.
        super.setOnClickListener(clickDelegate);
    }

    public final void rotateIcon(float angle) {
        // The flag is set before the animation starts; nothing in this method clears it.
        isRotating = true;
        ImageView icon = (ImageView) binding.icon;
        // rotationBy is relative: an icon at 90 degrees rotated by 180 ends at 270.
        icon.animate()
                .rotationBy(angle)
                .setDuration(200)
                .withEndAction(new RotationEndAction(this))
                .start();
    }
}
