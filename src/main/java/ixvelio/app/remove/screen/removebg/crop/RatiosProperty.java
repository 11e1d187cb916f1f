package ixvelio.app.remove.screen.removebg.crop;

import com.google.android.gms.internal.ads.we_2;

import bj.KProperty;

import ji.EmptyList;

import vi.Intrinsics;

/**
 * Delegate for the ratio list. It starts as the empty list, so no items are built until a list is
 * set, and its c override asks the controller for a model build.
 */
public final class RatiosProperty extends we_2 {
	public final RatioEpoxyController controller;

	public RatiosProperty(RatioEpoxyController ratioEpoxyController) {
		super(EmptyList.INSTANCE);
		this.controller = ratioEpoxyController;
	}

	@Override
	public final void c(KProperty property) {
		Intrinsics.requireParam(property, "property");
		this.controller.requestModelBuild();
	}
}
