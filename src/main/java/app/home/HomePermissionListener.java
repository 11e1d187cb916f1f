/*
 * Dexter permission callback that drives the home screen's reaction to a single permission
 * request. Denial either shows the permission dialog or rolls the add-photo button back to its
 * resting rotation. A grant toggles the bottom-sheet tools view, and a request for rationale
 * simply continues the request. Each path reads the activity's binding and throws if it has not
 * been set yet.
 */
package app.home;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import binding.HomeBinding;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import app.ui.editor.ToolsLayoutListener;

import java.util.WeakHashMap;

import analytics.AnalyticsEvent;

import ixvelio.app.remove.customview.BottomSheetToolsView;
import ixvelio.app.remove.customview.RotationFloatingActionButton;
import ixvelio.app.remove.screen.home.HomeActivity;


public final class HomePermissionListener implements PermissionListener {

    public final HomeActivity activity;

    public HomePermissionListener(HomeActivity homeActivity)
    {
        this.activity = homeActivity;
    }

    @Override
    public final void onPermissionDenied(PermissionDeniedResponse response)
    {
        // A null response counts as not permanently denied, so it takes the button-reset path
        // rather than the dialog.
        boolean flag;
        if (response != null && response.isPermanentlyDenied()) {
            flag = true;
        } else {
            flag = false;
        }
        HomeActivity homeActivity = this.activity;
        if (flag) {
            // Only a permanent denial shows the dialog from the activity.
            HomeActivity.showPermissionDialog(homeActivity);
        } else {
            HomeBinding homeBinding = homeActivity.binding;
            // A null binding means the activity has not set it up yet; the Kotlin helper throws,
            // and the throw null after it is never reached.
            if (homeBinding == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            RotationFloatingActionButton rotationFloatingActionButton = homeBinding.vAddPhoto;
            // State 2 is reset to 1 and the icon is turned back by -45 degrees. The button is
            // touched only when it is in state 2, so another denial in state 1 leaves it
            // unchanged.
            if (rotationFloatingActionButton.rotationState == 2) {
                rotationFloatingActionButton.rotationState = 1;
                rotationFloatingActionButton.rotateIcon(-45.0F);
            }
        }
    }

    @Override
    public final void onPermissionGranted(PermissionGrantedResponse response)
    {
        HomeActivity homeActivity = this.activity;
        HomeBinding homeBinding = homeActivity.binding;
        if (homeBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        BottomSheetToolsView bottomSheetToolsView = homeBinding.toolsView;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bottomSheetToolsView, "binding.toolsView");
        // The visibility test happens before anything else, so a grant that arrives while the
        // sheet is open only hides it and logs no analytics event.
        if (bottomSheetToolsView.getVisibility() == View.VISIBLE) {
            HomeBinding homeBinding2 = homeActivity.binding;
            if (homeBinding2 != null) {
                homeBinding2.toolsView.hide();
                return;
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        HomeBinding homeBinding3 = homeActivity.binding;
        if (homeBinding3 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        BottomSheetToolsView bottomSheetToolsView3 = homeBinding3.toolsView;
        // The view is made visible before the layout check, so a pending layout pass runs on a
        // visible view and the listener below can fire.
        bottomSheetToolsView3.setVisibility(View.VISIBLE);
        // Animate right away when already laid out, otherwise once layout happens.
        if (androidx.core.view.ViewCompat.isLaidOut(bottomSheetToolsView3) && !bottomSheetToolsView3.isLayoutRequested()) {
            bottomSheetToolsView3.binding.animateIn(null, true);
        } else {
            bottomSheetToolsView3.addOnLayoutChangeListener(new ToolsLayoutListener(bottomSheetToolsView3));
        }
        // This event is logged only on the show path, after the animation has started or been
        // deferred.
        new AnalyticsEvent("POPUP_SERVICE_SELECTOR_LAUNCH").log();
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token)
    {
        // Rationale is never shown; the request proceeds straight away, and a null token is
        // ignored.
        if (token != null) {
            token.continuePermissionRequest();
        }
    }
}// app.home.HomePermissionListener
