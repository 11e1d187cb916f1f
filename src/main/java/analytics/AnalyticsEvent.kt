@file:JvmName("AnalyticsKt")

package analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import ixvelio.app.remove.IxveLioApplication

/**
 * One analytics event: its name, the editing session it belongs to, an optional label, and any
 * extra parameters. log() and send() hand it to Firebase Analytics.
 */
class AnalyticsEvent @JvmOverloads constructor(
    val name: String,
    val sessionId: String? = null,
    val label: Any? = null,
) {
    private val params = Bundle()

    constructor(params: Bundle, name: String) : this(name) {
        this.params.putAll(params)
    }

    fun putParams(params: Bundle): AnalyticsEvent {
        this.params.putAll(params)
        return this
    }

    fun log() {
        val bundle = Bundle(params)
        sessionId?.let { bundle.putString("session_id", it) }
        label?.let { bundle.putString("label", it.toString()) }
        FirebaseAnalytics.getInstance(IxveLioApplication.context).logEvent(name, bundle)
    }

    fun send() = log()
}

/** Logs an event that has only a name. */
fun logEvent(name: String) = AnalyticsEvent(name).log()
