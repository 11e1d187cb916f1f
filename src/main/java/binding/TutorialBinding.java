/*
 * Holds the enhance tutorial overlay's views in final fields, each set once by the constructor. It
 * adds getters that return the same fields under other names. Kotlin sees each getX method as a
 * property x, which is how those second names are read.
 */
package binding;

import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

/**
 * Views of the enhance tutorial overlay (layout/layout_enhance_tutorial, inflated from the
 * screen's tutorialStub). The Kotlin screen names them option1-3 (= model1-3), optionsGroup
 * (= groupModels), hintGroup (= groupSlider), finishButton (= btnTutorialAction), selectModelText
 * (= tvGuideline) and overlay (= root).
 */
public final class TutorialBinding {
    public final ConstraintLayout root;
    public final Button btnTutorialAction;
    public final TextView model1;
    public final TextView model2;
    public final TextView model3;
    /**
     * Guidelines draw nothing; they only position other views inside the ConstraintLayout.
     */
    public final Guideline guidelineBottom;
    public final Guideline guidelineTop;
    /**
     * These are Groups: one visibility call on a Group applies to every view it references.
     */
    public final Group groupModels;
    public final Group groupSlider;
    public final TextView tvGuideline;

    /**
     * The constructor takes ten positional arguments with runs of the same type: three TextViews,
     * two Guidelines and two Groups. Swapping neighbours within a run compiles without error.
     */
    public TutorialBinding(ConstraintLayout root, Button btnTutorialAction, TextView model1, TextView model2,
            TextView model3, Guideline guidelineBottom, Guideline guidelineTop, Group groupModels, Group groupSlider,
            TextView tvGuideline) {
        this.root = root;
        this.btnTutorialAction = btnTutorialAction;
        this.model1 = model1;
        this.model2 = model2;
        this.model3 = model3;
        this.guidelineBottom = guidelineBottom;
        this.guidelineTop = guidelineTop;
        this.groupModels = groupModels;
        this.groupSlider = groupSlider;
        this.tvGuideline = tvGuideline;
    }

    /**
     * Each getter returns its field as is; no view is copied or looked up.
     */
    public TextView getOption1() {
        return model1;
    }

    public TextView getOption2() {
        return model2;
    }

    public TextView getOption3() {
        return model3;
    }

    public Group getOptionsGroup() {
        return groupModels;
    }

    public Group getHintGroup() {
        return groupSlider;
    }

    public Button getFinishButton() {
        return btnTutorialAction;
    }

    public TextView getSelectModelText() {
        return tvGuideline;
    }

    public ConstraintLayout getOverlay() {
        return root;
    }
}
