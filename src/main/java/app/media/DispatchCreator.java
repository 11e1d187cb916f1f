/*
 * Decodes Bundles two ways. createFromBundle always builds SelectionParameters and ignores type.
 * fromBundle sends type 1, type 2 or any other type to one of three decoders.
 */
package app.media;

import android.os.Bundle;

import com.applovin.exoplayer2.am_2;
import com.applovin.exoplayer2.h.ac_2;

public final class DispatchCreator implements ArgsFactory.Creator, com.applovin.exoplayer2.g_2.a_2 {
    public final int type;

    public DispatchCreator(int type) {
        this.type = type;
    }

    @Override
    public final ArgsFactory createFromBundle(Bundle bundle) {
        // The Builder reads every field from the Bundle itself; this method only wraps the result.
        SelectionParameters.Builder builder = new SelectionParameters.Builder(bundle);
        return new SelectionParameters(builder);
    }

    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
        switch (this.type) {
            case 1:
                return am_2.b(bundle);
            case 2:
                return ac_2.b(bundle);
            default:
                return com.applovin.exoplayer2.j.i_2.b(bundle);
        }
    }
}
