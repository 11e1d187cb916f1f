/*
 * Base for leveled loggers: log and the debug helpers hand a message to the subclass's write only
 * when its level is at or above minLevel, by enum order DEBUG, INFO, ERROR, NONE.
 */
package app.logging;

import app.function.Function0;

import runtime.Intrinsics;

public abstract class Logger {
    public final LogLevel minLevel;

    public Logger(LogLevel logLevel) {
        Intrinsics.checkNotNullParameter(logLevel, "level");
        this.minLevel = logLevel;
    }

    public final void debug(String str) {
        Intrinsics.checkNotNullParameter(str, "msg");
        log(LogLevel.DEBUG, str);
    }

    /**
     * The supplier runs only when DEBUG is enabled, so a costly message is never built otherwise.
     */
    public final void debugLazy(Function0<String> function0) {
        LogLevel logLevel = LogLevel.DEBUG;
        if (isEnabled(logLevel)) {
            log(logLevel, function0.invoke());
        }
    }

    public final boolean isEnabled(LogLevel logLevel) {
        // With minLevel INFO, DEBUG compares below and is dropped while ERROR passes.
        return this.minLevel.compareTo(logLevel) <= 0;
    }

    public final void log(LogLevel logLevel, String str) {
        if (isEnabled(logLevel)) {
            write(logLevel, str);
        }
    }

    public abstract void write(LogLevel logLevel, String str);
}
