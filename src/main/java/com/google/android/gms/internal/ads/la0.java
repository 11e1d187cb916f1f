package com.google.android.gms.internal.ads;

import android.view.View;

/** App view binding merged by R8 under this name: bottom_item_tool_view (icon b, label c, title d). */
public final class la0 {
    public final View a;
    public final Object b;
    public final Object c;
    public final Object d;

    public la0(View root, Object b, Object c, Object d) {
        this.a = root;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
