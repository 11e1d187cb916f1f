/*
 * Singleton factory function returning a new, empty RatioEpoxyController on each call;
 * CropImageFragment's lazy field calls it once per fragment.
 */
package ixvelio.app.remove.screen.removebg.crop;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RatioControllerFactory extends Lambda implements Function0 {
	public static final RatioControllerFactory INSTANCE = new RatioControllerFactory();

	public RatioControllerFactory() {
		super(0);
	}

	@Override
	public final Object invoke() {
		return new RatioEpoxyController();
	}
}
