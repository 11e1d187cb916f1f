package ixvelio.app.remove.screen.removebg.crop;

import app.function.Function0;
import vi.Lambda;

/**
 * Creates the ratio list controller for the fragment's lazy field.
 */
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
