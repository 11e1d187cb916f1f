/*
 * Implements several unrelated callback interfaces in one class, with the final int mode, fixed by
 * the constructor, choosing the branch in apply, fromBundle and createFromBundle. It classifies
 * the device from package-manager features and serialises a crash report to UTF-8 JSON bytes or
 * wraps a list as a source. It also rebuilds player objects, a star rating or a playback failure
 * from a Bundle, and hands a timeout failure to a player listener. StarRating.DEFAULT_ADAPTER is a
 * mode-0 instance, and ModeAdapter sends rating type 2 to it.
 */
package app.media;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.applovin.exoplayer2.ab_2;
import com.google.android.gms.internal.ads.t90;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.List;

import encoders.JsonEncoder;
import json.ReportJson;
import playback.PlaybackFailure;
import app.callbacks.PlayerImpl;
import playback.TimeoutCause;
import reactive.Action;
import reactive.Function;
import report.CrashReport;
import serialization.ReportSerialization;
import ixvelio.app.remove.screen.picker.ImagePickerController;
import sources.IterableSource;
import tags.TagDecoder;
import transport.Transformer;
import util.ListenerSet;
import versions.VersionComponent;

// Shared callback implementation; mode selects the behaviour where several are possible.
public final class DeviceAdapter implements ArgsFactory.Creator, ListenerSet.Event, TagDecoder.FramePredicate, com.applovin.exoplayer2.g_2.a_2, com.applovin.exoplayer2.l.h, VersionComponent.Extractor, Transformer, Function, Action, com.airbnb.epoxy.s_2.b_2 {
    /**
     * Set only by the constructor. apply uses 9 for report encoding and anything else for list
     * wrapping, fromBundle uses 4 and 6 with a fallback, and createFromBundle treats 0 as a star
     * rating and any other value as a playback failure.
     */
    public final int mode;

    /**
     * Features are checked in a fixed order, so a device reporting both television and watch is
     * classed as tv; the result is an empty string when nothing matches.
     */
    @Override
    public final String extract(Context context) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
            return "tv";
        }
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
            return "watch";
        }
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
            return "auto";
        }
        // The embedded feature is consulted only from API 26 on; below that, or without the
        // feature, the result is the empty string.
        if (sdkInt < 26 || !context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
            return "";
        }
        return "embedded";
    }

    @Override
    public Object apply(Object obj) {
        switch (this.mode) {
            case 9:
                CrashReport report = (CrashReport) obj;
                // getClass is called only for its side effect: on a null reference it throws
                // NullPointerException before any encoding starts.
                ReportSerialization.INSTANCE.getClass();
                JsonEncoder encoder = ReportJson.ENCODER;
                encoder.getClass();
                StringWriter stringWriter = new StringWriter();
                // A failed encode is swallowed, so the returned bytes hold whatever text reached
                // the writer, possibly none.
                try {
                    encoder.encode(report, stringWriter);
                } catch (IOException unused) {
                }
                // Non-ASCII characters take more than one byte each in the UTF-8 result.
                return stringWriter.toString().getBytes(Charset.forName("UTF-8"));
            default:
                List list = (List) obj;
                // A null list is rejected with a NullPointerException carrying the message "source
                // is null" rather than producing an empty source.
                if (list != null) {
                    return new IterableSource<>(list);
                }
                throw new NullPointerException("source is null");
        }
    }

    @Override
    public com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
        // Mode 4, mode 6 and every other mode each route the unchanged Bundle to a different
        // static factory.
        switch (this.mode) {
            case 4:
                return ab_2.c_2.b(bundle);
            case 6:
                return com.applovin.exoplayer2.m.b_2.b(bundle);
            default:
                return com.applovin.exoplayer2.x_2.c(bundle);
        }
    }

    @Override
    public ArgsFactory createFromBundle(Bundle bundle) {
        // Any throwable, checked ones included, leaves through sneakyThrow unchanged, so callers
        // see the original exception type.
        try {
            boolean z = false;
            // Any non-zero mode skips the rating keys and builds a PlaybackFailure from the whole
            // bundle.
            if (this.mode != 0) {
                return new PlaybackFailure(bundle);
            }
            // z records whether the type key holds 2, the same value ModeAdapter.createFromBundle
            // routes to star ratings.
            if (bundle.getInt(StarRating.intToBase36(0), -1) == 2) {
                z = true;
            }
            t90.f(z);
            // A missing max-star key defaults to 5.
            int maxStars = bundle.getInt(StarRating.intToBase36(1), 5);
            float starRating = bundle.getFloat(StarRating.intToBase36(2), -1.0f);
            // -1 is the unset sentinel and picks the one-argument constructor; e.g. key 1 = 10
            // with no key 2 gives StarRating(10), whose starRating is -1.
            return starRating == -1.0f ? new StarRating(maxStars) : new StarRating(maxStars, starRating);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final int b(int i, int i2, int i3) {
        // Passes the three arguments in order to ImagePickerController.getSpanSize and returns its
        // result unchanged.
        return ImagePickerController.getSpanSize(i, i2, i3);
    }

    public DeviceAdapter(int i) {
        this.mode = i;
    }

    @Override
    public final void accept(Object obj) {
        ((com.applovin.exoplayer2.d.g_2.a_2) obj).b();
    }

    @Override
    public final void run() {
    }

    @Override
    public final void invoke(Object obj) {
        Player.Listener listener = (Player.Listener) obj;
        int i = PlayerImpl.counter;
        // Each call builds a new PlaybackFailure, so every listener gets its own error object.
        listener.onPlayerError(new PlaybackFailure(2, new TimeoutCause(1), 1003));
    }

    @Override
    public final boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        // Returns false for every combination of arguments.
        return false;
    }

    // Rethrows any throwable without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is unchecked and erased, so the original throwable
        // propagates; the RuntimeException return type lets callers write throw sneakyThrow(...)
        // so the compiler sees the path end.
        throw (T) thrown;
    }
}
