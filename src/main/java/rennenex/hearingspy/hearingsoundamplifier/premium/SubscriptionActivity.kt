/*
 * Runs a paywall screen that sells two subscriptions and one one-time product through the billing
 * library, and switches to a success panel once premium is recorded. onCreate creates the
 * preferences, binding and BillingClient. When the connection succeeds, product details are
 * queried, and their prices are written to preferences. refreshPrices reads those prices back into
 * the plan cards, the offer lines and the savings badge. Purchases arrive through
 * onPurchasesUpdated, or through queryActiveSubs and restorePurchases, and acknowledgement or
 * restore sets the premium flag that updateVisibility reads. Preferences are the shared state
 * between the billing callbacks and the UI methods.
 */
package rennenex.hearingspy.hearingsoundamplifier.premium

import adapter.PremiumDataAdapter
import adapter.PremiumFeature
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.android.material.snackbar.Snackbar
import com.google.common.collect.ImmutableList
import app.ui.binding.ActivitySubscriptionBinding
import rennenex.hearingspy.hearingsoundamplifier.ui.activity.StartHomeActivity
import rennenex.hearingspy.hearingsoundamplifier.ui.activity.TermsActivity
import rennenex.hearingspy.hearingsoundamplifier.utils.AppConstants
import rennenex.hearingspy.hearingsoundamplifier.utils.PreferenceStore
import org.json.JSONObject
import kotlin.math.roundToInt

/**
 * Holds the plan selection only in the isSelected flags of the three plan cards. Holds prices in
 * the activity only as ProductDetails; every displayed price string and micros value goes through
 * PreferenceStore first.
 */
class SubscriptionActivity : AppCompatActivity() {

    /**
     * Created in onCreate, where restorePurchases rebuilds it only if it is still null, and closed
     * in onDestroy when ready. Every use checks it for null first.
     */
    private var billingClient: BillingClient? = null

    /**
     * Assigned in setupBackHandler. setupFeatureList reads it, so the lateinit access would throw
     * if that order in onCreate changed.
     */
    private lateinit var context: Context
    private lateinit var binding: ActivitySubscriptionBinding
    private lateinit var premiumDataAdapter: PremiumDataAdapter

    /**
     * Product ids are requested by queryProductDetails and compared with the productId field of
     * purchase JSON in onPurchasesUpdated. The weekly and monthly ids are queried as SUBS, the
     * lifetime id as INAPP.
     */
    private val weeklySku = "app_subscription_weekly"
    private val monthlySku = "app_subscription_monthly"
    private val lifetimeSku = "app_inapp_lifetime"
    /**
     * These stay null until the matching query callback stores them. Until then onPurchaseClicked
     * does nothing for that plan.
     */
    private var weeklyProductDetails: ProductDetails? = null
    private var monthlyProductDetails: ProductDetails? = null
    private var lifetimeProductDetails: ProductDetails? = null
    /**
     * Set from the "isSplash" intent extra. Only the back handler reads it, to decide whether to
     * open the home screen before finishing.
     */
    var fromSplash = false
        private set
    private var featureList: ArrayList<PremiumFeature?> = ArrayList<PremiumFeature?>()

    /**
     * Assigned in setupBackHandler. Every reader treats null as "nothing stored", which gives
     * empty prices, zero micros and no premium.
     */
    private var preferences: PreferenceStore? = null


    /**
     * Counts disconnects across the whole activity and is never reset. The first disconnect makes
     * it 1 and triggers a reconnect; the second makes it 2 and stops retrying, so at most one
     * reconnect happens.
     */
    var retryCount = 0
    /**
     * Matched as substrings of subscription offer ids, so any offer id that contains the tag
     * counts as the discount offer for that period.
     */
    private val weeklyDiscountTag = "user-discount-weekly"
    private val monthlyDiscountTag = "user-discount-monthly"

