package com.google.android.gms.internal.ads;

import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.otaliastudios.zoom.ZoomImageView;

/**
 * App view binding merged by R8 under this name (not AdMob): layout/fragment_anime_image_result
 * (a root, d btnCompare, e btnRedo, f btnUndo, g vSnapPad).
 */
public final class r70 {
	public final ConstraintLayout a;
	public final ImageButton d;
	public final ImageButton e;
	public final ImageButton f;
	public final ZoomImageView g;

	public r70(ConstraintLayout root, ImageButton btnCompare, ImageButton btnRedo, ImageButton btnUndo, ZoomImageView vSnapPad) {
		this.a = root;
		this.d = btnCompare;
		this.e = btnRedo;
		this.f = btnUndo;
		this.g = vSnapPad;
	}

	public ImageButton getBtnCompare() {
		return d;
	}

	public ImageButton getBtnRedo() {
		return e;
	}

	public ImageButton getBtnUndo() {
		return f;
	}
}
