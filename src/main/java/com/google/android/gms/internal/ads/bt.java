package com.google.android.gms.internal.ads;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;

/** The shrunk build's PhotoItemViewBinding (layout photo_item_view): d = image, e/f = selection marks. */
public final class bt {
    public final CardView a;
    public final ShapeableImageView d;
    public final View e;
    public final View f;

    public bt(CardView root, ShapeableImageView d, View e, View f) {
        this.a = root;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
