/*
 * Wires up the editor's tutorial overlay once its ViewStub inflates. It checks that every required
 * child view exists, builds a TutorialOverlayBinding2 and stores it on the activity. It then
 * attaches click listeners that share one callback. Finally it picks which tutorial to show from
 * two preference flags. A missing child stops the setup with an exception naming that view's
 * resource id. The activity must therefore accept the binding before any listener reads it back.
 */
package editor.callbacks;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import analytics.AnalyticsEvent;
import app.remove.dialog.HighTierClickListener;
import app.remove.dialog.ProTierClickListener;
import app.util.PrefsUtil;
import binding.TutorialOverlayBinding2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.internal.measurement.d6_2;
import com.google.protobuf.j1_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.anime.effects.ItemClickListener;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

/**
 * Used as the inflate listener of the tutorial stub; all of its work happens in onInflate, which
 * runs once per inflation.
 */
public final class TutorialInflateListener implements ViewStub.OnInflateListener {
    /**
     * Receives the new tutorialBinding and is passed to every listener created here. It also shows
     * the chosen tutorial.
     */
    public final RemoveObjectActivity activity;
    /**
     * Passed unchanged to all five listeners. BrushTutorialClickListener and OneTouchClickListener
     * run it after their own work, and both skip it when it is null.
     */
    public final Function0 callback;

    public TutorialInflateListener(RemoveObjectActivity removeObjectActivity, Function0 function0) {
        this.activity = removeObjectActivity;
        this.callback = function0;
    }

