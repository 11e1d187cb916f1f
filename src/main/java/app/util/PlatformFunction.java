/*
 * Two zero-argument script functions chosen by type: type 0 returns the shared empty script
 * constant, and any other type returns the platform name "Android".
 */
package app.util;

public final class PlatformFunction implements NativeFunction {
    public final int type;

    @Override
    public final ScriptValue evaluate(ScriptContext context, ScriptValue... args) {
        // Both branches reject a null or non-empty argument array.
        switch (this.type) {
            case 0:
                checks.Preconditions.checkArgument(args != null);
                checks.Preconditions.checkArgument(args.length == 0);
                return ScriptConstants.EMPTY_VALUE;
            default:
                checks.Preconditions.checkArgument(args != null);
                checks.Preconditions.checkArgument(args.length == 0);
                return new StringValue("Android");
        }
    }

    public PlatformFunction(int i) {
        this.type = i;
    }
}
