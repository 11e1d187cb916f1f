package oi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The coroutine body's debug record (kotlin DebugMetadata) under the shrunk build's name. */
@Retention(RetentionPolicy.RUNTIME)
public @interface DebugMetadata {
    String c() default "";

    String f() default "";

    int[] l() default {};

    String m() default "";
}
