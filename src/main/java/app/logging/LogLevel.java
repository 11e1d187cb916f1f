/*
 * Severity levels from most verbose to none; Logger compares them by declaration order.
 */
package app.logging;

public enum LogLevel {
    DEBUG,
    INFO,
    ERROR,
    NONE;

    private LogLevel() {
    }
}
