package com.google.android.gms.internal.ads;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The app's own binding of the home banner include (layout_home_banner), under the name the
 * shrunk build gave it (not AdMob).
 */
public final class fa0 {
    public final ConstraintLayout root;
    public final LinearLayout containerAutomatic;
    public final LinearLayout containerFree;
    public final LinearLayout containerQuality;
    public final ImageView imvBanner;

    public fa0(ConstraintLayout root, LinearLayout containerAutomatic, LinearLayout containerFree,
            LinearLayout containerQuality, ImageView imvBanner) {
        this.root = root;
        this.containerAutomatic = containerAutomatic;
        this.containerFree = containerFree;
        this.containerQuality = containerQuality;
        this.imvBanner = imvBanner;
    }
}
