package com.google.android.gms.internal.ads;

import android.widget.FrameLayout;

import ixvelio.app.remove.screen.skywizard.SkyWizardFilterAverageColorImageView;
import ixvelio.app.remove.screen.skywizard.SkyWizardImageView;

/**
 * App view binding merged by R8 under this name (not AdMob): layout/sky_wizard_editor_view
 * (a root, b imgOriginal = the photo with the horizon colour, c sky_wizard_image_view = the sky).
 */
public final class pm_2 {
	public final FrameLayout a;
	public final SkyWizardFilterAverageColorImageView b;
	public final SkyWizardImageView c;

	public pm_2(FrameLayout root, SkyWizardFilterAverageColorImageView imgOriginal, SkyWizardImageView skyImageView) {
		this.a = root;
		this.b = imgOriginal;
		this.c = skyImageView;
	}

	public SkyWizardImageView getSkyImageView() {
		return c;
	}

	public SkyWizardFilterAverageColorImageView getAverageColorImageView() {
		return b;
	}
}
