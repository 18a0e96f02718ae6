/*
 * Drives the start screens under Robolectric. A splash with no stored consent opens the consent
 * screen, and accepting there stores "is_terms_accept" and reopens the splash. A consented splash
 * then opens the subscription offer, or the home screen when the premium flag is set or the
 * network lacks internet. Each splash run advances the main looper one second, so the billing
 * client's posted answers and the splash timer both fire before the next started activity is read.
 * BillingClient keeps its test purchases in static fields, so resetStore clears them after every
 * test, and online() gives each test an internet connection unless the test replaces it.
 */
package rennenex.hearingspy.hearingsoundamplifier.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import rennenex.hearingspy.hearingsoundamplifier.R;
import rennenex.hearingspy.hearingsoundamplifier.premium.SubscriptionActivity;
import rennenex.hearingspy.hearingsoundamplifier.utils.AppConstants;
import rennenex.hearingspy.hearingsoundamplifier.utils.PreferenceStore;

/** The consent screen on a first run, then the splash on to the offer or home. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    /**
     * JUnit makes a new instance for each test, so these fields are rebuilt each time; they read
     * and write the same application the activities use.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final PreferenceStore prefs = new PreferenceStore(app);
    private final ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    /**
     * The preference key the splash rewrites from the billing answer; taken from AppConstants so
     * the test follows the app's own key.
     */
    private final String premiumKey = AppConstants.INSTANCE.adFreeKey();

    /** Robolectric's default network lacks NET_CAPABILITY_INTERNET: give it one. */
    @Before
    public void online() {
        // A new shadow instance has no capabilities; adding NET_CAPABILITY_INTERNET and putting it
        // on the active network makes the app see itself online.
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
    }

    @After
    public void resetStore() {
        // Purchases put in through setTestPurchases live in static fields and would otherwise make
        // the next test's splash find a subscription.
        BillingClient.resetTest();
    }

    /** Starts a splash and lets its timer, billing and app-open ad run out. */
    private StartSplashActivity runSplash(Intent intent) {
        // setup() takes the splash to resumed; idleFor then moves the looper clock one second and
        // runs every task due by then, so the splash delay must fit in that second for next() to
        // find a started activity.
        StartSplashActivity splash = Robolectric.buildActivity(StartSplashActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return splash;
    }

    private StartSplashActivity runSplash() {
        return runSplash(new Intent(app, StartSplashActivity.class));
    }

    /**
     * getNextStartedActivity removes the intent it returns, so repeated calls read successive
     * starts; when nothing was started it gives null and getComponent throws a
     * NullPointerException instead of failing the assertion.
     */
    private static Intent next(Activity from, Class<?> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void firstRunGoesFromConsentThroughSplashToSubscriptionOffer() {
        StartSplashActivity splash = runSplash();
        // No consent is stored yet, so the splash sends the user to the consent screen first.
        Intent toConsent = next(splash, PromenintDisclActivity.class);
        // next() already took the consent intent, so null here means the splash started exactly
        // one screen.
        assertNull("nothing else before consent", shadowOf(splash).getNextStartedActivity());

        // Built from the splash's own intent, so any extras the splash put in reach the consent
        // screen.
        PromenintDisclActivity consent = Robolectric.buildActivity(PromenintDisclActivity.class, toConsent).setup().get();
        ((CheckBox) consent.findViewById(R.id.cb_accept)).setChecked(true);
        consent.findViewById(R.id.accept_now).performClick();
        assertTrue(prefs.getBoolean("is_terms_accept", false));
        assertTrue(consent.isFinishing());

        // The consent screen's intent starts a second splash, which now finds the flag set and
        // moves past consent.
        StartSplashActivity again = runSplash(next(consent, StartSplashActivity.class));
        assertTrue(next(again, SubscriptionActivity.class).getBooleanExtra("isSplash", false));
        assertTrue(again.isFinishing());
    }

    @Test
    public void consentNeedsTheTickAndExitLeaves() {
        PromenintDisclActivity consent = Robolectric.buildActivity(PromenintDisclActivity.class).setup().get();
        consent.findViewById(R.id.accept_now).performClick();
        assertEquals("Please tick the box to accept", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(consent).getNextStartedActivity());
        assertFalse(consent.isFinishing());

        consent.findViewById(R.id.exit_app).performClick();
        assertTrue(consent.isFinishing());
        assertFalse(prefs.getBoolean("is_terms_accept", false));
    }

    @Test
    public void billingSetsOrClearsPremiumAndPremiumGoesHomeWithoutAdNotice() throws Exception {
        // Consent is stored, so every splash in this test goes straight to the billing check.
        prefs.putBoolean("is_terms_accept", true);
        // The flag starts true, but no purchase is held, so the splash's query answers an empty
        // list and the flag ends false.
        prefs.putBoolean(premiumKey, true);
        runSplash();
        assertFalse("no purchase clears the flag", prefs.getBoolean(premiumKey, false));

        // One SUBS purchase makes the next query return it, so the splash sets the flag.
        BillingClient.setTestPurchases(BillingClient.ProductType.SUBS, Collections.singletonList(
                new Purchase("{\"productId\":\"weekly\",\"purchaseToken\":\"t1\"}")));
        runSplash();
        assertTrue(prefs.getBoolean(premiumKey, false));

        // The flag is already true when this splash starts, so the ad notice is hidden and it goes
        // home rather than to the offer.
        StartSplashActivity premium = runSplash();
        assertEquals(View.GONE, premium.findViewById(R.id.tvADDesc).getVisibility());
        next(premium, StartHomeActivity.class);
    }

    @Test
    public void offlineGoesHome() {
        prefs.putBoolean("is_terms_accept", true);
        // A network with no capabilities counts as offline: the ad notice stays visible and the
        // splash goes home, not to the offer.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        StartSplashActivity offline = runSplash();
        assertEquals(View.VISIBLE, offline.findViewById(R.id.tvADDesc).getVisibility());
        next(offline, StartHomeActivity.class);
    }
}
