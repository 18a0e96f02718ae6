/*
 * Keeps a static handle to the running application so appContext works from anywhere after
 * onCreate, and manages one cached app-open ad. loadAppOpenAd fetches an ad unless one is already
 * cached or loading, or ads are off. showAdIfAvailable shows the cached ad and clears it when it
 * closes or fails to show, so another load is needed before the next show. Both methods check the
 * premium flag and the NoshowAD preference on each call.
 */
package rennenex.hearingspy.hearingsoundamplifier

import android.app.Activity
import android.app.Application
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import rennenex.hearingspy.hearingsoundamplifier.utils.AppConstants
import rennenex.hearingspy.hearingsoundamplifier.utils.PreferenceStore

/**
 * The application: gives the app context to code that has none, and holds the app-open ad that
 * the splash loads and shows. Premium users and screens that set "NoshowAD" get no app-open ad.
 */
class MyApplication : Application() {

    companion object {
        /**
         * Set in onCreate; calling appContext before that throws, because the lateinit is not yet
         * initialised.
         */
        private lateinit var instance: MyApplication

        fun appContext(): Context = instance.applicationContext
    }

    /** Told when the app-open ad is closed, or at once when none is shown. */
    interface OnShowAdCompleteListener {
        fun onShowAdComplete()
    }

    private var appOpenAd: AppOpenAd? = null
    /**
     * Stops a second load from starting while one is in flight; both load outcomes reset it.
     */
    private var isLoadingAd = false
    /**
     * While this is true, further show calls return at once and do not call their listener.
     */
    private var isShowingAd = false

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    private fun adsAllowed(): Boolean {
        val preferences = PreferenceStore(this)
        return !preferences.getBoolean(AppConstants.adFreeKey(), false) && !preferences.getBoolean("NoshowAD", false)
    }

    fun loadAppOpenAd(activity: Activity) {
        // A failed load leaves appOpenAd null, so the next call tries again.
        if (isLoadingAd || appOpenAd != null || !adsAllowed()) return
        isLoadingAd = true
        AppOpenAd.load(activity, getString(R.string.app_open_id), AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    isLoadingAd = false
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    isLoadingAd = false
                }
            })
    }

    fun showAdIfAvailable(activity: Activity, listener: OnShowAdCompleteListener) {
        val ad = appOpenAd
        if (isShowingAd) return
        if (ad == null || !adsAllowed()) {
            listener.onShowAdComplete()
            return
        }
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                finish()
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                finish()
            }

            private fun finish() {
                appOpenAd = null
                isShowingAd = false
                listener.onShowAdComplete()
            }
        })
        isShowingAd = true
        ad.show(activity)
    }
}