    /**
     * The order matters. setupBackHandler must come before setupFeatureList because it initialises
     * context and preferences. The final updateVisibility and refreshPrices calls show the values
     * cached by an earlier session while the new billing queries are still pending.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySubscriptionBinding.inflate(
            layoutInflater
        )
        val root = binding.root
        // Installs the insets listener before the view is attached. The listener only fires once
        // insets are dispatched after setContentView.
        setupEdgeToEdge(this, root)
        setContentView(root)

        if (getIntent() != null) {
            // A missing extra yields false, so only callers that pass true get the
            // open-home-on-back behaviour.
            fromSplash = getIntent().getBooleanExtra("isSplash", false)
        }

        setupBackHandler()
        initPlanSelection()
        bindClickListeners()
        setupFeatureList()

        // Every purchase result from launchBillingFlow is routed to onPurchasesUpdated with this
        // activity as its first argument. Pending purchases are enabled on the builder.
        billingClient =
            BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(PurchasesUpdatedListener { billingResult, list ->
                    onPurchasesUpdated(
                        this, billingResult, list
                    )
                }).build()

        // Connects asynchronously. Product queries start only from its OK callback, so prices on
        // screen come from preferences until then.
        startBillingConnection()

        updateVisibility()

        refreshPrices()
    }

    /**
     * Fills the comparison table in a fixed order. The first three rows pass three booleans. The
     * last row passes one boolean plus named free and premium text values for the two columns.
     */
    private fun setupFeatureList() {
        featureList.add(
            PremiumFeature(
                "Hear & Record",
                true,
                true,
                true
            )
        )
        featureList.add(
            PremiumFeature(
                "Sound Equalizer",
                true,
                true,
                true
            )
        )
        featureList.add(
            PremiumFeature(
                "Remove AD(s)",
                true,
                false,
                true
            )
        )
        featureList.add(
            PremiumFeature(
                "Sound Recording",
                false,
                freeValue = "2 min",
                premiumValue = "No Limit"
            )
        )
        // Needs context, which setupBackHandler sets, so this must run after it.
        this.premiumDataAdapter =
            PremiumDataAdapter(context, featureList)
        binding.rvPremiumData.setAdapter(premiumDataAdapter)
    }

    /**
     * On an OK setup result, the product details are fetched. Any other setup result does nothing
     * further, leaving cached prices on screen.
     */
    private fun startBillingConnection() {
        if (billingClient != null) {
            billingClient!!.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        queryProductDetails()
                    }
                }

