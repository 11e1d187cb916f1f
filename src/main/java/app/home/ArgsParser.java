/*
 * Holds an integer kind that selects behaviour across three adapter interfaces: b returns the kind
 * itself, fromBundle_2 rebuilds an object from a Bundle, and fromJson hands the reader to
 * JsonReaders.read. In fromBundle_2, kind 0 builds a j1.u_2 and any other kind builds the object
 * returned by a k1.a_2.a_3 builder. The kind-0 branch reads every key made by j1.u_2.c(n) and
 * falls back to the matching field of the default instance j1.u_2.I. The other branch overwrites a
 * builder field only when its key, made by k1.a_2.a(n), is present.
 */
package app.home;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Layout;
import android.util.JsonReader;

import java.util.ArrayList;

import json.JsonReaders;

import ixvelio.app.remove.screen.home.HomeActivity;

public final class ArgsParser implements com.airbnb.epoxy.s_2.b_2, j1.j_2.a_2, JsonReaders.Adapter {

    /**
     * Chosen once at construction; it decides the fromBundle_2 branch and is the value b returns.
     */
    public final int kind;

    public ArgsParser(int i)
    {
        this.kind = i;
    }

    /**
     * All three arguments are ignored; the result is only the stored kind, so a parser made with 0
     * returns 0 for any input.
     */
    @Override
    public final int b(int i, int i2, int i3)
    {
        int i4 = HomeActivity.FLAGS;
        return this.kind;
    }

