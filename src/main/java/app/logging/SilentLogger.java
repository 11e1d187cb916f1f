/*
 * Logger fixed at NONE, the last level, whose write discards every message it receives.
 */
package app.logging;

import runtime.Intrinsics;

public final class SilentLogger extends Logger {
    public SilentLogger() {
        super(LogLevel.NONE);
    }

    @Override // app.logging.Logger
    public final void write(LogLevel logLevel, String str) {
        Intrinsics.checkNotNullParameter(str, "msg");
    }
}
