/*
 * Epoxy controller for the aspect-ratio picker. Three observable properties hold the ratio list,
 * the selected ratio and the selection callbacks, and a change to any of them requests a model
 * rebuild; buildModels then emits one item per ratio with its selected flag. A click on an item
 * first reports the ratio through the callbacks, then marks it selected, which rebuilds the list.
 */
package ixvelio.app.remove.screen.removebg.crop;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import kotlin.properties.ObservableProperty;

import kotlin.NoWhenBranchMatchedException;

import kotlin.reflect.KProperty;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;

import kotlin.properties.ReadWriteProperty;

public final class RatioEpoxyController extends EpoxyController {
	/**
	 * The list starts empty, so no items are built until setRatios is called.
	 */
	private final ReadWriteProperty ratiosDelegate;
	/**
	 * Selection and callbacks both start null; a null selection leaves every item unselected.
	 */
	private final ReadWriteProperty selectedRatioDelegate;
	private final ReadWriteProperty callbacksDelegate;

	/**
	 * Receives the ratio a user clicks, before the controller updates its own selection.
	 */
	public interface Callbacks {
		void onRatioSelected(Ratio ratio);
	}

	public RatioEpoxyController() {
		this.ratiosDelegate = new RatiosProperty(this);
		this.selectedRatioDelegate = new ObservableProperty(null) {
			@Override
			public final void afterChange(KProperty property, Object oldValue, Object newValue) {
				Intrinsics.checkNotNullParameter(property, "property");
				RatioEpoxyController.this.requestModelBuild();
			}
		};
		this.callbacksDelegate = new ObservableProperty(null) {
			@Override
			public final void afterChange(KProperty property, Object oldValue, Object newValue) {
				Intrinsics.checkNotNullParameter(property, "property");
				RatioEpoxyController.this.requestModelBuild();
			}
		};
	}

	public final List<Ratio> getRatios() {
		return (List) this.ratiosDelegate.getValue(this, delegatedProperties[0]);
	}

	public final void setRatios(List<? extends Ratio> list) {
		Intrinsics.checkNotNullParameter(list, "<set-?>");
		this.ratiosDelegate.setValue(this, delegatedProperties[0], list);
	}

	public final Ratio getSelectedRatio() {
		return (Ratio) this.selectedRatioDelegate.getValue(this, delegatedProperties[1]);
	}

	public final void setSelectedRatio(Ratio ratio) {
		this.selectedRatioDelegate.setValue(this, delegatedProperties[1], ratio);
	}

	public final Callbacks getCallbacks() {
		return (Callbacks) this.callbacksDelegate.getValue(this, delegatedProperties[2]);
	}

	public final void setCallbacks(Callbacks callbacks) {
		this.callbacksDelegate.setValue(this, delegatedProperties[2], callbacks);
	}

	@Override
	public void buildModels() {
		// Ids come from the ratio: free, original, or width-height, so FixedRatio(4, 5) gets the
		// id 4-5; two equal ratios in the list produce the same id.
		for (final Ratio ratio : getRatios()) {
			String str;
			if (Intrinsics.areEqual(ratio, Ratio.FreeRatio.INSTANCE)) {
				str = "free";
			} else if (Intrinsics.areEqual(ratio, Ratio.OriginalRatio.INSTANCE)) {
				str = "original";
			} else {
				if (!(ratio instanceof Ratio.FixedRatio)) {
					// A Ratio subtype other than the three handled ones stops the build with this
					// exception.
					throw new NoWhenBranchMatchedException();
				}
				Ratio.FixedRatio fixedRatio = (Ratio.FixedRatio) ratio;
				str = fixedRatio.width + "-" + fixedRatio.height;
			}
			RatioItemViewModel ratioItemViewModel = new RatioItemViewModel();
			ratioItemViewModel.id(str);
			ratioItemViewModel.ratio(ratio);
			// Selection is by equality, so an equal FixedRatio instance counts as selected.
			ratioItemViewModel.setItemSelected(Intrinsics.areEqual(getSelectedRatio(), ratio));
			ratioItemViewModel.setClickListener(new RatioClickListener(this, ratio));
			add(ratioItemViewModel);
		}
	}

	private static final void buildModels$lambda$4$lambda$3$lambda$2(RatioEpoxyController ratioEpoxyController, Ratio ratio, View view) {
		Intrinsics.checkNotNullParameter(ratioEpoxyController, "this$0");
		Intrinsics.checkNotNullParameter(ratio, "$ratio");
		// With no callbacks set, a click still updates the selection but notifies no one.
		Callbacks callbacks = ratioEpoxyController.getCallbacks();
		if (callbacks != null) {
			callbacks.onRatioSelected(ratio);
		}
		// Selecting after notifying means the callback runs while the previous selection is still
		// shown; this assignment then triggers the rebuild.
		ratioEpoxyController.setSelectedRatio(ratio);
	}

	// Entry point for the click listener of a ratio item
	public static void handleRatioClick(RatioEpoxyController controller, Ratio ratio, View view) {
		buildModels$lambda$4$lambda$3$lambda$2(controller, ratio, view);
	}

	/**
	 * Indexes 0, 1 and 2 are used by the ratios, selectedRatio and callbacks accessors
	 * respectively, so the array order must stay aligned with them.
	 */
	static final KProperty<Object>[] delegatedProperties = new KProperty[]{new PropertyReference1Impl(RatioEpoxyController.class, "ratios", "getRatios()Ljava/util/List;", 0), new PropertyReference1Impl(RatioEpoxyController.class, "selectedRatio", "getSelectedRatio()Lixvelio/app/remove/screen/removebg/crop/Ratio;", 0), new PropertyReference1Impl(RatioEpoxyController.class, "callbacks", "getCallbacks()Lixvelio/app/remove/screen/removebg/crop/RatioEpoxyController$Callbacks;", 0)};
}
