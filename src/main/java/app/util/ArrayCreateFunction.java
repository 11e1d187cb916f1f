/*
 * Script function that packs its arguments, in call order, into a new ArrayValue; no arguments
 * give an empty array.
 */
package app.util;

import java.util.ArrayList;

public final class ArrayCreateFunction implements NativeFunction {
    @Override
    public final ScriptValue evaluate(ScriptContext context, ScriptValue... args) {
        checks.Preconditions.checkArgument(args != null);
        // Sized to the argument count; the list stores the argument objects themselves, not copies
        // of them.
        ArrayList arrayList = new ArrayList(args.length);
        for (ScriptValue value : args) {
            arrayList.add(value);
        }
        return new ArrayValue(arrayList);
    }
}