    /**
     * The view argument is the freshly inflated overlay root. All lookups resolve against it, and
     * nothing is wired until every required child has been found.
     */
    @Override
    public final void onInflate(ViewStub viewStub, View view) {
        int i = RemoveObjectActivity.DEFAULT_INDEX;
        RemoveObjectActivity removeObjectActivity = this.activity;
        // A null activity fails here with an exception before any view work.
        Intrinsics.checkNotNullParameter(removeObjectActivity, "this$0");
        // i2 always holds the id of the lookup in progress. When a lookup returns null, the nested
        // ifs fall through to the exception at the end, which reads i2 to name that view. For
        // example, if tutorialBrush were absent, i2 would equal R.id.tutorialBrush there.
        int i2 = R.id.btnTutorialAction;
        // Lookups run in a fixed order and each is null-checked before the next. The first missing
        // view decides which id is reported; later views are never checked.
        Button button = (Button) j1_2.f(R.id.btnTutorialAction, view);
        if (button != null) {
            i2 = R.id.dummyBody;
            View dummyBody = j1_2.f(R.id.dummyBody, view);
            if (dummyBody != null) {
                i2 = R.id.dummyHeader;
                View dummyHeader = j1_2.f(R.id.dummyHeader, view);
                if (dummyHeader != null) {
                    i2 = R.id.groupTutorialAutoAI;
                    Group group = (Group) j1_2.f(R.id.groupTutorialAutoAI, view);
                    if (group != null) {
                        i2 = R.id.groupTutorialBrush;
                        Group group2 = (Group) j1_2.f(R.id.groupTutorialBrush, view);
                        if (group2 != null) {
                            i2 = R.id.groupTutorialOneTouch;
                            Group group3 = (Group) j1_2.f(R.id.groupTutorialOneTouch, view);
                            if (group3 != null) {
                                i2 = R.id.imgTutorialAIDetect;
                                AppCompatImageView appCompatImageView = (AppCompatImageView) j1_2.f(R.id.imgTutorialAIDetect, view);
                                if (appCompatImageView != null) {
                                    i2 = R.id.imgTutorialBrush;
                                    ImageView imageView = (ImageView) j1_2.f(R.id.imgTutorialBrush, view);
                                    if (imageView != null) {
                                        i2 = R.id.imgTutorialOneTouch;
                                        ImageView imageView2 = (ImageView) j1_2.f(R.id.imgTutorialOneTouch, view);
                                        if (imageView2 != null) {
                                            i2 = R.id.ivTutorialHighlightAutoAI;
                                            ImageView imageView3 = (ImageView) j1_2.f(R.id.ivTutorialHighlightAutoAI, view);
                                            if (imageView3 != null) {
                                                i2 = R.id.ivTutorialHighlightBrush;
                                                ImageView imageView4 = (ImageView) j1_2.f(R.id.ivTutorialHighlightBrush, view);
                                                if (imageView4 != null) {
                                                    i2 = R.id.ivTutorialHighlightOneTouch;
                                                    ImageView imageView5 = (ImageView) j1_2.f(R.id.ivTutorialHighlightOneTouch, view);
                                                    if (imageView5 != null) {
                                                        i2 = R.id.layoutTutorialButton;
                                                        // This view and tvTutorialAutoAI are checked for
                                                        // presence only; inflation proceeds only if both
                                                        // exist.
                                                        if (((ConstraintLayout) j1_2.f(R.id.layoutTutorialButton, view)) != null) {
                                                            i2 = R.id.tutorialAnimation;
                                                            LottieAnimationView lottieAnimationView = (LottieAnimationView) j1_2.f(R.id.tutorialAnimation, view);
                                                            if (lottieAnimationView != null) {
                                                                i2 = R.id.tutorialAutoAILine;
                                                                ImageView imageView6 = (ImageView) j1_2.f(R.id.tutorialAutoAILine, view);
                                                                if (imageView6 != null) {
                                                                    i2 = R.id.tutorialBrush;
                                                                    LinearLayout linearLayout = (LinearLayout) j1_2.f(R.id.tutorialBrush, view);
                                                                    if (linearLayout != null) {
                                                                        i2 = R.id.tutorialBrushLine;
                                                                        ImageView imageView7 = (ImageView) j1_2.f(R.id.tutorialBrushLine, view);
                                                                        if (imageView7 != null) {
                                                                            i2 = R.id.tutorialDetectAI;
                                                                            LinearLayout linearLayout2 = (LinearLayout) j1_2.f(R.id.tutorialDetectAI, view);
                                                                            if (linearLayout2 != null) {
                                                                                i2 = R.id.tutorialOneTouch;
                                                                                LinearLayout linearLayout3 = (LinearLayout) j1_2.f(R.id.tutorialOneTouch, view);
                                                                                if (linearLayout3 != null) {
                                                                                    i2 = R.id.tutorialOneTouchLine;
                                                                                    ImageView imageView8 = (ImageView) j1_2.f(R.id.tutorialOneTouchLine, view);
                                                                                    if (imageView8 != null) {
                                                                                        i2 = R.id.tvGuideline;
                                                                                        TextView textView = (TextView) j1_2.f(R.id.tvGuideline, view);
                                                                                        if (textView != null) {
                                                                                            i2 = R.id.tvTutorialAutoAI;
                                                                                            if (((TextView) j1_2.f(R.id.tvTutorialAutoAI, view)) != null) {
                                                                                                // The inflated root is cast to ConstraintLayout. A
                                                                                                // layout with a different root type throws
                                                                                                // ClassCastException here.
                                                                                                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                                                                                // The binding is stored on the activity before any
                                                                                                // listener is attached, because the following steps
                                                                                                // read it back from the activity.
                                                                                                removeObjectActivity.tutorialBinding = new TutorialOverlayBinding2(constraintLayout, button, dummyBody, dummyHeader, group, group2, group3, lottieAnimationView, linearLayout, linearLayout2, linearLayout3, textView);
                                                                                                // The same callback reaches every listener, so any
                                                                                                // tutorial entry can trigger the same follow-up.
                                                                                                Function0 function0 = this.callback;
                                                                                                if (constraintLayout != null) {
                                                                                                    // The overlay root gets its own click listener, so
                                                                                                    // taps outside the specific entries are still
                                                                                                    // handled.
                                                                                                    constraintLayout.setOnClickListener(new HighTierClickListener(removeObjectActivity, 1, function0));
                                                                                                }
                                                                                                TutorialOverlayBinding2 tutorialOverlayBinding = removeObjectActivity.tutorialBinding;
                                                                                                if (tutorialOverlayBinding != null) {
                                                                                                    View view2 = tutorialOverlayBinding.button;
                                                                                                    if (view2 != null) {
                                                                                                        // The action button takes a separate listener class
                                                                                                        // but the same activity, argument 1 and callback as
                                                                                                        // the root.
                                                                                                        view2.setOnClickListener(new ProTierClickListener(removeObjectActivity, 1, function0));
                                                                                                    }
                                                                                                }
                                                                                                TutorialOverlayBinding2 tutorialOverlayBinding2 = removeObjectActivity.tutorialBinding;
                                                                                                if (tutorialOverlayBinding2 != null) {
                                                                                                    View view3 = tutorialOverlayBinding2.tutorialDetectAI;
                                                                                                    if (view3 != null) {
                                                                                                        // The detect-AI entry gets its own listener with the
                                                                                                        // same activity and callback.
                                                                                                        view3.setOnClickListener(new ItemClickListener(removeObjectActivity, 1, function0));
                                                                                                    }
                                                                                                }
                                                                                                TutorialOverlayBinding2 tutorialOverlayBinding3 = removeObjectActivity.tutorialBinding;
                                                                                                if (tutorialOverlayBinding3 != null) {
                                                                                                    View view4 = tutorialOverlayBinding3.tutorialBrush;
                                                                                                    if (view4 != null) {
                                                                                                        // Brush entry: hides the brush tutorial, selects
                                                                                                        // manual mode, logs a spotlight click and runs the
                                                                                                        // callback.
                                                                                                        view4.setOnClickListener(new BrushTutorialClickListener(removeObjectActivity, function0));
                                                                                                    }
                                                                                                }
                                                                                                TutorialOverlayBinding2 tutorialOverlayBinding4 = removeObjectActivity.tutorialBinding;
                                                                                                if (tutorialOverlayBinding4 != null) {
                                                                                                    View view5 = tutorialOverlayBinding4.tutorialOneTouch;
                                                                                                    if (view5 != null) {
                                                                                                        // One-touch entry: dismisses the tutorials, selects
                                                                                                        // one-touch mode and runs the callback.
                                                                                                        view5.setOnClickListener(new OneTouchClickListener(removeObjectActivity, function0));
                                                                                                    }
                                                                                                }
                                                                                                // Both flags default to false when unset, and the
                                                                                                // first false one wins. With neither stored, the
                                                                                                // auto AI tutorial shows. With SHOWN_AI_TUTORIAL
                                                                                                // true and show_brush unset, the brush tutorial
                                                                                                // shows. With both true, the one-touch prompt
                                                                                                // appears. Exactly one of the three runs per
                                                                                                // inflation.
                                                                                                if (!PrefsUtil.getPrefBoolean(PrefsUtil.getApplication(), "SHOWN_AI_TUTORIAL", false)) {
                                                                                                    removeObjectActivity.showAutoAiTutorial();
                                                                                                    // Only the auto AI branch logs a launch event here.
                                                                                                    new AnalyticsEvent("TUTORIAL_VIEW_AUTO_AI_LAUNCH").log();
                                                                                                } else if (!PrefsUtil.getPrefBoolean(PrefsUtil.getApplication(), "show_brush", false)) {
                                                                                                    removeObjectActivity.showBrushTutorial();
                                                                                                } else {
                                                                                                    removeObjectActivity.showPromptOneTouch();
                                                                                                }
                                                                                                // Runs after any of the three branches, with the
                                                                                                // tutorial_dimmed_background color and false.
                                                                                                d6_2.d(removeObjectActivity, R.color.tutorial_dimmed_background, false);
                                                                                                // The early return keeps a fully wired overlay from
                                                                                                // reaching the missing-view exception below.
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. No binding has been stored and no listeners
        // have been attached at this point.
        Resources resources = view.getResources();
        // getResourceName turns the id left in i2 into its full resource name, so the message
        // identifies exactly which view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(resources.getResourceName(i2)));
    }
}
