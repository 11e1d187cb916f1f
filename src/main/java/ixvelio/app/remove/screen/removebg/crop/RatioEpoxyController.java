package ixvelio.app.remove.screen.removebg.crop;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.google.android.gms.internal.ads.we_2;

import app.util.args.NoWhenBranchMatchedError;

import bj.KProperty;

import java.util.List;

import vi.Intrinsics;
import vi.PropertyReference1Impl;

import xi.ReadWriteProperty;

/**
 * Epoxy controller for the ratio chips. Each property delegate overrides c to request a model
 * build.
 */
public final class RatioEpoxyController extends EpoxyController {
	private final ReadWriteProperty ratiosDelegate;
	private final ReadWriteProperty selectedRatioDelegate;
	private final ReadWriteProperty callbacksDelegate;

	public interface Callbacks {
		void onRatioSelected(Ratio ratio);
	}

	public RatioEpoxyController() {
		this.ratiosDelegate = new RatiosProperty(this);
		// The selected ratio starts null, so no item is highlighted until one is set.
		this.selectedRatioDelegate = new we_2(null) {
			@Override
			public final void c(KProperty property) {
				Intrinsics.requireParam(property, "property");
				RatioEpoxyController.this.requestModelBuild();
			}
		};
		// Callbacks start null. Until they are set, a click only updates the selection.
		this.callbacksDelegate = new we_2(null) {
			@Override
			public final void c(KProperty property) {
				Intrinsics.requireParam(property, "property");
				RatioEpoxyController.this.requestModelBuild();
			}
		};
	}

	public final List<Ratio> getRatios() {
		return (List) this.ratiosDelegate.getValue(this, delegatedProperties[0]);
	}

	public final void setRatios(List<? extends Ratio> list) {
		Intrinsics.requireParam(list, "<set-?>");
		this.ratiosDelegate.setValue(list, delegatedProperties[0]);
	}

	public final Ratio getSelectedRatio() {
		return (Ratio) this.selectedRatioDelegate.getValue(this, delegatedProperties[1]);
	}

	public final void setSelectedRatio(Ratio ratio) {
		this.selectedRatioDelegate.setValue(ratio, delegatedProperties[1]);
	}

	public final Callbacks getCallbacks() {
		return (Callbacks) this.callbacksDelegate.getValue(this, delegatedProperties[2]);
	}

	public final void setCallbacks(Callbacks callbacks) {
		this.callbacksDelegate.setValue(callbacks, delegatedProperties[2]);
	}

	@Override
	public void buildModels() {
		for (final Ratio ratio : getRatios()) {
			String str;
			// Item labels are "free", "original" or "W-H", so 16:9 becomes "16-9". Any other Ratio
			// subtype throws NoWhenBranchMatchedError.
			if (Intrinsics.areEqual(ratio, Ratio.FreeRatio.INSTANCE)) {
				str = "free";
			} else if (Intrinsics.areEqual(ratio, Ratio.OriginalRatio.INSTANCE)) {
				str = "original";
			} else {
				if (!(ratio instanceof Ratio.FixedRatio)) {
					throw new NoWhenBranchMatchedError();
				}
				Ratio.FixedRatio fixedRatio = (Ratio.FixedRatio) ratio;
				str = fixedRatio.width + "-" + fixedRatio.height;
			}
			RatioItemViewModel ratioItemViewModel = new RatioItemViewModel();
			ratioItemViewModel.setLabel(str);
			ratioItemViewModel.setRatio(ratio);
			// An item is highlighted only when areEqual matches it with the selected ratio.
			ratioItemViewModel.setItemSelected(Intrinsics.areEqual(getSelectedRatio(), ratio));
			ratioItemViewModel.setClickListener4(new RatioClickListener(this, ratio));
			add(ratioItemViewModel);
		}
	}

	/**
	 * The callback runs before the selection changes, so getSelectedRatio() inside onRatioSelected
	 * still returns the previous ratio.
	 */
	private static final void buildModels$lambda$4$lambda$3$lambda$2(RatioEpoxyController ratioEpoxyController, Ratio ratio, View view) {
		Intrinsics.requireParam(ratioEpoxyController, "this$0");
		Intrinsics.requireParam(ratio, "$ratio");
		Callbacks callbacks = ratioEpoxyController.getCallbacks();
		if (callbacks != null) {
			callbacks.onRatioSelected(ratio);
		}
		ratioEpoxyController.setSelectedRatio(ratio);
	}

	// Entry point for the click listener of a ratio item
	public static void handleRatioClick(RatioEpoxyController controller, Ratio ratio, View view) {
		buildModels$lambda$4$lambda$3$lambda$2(controller, ratio, view);
	}

	/**
	 * Index order must match the accessors above: 0 ratios, 1 selectedRatio, 2 callbacks.
	 */
	static final KProperty<Object>[] delegatedProperties = new KProperty[]{new PropertyReference1Impl(RatioEpoxyController.class, "ratios", "getRatios()Ljava/util/List;"), new PropertyReference1Impl(RatioEpoxyController.class, "selectedRatio", "getSelectedRatio()Lsnapedit/app/remove/screen/removebg/crop/Ratio;"), new PropertyReference1Impl(RatioEpoxyController.class, "callbacks", "getCallbacks()Lsnapedit/app/remove/screen/removebg/crop/RatioEpoxyController$Callbacks;")};
}
