/*
 * Hide listener for the bottom-sheet tools view. When the sheet is hidden it rolls the add-photo
 * button back from rotation state 2 to state 1 by turning its icon -45 degrees, the same reset the
 * permission-denied path performs.
 */
package app.home;

import binding.HomeBinding;

import ixvelio.app.remove.customview.BottomSheetToolsView;
import ixvelio.app.remove.customview.RotationFloatingActionButton;
import ixvelio.app.remove.screen.home.HomeActivity;

public final class ToolsCloseListener implements BottomSheetToolsView.OnHideListener {

    public final HomeActivity activity;

    public ToolsCloseListener(HomeActivity homeActivity)
    {
        this.activity = homeActivity;
    }

    @Override
    public final void onHidden()
    {
        HomeBinding homeBinding = this.activity.binding;
        if (homeBinding == null) {
            // A missing binding throws here, so the button is never reached.
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RotationFloatingActionButton rotationFloatingActionButton = homeBinding.vAddPhoto;

        RotationFloatingActionButton button;
        // instanceof is false for a null reference, so a null vAddPhoto leaves button null and the
        // method does nothing.
        if ((rotationFloatingActionButton instanceof RotationFloatingActionButton)) {
            button = rotationFloatingActionButton;
        } else {
            button = null;
        }

        if (button != null) {
            // Only state 2 is changed; calling this again in state 1 does not rotate the icon a
            // second time.
            if (button.rotationState == 2) {
                button.rotationState = 1;
                button.rotateIcon(-45.0F);
            }
        }
    }
}// app.home.ToolsCloseListener
