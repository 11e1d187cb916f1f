/*
 * Builds a Handler on the main looper that is asynchronous where the platform allows, using
 * reflection to reach either the API 28 factory or the three-argument constructor.
 */
package threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainThreadHandler {
    const val INITIAL_VALUE = 0
    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Runs once, on first access to the object; runCatching turns any failure in createHandler
     * into null instead of throwing, and the wrapper is not stored.
     */
    init {
        runCatching {
            HandlerWrapper(createHandler(Looper.getMainLooper()))
        }.getOrNull()
    }

    // Prefers an asynchronous handler: Handler.createAsync on API 28+, otherwise the hidden
    // (Looper, Callback, boolean) constructor, falling back to a plain Handler.
    fun createHandler(mainLooper: Looper): Handler {
        // Reflection errors on this branch are not caught here; only a caller such as the init
        // block's runCatching absorbs them.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, mainLooper) as Handler
        } else {
            try {
                // javaPrimitiveType selects the primitive boolean parameter, and true is passed as
                // the async flag; only NoSuchMethodException falls through to the catch.
                Handler::class.java
                    .getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    ).newInstance(
                        mainLooper,
                        null,
                        true
                    ) as Handler
            } catch (_: NoSuchMethodException) {
                Handler(mainLooper)
            }
        }
    }
}
