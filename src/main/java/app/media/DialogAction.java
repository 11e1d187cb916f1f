/*
 * One class implements several unrelated callback and factory interfaces, and the int type given
 * at construction matters only to apply, which switches on it. The remaining methods delegate to a
 * static helper, build an object from a Bundle, or run a one-off job, such as gathering report
 * files into a JSON array when c is called with true.
 */
package app.media;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.os.Bundle;

import com.google.android.gms.internal.ads.t90;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.protobuf.j1_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;

import ixvelio.app.remove.screen.picker.ImagePickerController;

public final class DialogAction implements ArgsFactory.Creator, com.applovin.exoplayer2.g.e.g_2.a_2, com.facebook.internal.e.a_2, j9.r_2.a_2, sf.f_2.a_2, fh.d_2, z8.e, Continuation, com.airbnb.epoxy.s_2.b_2 {

    public final int type;

    public DialogAction(int i) {
        this.type = i;
    }

    @Override
    public final String a(Context context) {
        // Falls back to an empty string when the context has no ApplicationInfo, so callers always
        // get a non-null string.
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override
    public final Object apply(Object obj) {
        switch (type) {
            // Type 5 reads column 0 of the cursor's next row as a Long and returns null once the
            // cursor has no more rows; every other type casts the input to byte[] and returns it
            // unchanged.
            case 5: {
                Cursor cursor = (Cursor) obj;
                z8.b_2 value = j9.r_2.h;
                return !cursor.moveToNext() ? null : Long.valueOf(cursor.getLong(0));
            }
            default:
                return (byte[]) obj;
        }
    }

    @Override
    public final void c(boolean enabled) {
        if (enabled) {
            b7.l_2 instance = b7.l_2.a;
            if (b7.g0_2.b()) {
                if (!com.facebook.internal.v_2.s()) {
                    File reportDir = j1_2.g();
                    File[] reportFiles = reportDir == null ? new File[0] : reportDir.listFiles(new t7.d_2());
                    vi.j_2.e(reportFiles, "reportDir.listFiles { dir, name ->\n      name.matches(Regex(String.format(\"^%s[0-9]+.json$\", InstrumentUtility.ERROR_REPORT_PREFIX)))\n    }");
                    ArrayList arrayList = new ArrayList();
                    for (File reportFile : reportFiles) {
                        t7.a_2 report = new t7.a_2(reportFile);
                        if (report.b != null && report.c != null) {
                            arrayList.add(report);
                        }
                    }
                    t7.b_2 comparator = new t7.b_2();
                    // Sorting is skipped for zero or one entry, since the order is then already
                    // fixed.
                    if (arrayList.size() > 1) {
                        Collections.sort(arrayList, comparator);
                    }
                    JSONArray jSONArray = new JSONArray();
                    // At most the first 1000 reports after sorting go into the JSON array, while
                    // the full list is still handed to t7.c_2.
                    for (int i = 0; i < arrayList.size() && i < 1000; i++) {
                        jSONArray.put(arrayList.get(i));
                    }
                    j1_2.m("error_reports", jSONArray, new t7.c_2(arrayList));
                }
            }
        }
    }

    @Override
    public final ArgsFactory createFromBundle(Bundle bundle) {
        // All three keys come from x1.k_2.d_2.a. A missing int reads as -1, which makes the
        // condition passed to t90.f false, and a missing array throws NullPointerException at
        // getClass.
        int i = bundle.getInt(x1.k_2.d_2.a(0), -1);
        int[] intArray = bundle.getIntArray(x1.k_2.d_2.a(1));
        int i2 = bundle.getInt(x1.k_2.d_2.a(2), -1);
        t90.f(i >= 0 && i2 >= 0);
        intArray.getClass();
        return new x1.k_2.d_2(i, intArray, i2);
    }

    @Override
    public final boolean test(Object obj) {
        // Inverts the Boolean; a null input throws NullPointerException on unboxing.
        return !((Boolean) obj).booleanValue();
    }

    @Override
    public final Object then(Task task) {
        Object value = df.n_2.c;
        return 403;
    }

    @Override
    public final int b(int i, int i1, int i2) {
        return ImagePickerController.getSpanSize(i, i1, i2);
    }

    @Override
    public final boolean evaluate(int i, int i1, int i2, int i3, int i4) {
        return com.applovin.exoplayer2.e.f.d_2.f(i, i1, i2, i3, i4);
    }
}
