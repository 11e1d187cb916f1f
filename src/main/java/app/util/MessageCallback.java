package app.util;

import android.os.Handler;

/** The message callback LooperHandler hands to its Handler: android.os.Handler.Callback. */
public interface MessageCallback extends Handler.Callback {
}
