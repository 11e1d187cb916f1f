package com.google.android.gms.internal.ads;

import android.view.View;

/**
 * App view binding merged by R8 under this name: a root and five child views, used by
 * ManualToolsView (brush_group, brush_size, brush_size_title, slider, tab_layout) and
 * AiDetectedObjectsView (loading, rcvObjects, select_all, tab_layout, vNoObjects).
 */
public final class e61 {
    public final View c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;

    public e61(View root, Object d, Object e, Object f, Object g, Object h) {
        this.c = root;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }
}
