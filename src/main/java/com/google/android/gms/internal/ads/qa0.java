package com.google.android.gms.internal.ads;

import android.view.View;

/**
 * App view binding merged by R8 under this name: the remove-object pad (IxveLioPadView): the
 * edited image b, the original shown while comparing c (ImageView) and the drawing layer d
 * (SnapDrawingView).
 */
public final class qa0 {
    public final View a;
    public final Object b;
    public final Object c;
    public final Object d;

    public qa0(View root, Object b, Object c, Object d) {
        this.a = root;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
