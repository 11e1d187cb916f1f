package ixvelio.app.remove.screen.removebg.crop;

import app.util.args.NoWhenBranchMatchedError;
import app.util.args.Pair2;

import com.google.android.gms.internal.ads.vj0;

import u9.AnalyticsEvent;

import vi.Intrinsics;

/**
 * Handles a ratio tap: it applies the ratio to the crop view, then logs it to analytics.
 */
public final class RatioSelectionTracker implements RatioEpoxyController.Callbacks {
	public final CropImageFragment fragment;

	public RatioSelectionTracker(CropImageFragment cropImageFragment) {
		this.fragment = cropImageFragment;
	}

	@Override
	public final void onRatioSelected(Ratio ratio) {
		String str;
		Intrinsics.requireParam(ratio, "ratio");
		this.fragment.applyRatio(ratio);
		if (ratio instanceof Ratio.FixedRatio) {
			// Analytics labels differ from item labels. Here it is "16:9" rather than "16-9", and
			// "org" rather than "original".
			str = ((Ratio.FixedRatio) ratio).width + ":" + ((Ratio.FixedRatio) ratio).height;
		} else if (Intrinsics.areEqual(ratio, Ratio.FreeRatio.INSTANCE)) {
			str = "free";
		} else {
			if (!Intrinsics.areEqual(ratio, Ratio.OriginalRatio.INSTANCE)) {
				throw new NoWhenBranchMatchedError();
			}
			str = "org";
		}
		new AnalyticsEvent(vj0.d(new Pair2<>("ratio", str)), "REMOVEBG_RESULT_CROP_CLICK_RATIO").send();
	}
}
