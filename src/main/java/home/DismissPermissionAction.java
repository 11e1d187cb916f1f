package home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ixvelio.app.remove.customview.RotationFloatingActionButton;
import ixvelio.app.remove.screen.home.HomeActivity;

/**
 * The permission dialog was closed without going to the settings: it is forgotten and the add-photo
 * button turns back.
 */
public final class DismissPermissionAction implements Function0<Unit> {
    public final HomeActivity activity;

    public DismissPermissionAction(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        activity.permissionDialog = null;
        if (activity.binding != null) {
            RotationFloatingActionButton button = activity.binding.vAddPhoto;
            if (button.rotationState == 2) {
                button.rotationState = 1;
                button.rotateIcon(-45.0F);
            }
        }
        return Unit.INSTANCE;
    }
}
