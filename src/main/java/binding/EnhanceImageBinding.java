/*
 * Inflates the enhance screen's layout and fetches each view by ID in the private constructor,
 * leaving a field null when its ID is absent from the layout. Several public fields are extra
 * names for views already fetched, so the screen's code and its helpers can use their own names
 * while acting on the same widgets.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.BeforeAfterImageSlider;

/**
 * Binding of layout/activity_enhance_image (EnhanceImageActivity). The Java helpers name the
 * preset buttons btnZoom2x/btnZoom4x (= tvPreset2X/tvPreset4X), the 4x option optionView and the
 * first model button selectModelView (= tvResult1).
 */
public final class EnhanceImageBinding {
    private final View root;
    public final View blockView;
    public final Button btnRetry;
    /**
     * tutorialStub keeps the ViewStub object; after the stub is inflated, the field still points
     * to the stub, not to the tutorial content.
     */
    public final ViewStub tutorialStub;
    public final View topBar;
    public final View contentLayout;
    public final View vUnlockPro;
    public final TextView tvUnlockPro;
    public final EpoxyRecyclerView rvFace;
    public final ImageView imgBack;
    public final TextView tvSave;
    public final TextView tvPreset2X;
    public final TextView tvPreset4X;
    public final TextView tvResult1;
    public final TextView tvResult2;
    public final TextView tvResult3;
    public final BeforeAfterImageSlider vSnapPad;
    public final TextView btnZoom2x;
    public final TextView btnZoom4x;
    public final TextView optionView;
    public final TextView selectModelView;
    public final TextView btnSelectModel;

    private EnhanceImageBinding(View root) {
        this.root = root;
        this.blockView = root.findViewById(R.id.blockView);
        this.btnRetry = root.findViewById(R.id.btnRetry);
        this.tutorialStub = root.findViewById(R.id.tutorialStub);
        this.topBar = root.findViewById(R.id.topBar);
        this.contentLayout = root.findViewById(R.id.contentLayout);
        this.vUnlockPro = root.findViewById(R.id.vUnlockPro);
        this.tvUnlockPro = root.findViewById(R.id.tvUnlockPro);
        this.rvFace = root.findViewById(R.id.rvFace);
        this.imgBack = root.findViewById(R.id.imgBack);
        this.tvSave = root.findViewById(R.id.tvSave);
        this.tvPreset2X = root.findViewById(R.id.tvPreset2X);
        this.tvPreset4X = root.findViewById(R.id.tvPreset4X);
        this.tvResult1 = root.findViewById(R.id.tvResult1);
        this.tvResult2 = root.findViewById(R.id.tvResult2);
        this.tvResult3 = root.findViewById(R.id.tvResult3);
        this.vSnapPad = root.findViewById(R.id.vSnapPad);
        // The aliases are assigned after the lookups they copy; moving them above those lines
        // would store null.
        this.btnZoom2x = tvPreset2X;
        this.btnZoom4x = tvPreset4X;
        // tvPreset4X ends up with three names (tvPreset4X, btnZoom4x, optionView) and tvResult1
        // with three (tvResult1, selectModelView, btnSelectModel), so a click listener set through
        // one name replaces one set through another.
        this.optionView = tvPreset4X;
        this.selectModelView = tvResult1;
        this.btnSelectModel = tvResult1;
    }

    public View getRoot() {
        return root;
    }

    public static EnhanceImageBinding inflate(LayoutInflater inflater) {
        // A null parent and attachToRoot false return the layout root unattached, so the caller
        // must attach it, for example with setContentView.
        return new EnhanceImageBinding(inflater.inflate(R.layout.activity_enhance_image, null, false));
    }
}
