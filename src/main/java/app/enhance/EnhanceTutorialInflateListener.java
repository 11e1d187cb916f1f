/*
 * Runs when the tutorial ViewStub inflates. It fetches each required view of the inflated layout
 * by id, stores them in a TutorialBinding on the activity, places the tutorial's guidelines from
 * the main screen's heights, wires click handlers and marks the slider tutorial as shown. Lookups
 * run in a fixed order, and the first null result ends in the thrown exception. The activity's
 * binding must already be set, and its top bar and content layout need to be laid out for their
 * heights to be meaningful.
 */
package app.enhance;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import app.remove.dialog.MultiClickListener;
import app.ui.editor.ClickHandler;
import analytics.AnalyticsKt;

import binding.EnhanceImageBinding;
import binding.TutorialBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.internal.measurement.d6_2;
import com.google.protobuf.j1_2;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;

public final class EnhanceTutorialInflateListener implements ViewStub.OnInflateListener {
    public final EnhanceImageActivity activity;

    public EnhanceTutorialInflateListener(EnhanceImageActivity enhanceImageActivity) {
        this.activity = enhanceImageActivity;
    }

    @Override // android.view.ViewStub.OnInflateListener
    public final void onInflate(ViewStub viewStub, View view) {
        EnhanceImageActivity enhanceImageActivity = this.activity;
        int i = EnhanceImageActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(enhanceImageActivity, "this$0");
        // i2 is updated before every lookup, so on any null result the exception at the end
        // reports that exact id.
        int i2 = R.id.btnTutorialAction;
        // Each result is cast to its expected widget type before the null check, so a view of the
        // wrong type throws ClassCastException rather than the missing-view exception.
        Button button = (Button) j1_2.f(R.id.btnTutorialAction, view);
        if (button != null) {
            i2 = R.id.btnTutorialModel1;
            TextView textView = (TextView) j1_2.f(R.id.btnTutorialModel1, view);
            if (textView != null) {
                i2 = R.id.btnTutorialModel2;
                TextView textView2 = (TextView) j1_2.f(R.id.btnTutorialModel2, view);
                if (textView2 != null) {
                    i2 = R.id.btnTutorialModel3;
                    TextView textView3 = (TextView) j1_2.f(R.id.btnTutorialModel3, view);
                    if (textView3 != null) {
                        i2 = R.id.guidelineBottom;
                        Guideline guideline = (Guideline) j1_2.f(R.id.guidelineBottom, view);
                        if (guideline != null) {
                            i2 = R.id.guidelineTop;
                            Guideline guideline2 = (Guideline) j1_2.f(R.id.guidelineTop, view);
                            if (guideline2 != null) {
                                i2 = R.id.line;
                                // line, line2, lottieAnimationView and tutorialLayoutResultModels
                                // are only checked for presence and are not passed into the
                                // binding.
                                if (((ImageView) j1_2.f(R.id.line, view)) != null) {
                                    i2 = R.id.line2;
                                    if (((ImageView) j1_2.f(R.id.line2, view)) != null) {
                                        i2 = R.id.lottieAnimationView;
                                        if (((LottieAnimationView) j1_2.f(R.id.lottieAnimationView, view)) != null) {
                                            i2 = R.id.tutorialGroupModels;
                                            Group group = (Group) j1_2.f(R.id.tutorialGroupModels, view);
                                            if (group != null) {
                                                i2 = R.id.tutorialGroupSlider;
                                                Group group2 = (Group) j1_2.f(R.id.tutorialGroupSlider, view);
                                                if (group2 != null) {
                                                    i2 = R.id.tutorialLayoutResultModels;
                                                    if (((LinearLayout) j1_2.f(R.id.tutorialLayoutResultModels, view)) != null) {
                                                        i2 = R.id.tvGuideline;
                                                        TextView textView4 = (TextView) j1_2.f(R.id.tvGuideline, view);
                                                        if (textView4 != null) {
                                                            // The inflated root is cast to ConstraintLayout, so
                                                            // the tutorial layout's root must be one.
                                                            enhanceImageActivity.tutorialBinding = new TutorialBinding((ConstraintLayout) view, button, textView, textView2, textView3, guideline, guideline2, group, group2, textView4);
                                                            EnhanceImageBinding enhanceImageBinding = enhanceImageActivity.binding;
                                                            Intrinsics.checkNotNull(enhanceImageBinding);
                                                            // The top guideline begins where the top bar ends:
                                                            // with a 56-pixel top bar it is set 56 pixels from
                                                            // the start.
                                                            guideline2.setGuidelineBegin(enhanceImageBinding.topBar.getHeight());
                                                            TutorialBinding tutorialBinding = enhanceImageActivity.tutorialBinding;
                                                            // The bottom guideline sits below the top bar plus
                                                            // the content layout: a 56-pixel bar and a 900-pixel
                                                            // content area place it at 956.
                                                            if (tutorialBinding != null && (guideline = tutorialBinding.guidelineBottom) != null) {
                                                                EnhanceImageBinding enhanceImageBinding2 = enhanceImageActivity.binding;
                                                                Intrinsics.checkNotNull(enhanceImageBinding2);
                                                                int height = enhanceImageBinding2.topBar.getHeight();
                                                                EnhanceImageBinding enhanceImageBinding3 = enhanceImageActivity.binding;
                                                                Intrinsics.checkNotNull(enhanceImageBinding3);
                                                                guideline.setGuidelineBegin(enhanceImageBinding3.contentLayout.getHeight() + height);
                                                            }
                                                            // Clicks on the tutorial root go to ClickHandler
                                                            // with code 5, while the action button gets its own
                                                            // MultiClickListener with code 3 and handles its own
                                                            // clicks.
                                                            view.setOnClickListener(new ClickHandler(enhanceImageActivity, 5));
                                                            TutorialBinding tutorialBinding2 = enhanceImageActivity.tutorialBinding;
                                                            // view is reassigned to the action button here, so
                                                            // the inflated root is no longer held by it after
                                                            // this point.
                                                            if (!(tutorialBinding2 == null || (view = tutorialBinding2.btnTutorialAction) == null)) {
                                                                view.setOnClickListener(new MultiClickListener(enhanceImageActivity, 3));
                                                            }
                                                            IxveLioApplication ixveLioApplication = IxveLioApplication.instance;
                                                            // The flag is read before the write below. When it
                                                            // is false, only the before-after analytics event is
                                                            // logged; when it is already true, showTutorial is
                                                            // called.
                                                            if (IxveLioApplication.Companion.getContext().getSharedPreferences("snap_edit", Context.MODE_PRIVATE).getBoolean("SHOWN_ENHANCE_SLIDER_TUTORIAL", false)) {
                                                                enhanceImageActivity.showTutorial();
                                                            } else {
                                                                AnalyticsKt.logEvent("TUTORIAL_VIEW_BEFORE_AFTER_LAUNCH");
                                                            }
                                                            // The slider flag is set to true on every inflation,
                                                            // whichever branch ran above, so a later inflation
                                                            // takes the showTutorial path.
                                                            IxveLioApplication.Companion.getContext().getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit().putBoolean("SHOWN_ENHANCE_SLIDER_TUTORIAL", true).apply();
                                                            d6_2.d(enhanceImageActivity, R.color.tutorial_dimmed_background, false);
                                                            // Only a failed lookup reaches the throw below;
                                                            // success returns here.
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the stored id into its full resource name, of the form
        // package:id/guidelineTop for R.id.guidelineTop.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }
}
