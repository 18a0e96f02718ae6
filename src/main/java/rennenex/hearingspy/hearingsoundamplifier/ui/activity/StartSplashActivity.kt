/*
 * Runs the launch screen: if the terms flag is set, it asks the application to load an app-open
 * ad, checks Play Billing for purchases, and starts a short timer. Otherwise it opens the
 * disclosure screen. The billing check first queries subscriptions, then falls back to in-app
 * purchases, and stores the outcome in the ad-free preference. When the timer finishes, an
 * app-open ad is shown unless the user is ad-free, and navigateNext then opens either the
 * subscription screen or home. The billing callbacks are asynchronous, so the flag read at the
 * timer and in navigateNext is whatever is stored at that moment.
 */
package rennenex.hearingspy.hearingsoundamplifier.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import databinding.ActivityStartSplashBinding
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryPurchasesParams
import rennenex.hearingspy.hearingsoundamplifier.MyApplication
import rennenex.hearingspy.hearingsoundamplifier.premium.SubscriptionActivity
import rennenex.hearingspy.hearingsoundamplifier.utils.AppConstants
import rennenex.hearingspy.hearingsoundamplifier.utils.PreferenceStore

class StartSplashActivity : AppCompatActivity() {

    private lateinit var binding: ActivityStartSplashBinding

    private var sharePreferenceUtils : PreferenceStore? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityStartSplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        sharePreferenceUtils = PreferenceStore(this)


        val sharePrefs = PreferenceStore(this@StartSplashActivity)
        val termsAccepted = sharePrefs.getBoolean("is_terms_accept",false)

        // The ad notice text is hidden when the stored ad-free flag is true.
        binding.tvADDesc.visibility = if (sharePreferenceUtils?.getBoolean(AppConstants.adFreeKey(),false) == true) View.GONE
        else View.VISIBLE

        if (termsAccepted){
            (application as MyApplication).loadAppOpenAd(this)
            setupBilling()
            startSplashTimer()
        }
        else{
            // Without accepted terms, no billing, ad or timer setup happens, and this activity is
            // not finished.
            startActivity(Intent(this, PromenintDisclActivity::class.java))
        }
    }

    private fun setupBilling() {

        // Pending purchases are enabled on the client, and purchase updates are routed to
        // onPurchasesUpdated.
        val billingClient = BillingClient.newBuilder(this)
            .setListener { billingResult: BillingResult, purchases: List<Purchase>? ->
                onPurchasesUpdated(
                    billingResult,
                    purchases
                )
            }
            .enablePendingPurchases()
            .build()

        billingClient.startConnection(
            BillingSetupListener(
                billingClient,
                this
            )
        )


    }

    private class BillingSetupListener(
        private val billingClient: BillingClient,
        private val activity: StartSplashActivity
    ) : BillingClientStateListener {

        override fun onBillingSetupFinished(billingResult: BillingResult) {

            // Purchases are queried only when setup reports OK; any other code leaves the stored
            // ad-free flag unchanged.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {

                val params = QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()

                billingClient.queryPurchasesAsync(params, object : PurchasesResponseListener {
                    override fun onQueryPurchasesResponse(
                        billingResult: BillingResult,
                        purchases: List<Purchase>
                    ) {
                        onSubscriptionsQueried(
                            billingResult,
                            purchases
                        )
                    }
                })

            }
        }

        private fun onSubscriptionsQueried(
            billingResult: BillingResult,
            purchases: List<Purchase>
        ) {

            // Fall back to in-app purchases when no active subscription was found
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases.isNotEmpty()) {
                activity.sharePreferenceUtils?.putBoolean(AppConstants.adFreeKey(), true)
            } else {
                queryInApp()
            }
        }

        private fun queryInApp() {
            val params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()

            billingClient.queryPurchasesAsync(params, object : PurchasesResponseListener {
                override fun onQueryPurchasesResponse(
                    billingResult: BillingResult,
                    purchases: List<Purchase>
                ) {
                    onInAppQueried(
                        billingResult,
                        purchases
                    )
                }
            })
        }

        private fun onInAppQueried(
            billingResult: BillingResult,
            purchases: List<Purchase>
        ) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // On OK the flag is overwritten with whether any in-app purchase exists, so an
                // empty list stores false; on error it is left as is.
                activity.sharePreferenceUtils?.putBoolean(AppConstants.adFreeKey(), purchases.isNotEmpty())
            }
        }

        override fun onBillingServiceDisconnected() {
        }
    }

    private fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
    }

    private fun startSplashTimer() {

        // The countdown lasts 3 ms with a 1 s tick interval, so onFinish comes almost immediately
        // after start.
        val timer = object : CountDownTimer(3, 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {

                // Anything other than a stored true, including missing preferences, counts as
                // showing the ad.
                val showAd =
                    sharePreferenceUtils?.getBoolean(AppConstants.adFreeKey(),false) != true

                if (showAd) {
                    (application as MyApplication).showAdIfAvailable(
                        this@StartSplashActivity,
                        NavigateCallback(this@StartSplashActivity)
                    )
                } else {
                    navigateNext()
                }
            }
        }

        timer.start()
    }

    private class NavigateCallback(
        private val activity: StartSplashActivity
    ) : MyApplication.OnShowAdCompleteListener {

        /**
         * Navigation continues only when MyApplication reports the ad flow complete through this
         * listener.
         */
        override fun onShowAdComplete() {
            activity.navigateNext()
        }
    }

    fun navigateNext() {
        // The subscription screen, flagged with isSplash, opens only when the network is available
        // and the user is not ad-free; otherwise home opens.
        val intent =  if (AppConstants.isNetworkAvailable(this) && sharePreferenceUtils != null && !sharePreferenceUtils!!.getBoolean(AppConstants.adFreeKey(),false)) Intent(this, SubscriptionActivity::class.java).putExtra("isSplash",true)
        else Intent(this, StartHomeActivity::class.java)

        startActivity(intent)
        // Finishing removes the splash from the back stack, so back from the next screen does not
        // return here.
        finish()
    }
}
