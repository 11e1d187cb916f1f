/*
 * Holds the remove-object tutorial overlay's views in final fields, each set once by the
 * constructor, with six of the views stored under two names. A change made through one name is
 * seen through the other, because both refer to the same object.
 */
package binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Views of the remove-object tutorial overlay (layout_remove_object_tutorial, inflated from the
 * stubTutorial ViewStub). Kotlin and Java name some of them differently; each name holds the same
 * view: btnNext = button, tvPrompt = tvGuideline, groupAutoAi = aiTutorial, groupBrush =
 * brushTutorial, groupOneTouch = oneTouchTutorial, animationView = tutorialAnimation.
 */
public final class TutorialOverlayBinding2 {
    public final ConstraintLayout root;
    public final Button button;
    public final Button btnNext;
    /**
     * These are plain Views, so their layout type can change without affecting any cast here.
     */
    public final View dummyBody;
    public final View dummyHeader;
    public final Group groupAutoAi;
    public final Group aiTutorial;
    public final Group groupBrush;
    public final Group brushTutorial;
    public final Group groupOneTouch;
    public final Group oneTouchTutorial;
    public final LottieAnimationView animationView;
    public final LottieAnimationView tutorialAnimation;
    /**
     * The three tutorial rows are LinearLayouts, held separately from the Groups above.
     */
    public final LinearLayout tutorialBrush;
    public final LinearLayout tutorialDetectAI;
    public final LinearLayout tutorialOneTouch;
    public final TextView tvGuideline;
    public final TextView tvPrompt;

    /**
     * The constructor takes twelve positional arguments, and the six alias fields are not among
     * them. Three Groups sit in a row, so two of them can be swapped without a compile error.
     */
    public TutorialOverlayBinding2(ConstraintLayout root, Button button, View dummyBody, View dummyHeader,
            Group groupAutoAi, Group groupBrush, Group groupOneTouch, LottieAnimationView animationView,
            LinearLayout tutorialBrush, LinearLayout tutorialDetectAI, LinearLayout tutorialOneTouch,
            TextView tvGuideline) {
        this.root = root;
        this.button = button;
        // Each alias is assigned right after its source field, from the same argument. A new final
        // alias left unassigned fails to compile, so it must be added here as well.
        this.btnNext = button;
        this.dummyBody = dummyBody;
        this.dummyHeader = dummyHeader;
        this.groupAutoAi = groupAutoAi;
        this.aiTutorial = groupAutoAi;
        this.groupBrush = groupBrush;
        this.brushTutorial = groupBrush;
        this.groupOneTouch = groupOneTouch;
        this.oneTouchTutorial = groupOneTouch;
        this.animationView = animationView;
        this.tutorialAnimation = animationView;
        this.tutorialBrush = tutorialBrush;
        this.tutorialDetectAI = tutorialDetectAI;
        this.tutorialOneTouch = tutorialOneTouch;
        this.tvGuideline = tvGuideline;
        this.tvPrompt = tvGuideline;
    }

    /**
     * Returns the ConstraintLayout root. The class does not implement ViewBinding, so this is an
     * ordinary method.
     */
    public final ConstraintLayout getRoot() {
        return root;
    }
}
