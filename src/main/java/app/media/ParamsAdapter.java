/*
 * Adapter whose type selects the behavior of c and whose factory rebuilds PlaybackParameters from
 * a Bundle.
 */
package app.media;

import android.os.Bundle;

public final class ParamsAdapter implements ArgsFactory.Creator, com.facebook.internal.e.a_2 {

    public final int type;

    public ParamsAdapter(int i) {
        this.type = i;
    }

    @Override
    public final void c(boolean enabled) {
        switch (type) {
            case 1: {
                b7.l_2 instance = b7.l_2.a;
                return;
            }
            default:
                // Types other than 1, when enabled, set h7.j_2.b to true before calling
                // h7.j_2.a(), with failures routed to s7.a_2.a.
                if (enabled) {
                    h7.j_2 instance = h7.j_2.a;
                    if (!s7.a_2.b(h7.j_2.class)) {
                        try {
                            h7.j_2.b.set(true);
                            h7.j_2.a();
                        } catch (Throwable th) {
                            s7.a_2.a(h7.j_2.class, th);
                        }
                    }
                }
                return;
        }
    }

    @Override
    public final ArgsFactory createFromBundle(Bundle bundle) {
        // Speed is stored under key "0" and pitch under key "1" (base-36 ints), and either missing
        // value defaults to 1.0.
        return new PlaybackParameters(
                bundle.getFloat(Integer.toString(0, 36), 1.0f),
                bundle.getFloat(Integer.toString(1, 36), 1.0f));
    }
}
