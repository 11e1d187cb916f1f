package coroutines;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Debug metadata of a coroutine body (kotlin's DebugMetadata under readable names); informative only. */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.LOCAL_VARIABLE})
public @interface DebugInfo {
    String className() default "";

    String sourceFile() default "";

    int[] lineNumbers() default {};

    String methodName() default "";
}
