/*
 * Holds two script built-ins chosen by type. Type 0 folds an array from its last element to its
 * first with a callback, and any other type returns the character at an index of a string. Both
 * check the argument count and types before doing any work.
 */
package app.util;

import java.util.ArrayList;

public final class IndexOrCharAtFunction extends BuiltinFunction {
    public final int type;

    @Override
    public final ScriptValue invoke(ScriptContext context, ScriptValue... args) {
        int i;
        // Type 0 takes an array, a callback and an optional starting value; without a starting
        // value, the last present element seeds the result.
        switch (this.type) {
            case 0:
                int length = args.length;
                boolean z = true;
                // Only two or three arguments are allowed; the check below fails for any other
                // count.
                if (length != 2) {
                    if (length == 3) {
                        z = true;
                        length = 3;
                    } else {
                        z = false;
                    }
                }
                checks.Preconditions.checkArgument(z);
                checks.Preconditions.checkArgument(args[0] instanceof ArrayValue);
                checks.Preconditions.checkArgument(args[1] instanceof FunctionValue);
                ArrayValue array = (ArrayValue) args[0];
                FunctionValue function = (FunctionValue) args[1];
                ArrayList arrayList = array.elements;
                int size = arrayList.size();
                ScriptValue result;
                // With a seed, every index from size-1 down to 0 is visited.
                if (length == 3) {
                    result = args[2];
                    i = size - 1;
                } else {
                    checks.Preconditions.checkState(size > 0);
                    int i2 = size - 1;
                    result = array.get(i2);
                    i = size - 2;
                    // Start from the last element that is present.
                    for (; i2 >= 0; i2--) {
                        if (array.has(i2)) {
                            result = array.get(i2);
                            i = i2 - 1;
                            break;
                        }
                    }
                    // Fails when the array has no present element, for example when every slot is
                    // a hole.
                    checks.Preconditions.checkState(i2 >= 0);
                }
                // Holes are skipped, and each present element calls the callback with the running
                // result, the element, its index and the array. For example, [1, 2, 3] with no
                // seed starts at 3, then calls f(3, 2, 1) and then f(that result, 1, 0).
                while (i >= 0) {
                    if (array.has(i)) {
                        result = function.implementation.evaluate(context, result, (ScriptValue) arrayList.get(i), new NumberValue((double) i), array);
                    }
                    i--;
                }
                return result;
            default:
                int length2 = args.length;
                boolean z2 = true;
                if (length2 != 1) {
                    if (length2 == 2) {
                        z2 = true;
                        length2 = 2;
                    } else {
                        z2 = false;
                    }
                }
                checks.Preconditions.checkArgument(z2);
                checks.Preconditions.checkArgument(args[0] instanceof StringValue);
                String str = ((StringValue) args[0]).value;
                // The index defaults to 0 and is truncated to an int; "abc" with 1 gives "b",
                // while -1 or 5 gives an empty string.
                int index = length2 == 2 ? (int) ValueConversions.toNumber(args[1]) : 0;
                return (index < 0 || index >= str.length()) ? new StringValue("") : new StringValue(String.valueOf(str.charAt(index)));
        }
    }

    public IndexOrCharAtFunction(int i) {
        this.type = i;
    }
}
