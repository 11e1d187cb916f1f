package ixvelio.app.remove.screen.premium

import analytics.AnalyticsEvent
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import com.android.billingclient.api.ProductDetails
import ixvelio.app.remove.IxveLioApplication

/** The premium screen's name for AnalyticsEvent.putParams. */
internal fun AnalyticsEvent.withParams(params: Bundle): AnalyticsEvent = putParams(params)

/** The running application (IxveLioApplication.instance). */
internal fun IxveLioApplication.Companion.getApplication(): IxveLioApplication = IxveLioApplication.instance

/** The regular billing period of a subscription product ("P1M"): its first offer's last pricing phase. */
internal val ProductDetails.subscriptionPeriod: String?
    get() = subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()?.billingPeriod

/** The "snap_edit" preferences the premium screen reads the stored subscription from (PrefsUtil's file). */
object PremiumPrefs {
    @JvmStatic
    fun getPreferences(): SharedPreferences =
        IxveLioApplication.context.getSharedPreferences("snap_edit", Context.MODE_PRIVATE)

    @JvmStatic
    fun getString(prefs: SharedPreferences, key: String): String? = prefs.getString(key, null)

    @JvmStatic
    fun getBoolean(prefs: SharedPreferences, key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)
}
