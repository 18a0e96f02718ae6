package rennenex.hearingspy.hearingsoundamplifier.utils

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle

/**
 * Preference keys, service extras, broadcast actions and small helpers shared by the screens and
 * the hearing service. The premium flag and the premium broadcast each go by several names, one
 * for each file that calls them by its own.
 */
object AppConstants {

    private const val PACKAGE = "rennenex.hearingspy.hearingsoundamplifier"

    /** The premium flag: written by the splash and the subscription screen, read everywhere. */
    const val KEY_PREMIUM_PURCHASED = "is_premium"
    const val isPremiumKey = KEY_PREMIUM_PURCHASED
    const val PREF_RECORDING_UNLOCKED = KEY_PREMIUM_PURCHASED

    fun adFreeKey(): String = KEY_PREMIUM_PURCHASED

    /** Service extras: start/stop hearing, and start/stop recording while hearing runs. */
    const val EXTRA_START_HEARING = "extra_start_hearing"
    const val EXTRA_MANUAL_RECORDING = "extra_manual_recording"

    /** Broadcasts between the service and the hearing screen. */
    const val MSG_RECORD_TIMER = "$PACKAGE.RECORD_TIMER"
    const val MSG_RECORD_TIMER_INFO = "record_timer_info"
    const val MSG_LOCK_MANUAL_RECORDING = "$PACKAGE.RECORDING_LIMIT"
    const val MSG_STOP_SERVICE = "$PACKAGE.STOP_SERVICE"
    const val MSG_ON_OFF_RECORDING = "$PACKAGE.PREMIUM_CHANGED"
    const val ACTION_PREMIUM_CHANGED = MSG_ON_OFF_RECORDING
    const val actionPremiumPurchased = MSG_ON_OFF_RECORDING
    const val MSG_HEARING_STARTED = "$PACKAGE.HEARING_STARTED"

    /** Free users record at most this long: the "2 min" of the subscription screen. */
    const val RECORDING_TIME_LIMIT = 2 * 60 * 1000L

    const val volumeKey = "volume"
    const val boostLevelKey = "boost_level"
    const val band1Key = "band_1"
    const val band2Key = "band_2"
    const val band3Key = "band_3"
    const val band4Key = "band_4"
    const val band5Key = "band_5"

    /** Bar positions of a flat band on the usual -1500..1500 millibel range. */
    const val band1Default = 1500
    const val band2Default = 1500
    const val band3Default = 1500
    const val band4Default = 1500
    const val band5Default = 1500

    /** Prices last read from the store, shown until the store answers again. */
    const val KEY_WEEKLY_PRICE = "weekly_price"
    const val KEY_MONTHLY_PRICE = "monthly_price"
    const val KEY_YEARLY_PRICE = "yearly_price"
    const val KEY_WEEKLY_OFFER_PRICE = "weekly_offer_price"
    const val KEY_MONTHLY_OFFER_PRICE = "monthly_offer_price"
    const val KEY_WEEKLY_PRICE_MICROS = "weekly_price_micros"
    const val KEY_MONTHLY_PRICE_MICROS = "monthly_price_micros"

    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    @Suppress("DEPRECATION")
    fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return manager.getRunningServices(Int.MAX_VALUE).any { it.service.className == serviceClass.name }
    }

    fun isInForeground(activity: ComponentActivity): Boolean =
        activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    /** Tells the hearing screen that the service plays, so it applies the stored boost. */
    fun onHearingStarted(context: Context) {
        context.sendBroadcast(Intent(MSG_HEARING_STARTED).setPackage(PACKAGE))
    }

    /** "mm:ss", e.g. 65000 ms gives "01:05". */
    fun formatTime(millis: Long): String {
        val seconds = millis / 1000
        return String.format("%02d:%02d", seconds / 60, seconds % 60)
    }

    /** "mm:ss", or "hh:mm:ss" from one hour on. */
    fun formatDuration(millis: Long): String {
        val seconds = millis / 1000
        val hours = seconds / 3600
        return if (hours > 0) String.format("%02d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60)
        else formatTime(millis)
    }
}
