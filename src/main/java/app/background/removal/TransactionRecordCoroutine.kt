/*
 * Reports a purchase transaction ID to the backend. It gathers ANDROID_ID, a country code, Unix
 * time in seconds, the device model, the OS release and a fixed app version, then adds an MD5 hex
 * digest of these values joined by pipes and posts everything through ApiCallRunner. Any Exception
 * thrown along the way is logged rather than rethrown.
 */
package app.background.removal

import android.content.Context
import android.os.Build
import timber.log.Timber
import app.network.ApiCallRunner
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.repository.SubscriptionRepository
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Locale

class TransactionRecordCoroutine(
    private val repository: SubscriptionRepository,
    private val trxnId: String
) {
    suspend operator fun invoke() {
        try {
            // Generate required values
            val uuid = android.provider.Settings.Secure.getString(
                repository.context.contentResolver,
                android.provider.Settings.Secure.ANDROID_ID
            )
            val platform = "android"
            // Uses the COUNTRY_CODE value stored in shared preferences and falls back to the
            // default locale's country, which can be an empty string.
            val countryCode = (IxveLioApplication.context.getSharedPreferences(
                "snap_edit",
                Context.MODE_PRIVATE
            ).getString("COUNTRY_CODE", null) ?: Locale.getDefault().country)
            val ts = System.currentTimeMillis() / 1000L // timestamp in seconds
            val device = Build.MODEL
            val version = Build.VERSION.RELEASE
            val appVersion = "3.8.2"

            // Generate MD5 hash
            val stringToHash =
                listOf(uuid, platform, trxnId, countryCode, ts, device, version, appVersion).joinToString(
                    "|"
                )
            // BigInteger(1, …) treats the digest as positive. toString(16) drops leading zero
            // nibbles, so padStart restores the full 32 hex characters; for example, a digest that
            // begins with byte 0x0a would otherwise start with "a".
            val md5Hash = MessageDigest.getInstance("MD5")
                .digest("$stringToHash".toByteArray())
                .let { bytes ->
                    BigInteger(1, bytes).toString(16).padStart(32, '0')
                }

            ApiCallRunner.execute {
                repository.call.postTransaction(
                    uuid,
                    platform,
                    trxnId,
                    countryCode,
                    ts,
                    device,
                    version,
                    appVersion,
                    0,
                    md5Hash
                )
            }
        } catch (e: Exception) {
            // The tag applies to the next log call only, which is the error logged below.
            val logger = Timber.Forest
            logger.tag("LogService")
            logger.e(e, "Unable to submit acknowledgePurchase")
        }
    }
}