    @Override
    public final j1.j_2 fromBundle_2(Bundle bundle)
    {
        switch (this.kind) {
            // Kind 0 restores every field. Each value comes from the key j1.u_2.c(n) for a fixed
            // n, and an absent key falls back to the field of j1.u_2.I.
            case 0: {
                j1.u_2.a_2 builder = new j1.u_2.a_2();
                // The class loader is set before any getParcelable call, so the stored parcelable
                // classes can be unmarshalled with that loader.
                if (bundle != null) {
                    ClassLoader classLoader = l1.a_2.class.getClassLoader();
                    int ignored = l1.a0_2.a;
                    bundle.setClassLoader(classLoader);
                }

                String str = bundle.getString(j1.u_2.c(0));
                j1.u_2 defaults = j1.u_2.I;
                String defaultId = defaults.c;
                // getString returns null for an absent key, so the ternary substitutes the
                // default's value. The same pattern repeats for each string field below.
                builder.a = str != null ? str : defaultId;
                String str1 = bundle.getString(j1.u_2.c(1));
                builder.b = str1 != null ? str1 : defaults.d;
                String str2 = bundle.getString(j1.u_2.c(2));
                builder.c = str2 != null ? str2 : defaults.e;
                // The overloads of getInt, getLong and getFloat that take a default return it when
                // the key is missing, so these lines need no explicit null check.
                builder.d = bundle.getInt(j1.u_2.c(3), defaults.f);
                builder.e = bundle.getInt(j1.u_2.c(4), defaults.g);
                builder.f = bundle.getInt(j1.u_2.c(5), defaults.h);
                builder.g = bundle.getInt(j1.u_2.c(6), defaults.i);
                String str3 = bundle.getString(j1.u_2.c(7));
                builder.h = str3 != null ? str3 : defaults.k;
                j1.i0_2 parcelable = (j1.i0_2) bundle.getParcelable(j1.u_2.c(8));
                builder.i = parcelable != null ? parcelable : defaults.l;
                String str4 = bundle.getString(j1.u_2.c(9));
                builder.j = str4 != null ? str4 : defaults.m;
                String str5 = bundle.getString(j1.u_2.c(10));
                builder.k = str5 != null ? str5 : defaults.n;
                builder.l = bundle.getInt(j1.u_2.c(11), defaults.o);
                // If keys d(0) and d(1) hold arrays and d(2) is absent, the list gets two entries.
                // An array stored under d(3) would then never be read, and with no d(0) the list
                // stays empty but non-null.
                ArrayList arrayList = new ArrayList();
                int index = 0;
                // Byte arrays are stored under consecutive keys until the first missing one.
                while (true) {
                    byte[] byteArr = bundle.getByteArray(j1.u_2.d(index));
                    if (byteArr == null) {
                        break;
                    } else {
                        arrayList.add(byteArr);
                        index++;
                    }
                }
                builder.m = arrayList;
                // This parcelable and the byte array read under key 20 have no default fallback
                // and stay null when their keys are absent.
                builder.n = (j1.q_2) bundle.getParcelable(j1.u_2.c(13));
                builder.o = bundle.getLong(j1.u_2.c(14), defaults.r);
                builder.p = bundle.getInt(j1.u_2.c(15), defaults.s);
                builder.q = bundle.getInt(j1.u_2.c(16), defaults.t);
                builder.r = bundle.getFloat(j1.u_2.c(17), defaults.u);
                builder.s = bundle.getInt(j1.u_2.c(18), defaults.v);
                builder.t = bundle.getFloat(j1.u_2.c(19), defaults.w);
                builder.u = bundle.getByteArray(j1.u_2.c(20));
                builder.v = bundle.getInt(j1.u_2.c(21), defaults.y);
                // The nested bundle is decoded by the j1.m_2.h adapter. When it is missing,
                // builder.w is not assigned here.
                Bundle nestedBundle = bundle.getBundle(j1.u_2.c(22));
                if (nestedBundle != null) {
                    builder.w = (j1.m_2) j1.m_2.h.fromBundle_2(nestedBundle);
                }
                builder.x = bundle.getInt(j1.u_2.c(23), defaults.A);
                builder.y = bundle.getInt(j1.u_2.c(24), defaults.B);
                builder.z = bundle.getInt(j1.u_2.c(25), defaults.C);
                builder.A = bundle.getInt(j1.u_2.c(26), defaults.D);
                builder.B = bundle.getInt(j1.u_2.c(27), defaults.E);
                builder.C = bundle.getInt(j1.u_2.c(28), defaults.F);
                builder.D = bundle.getInt(j1.u_2.c(29), defaults.G);
                return new j1.u_2(builder);
            }
            // Every kind other than 0 lands here. Each key is checked separately, and an absent
            // key leaves the builder's initial value untouched.
            default: {
                k1.a_2 defaults = k1.a_2.t;
                k1.a_2.a_3 builder = new k1.a_2.a_3();
                CharSequence key = bundle.getCharSequence(k1.a_2.a(0));
                if (key != null) {
                    builder.a = key;
                }

                Layout.Alignment alignment = (Layout.Alignment) bundle.getSerializable(k1.a_2.a(1));
                if (alignment != null) {
                    builder.c = alignment;
                }

                Layout.Alignment secondaryAlignment = (Layout.Alignment) bundle.getSerializable(k1.a_2.a(2));
                if (secondaryAlignment != null) {
                    builder.d = secondaryAlignment;
                }

                Bitmap bitmap = (Bitmap) bundle.getParcelable(k1.a_2.a(3));
                if (bitmap != null) {
                    builder.b = bitmap;
                }

                // The float under index 4 and the int under index 5 are applied together only when
                // both keys exist; either one alone is ignored.
                if (bundle.containsKey(k1.a_2.a(4)) && bundle.containsKey(k1.a_2.a(5))) {
                    float textSize = bundle.getFloat(k1.a_2.a(4));
                    int textUnit = bundle.getInt(k1.a_2.a(5));
                    builder.e = textSize;
                    builder.f = textUnit;
                }

                if (bundle.containsKey(k1.a_2.a(6))) {
                    int textColor = bundle.getInt(k1.a_2.a(6));
                    builder.g = textColor;
                }

                if (bundle.containsKey(k1.a_2.a(7))) {
                    float strokeWidth = bundle.getFloat(k1.a_2.a(7));
                    builder.h = strokeWidth;
                }

                if (bundle.containsKey(k1.a_2.a(8))) {
                    int strokeColor = bundle.getInt(k1.a_2.a(8));
                    builder.i = strokeColor;
                }

                // The same pairing rule applies, but here the float from index 10 goes to
                // builder.k and the int from index 9 goes to builder.j.
                if (bundle.containsKey(k1.a_2.a(10)) && bundle.containsKey(k1.a_2.a(9))) {
                    float shadowSize = bundle.getFloat(k1.a_2.a(10));
                    int shadowUnit = bundle.getInt(k1.a_2.a(9));
                    builder.k = shadowSize;
                    builder.j = shadowUnit;
                }

                if (bundle.containsKey(k1.a_2.a(11))) {
                    float spacingMultiplier = bundle.getFloat(k1.a_2.a(11));
                    builder.l = spacingMultiplier;
                }

                if (bundle.containsKey(k1.a_2.a(12))) {
                    float spacingAdd = bundle.getFloat(k1.a_2.a(12));
                    builder.m = spacingAdd;
                }

                // Key 13 sets the int and turns builder.n on. The boolean under key 14 below can
                // still turn it off again.
                if (bundle.containsKey(k1.a_2.a(13))) {
                    int backgroundColor = bundle.getInt(k1.a_2.a(13));
                    builder.o = backgroundColor;
                    builder.n = true;
                }

                // The flag under 14 defaults to false, so builder.n ends up true only when key 13
                // is present and key 14 is stored as true. With key 13 present and key 14 absent,
                // n goes true and then back to false, while o keeps the stored int.
                boolean z = bundle.getBoolean(k1.a_2.a(14), false);
                if (!z) {
                    builder.n = false;
                }

                if (bundle.containsKey(k1.a_2.a(15))) {
                    int verticalAnchor = bundle.getInt(k1.a_2.a(15));
                    builder.p = verticalAnchor;
                }

                if (bundle.containsKey(k1.a_2.a(16))) {
                    float verticalOffset = bundle.getFloat(k1.a_2.a(16));
                    builder.q = verticalOffset;
                }

                // builder.a() produces the returned object from the fields set above.
                return builder.a();
            }
        }
    }

    /**
     * The kind is not consulted; every instance parses JSON the same way through JsonReaders.read.
     */
    @Override
    public final Object fromJson(JsonReader reader)
    {
        return JsonReaders.read(reader);
    }
}// app.home.ArgsParser
