/*
 * Observable backing for RatioEpoxyController's ratio list: it starts as an empty list, and every
 * assignment, even of an equal list, asks the controller to rebuild its models.
 */
package ixvelio.app.remove.screen.removebg.crop;

import kotlin.properties.ObservableProperty;

import kotlin.reflect.KProperty;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class RatiosProperty extends ObservableProperty {
	public final RatioEpoxyController controller;

	public RatiosProperty(RatioEpoxyController ratioEpoxyController) {
		super(CollectionsKt.emptyList());
		this.controller = ratioEpoxyController;
	}

	@Override
	public final void afterChange(KProperty property, Object oldValue, Object newValue) {
		Intrinsics.checkNotNullParameter(property, "property");
		this.controller.requestModelBuild();
	}
}
