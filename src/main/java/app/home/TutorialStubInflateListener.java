/*
 * ViewStub inflate listener that wires up the add-photo tutorial overlay on the home activity. It
 * logs a launch event and looks up five required child views. It then stores a
 * LayoutFabTutorialBinding on the activity and attaches click listeners to the tutorial button,
 * the overlay root and the action button. A missing child ends the method with a
 * NullPointerException that names the missing view's resource.
 */
package app.home;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import analytics.AnalyticsEvent;

import binding.LayoutFabTutorialBinding;

import com.google.android.gms.internal.measurement.d6_2;
import com.google.protobuf.j1_2;

import app.remove.dialog.MultiClickListener;

import app.ui.editor.ClickHandler;

import app.ui.listeners.PopupClickListener;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.RotationFloatingActionButton;
import ixvelio.app.remove.screen.home.HomeActivity;

public final class TutorialStubInflateListener implements ViewStub.OnInflateListener {

    public final HomeActivity activity;

    public TutorialStubInflateListener(HomeActivity homeActivity)
    {
        this.activity = homeActivity;
    }

    @Override
    public final void onInflate(final ViewStub stub, View customView)
    {
        int i = HomeActivity.FLAGS;
        HomeActivity homeActivity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(homeActivity, "this$0");

        // The event is logged before any lookup, so it is recorded even when a required view turns
        // out to be missing.
        new AnalyticsEvent("TUTORIAL_VIEW_ADD_PHOTO_LAUNCH").log();
        // id is updated before each lookup, so when a lookup fails it still holds the ID of the
        // view that was missing.
        int id = R.id.btnTutorialAction;
        Button button = (Button) j1_2.f(id, customView);
        if (button != null) {
            id = R.id.layoutHighlight;
            FrameLayout frameLayout = (FrameLayout) j1_2.f(id, customView);
            if (frameLayout != null) {
                id = R.id.line;
                ImageView img = (ImageView) j1_2.f(id, customView);
                if (img != null) {
                    id = R.id.tutorialAddPhoto;
                    final RotationFloatingActionButton rotationFloatingActionButton = (RotationFloatingActionButton) j1_2.f(id, customView);
                    if (rotationFloatingActionButton != null) {
                        id = R.id.tvGuideline;
                        TextView txt = (TextView) j1_2.f(id, customView);
                        if (txt != null) {
                            // The line image and the guideline text must exist, but they are not
                            // passed to the binding; only the root, the button, the highlight
                            // frame and the rotation button are passed.
                            LayoutFabTutorialBinding layoutFabTutorialBinding = new LayoutFabTutorialBinding(
                                    (ConstraintLayout) customView, button, frameLayout, rotationFloatingActionButton
                            );
                            // The binding is stored on the activity first, and the listener setup
                            // below reads it back from that field.
                            homeActivity.tutorialBinding = layoutFabTutorialBinding;
                            // The integer passed to each listener constructor is stored by that
                            // listener and is not interpreted here.
                            rotationFloatingActionButton.setOnClickListener(new PopupClickListener(homeActivity, 5));
                            LayoutFabTutorialBinding layoutFabTutorialBinding2 = homeActivity.tutorialBinding;
                            if (layoutFabTutorialBinding2 != null) {
                                View view = layoutFabTutorialBinding2.root;
                                if (view != null) {
                                    view.setOnClickListener(new ClickHandler(homeActivity, 6));
                                }
                            }
                            LayoutFabTutorialBinding layoutFabTutorialBinding3 = homeActivity.tutorialBinding;
                            if (layoutFabTutorialBinding3 != null) {
                                View view = layoutFabTutorialBinding3.actionButton;
                                if (view != null) {
                                    view.setOnClickListener(new MultiClickListener(homeActivity, 4));
                                }
                            }
                            d6_2.d(homeActivity, R.color.tutorial_dimmed_background, false);
                            // Returning here skips the exception below, which only runs when a
                            // lookup failed.
                            return;
                        }
                    }
                }
            }
        }
        // For example, if R.id.line is missing, id still holds that ID and the message ends with
        // its full resource name.
        String resourceName = customView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}// app.home.TutorialStubInflateListener
