/*
 * Ratio-selection callback for the crop fragment: it applies the chosen ratio to the crop view,
 * then sends an analytics event naming it.
 */
package ixvelio.app.remove.screen.removebg.crop;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

import androidx.core.os.BundleKt;

import analytics.AnalyticsEvent;

import kotlin.jvm.internal.Intrinsics;

public final class RatioSelectionTracker implements RatioEpoxyController.Callbacks {
	public final CropImageFragment fragment;

	public RatioSelectionTracker(CropImageFragment cropImageFragment) {
		this.fragment = cropImageFragment;
	}

	@Override
	public final void onRatioSelected(Ratio ratio) {
		String str;
		Intrinsics.checkNotNullParameter(ratio, "ratio");
		this.fragment.applyRatio(ratio);
		// The label differs from the list item ids: FixedRatio(16, 9) is logged as 16:9, the free
		// ratio as free and the original as org; an unknown subtype throws after the ratio was
		// already applied.
		if (ratio instanceof Ratio.FixedRatio) {
			str = ((Ratio.FixedRatio) ratio).width + ":" + ((Ratio.FixedRatio) ratio).height;
		} else if (Intrinsics.areEqual(ratio, Ratio.FreeRatio.INSTANCE)) {
			str = "free";
		} else {
			if (!Intrinsics.areEqual(ratio, Ratio.OriginalRatio.INSTANCE)) {
				throw new NoWhenBranchMatchedException();
			}
			str = "org";
		}
		new AnalyticsEvent(BundleKt.bundleOf(new Pair<>("ratio", str)), "REMOVEBG_RESULT_CROP_CLICK_RATIO").send();
	}
}
