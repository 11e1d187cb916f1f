package app.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Delivers messages on the thread of the looper it is given.
 */
public final class LooperHandler extends Handler {
    public LooperHandler(Looper looper) {
        super(looper);
    }

    public LooperHandler(Looper looper, MessageCallback callback) {
        super(looper, callback);
    }
}
