/*
 * Multi-interface adapter whose type field affects only c; its factory methods rebuild a
 * PlaybackException or pass a bundle to a static helper.
 */
package app.media;

import android.os.Bundle;

public final class ListenerAdapter2 implements ArgsFactory.Creator, com.applovin.exoplayer2.g_2.a_2, com.facebook.internal.e.a_2, z8.h {

    public final int type;

    public ListenerAdapter2(int i) {
        this.type = i;
    }

    @Override
    public final void c(boolean enabled) {
        switch (type) {
            case 2: {
                b7.l_2 instance = b7.l_2.a;
                return;
            }
            default:
                // For types other than 2, an enabled call sets g7.a_2.b to true and then calls
                // g7.a_2.a.a(). This is skipped when s7.a_2.b(g7.a_2.class) is true, and any
                // Throwable is passed to s7.a_2.a instead of propagating.
                if (enabled) {
                    g7.a_2 instance = g7.a_2.a;
                    if (!s7.a_2.b(g7.a_2.class)) {
                        try {
                            g7.a_2.b = true;
                            g7.a_2.a.a();
                        } catch (Throwable th) {
                            s7.a_2.a(g7.a_2.class, th);
                        }
                    }
                }
                return;
        }
    }

    @Override
    public final void a(Exception exc) {
    }

    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
        return com.applovin.exoplayer2.i.a_2.b(bundle);
    }

    @Override
    public final ArgsFactory createFromBundle(Bundle bundle) {
        return new PlaybackException(bundle);
    }
}
