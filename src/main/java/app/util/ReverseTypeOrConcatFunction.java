/*
 * Three script built-ins chosen by type: type 0 reverses an array, type 1 names a value's type,
 * and any other type joins strings together.
 */
package app.util;

import java.util.Collections;

public final class ReverseTypeOrConcatFunction extends BuiltinFunction {
    public final int type;

    @Override
    public final ScriptValue invoke(ScriptContext context, ScriptValue... args) {
        switch (this.type) {
            case 0:
                checks.Preconditions.checkArgument(args.length == 1);
                checks.Preconditions.checkArgument(args[0] instanceof ArrayValue);
                // Reverses in place and returns the same array object, so anything else holding it
                // sees the new order.
                Collections.reverse(((ArrayValue) args[0]).elements);
                return args[0];
            case 1:
                checks.Preconditions.checkArgument(args.length == 1);
                // Opaque values, and values that ValueChecks.isSpecial accepts, are rejected
                // before the type is named.
                checks.Preconditions.checkArgument(!(args[0] instanceof OpaqueValue));
                checks.Preconditions.checkArgument(!ValueChecks.isSpecial(args[0]));
                ScriptValue value = args[0];
                // Undefined is matched by identity with the shared constant; any value not matched
                // here, such as an array, is reported as "object".
                String str = value == ScriptConstants.UNDEFINED ? "undefined"
                        : value instanceof BooleanValue ? "boolean"
                        : value instanceof NumberValue ? "number"
                        : value instanceof StringValue ? "string"
                        : value instanceof FunctionValue ? "function" : "object";
                return new StringValue(str);
            default:
                checks.Preconditions.checkArgument(args.length > 0);
                checks.Preconditions.checkArgument(args[0] instanceof StringValue);
                // The first argument must already be a string; the rest are converted to text and
                // appended, so "ab" and "cd" give "abcd".
                StringBuilder sb = new StringBuilder(((StringValue) args[0]).value);
                for (int i = 1; i < args.length; i++) {
                    sb.append(ValueConversions.toText(args[i]));
                }
                return new StringValue(sb.toString());
        }
    }

    public ReverseTypeOrConcatFunction(int i) {
        this.type = i;
    }
}
