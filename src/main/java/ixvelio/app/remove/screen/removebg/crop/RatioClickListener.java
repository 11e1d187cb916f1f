package ixvelio.app.remove.screen.removebg.crop;

import android.view.View;

/** Click on a ratio chip: hands the ratio to the controller. */
public final class RatioClickListener implements View.OnClickListener {
	public final RatioEpoxyController controller;
	public final Ratio ratio;

	public RatioClickListener(RatioEpoxyController controller, Ratio ratio) {
		this.controller = controller;
		this.ratio = ratio;
	}

	@Override
	public final void onClick(View view) {
		RatioEpoxyController.handleRatioClick(this.controller, this.ratio, view);
	}
}
