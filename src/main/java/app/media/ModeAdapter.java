/*
 * Implements several callback interfaces in one class; the final mode chooses the branch in apply
 * and fromBundle, and every other method ignores it. It reports the app's minSdkVersion,
 * concatenates blob rows from a Cursor or unwraps a Holder, and starts activity monitoring and a
 * 500 ms sampler once readiness is reported true. createFromBundle decodes any of four rating
 * types from a Bundle by the type stored under key "0", and onSdkReady records that a reward was
 * earned. Rating.DEFAULT_CREATOR is a mode-0 instance.
 */
package app.media;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.os.Bundle;

import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.an;
import com.google.android.gms.internal.ads.n00;
import com.google.android.gms.internal.ads.t90;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import ads.SdkReadyListener;
import core.Sdk;
import core.UserSettings;
import monitor.ActivityMonitor;
import monitor.Sampler;
import reactive.Function;
import safety.CrashGuard;
import ixvelio.app.remove.repository.AdsService;
import store.EventStore;
import transport.Encoding;
import values.Holder;
import versions.VersionComponent;

// Shared callback implementation; mode selects the behaviour where several are possible.
public final class ModeAdapter implements ArgsFactory.Creator, com.applovin.exoplayer2.g_2.a_2, com.applovin.exoplayer2.l.p.a_2, com.facebook.internal.e.a_2, EventStore.Operation, VersionComponent.Extractor, Function, SdkReadyListener {
    public final int mode;

    @Override
    public final String extract(Context context) {
        // Returns minSdkVersion as decimal text, or an empty string when the context has no
        // ApplicationInfo.
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        return applicationInfo != null ? String.valueOf(applicationInfo.minSdkVersion) : "";
    }

    @Override
    public Object apply(Object obj) {
        switch (this.mode) {
            case 5:
                // Concatenates the blobs of all rows into one array.
                Cursor cursor = (Cursor) obj;
                Encoding encoding = EventStore.ENCODING;
                List arrayList = new ArrayList();
                int i = 0;
                int i2 = 0;
                // The first pass collects each row's column-0 blob and sums the lengths so the
                // result is allocated once; e.g. blobs of 3 and 5 bytes give an 8-byte array, and
                // no rows give an empty one.
                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);
                    arrayList.add(blob);
                    i2 += blob.length;
                }
                byte[] bArr = new byte[i2];
                int i3 = 0;
                // The second pass copies the blobs back to back in cursor order, with i3 tracking
                // the write offset.
                while (i < arrayList.size()) {
                    byte[] bArr2 = (byte[]) arrayList.get(i);
                    System.arraycopy(bArr2, 0, bArr, i3, bArr2.length);
                    i3 += bArr2.length;
                    i++;
                }
                return bArr;
            default:
                // Any mode other than 5 returns the holder's value.
                return ((Holder) obj).value();
        }
    }

    @Override
    public com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
        // Mode 1 and every other mode pass the Bundle to different static factories.
        switch (this.mode) {
            case 1:
                return ab_2.b(bundle);
            default:
                return com.applovin.exoplayer2.v_2.b(bundle);
        }
    }

    @Override
    public final void c(boolean z) {
        // Only true triggers start-up; false does nothing.
        if (z) {
            AtomicBoolean atomicBoolean = ActivityMonitor.started;
            Class<ActivityMonitor> cls = ActivityMonitor.class;
            // Locking on the ActivityMonitor class serialises concurrent calls, and the whole
            // start-up is skipped while CrashGuard reports that class disabled.
            synchronized (cls) {
                if (!CrashGuard.isDisabled(cls)) {
                    try {
                        // Starts monitoring only once; failures are handed to the crash guard.
                        if (!ActivityMonitor.started.getAndSet(true)) {
                            Sdk sdk = Sdk.INSTANCE;
                            // The monitor starts only when UserSettings.isEnabled, but the sampler
                            // below is scheduled either way.
                            if (UserSettings.isEnabled()) {
                                ActivityMonitor.start();
                            }
                            int period = Sampler.period;
                            Class<Sampler> cls2 = Sampler.class;
                            if (!CrashGuard.isDisabled(cls2)) {
                                try {
                                    // Sampler.task runs at once and then every 500 ms; a
                                    // scheduling failure is reported against Sampler alone and
                                    // doesn't undo the monitor start.
                                    Sampler.executor.scheduleAtFixedRate(Sampler.task, 0, 500, TimeUnit.MILLISECONDS);
                                } catch (Throwable th) {
                                    CrashGuard.handle(cls2, th);
                                }
                            }
                        }
                    } catch (Throwable th2) {
                        CrashGuard.handle(cls, th2);
                    }
                }
            }
        }
    }

    @Override
    public ArgsFactory createFromBundle(Bundle bundle) {
        boolean z;
        Rating rating;
        // Reads the type with -1 for a missing key. 0 to 3 map to boolean, percent, star and
        // thumbs ratings; any other value, a missing key included, ends in
        // IllegalArgumentException.
        int i = bundle.getInt(Integer.toString(0, 36), -1);
        if (i == 0) {
            return (Rating) BooleanRating.CREATOR.createFromBundle(bundle);
        }
        if (i == 1) {
            if (bundle.getInt(PercentRating.keyForField(0), -1) == 1) {
                z = true;
            } else {
                z = false;
            }
            t90.f(z);
            float f = bundle.getFloat(PercentRating.keyForField(1), -1.0f);
            // -1, stored or defaulted, gives an unset PercentRating; any other value goes to
            // PercentRating(f).
            if (f == -1.0f) {
                return new PercentRating();
            }
            return new PercentRating(f);
        } else if (i == 2) {
            // Handled by StarRating.DEFAULT_ADAPTER, a mode-0 DeviceAdapter that reads the star
            // keys.
            return (Rating) StarRating.DEFAULT_ADAPTER.createFromBundle(bundle);
        } else {
            if (i == 3) {
                boolean z2;
                if (bundle.getInt(ThumbsRating.keyForField(0), -1) == 3) {
                    z2 = true;
                } else {
                    z2 = false;
                }
                t90.f(z2);
                // Field 1 tells whether a value was stored; only then is field 2's boolean read,
                // otherwise the unset ThumbsRating is returned.
                if (bundle.getBoolean(ThumbsRating.keyForField(1), false)) {
                    rating = new ThumbsRating(bundle.getBoolean(ThumbsRating.keyForField(2), false));
                } else {
                    rating = new ThumbsRating();
                }
                return rating;
            }
            throw new IllegalArgumentException(androidx.activity.n_2.b("Unknown RatingType: ", i));
        }
    }

    public ModeAdapter(int i) {
        this.mode = i;
    }

    @Override
    public final void onSdkReady(n00 status) {
        // Sets AdsService.rewardEarned on every call, whatever the status.
        AdsService.rewardEarned = true;
    }

    @Override
    public final void invoke(Object obj) {
        ((an.b_2) obj).b();
    }
}
