/*
 * Script function that takes no arguments and returns the device model name.
 */
package app.util;

import android.os.Build;

public final class DeviceModelFunction implements NativeFunction {
    /**
     * Read once, when the object is built.
     */
    public final String model = Build.MODEL;

    @Override
    public final ScriptValue evaluate(ScriptContext context, ScriptValue... args) {
        checks.Preconditions.checkArgument(args != null);
        checks.Preconditions.checkArgument(args.length == 0);
        return new StringValue(this.model);
    }
}
