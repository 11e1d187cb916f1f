/*
 * Holds the settings screen's views in final fields, each set once by the constructor, and gives
 * two of them a second name. There is no getRoot or inflate, so callers read root directly.
 */
package binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;

import ixvelio.app.remove.customview.UnlockProBannerView;

/**
 * The views of activity_setting, bound by SettingActivity.onCreate. toggleSwitch and premiumText
 * are the names the watermark row's and the premium title's handlers read (switchWatermark and
 * tvProTitle).
 */
public final class SettingBinding {
    public final ConstraintLayout root;
    public final UnlockProBannerView bannerUnlockPro;
    public final View dividerWaterMark;
    public final ImageButton ibBack;
    public final LinearLayout layoutFaq;
    public final LinearLayout layoutFeedback;
    public final LinearLayout layoutPremiumPlan;
    public final LinearLayout layoutRate;
    public final LinearLayout layoutShare;
    public final LinearLayout layoutToS;
    public final LinearLayout layoutWatermark;
    public final SwitchMaterial switchWatermark;
    /**
     * Not a constructor parameter: this is always the same object as switchWatermark. Checking the
     * switch or listening to it through either name acts on one switch.
     */
    public final SwitchMaterial toggleSwitch;
    public final TextView tvAppVersion;
    public final TextView tvProTitle;
    /**
     * Likewise, this is always the same TextView as tvProTitle.
     */
    public final TextView premiumText;

    /**
     * The constructor takes fourteen positional arguments, seven of them LinearLayouts in a row.
     * Swapping two of those compiles but binds the wrong row, so the argument order must match the
     * field list.
     */
    public SettingBinding(ConstraintLayout root, UnlockProBannerView bannerUnlockPro, View dividerWaterMark,
            ImageButton ibBack, LinearLayout layoutFaq, LinearLayout layoutFeedback, LinearLayout layoutPremiumPlan,
            LinearLayout layoutRate, LinearLayout layoutShare, LinearLayout layoutToS, LinearLayout layoutWatermark,
            SwitchMaterial switchWatermark, TextView tvAppVersion, TextView tvProTitle) {
        this.root = root;
        this.bannerUnlockPro = bannerUnlockPro;
        this.dividerWaterMark = dividerWaterMark;
        this.ibBack = ibBack;
        this.layoutFaq = layoutFaq;
        this.layoutFeedback = layoutFeedback;
        this.layoutPremiumPlan = layoutPremiumPlan;
        this.layoutRate = layoutRate;
        this.layoutShare = layoutShare;
        this.layoutToS = layoutToS;
        this.layoutWatermark = layoutWatermark;
        this.switchWatermark = switchWatermark;
        // The aliases copy the argument rather than being looked up again, so a pair can never
        // point at different views.
        this.toggleSwitch = switchWatermark;
        this.tvAppVersion = tvAppVersion;
        this.tvProTitle = tvProTitle;
        this.premiumText = tvProTitle;
    }
}
