/*
 * Describes one tracking event by category, action, enabled flag and parameters. The timestamp
 * starts at zero and is the only mutable field.
 */
package app.util;

import java.util.HashMap;
import java.util.Map;

public final class TrackingConfig {
    public final String action;
    public final String category;
    public final boolean enabled;
    public final Map parameters;
    public long timestamp;

    public TrackingConfig(String category, String action, boolean isEnabled, HashMap hashMap) {
        // Both the category and the action must be non-empty.
        checks.Preconditions.checkNotEmpty(category);
        checks.Preconditions.checkNotEmpty(action);
        this.category = category;
        this.action = action;
        this.enabled = isEnabled;
        this.timestamp = 0L;
        // The map is copied, so later changes to the caller's map do not affect this config.
        this.parameters = new HashMap(hashMap);
    }
}
