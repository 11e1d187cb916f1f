/*
 * Script-callable function that takes no arguments and returns the device's secure settings value
 * stored under "android_id", read through the held context's content resolver.
 */
package app.util;

import android.content.Context;
import android.provider.Settings;

public final class AndroidIdFunction implements NativeFunction {
    public final Context context;

    public AndroidIdFunction(Context context) {
        this.context = context;
    }

    @Override
    public final ScriptValue evaluate(ScriptContext scriptContext, ScriptValue... args) {
        checks.Preconditions.checkArgument(args != null);
        checks.Preconditions.checkArgument(args.length == 0);
        String id = Settings.Secure.getString(this.context.getContentResolver(), "android_id");
        // A missing setting becomes an empty string, so callers always receive a StringValue.
        if (id == null) {
            id = "";
        }
        return new StringValue(id);
    }
}
