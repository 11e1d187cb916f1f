package com.google.android.material.datepicker;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.canhub.cropper.CropImageView;
import com.google.android.material.button.MaterialButton;

import android.widget.ImageButton;
import android.widget.TextView;

/**
 * App view binding of layout fragment_crop (R8 gave it this name; not a material class):
 * a = root, b = back, c = bottom_layout, d = crop_image_view, e = done, f = rv_shapes,
 * g = title, h = toolbar.
 */
public final class c_2 implements ViewBinding {
	public final ConstraintLayout a;
	public final View b;
	public final View c;
	public final View d;
	public final View e;
	public final View f;
	public final View g;
	public final View h;

	public c_2(ConstraintLayout root, ImageButton back, ConstraintLayout bottomLayout, CropImageView cropImageView,
			MaterialButton done, EpoxyRecyclerView rvShapes, TextView title, Toolbar toolbar) {
		this.a = root;
		this.b = back;
		this.c = bottomLayout;
		this.d = cropImageView;
		this.e = done;
		this.f = rvShapes;
		this.g = title;
		this.h = toolbar;
	}

	@Override
	public View getRoot() {
		return this.a;
	}
}
