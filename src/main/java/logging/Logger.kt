package logging

import timber.log.Timber

/** The app's crash/error log under its own name: hands on to Timber. */
object Logger {
    /** The logger for Java callers (Logger.instance). */
    @JvmField
    val instance: Logger = this

    @JvmStatic
    fun tag(tag: String): Timber.Tree = Timber.tag(tag)

    @JvmStatic
    fun e(t: Throwable, message: String) = Timber.e(t, message)

    fun error(t: Throwable) = Timber.e(t)

    fun log(t: Throwable) = Timber.e(t)
}
