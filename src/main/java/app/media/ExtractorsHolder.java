/*
 * Combines small static string and validation helpers with implementations of several factory and
 * callback interfaces. Every constructor discards its arguments, so instances carry no data. The
 * Bundle-based factory rebuilds a Tracks.Group from a nested FormatGroup bundle, while the
 * remaining interface methods mostly delegate to static helpers.
 */
package app.media;

import android.os.Bundle;
import android.util.JsonReader;

import com.applovin.exoplayer2.an;

import java.io.IOException;
import java.util.ArrayList;

import ixvelio.app.remove.screen.anime.effects.EffectsEpoxyController;

public final class ExtractorsHolder implements ArgsFactory.Creator, com.applovin.exoplayer2.g_2.a_2, td.a_2.a_3, com.airbnb.epoxy.s_2.b_2,
        vc.d_2, l1.l_2.a_2, b2.r_2, fh.b_2 {

    public ExtractorsHolder() {
    }

    public ExtractorsHolder(int i) {
    }

    public ExtractorsHolder(p1.b_2.a_2 info, int i, long first, long second) {
    }

    public static String concatStrings(String fst, String snd, String trd) {
        return fst + snd + trd;
    }

    public static String appendPair(StringBuilder stringBuilder, int i, String str) {
        stringBuilder.append(i);
        stringBuilder.append(str);
        return stringBuilder.toString();
    }

    @Override
    public b2.n_2[] createExtractors() {
        // A new single-element array holding a fresh r2.d_2 is built on each call.
        return new b2.n_2[]{new r2.d_2()};
    }

    public static int requireOneOrTwo(int i) {
        // Returns 1 or 2 unchanged; any other value throws NullPointerException via throw null.
        if (i == 1) {
            return 1;
        }
        if (i != 2) {
            throw null;
        }
        return 2;
    }

    public static void rejectNull(Object obj) {
        throw null;
    }

    @Override
    public ArgsFactory createFromBundle(Bundle bundle) {
        // The nested group bundle is required: if it is absent, getClass throws
        // NullPointerException before any field is read.
        Bundle bundle2 = bundle.getBundle(Tracks.Group.bundleKey(0));
        bundle2.getClass();
        ArrayList parcelableArrayList = bundle2.getParcelableArrayList(FormatGroup.bundleKey(0));
        // Without a stored list the constant g0_2.g is used, and a missing label string defaults
        // to empty.
        com.google.common.collect.q_2 formats = parcelableArrayList == null
                ? com.google.common.collect.g0_2.g
                : l1.a_2.a(Format.BUNDLE_CREATOR, parcelableArrayList);
        String string = bundle2.getString(FormatGroup.bundleKey(1), "");
        FormatGroup group = new FormatGroup(string, (Format[]) formats.toArray(new Format[0]));
        int[] intArray = bundle.getIntArray(Tracks.Group.bundleKey(1));
        int length = group.length;
        // Missing per-track arrays default to arrays sized to the group's format count, filled
        // with all 0 or all false.
        if (intArray == null) {
            intArray = new int[length];
        }
        boolean[] booleanArray = bundle.getBooleanArray(Tracks.Group.bundleKey(3));
        if (booleanArray == null) {
            booleanArray = new boolean[length];
        }
        return new Tracks.Group(group, bundle.getBoolean(Tracks.Group.bundleKey(4), false), intArray, booleanArray);
    }

    /**
     * Fetches the message and discards it; a null argument throws NullPointerException.
     */
    @Override
    public void accept(Object obj) {
        ((Throwable) obj).getMessage();
    }

    @Override
    public void invoke(Object obj) {
        ((p1.b_2) obj).getClass();
    }

    @Override
    public Object a(JsonReader jsonReader) throws IOException {
        return td.a_2.e(jsonReader);
    }

    @Override
    public Object apply(Object obj) {
        return new p1.l0_2((l1.b_2) obj);
    }

    @Override
    public int b(int i, int i1, int i2) {
        return EffectsEpoxyController.getSpanSize(i, i1, i2);
    }

    @Override
    public com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
        return an.e.b(bundle);
    }
}
