/*
 * Drives SubscriptionActivity with products and purchases seeded through BillingClient's static
 * test setters. It checks what the screen shows, what it stores in the default shared preferences,
 * and what it starts or broadcasts. Each test opens the screen and idles the main looper so
 * billing answers land, then clicks plans, restore, subscribe, close or back. Helpers at the end
 * build products, read TextViews and search view trees for a message.
 */
package rennenex.hearingspy.hearingsoundamplifier.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import rennenex.hearingspy.hearingsoundamplifier.R;
import rennenex.hearingspy.hearingsoundamplifier.ui.activity.StartHomeActivity;
import rennenex.hearingspy.hearingsoundamplifier.ui.activity.TermsActivity;
import rennenex.hearingspy.hearingsoundamplifier.utils.AppConstants;

/** The subscription screen on the billing stand-in, and the terms page. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

    /**
     * These are the default preferences the screen writes prices and the premium flag to;
     * Robolectric clears them between tests.
     */
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /**
     * Running the reset both before and after each test keeps seeded products and purchases from
     * reaching another test.
     */
    @Before
    @After
    public void resetStore() {
        BillingClient.resetTest();
    }

    @Test
    public void featureTablePlansPricesAndRestore() throws Exception {
        // Weekly and monthly subscriptions with one offer each, plus a one-time lifetime product
        // whose price fills the yearly slot.
        BillingClient.setTestProducts(Arrays.asList(
                subscription("app_subscription_weekly", "user-discount-weekly-2w", "$1.99", 1_990_000L, "$0.99"),
                subscription("app_subscription_monthly", "user-discount-monthly-2m", "$4.99", 4_990_000L, "$2.99"),
                new ProductDetails("{productId:'app_inapp_lifetime',"
                        + "oneTimePurchaseOfferDetails:{formattedPrice:'$30.00'}}")));
        SubscriptionActivity activity = open(new Intent());

        RecyclerView table = activity.findViewById(R.id.rvPremiumData);
        // Four feature rows; the first is yes/no and shows an icon, and the fourth shows the
        // recording limit as text.
        assertEquals(4, table.getAdapter().getItemCount());
        View yesNo = table.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, yesNo.findViewById(R.id.ivPremium).getVisibility());
        assertEquals(View.GONE, yesNo.findViewById(R.id.tvPremium).getVisibility());
        View recording = table.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("2 min / No Limit", text(recording, R.id.tvBasic) + " / " + text(recording, R.id.tvPremium));

        // Prices from the store are also stored for the next opening.
        assertEquals("$1.99", prefs.getString(AppConstants.KEY_WEEKLY_PRICE, null));
        assertEquals("$30.00", prefs.getString(AppConstants.KEY_YEARLY_PRICE, null));
        assertEquals("$1.99 $4.99 $30.00", text(activity, R.id.tvWeeklyPrice) + " "
                + text(activity, R.id.tvMonthlyPrice) + " " + text(activity, R.id.tvYearlyPrice));
        // 4.99 a month against 4 x 1.99 a week saves 37%.
        assertEquals("Save up to 37%", text(activity, R.id.tvMonthDiscount));
        // The weekly card starts selected, so its offer line shows the offer price followed by the
        // base price.
        assertEquals("$0.99/week for the first 2 weeks, thereafter $1.99/week", text(activity, R.id.tvOffer));
        assertSelected(activity, R.id.clWeekly);

        // Picking monthly hides the weekly offer line and shows the monthly one; picking yearly
        // hides that too, and each time exactly one card stays selected.
        activity.findViewById(R.id.clMonthly).performClick();
        assertSelected(activity, R.id.clMonthly);
        assertEquals(View.GONE, activity.findViewById(R.id.tvOffer).getVisibility());
        assertEquals("$2.99/month for the first 2 month, thereafter $4.99/month", text(activity, R.id.tvOfferMonth));
        activity.findViewById(R.id.clYearly).performClick();
        assertSelected(activity, R.id.clYearly);
        assertEquals(View.GONE, activity.findViewById(R.id.tvOfferMonth).getVisibility());

        // idle lets the billing callbacks posted to the main looper run before the message is
        // looked for.
        activity.findViewById(R.id.tvRestorePurchase).performClick();
        idle();
        assertTrue(shows(activity.findViewById(R.id.clMsg), "Oops, No purchase found."));
        // Once an in-app purchase of the lifetime product exists, restore succeeds, sets the
        // premium flag and shows the success panel.
        BillingClient.setTestPurchases(BillingClient.ProductType.INAPP,
                Collections.singletonList(new Purchase("{productId:'app_inapp_lifetime',purchaseToken:'t'}")));
        activity.findViewById(R.id.tvRestorePurchase).performClick();
        idle();
        assertTrue(shows(activity.findViewById(R.id.clMsg), "Successfully restored"));
        // adFreeKey is a plain function on a Kotlin object, so Java reaches it through INSTANCE,
        // while the const vals are static fields.
        assertTrue(prefs.getBoolean(AppConstants.INSTANCE.adFreeKey(), false));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.clSubscriptionSuccess).getVisibility());
    }

    @Test
    public void termsLinksOpenTheTermsPage() {
        SubscriptionActivity activity = open(new Intent());
        activity.findViewById(R.id.tvTermsAndConditions).performClick();
        // getNextStartedActivity consumes the intent it returns, so the next call sees the start
        // made by the success panel's link.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TermsActivity.class.getName(), next.getComponent().getClassName());
        activity.findViewById(R.id.tvTermsAndConditionsSuccess).performClick();
        assertEquals(TermsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The captured intent is reused to build the terms page, which loads its HTML from assets
        // and finishes on back.
        TermsActivity terms = Robolectric.buildActivity(TermsActivity.class, next).setup().get();
        assertEquals("Terms & Conditions", text(terms, R.id.tv_header));
        WebView page = terms.findViewById(R.id.webview);
        assertEquals("file:///android_asset/mterms.html", shadowOf(page).getLastLoadedUrl());
        terms.findViewById(R.id.ivBack).performClick();
        assertTrue(terms.isFinishing());
    }

    @Test
    public void purchaseCancelledThenPaidAcknowledgedAndAnnounced() throws Exception {
        BillingClient.setTestProducts(Collections.singletonList(
                subscription("app_subscription_weekly", "user-discount-weekly", "$1.99", 1_990_000L, "$0.99")));
        SubscriptionActivity activity = open(new Intent());
        // With no purchase seeded, the flow ends as a cancellation: a toast appears and no premium
        // flag is set.
        activity.findViewById(R.id.llSubscribeNow).performClick();
        idle();
        assertEquals("you cancelled transaction", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.getBoolean(AppConstants.INSTANCE.adFreeKey(), false));

        // With a weekly subscription purchase seeded, the same click sets the flag, shows the
        // success panel and broadcasts the premium-changed action, which shares its value with
        // MSG_ON_OFF_RECORDING.
        BillingClient.setTestPurchases(BillingClient.ProductType.SUBS, Collections.singletonList(
                new Purchase("{productId:'app_subscription_weekly',purchaseToken:'t'}")));
        activity.findViewById(R.id.llSubscribeNow).performClick();
        idle();
        assertTrue(prefs.getBoolean(AppConstants.INSTANCE.adFreeKey(), false));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.clSubscriptionSuccess).getVisibility());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> AppConstants.ACTION_PREMIUM_CHANGED.equals(i.getAction())));
    }

    @Test
    public void storedPricesShowFirstAndBackGoesHomeOnlyFromSplash() throws Exception {
        // commit writes synchronously, so the stored price is there before the activity is
        // created.
        prefs.edit().putString(AppConstants.KEY_WEEKLY_PRICE, "$1.50").commit();
        BillingClient.setTestProducts(Collections.singletonList(
                subscription("app_subscription_weekly", "other-offer", "$2.00", 2_000_000L, "$1.00")));
        ActivityController<SubscriptionActivity> controller =
                Robolectric.buildActivity(SubscriptionActivity.class).create();
        SubscriptionActivity plain = controller.get();
        // After create alone the stored price shows; the store's price replaces it only after the
        // activity is started and the looper idles.
        assertEquals("$1.50", text(plain, R.id.tvWeeklyPrice));
        controller.start().resume().visible();
        idle();
        assertEquals("$2.00", text(plain, R.id.tvWeeklyPrice));
        // An offer without the weekly tag is not shown; one price alone gives no saving.
        assertEquals(View.GONE, plain.findViewById(R.id.tvOffer).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.tvMonthDiscount).getVisibility());
        // Without isSplash, close just finishes; with isSplash true, back finishes and starts the
        // home screen.
        plain.findViewById(R.id.ivClose).performClick();
        assertTrue(plain.isFinishing());
        assertNull(shadowOf(plain).getNextStartedActivity());

        SubscriptionActivity fromSplash = open(new Intent().putExtra("isSplash", true));
        fromSplash.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(fromSplash.isFinishing());
        assertEquals(StartHomeActivity.class.getName(),
                shadowOf(fromSplash).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Sets the component on the given intent, runs the full lifecycle and idles, so store answers
     * are shown before the caller asserts.
     */
    private static SubscriptionActivity open(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), SubscriptionActivity.class);
        SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** A subscription with a base plan (no offerId) and an offer. */
    private static ProductDetails subscription(String id, String offerId, String price, long micros,
            String offerPrice) throws Exception {
        // Micros are millionths of the currency unit, so 1_990_000 is 1.99; the offer's phase
        // price is 1 micro, and its formatted price is the text the screen shows.
        return new ProductDetails("{productId:'" + id + "',subscriptionOfferDetails:[{offerToken:'b',"
                + "pricingPhases:[{formattedPrice:'" + price + "',priceAmountMicros:" + micros + "}]},"
                + "{offerId:'" + offerId + "',offerToken:'o',"
                + "pricingPhases:[{formattedPrice:'" + offerPrice + "',priceAmountMicros:1}]}]}");
    }

    /**
     * Each of the three plan cards must be selected exactly when it is the one given.
     */
    private static void assertSelected(Activity activity, int selected) {
        for (int id : new int[] {R.id.clWeekly, R.id.clMonthly, R.id.clYearly}) {
            assertEquals(id == selected, activity.findViewById(id).isSelected());
        }
    }

    /** Whether a TextView under the view (e.g. a Snackbar's) shows the text. */
    private static boolean shows(View view, String text) {
        // A TextView is a leaf here and matches only on its whole text; invisible views are
        // searched too.
        if (view instanceof TextView) {
            return text.contentEquals(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Throws if the id is missing under the root or names a view that is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Runs the tasks already due on the paused main looper without moving the clock forward.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
