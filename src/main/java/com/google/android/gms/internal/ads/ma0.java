/*
 * Holds the views of the render-type bottom sheet: the best look and fast render option blocks,
 * each with a title, icon and ad label, plus a close button and a preview image.
 */
package com.google.android.gms.internal.ads;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * App view binding merged by R8 under this name (not AdMob): the views of
 * layout/bottom_sheet_render_type_selection, in the order QualitySelectorSheet binds them.
 */
public final class ma0 {
	public final ConstraintLayout a;
	public final ConstraintLayout b;
	public final TextView c;
	public final ImageView d;
	public final ConstraintLayout e;
	public final TextView f;
	public final ImageView g;
	public final ImageView h;
	public final ShapeableImageView i;
	public final TextView j;
	public final TextView k;

	/**
	 * Fields take the parameters in order, a through k, and the short names map only by that
	 * order. Swapping two arguments of the same type still compiles but wires the wrong view.
	 */
	public ma0(ConstraintLayout root, ConstraintLayout bestLook, TextView bestLookAd, ImageView close,
			ConstraintLayout fastRender, TextView fastRenderAd, ImageView iconBestLook, ImageView iconFastRender,
			ShapeableImageView image, TextView titleBestLook, TextView titleFastRender) {
		this.a = root;
		this.b = bestLook;
		this.c = bestLookAd;
		this.d = close;
		this.e = fastRender;
		this.f = fastRenderAd;
		this.g = iconBestLook;
		this.h = iconFastRender;
		this.i = image;
		this.j = titleBestLook;
		this.k = titleFastRender;
	}
}