                override fun onBillingServiceDisconnected() {
                    // Trace: starting from 0, the first disconnect gives 1, which is below 2, so
                    // it reconnects; the next gives 2 and returns.
                    retryCount++
                    if (retryCount >= 2) return
                    startBillingConnection()
                }
            })
        }
    }

    /**
     * Builds two requests, one for both subscription ids as SUBS and one for the lifetime id as
     * INAPP. The INAPP request is sent first, and the SUBS request starts from inside its callback
     * whatever its result, so the two never overlap. Each callback stores details and prices, then
     * posts a refresh to the main thread.
     */
    private fun  queryProductDetails() {
        val queryProductDetailsParamsWeekly =
            QueryProductDetailsParams.newBuilder()
                .setProductList(
                    ImmutableList.of(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(weeklySku)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build(),
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(monthlySku)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
                    )
                )
                .build()

        val queryProductDetailsParamsOneTime =
            QueryProductDetailsParams.newBuilder()
                .setProductList(
                    ImmutableList.of(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(lifetimeSku)
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build()
                    )
                )
                .build()

        if (billingClient != null) {
            // The callback is not assumed to run on the main thread, which is why UI updates below
            // go through runOnUiThread.
            billingClient!!.queryProductDetailsAsync(queryProductDetailsParamsOneTime
            ) { billingResult: BillingResult?, productDetailsList: MutableList<ProductDetails>? ->
                    if (billingResult!!.responseCode == BillingClient.BillingResponseCode.OK) {
                        // Force-unwraps the list, so an OK result is expected to come with a
                        // non-null list.
                        for (productDetails in productDetailsList!!) {

                            if (productDetails.productId == lifetimeSku) {

                                this.lifetimeProductDetails = productDetails
                                // The lifetime product's price is stored under KEY_YEARLY_PRICE,
                                // which refreshPrices shows in tvYearlyPrice. A product without
                                // one-time offer details stores an empty string.
                                if (preferences != null) {
                                    preferences!!.putString(
                                        AppConstants.KEY_YEARLY_PRICE,
                                        productDetails.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
                                    )
                                }
                            }

                            // Posted inside the loop, so a refresh is queued once for every
                            // returned product, not once per response.
                            runOnUiThread(Runnable {
                                refreshPrices()
                                updateVisibility()
                            })
                        }
                    }
                    // Runs after the INAPP result was handled, even when that result was not OK.
                    if (billingClient != null) {
                        billingClient!!.queryProductDetailsAsync(
                            queryProductDetailsParamsWeekly
                        ) { billingResult: BillingResult?, productDetailsList: MutableList<ProductDetails>? ->
                            if (billingResult!!.responseCode == BillingClient.BillingResponseCode.OK) {
                                for (productDetails in productDetailsList!!) {

                                    // For the weekly id, every subscription offer entry is split
                                    // into two kinds: entries with an id (offers) and entries
                                    // without an id (base plan). Offers may provide the discount
                                    // price; the base plan provides the regular price and micros.
                                    if (productDetails.productId == weeklySku) {
                                        this.weeklyProductDetails = productDetails
                                        if (productDetails.subscriptionOfferDetails != null) {

                                            // Becomes true as soon as any entry with an offer id
                                            // is seen, whether or not that id carries the discount
                                            // tag. The stored offer price is cleared only when no
                                            // entry has an id.
                                            var isPriceSet = false
                                            for (offer in productDetails.subscriptionOfferDetails!!) {

                                                // Offers carry an id, the base plan does not
                                                if (offer.offerId != null) {
                                                    // Only an id containing weeklyDiscountTag stores a
                                                    // price, taken from the first pricing phase. The try
                                                    // swallows failures such as an empty phase list,
                                                    // leaving the earlier stored value untouched.
                                                    if (offer.offerId!!.contains(weeklyDiscountTag)) {
                                                        try {
                                                            val offerPrice =
                                                                offer.pricingPhases
                                                                    .pricingPhaseList[0]?.formattedPrice
                                                                    .toString()
                                                            if (preferences != null) {
                                                                preferences!!.putString(
                                                                    AppConstants.KEY_WEEKLY_OFFER_PRICE,
                                                                    offerPrice
                                                                )
                                                            }
                                                        } catch (ignored: Exception) {
                                                        }
                                                    }
                                                    isPriceSet = true
                                                    // Skips the base-plan handling below, so offer
                                                    // prices never overwrite KEY_WEEKLY_PRICE or the
                                                    // micros.
                                                    continue
                                                }


                                                // Reached only for entries without an offer id. If
                                                // there are several such entries, the last one
                                                // processed wins. A null first phase stores the
                                                // string "null", because toString is called on the
                                                // nullable price.
                                                val basePrice =
                                                    offer.pricingPhases.pricingPhaseList[0]?.formattedPrice
                                                if (preferences != null) {
                                                    preferences!!.putString(
                                                        AppConstants.KEY_WEEKLY_PRICE,
                                                        basePrice.toString()
                                                    )
                                                }
                                                // The micros value feeds
                                                // calculateSavingsFromPricesMicros. It is written
                                                // only when the first phase is non-null.
                                                offer.pricingPhases.pricingPhaseList[0]?.let {
                                                    val priceMicros =
                                                        offer.pricingPhases.pricingPhaseList[0]!!.priceAmountMicros
                                                    preferences?.putLong(
                                                        AppConstants.KEY_WEEKLY_PRICE_MICROS,
                                                        priceMicros
                                                    )
                                                }
                                            }

                                            // No offer found, clear any stored offer price
                                            if (!isPriceSet) {
                                                // Storing an empty string is what makes
                                                // updateOfferForWeekly hide the weekly offer line
                                                // and its note.
                                                try {
                                                    if (preferences != null) {
                                                        preferences!!.putString(
                                                            AppConstants.KEY_WEEKLY_OFFER_PRICE,
                                                            ""
                                                        )
                                                    }
                                                } catch (ignored: Exception) {
                                                }
                                            }
                                        }
                                    }

                                    // Mirrors the weekly branch, using monthlySku,
                                    // monthlyDiscountTag and the monthly preference keys. The same
                                    // rules apply: any offer id suppresses clearing, and the last
                                    // base-plan entry wins.
                                    if (productDetails.productId == monthlySku) {
                                        this.monthlyProductDetails = productDetails
                                        if (productDetails.subscriptionOfferDetails != null) {

                                            // Same rule as the weekly flag: it is set by any offer
                                            // id, not only by the tagged one.
                                            var isPriceSet = false
                                            for (offer in productDetails.subscriptionOfferDetails!!) {

                                                // Offers carry an id, the base plan does not
                                                if (offer.offerId != null) {
                                                    if (offer.offerId!!.contains(monthlyDiscountTag)) {
                                                        try {
                                                            val offerPrice =
                                                                offer.pricingPhases
                                                                    .pricingPhaseList[0]?.formattedPrice
                                                                    .toString()
                                                            if (preferences != null) {
                                                                preferences!!.putString(
                                                                    AppConstants.KEY_MONTHLY_OFFER_PRICE,
                                                                    offerPrice
                                                                )
                                                            }
                                                        } catch (ignored: Exception) {
                                                        }
                                                    }
                                                    isPriceSet = true
                                                    continue
                                                }

                                                // Regular monthly price, later shown in
                                                // tvMonthlyPrice and used as the "thereafter" price
                                                // in the monthly offer text.
                                                val basePrice =
                                                    offer.pricingPhases.pricingPhaseList[0]?.formattedPrice
                                                if (preferences != null) {
                                                    preferences!!.putString(
                                                        AppConstants.KEY_MONTHLY_PRICE,
                                                        basePrice.toString()
                                                    )
                                                }

                                                offer.pricingPhases.pricingPhaseList[0]?.let {
                                                    val priceMicros =
                                                        offer.pricingPhases.pricingPhaseList[0]!!.priceAmountMicros
                                                    preferences?.putLong(
                                                        AppConstants.KEY_MONTHLY_PRICE_MICROS,
                                                        priceMicros
                                                    )
                                                }
                                            }

                                            // No offer found, clear any stored offer price
                                            if (!isPriceSet) {
                                                // An empty monthly offer price makes
                                                // updateOfferForMonthly hide tvOfferMonth and
                                                // tvNoteMonth.
                                                try {
                                                    if (preferences != null) {
                                                        preferences!!.putString(
                                                            AppConstants.KEY_MONTHLY_OFFER_PRICE,
                                                            ""
                                                        )
                                                    }
                                                } catch (ignored: Exception) {
                                                }
                                            }
                                        }
                                    }
                                }

                                // Posted once per returned subscription product, after that
                                // product's prices are stored.
                                runOnUiThread(Runnable {
                                    refreshPrices()
                                    updateVisibility()
                                })
                            }
                        }
                    }
                }
        }
    }

    /**
     * Reads only cached strings, so it is safe to call before any query has finished; unset keys
     * show as empty text. The two offer methods each hide their own views when their plan is not
     * selected, so together they leave at most one offer line visible.
     */
    private fun refreshPrices() {
        binding.tvWeeklyPrice.text = (if (preferences != null) preferences!!.getString(
            AppConstants.KEY_WEEKLY_PRICE,
            ""
        ) else "")
        binding.tvMonthlyPrice.text =
            if (preferences != null) preferences!!.getString(AppConstants.KEY_MONTHLY_PRICE, "") else ""
        binding.tvYearlyPrice.text = (if (preferences != null) preferences!!.getString(
            AppConstants.KEY_YEARLY_PRICE,
            ""
        ) else "")
        updateOfferForWeekly()
        calculateSavingsFromPricesMicros()
        updateOfferForMonthly()
    }


    /**
     * Compares four weekly payments with one monthly payment, using the stored micros. Example:
     * weekly 2,990,000 and monthly 7,990,000 give segmentTotal 11,960,000 and a difference of
     * 3,970,000. That is about 33.19 percent, which rounds to "Save up to 33%".
     */
    private fun calculateSavingsFromPricesMicros() {
        val weeklyPrice: Long =
            preferences?.getLong(AppConstants.KEY_WEEKLY_PRICE_MICROS, 0L) ?: 0L

        val monthlyPrice: Long =
            preferences?.getLong(AppConstants.KEY_MONTHLY_PRICE_MICROS, 0L) ?: 0L



        // Zero is the default for an unset key, so the badge appears only after both base-plan
        // micros have been stored by queryProductDetails.
        if (weeklyPrice != 0L && monthlyPrice != 0L) {
            binding.tvMonthDiscount.visibility = View.VISIBLE
            // The multiplication by 4f turns the Long into a Float, so the rest of the arithmetic
            // is floating point.
            val segmentTotal = (weeklyPrice * 4f)
            val segmentPriceCurrent = monthlyPrice.toFloat()
            val savePer = ((segmentTotal - segmentPriceCurrent) / segmentTotal) * 100
            val iSavePer = savePer.roundToInt()
            binding.tvMonthDiscount.text = "Save up to $iSavePer%"
        } else {
            binding.tvMonthDiscount.visibility = View.GONE
        }
    }


    /**
     * Shows the monthly intro text only while the monthly card is selected. It hides the weekly
     * offer views first, because both offer areas must never show together.
     */
    private fun updateOfferForMonthly() {
        if (binding.clMonthly.isSelected) {
            binding.tvOffer.visibility = View.GONE
            binding.tvNote.visibility = View.GONE
            if (preferences != null) {
                val monthlyOfferPrice = preferences!!.getString(
                    AppConstants.KEY_MONTHLY_OFFER_PRICE, ""
                )
                // An empty value means either no offer entry was ever returned, or
                // queryProductDetails cleared the key.
                if (monthlyOfferPrice.isEmpty()) {
                    binding.tvOfferMonth.visibility = View.GONE
                    binding.tvNoteMonth.visibility = View.GONE
                } else {
                    binding.tvOfferMonth.visibility = View.VISIBLE
                    var offerText: Spanned?
                    offerText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml(
                            "<b>" + monthlyOfferPrice + "/month</b>" + " for the first 2 month, thereafter " + preferences!!.getString(
                                AppConstants.KEY_MONTHLY_PRICE, ""
                            ) + "/month",
                            Html.FROM_HTML_MODE_LEGACY
                        )
                    } else {
                        Html.fromHtml(
                            "<b>" + monthlyOfferPrice + "/month</b>" + " for the first 2 month, thereafter " + preferences!!.getString(
                                AppConstants.KEY_MONTHLY_PRICE, ""
                            ) + "/month"
                        )
                    }
                    binding.tvOfferMonth.text = offerText
                    binding.tvNoteMonth.visibility = View.VISIBLE
                }
            } else {
                binding.tvOfferMonth.visibility = View.GONE
                binding.tvNoteMonth.visibility = View.GONE
            }
        } else {
            binding.tvOfferMonth.visibility = View.GONE
            binding.tvNoteMonth.visibility = View.GONE
        }
    }


    /**
     * The weekly counterpart of updateOfferForMonthly. While the weekly card is selected, it hides
     * the monthly offer views and shows tvOffer and tvNote only when a weekly offer price is
     * stored.
     */
    private fun updateOfferForWeekly() {
        if (binding.clWeekly.isSelected) {
            binding.tvOfferMonth.visibility = View.GONE
            binding.tvNoteMonth.visibility = View.GONE
            if (preferences != null) {
                val weekOfferPrice = preferences!!.getString(
                    AppConstants.KEY_WEEKLY_OFFER_PRICE, ""
                )
                if (weekOfferPrice.isEmpty()) {
                    binding.tvOffer.visibility = View.GONE
                    binding.tvNote.visibility = View.GONE
                } else {
                    binding.tvOffer.visibility = View.VISIBLE
                    var offerText: Spanned?
                    offerText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml(
                            "<b>" + weekOfferPrice + "/week</b>" + " for the first 2 weeks, thereafter " + preferences!!.getString(
                                AppConstants.KEY_WEEKLY_PRICE, ""
                            ) + "/week",
                            Html.FROM_HTML_MODE_LEGACY
                        )
                    } else {
                        Html.fromHtml(
                            "<b>" + weekOfferPrice + "/week</b>" + " for the first 2 weeks, thereafter " + preferences!!.getString(
                                AppConstants.KEY_WEEKLY_PRICE, ""
                            ) + "/week"
                        )
                    }
                    binding.tvOffer.text = offerText
                    binding.tvNote.visibility = View.VISIBLE
                }
            } else {
                binding.tvOffer.visibility = View.GONE
                binding.tvNote.visibility = View.GONE
            }
        } else {
            binding.tvOffer.visibility = View.GONE
            binding.tvNote.visibility = View.GONE
        }
    }


    /**
     * Only an OK result with a non-empty list does any work. The result is marked RESULT_OK before
     * the acknowledgements return. Each purchase whose productId field matches one of the three
     * ids is acknowledged with the new-purchase flag set; purchases with other ids are left alone.
     */
    private fun onPurchasesUpdated(activity: SubscriptionActivity, billingResult: BillingResult, list: List<Purchase>?) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                if (!list.isNullOrEmpty()) {
                    activity.setResult(RESULT_OK)
                    for (purchase in list) {
                        val json = JSONObject(purchase.originalJson)
                        // Purchases whose JSON has no productId field are skipped, with nothing
                        // acknowledged.
                        if (json.has("productId")) {
                            val sku = json.get("productId")
                            var skuType = ""
                            when (sku) {
                                activity.weeklySku -> {
                                    skuType = activity.weeklySku
                                    activity.acknowledgePurchase(purchase, skuType, true)
                                }
                                activity.monthlySku -> {
                                    skuType = activity.monthlySku
                                    activity.acknowledgePurchase(purchase, skuType, true)
                                }
                                activity.lifetimeSku -> {
                                    skuType = activity.lifetimeSku
                                    activity.acknowledgePurchase(purchase, skuType, true)
                                }
                            }
                        }
                    }
                    // Runs before the asynchronous acknowledgements finish, so it still sees the
                    // old flag. The acknowledgement callback calls it again once the flag is
                    // written.
                    activity.updateVisibility()
                }
            }
            // Every non-OK code ends in a short toast. Nothing is stored, and the selection stays
            // as it was.
            BillingClient.BillingResponseCode.USER_CANCELED ->
                Toast.makeText(activity, "you cancelled transaction", Toast.LENGTH_SHORT).show()
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE ->
                Toast.makeText(activity, "Billing is unavailable at the moment.", Toast.LENGTH_SHORT).show()
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
            BillingClient.BillingResponseCode.NETWORK_ERROR ->
                Toast.makeText(activity, "Billing is unavailable at the moment. Check your internet connection!", Toast.LENGTH_SHORT).show()
            else ->
                Toast.makeText(activity, "Something happened, the transaction was canceled!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Sends the purchase token for acknowledgement. Only an OK response writes the premium flag
     * and refreshes the screen; any other response changes nothing and shows no message.
     */
    private fun acknowledgePurchase(purchase: Purchase, sku: String, isComingFromPurchase: Boolean) {
        billingClient?.acknowledgePurchase(
            AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build(),
            object : AcknowledgePurchaseResponseListener {
                override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        preferences?.putBoolean(AppConstants.KEY_PREMIUM_PURCHASED, true)
                        runOnUiThread {
                            updateVisibility()
                            refreshPrices()
                            // The broadcast is sent only for purchases made on this screen.
                            // queryActiveSubs passes false, so acknowledgements found on resume
                            // stay silent.
                            if (isComingFromPurchase) {
                                try {
                                    val intent = Intent(AppConstants.ACTION_PREMIUM_CHANGED).apply {
                                        // Limiting the intent to this package means only receivers
                                        // inside the app receive ACTION_PREMIUM_CHANGED.
                                        setPackage("rennenex.hearingspy.hearingsoundamplifier")
                                    }
                                    sendBroadcast(intent)
                                } catch (ignore: Exception) {
                                }
                            }
                        }
                    }
                }
            }
        )
    }


    /**
     * Makes weekly the default selection. That choice drives which offer line refreshPrices shows
     * and which product onPurchaseClicked launches.
     */
    private fun initPlanSelection() {
        binding.tvRestorePurchase.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        binding.tvTermsAndConditions.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        binding.tvTermsAndConditionsSuccess.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        binding.clWeekly.isSelected = true
        binding.clMonthly.isSelected = false
        binding.clYearly.isSelected = false
    }


    /**
     * Wires every tappable view to a handler that receives this activity. The two terms views open
     * the same screen.
     */
    private fun bindClickListeners() {
        binding.llSubscribeNow.setOnClickListener { view -> onPurchaseClicked(this, view) }
        binding.clWeekly.setOnClickListener { view -> selectWeekly(this, view) }
        binding.clMonthly.setOnClickListener { view -> selectMonthly(this, view) }
        binding.clYearly.setOnClickListener { view -> selectLifetime(this, view) }
        binding.ivClose.setOnClickListener { view -> onBackClicked(this, view) }
        binding.tvTermsAndConditions.setOnClickListener { view -> openTermsFromButton(this, view) }
        binding.tvTermsAndConditionsSuccess.setOnClickListener { view -> openTermsFromLink(this, view) }
        binding.tvRestorePurchase.setOnClickListener { view -> onRestoreClicked(this, view) }

    }

    private fun openTermsFromLink(activity: SubscriptionActivity, view: View) {
        val intent = Intent(activity, TermsActivity::class.java)
        activity.startActivity(intent)
    }

    private fun onRestoreClicked(activity: SubscriptionActivity, view: View) {
        activity.restorePurchases()
    }

    /**
     * Checks the cards in the order weekly, monthly, lifetime and takes the first selected one. If
     * its details have not loaded yet, the tap does nothing and no message is shown.
     */
    private fun onPurchaseClicked(activity: SubscriptionActivity, view: View) {
        val selected = if (activity.binding.clWeekly.isSelected) activity.weeklyProductDetails
                       else if (activity.binding.clMonthly.isSelected) activity.monthlyProductDetails
                       else if (activity.binding.clYearly.isSelected) activity.lifetimeProductDetails
                       else null
        if (selected != null) activity.launchPurchaseFlow(selected)
    }

    /**
     * Deselects the other two cards so exactly one stays selected. Both offer methods run even
     * when the card was already selected, which keeps the offer lines in sync with the cached
     * prices.
     */
    private fun selectWeekly(activity: SubscriptionActivity, view: View) {
        if (!activity.binding.clWeekly.isSelected) {
            activity.binding.clWeekly.isSelected = true
            activity.binding.clMonthly.isSelected = false
            activity.binding.clYearly.isSelected = false
        }
        activity.updateOfferForWeekly()
        activity.updateOfferForMonthly()
    }

    /**
     * Same pattern as selectWeekly, with the monthly card made the only selected one.
     */
    private fun selectMonthly(activity: SubscriptionActivity, view: View) {
        if (!activity.binding.clMonthly.isSelected) {
            activity.binding.clWeekly.isSelected = false
            activity.binding.clMonthly.isSelected = true
            activity.binding.clYearly.isSelected = false
        }
        activity.updateOfferForWeekly()
        activity.updateOfferForMonthly()
    }

    /**
     * With lifetime selected, both offer methods fall into their hide branches, so no offer line
     * is shown.
     */
    private fun selectLifetime(activity: SubscriptionActivity, view: View) {
        if (!activity.binding.clYearly.isSelected) {
            activity.binding.clWeekly.isSelected = false
            activity.binding.clMonthly.isSelected = false
            activity.binding.clYearly.isSelected = true
        }
        activity.updateOfferForWeekly()
        activity.updateOfferForMonthly()
    }

    /**
     * Goes through the dispatcher so the callback registered in setupBackHandler handles the close
     * button the same way as system back.
     */
    private fun onBackClicked(activity: SubscriptionActivity, view: View) {
        activity.getOnBackPressedDispatcher().onBackPressed()
    }

    private fun openTermsFromButton(activity: SubscriptionActivity, view: View) {
        val intent = Intent(activity, TermsActivity::class.java)
        activity.startActivity(intent)
    }

    /**
     * The connection is ended only when it is ready; a client that never connected is left as is.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (billingClient != null) {
            if (billingClient!!.isReady) {
                billingClient!!.endConnection()
            }
        }
    }

    /**
     * Checks for unacknowledged purchases every time the screen returns to the foreground, for
     * example after an external payment step.
     */
    override fun onResume() {
        super.onResume()
        queryActiveSubs()
    }

    /**
     * Needs a ready client; otherwise this call does nothing. Subscriptions are checked first. The
     * first purchased but unacknowledged subscription is acknowledged, and the method returns
     * without looking at one-time purchases. Otherwise one-time purchases get the same treatment.
     * At most one purchase is acknowledged per call, and already-acknowledged purchases set
     * nothing here.
     */
    private fun queryActiveSubs() {
        if (billingClient != null && billingClient!!.isReady) {
            billingClient?.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
            ) { billingResult: BillingResult, list: MutableList<Purchase>? ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    if (list != null) {
                        for (purchase in list) {
                            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
                                acknowledgePurchase(purchase, "", false)
                                // Returns from the subscription callback, so the one-time query
                                // below is never started in this case.
                                return@queryPurchasesAsync
                            }
                        }
                    }
                }

                // No unacknowledged subscription, check one-time purchases
                billingClient?.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
                ) { billingResultInApp: BillingResult, inappList: MutableList<Purchase>? ->
                    if (billingResultInApp.responseCode == BillingClient.BillingResponseCode.OK) {
                        if (inappList != null) {
                            for (purchase in inappList) {
                                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
                                    acknowledgePurchase(purchase, "", false)
                                    // Returns from the one-time callback after the first
                                    // acknowledgement; any further unacknowledged items wait for
                                    // the next resume.
                                    return@queryPurchasesAsync
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Subscriptions use the token of the first entry in subscriptionOfferDetails, in the order the
     * library returns them, whatever offer that is. The lifetime product has no subscription
     * offers, so it launches without a token. The outcome arrives in onPurchasesUpdated.
     * Exceptions thrown while building or launching are only printed.
     */
    private fun launchPurchaseFlow(productDetails: ProductDetails?) {
        productDetails?.let {
            try {
                val offerToken = productDetails
                    .subscriptionOfferDetails?.get(0)?.offerToken
                val productDetailsParamsList = if (offerToken != null) {
                    listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails)
                            .setOfferToken(offerToken)
                            .build()
                    )
                } else {
                    listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails)
                            .build()
                    )
                }
                val billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList).build()
                billingClient?.launchBillingFlow(this, billingFlowParams)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun showSnackbar(view: View, message: String) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Null preferences count as not purchased. The subscription panel and the success panel are
     * always set to opposite visibilities.
     */
    private fun updateVisibility() {
        val purchased = preferences != null && preferences!!.getBoolean(AppConstants.KEY_PREMIUM_PURCHASED, false)
        if (purchased) {
            binding.clSubscription.visibility = View.GONE
            binding.clSubscriptionSuccess.visibility = View.VISIBLE
        } else {
            binding.clSubscription.visibility = View.VISIBLE
            binding.clSubscriptionSuccess.visibility = View.GONE
        }
    }

    /**
     * Has three paths. If there is no client, it builds one whose purchase listener ignores
     * updates, connects, then queries. If the client is ready, it queries at once. Otherwise it
     * only shows a failure message. Both query paths check subscriptions, then one-time products,
     * and they can also clear the premium flag when nothing is found.
     */
    private fun restorePurchases() {
        if (billingClient == null) {
            // Ensure billing client and connection are ready before querying
            billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(PurchasesUpdatedListener { _, _ -> })
                .build()
            // Setup failure shows a message. A disconnect on this client is ignored and not
            // retried.
            billingClient?.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        billingClient?.queryPurchasesAsync(
                            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
                        ) { subsResult: BillingResult, subsList: MutableList<Purchase>? ->
                            if (subsResult.responseCode == BillingClient.BillingResponseCode.OK && hasCompletedPurchase(subsList)) {
                                // A completed subscription is enough, so the one-time query is
                                // skipped.
                                preferences?.putBoolean(AppConstants.KEY_PREMIUM_PURCHASED, true)
                                runOnUiThread {
                                    updateVisibility()
                                    showSnackbar(binding.clMsg, "Successfully restored")
                                }
                            } else {
                                billingClient?.queryPurchasesAsync(
                                    QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
                                ) { inappResult: BillingResult, inappList: MutableList<Purchase>? ->
                                    if (inappResult.responseCode == BillingClient.BillingResponseCode.OK) {
                                        if (hasCompletedPurchase(inappList)) {
                                            preferences?.putBoolean(AppConstants.KEY_PREMIUM_PURCHASED, true)
                                            runOnUiThread {
                                                updateVisibility()
                                                showSnackbar(binding.clMsg, "Successfully restored")
                                            }
                                        } else {
                                            // Writes false, so a restore that finds nothing also
                                            // removes premium that was recorded earlier.
                                            preferences?.putBoolean(AppConstants.KEY_PREMIUM_PURCHASED, false)
                                            runOnUiThread {
                                                updateVisibility()
                                                showSnackbar(binding.clMsg, "Oops, No purchase found.")
                                            }
                                        }
                                    } else {
                                        // A non-OK one-time result is treated the same as finding
                                        // nothing, and the flag is cleared.
                                        preferences?.putBoolean(AppConstants.KEY_PREMIUM_PURCHASED, false)
                                        runOnUiThread {
                                            updateVisibility()
                                            showSnackbar(binding.clMsg, "Oops, No purchase found.")
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        runOnUiThread { showSnackbar(binding.clMsg, "Billing initialize failed") }
                    }
                }

                override fun onBillingServiceDisconnected() {
                    // no-op
                }
            })
        } else if (billingClient!!.isReady) {
            // Same logic as the fresh-connection path, run on the existing ready client. No
            // purchase is acknowledged here; only the flag is written.
            billingClient?.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
            ) { subsResult: BillingResult, subsList: MutableList<Purchase>? ->
                if (subsResult.responseCode == BillingClient.BillingResponseCode.OK && hasCompletedPurchase(subsList)) {
                    preferences?.putBoolean(AppConstants.KEY_PREMIUM_PURCHASED, true)
                    runOnUiThread {
                        updateVisibility()
                        showSnackbar(binding.clMsg, "Successfully restored")
                    }
                } else {
                    billingClient?.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
                    ) { inappResult: BillingResult, inappList: MutableList<Purchase>? ->
                        if (inappResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            if (hasCompletedPurchase(inappList)) {
                                preferences?.putBoolean(AppConstants.KEY_PREMIUM_PURCHASED, true)
                                runOnUiThread {
                                    updateVisibility()
                                    showSnackbar(binding.clMsg, "Successfully restored")
                                }
                            } else {
                                preferences?.putBoolean(AppConstants.KEY_PREMIUM_PURCHASED, false)
                                runOnUiThread {
                                    updateVisibility()
                                    showSnackbar(binding.clMsg, "Oops, No purchase found.")
                                }
                            }
                        } else {
                            preferences?.putBoolean(AppConstants.KEY_PREMIUM_PURCHASED, false)
                            runOnUiThread {
                                updateVisibility()
                                showSnackbar(binding.clMsg, "Oops, No purchase found.")
                            }
                        }
                    }
                }
            }
        } else {
            // The client exists but is not connected, so nothing is queried.
            runOnUiThread { showSnackbar(binding.clMsg, "Billing initialize failed") }
        }
    }

    /**
     * A null or empty list gives false. Only the PURCHASED state counts, so pending purchases do
     * not restore premium.
     */
    private fun hasCompletedPurchase(purchases: List<Purchase>?): Boolean {
        return purchases?.any { it.purchaseState == Purchase.PurchaseState.PURCHASED } == true
    }

    /**
     * Besides back handling, this initialises context and preferences. That is why onCreate calls
     * it before any method that reads them.
     */
    private fun setupBackHandler() {
        context = this
        preferences = PreferenceStore(this)

        getOnBackPressedDispatcher().addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // When the screen was opened with the splash extra, the home screen is started
                    // before finishing, so the user lands on it instead of leaving the app.
                    if (fromSplash) {
                        val intent = Intent(this@SubscriptionActivity, StartHomeActivity::class.java)
                        startActivity(intent)
                    }
                    finish()
                }
            }
        )
    }

    /**
     * Makes the status bar transparent and lets the layout draw behind the system bars. The insets
     * listener then adds back only the margins this screen needs.
     */
    private fun setupEdgeToEdge(activity: Activity, root: View) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.getWindow()
            .setStatusBarColor(ContextCompat.getColor(activity, android.R.color.transparent))
        WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false)

        ViewCompat.setOnApplyWindowInsetsListener(
            root,
            OnApplyWindowInsetsListener { view: View?, windowInset: WindowInsetsCompat? ->
                applyWindowInsets(view!!, windowInset!!)
            })
    }

    /**
     * Applies the system-bar insets as left, right and bottom margins. The top margin is kept at
     * 0, so content sits under the transparent status bar. Returning CONSUMED stops the insets
     * from reaching child views.
     */
    private fun applyWindowInsets(root: View, windowInset: WindowInsetsCompat): WindowInsetsCompat {
        val insets: Insets = windowInset.getInsets(WindowInsetsCompat.Type.systemBars())
        // The root's layout params must be MarginLayoutParams, otherwise this cast throws when
        // insets are first dispatched.
        val mlp = root.getLayoutParams() as ViewGroup.MarginLayoutParams
        mlp.leftMargin = insets.left
        mlp.bottomMargin = insets.bottom
        mlp.rightMargin = insets.right
        mlp.topMargin = 0
        root.setLayoutParams(mlp)
        return WindowInsetsCompat.CONSUMED
    }
}
