/*
 * Exception carrying an error code and a timestamp that can be rebuilt from a Bundle, including a
 * cause recreated from its stored class name and message.
 */
package app.media;

import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

public class PlaybackException extends Exception implements ArgsFactory {
    public final int errorCode;
    public final long timestampMs;

    public PlaybackException(Bundle bundle) {
        // Missing values default to error code 1000 and the current SystemClock.elapsedRealtime();
        // a missing message stays null.
        this(
                bundle.getString(bundleKey(2)),
                createCause(
                        bundle.getString(bundleKey(3)),
                        bundle.getString(bundleKey(4))),
                bundle.getInt(bundleKey(0), 1000),
                bundle.getLong(
                        bundleKey(1), SystemClock.elapsedRealtime()));
    }

    public PlaybackException(String message, Throwable cause, int errorCode, long timestampMs) {
        super(message, cause);
        this.errorCode = errorCode;
        this.timestampMs = timestampMs;
    }

    // Rebuilds the cause from its class name; falls back to a RemoteException carrying the message.
    private static Throwable createCause(String className, String message) {
        Throwable throwable;
        // An empty or missing class name means no cause at all.
        if (TextUtils.isEmpty(className)) {
            return null;
        }
        try {
            Class cls = Class.forName(className, true, PlaybackException.class.getClassLoader());
            throwable =
                    Throwable.class.isAssignableFrom(cls)
                            ? (Throwable) cls.getConstructor(String.class).newInstance(message)
                            : null;
        } catch (Throwable unused) {
            // Failing to load the class, find a String constructor, or run that constructor all
            // land here, so each of these also yields a RemoteException.
            return new RemoteException(message);
        }
        if (throwable == null) {
            throwable = new RemoteException(message);
        }
        return throwable;
    }

    public static String bundleKey(int i) {
        // Base-36 key: for example 4 gives "4" and 10 gives "a".
        return Integer.toString(i, 36);
    }
}
