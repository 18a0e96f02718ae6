/*
 * Checks where the app shows ads and that a premium user sees none, driving real screens under
 * Robolectric and reading results from their views and from static or private ad state.
 * Interstitials pass through InterstitialAdCache, whose static cachedAd and loadingFlag are shared
 * by every screen and test, so setUp and reset clear them together with the billing client's test
 * purchases. Screens load their native or banner ad when the main looper idles; leaving by back
 * shows the cached interstitial, and its dismissal starts the next load. The splash loads an
 * app-open ad into MyApplication's private appOpenAd field, shows it when its timer ends and
 * clears the field once the ad is dismissed.
 */
package rennenex.hearingspy.hearingsoundamplifier.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import rennenex.hearingspy.hearingsoundamplifier.MyApplication;
import rennenex.hearingspy.hearingsoundamplifier.R;
import rennenex.hearingspy.hearingsoundamplifier.ui.activity.*;

/** Banner, native, interstitial and app-open ads without premium; none with it. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * The cast holds only while the manifest's application class is MyApplication; loadAppOpenAd
     * and showAdIfAvailable are called on it directly.
     */
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
    private final PreferenceStore prefs = new PreferenceStore(app);

    @Before
    public void setUp() {
        // Cleared here as well as after each test, so every test starts with no cached
        // interstitial and no load in flight, whatever ran earlier in the same JVM.
        reset();
        ShadowEnvironment.addExternalDir("media"); // gives getExternalMediaDirs() a volume
        // Both permissions are held for the whole test, so screens built here find them granted.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS);
    }

    @After
    public void reset() {
        // The cache is static: without these two resets an ad or a running load from one test
        // would carry into the next.
        InterstitialAdCache.cachedAd.set(null);
        InterstitialAdCache.loadingFlag.set(false);
        BillingClient.resetTest();
    }

    private static void idle() {
        // Runs every task already due on the main looper without moving its clock; posted ad loads
        // and dismissals complete here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T start(Class<T> screen) {
        // setup() takes the screen through create, start and resume, so any ad request made during
        // start-up is queued before the caller idles.
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static String headline(Activity screen) {
        return ((TextView) screen.findViewById(R.id.ad_headline)).getText().toString();
    }

    /**
     * Reads the private nativeAd field of the placeholder's first child by reflection; a child
     * that is not a NativeAdView gives a ClassCastException, and a renamed field gives a
     * NoSuchFieldException.
     */
    private static NativeAd nativeAdIn(ViewGroup placeholder) throws Exception {
        Field field = NativeAdView.class.getDeclaredField("nativeAd");
        field.setAccessible(true);
        return (NativeAd) field.get((NativeAdView) placeholder.getChildAt(0));
    }

    /**
     * Null means no app-open ad is held, either because none was fetched or because a shown ad was
     * dismissed.
     */
    private Object appOpenAd() throws Exception {
        Field field = MyApplication.class.getDeclaredField("appOpenAd");
        field.setAccessible(true);
        return field.get(app);
    }

    /** Back shows the preloaded interstitial: it leaves the cache, and its dismissal loads the next. */
    private static void assertInterstitialOnLeaving(ComponentActivity screen) {
        // The screen must already have preloaded an interstitial while the looper idled after
        // start.
        assertNotNull(InterstitialAdCache.cachedAd.get());
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(screen.isFinishing());
        // Right after back the ad has left the cache and no load has started yet; the next load
        // begins only on dismissal, which the idle below runs.
        assertNull(InterstitialAdCache.cachedAd.get());
        assertFalse(InterstitialAdCache.loadingFlag.get());
        idle();
        assertNotNull(InterstitialAdCache.cachedAd.get());
    }

    @Test
    public void homeShowsNativeAdAndDestroysItWithTheScreen() throws Exception {
        // The controller is kept so the test can drive the home screen through to destroy.
        ActivityController<StartHomeActivity> home = Robolectric.buildActivity(StartHomeActivity.class).setup();
        idle();
        assertEquals(View.VISIBLE, home.get().findViewById(R.id.ad_container).getVisibility());
        NativeAd ad = nativeAdIn(home.get().findViewById(R.id.ad_placeholder));
        assertEquals("Test ad", headline(home.get()));
        // A destroyed ad reports no headline, so null afterwards shows that destroying the screen
        // also destroyed its ad.
        home.pause().stop().destroy();
        assertNull(ad.getHeadline());
    }

    @Test
    public void hearingShowsNativeAdAndInterstitialOnLeaving() throws Exception {
        MicrophoneEqualizerActivity hearing = start(MicrophoneEqualizerActivity.class);
        idle();
        assertEquals(View.VISIBLE, hearing.binding.adContainer.getVisibility());
        assertEquals("Test ad", headline(hearing));
        assertInterstitialOnLeaving(hearing);
    }

    @Test
    public void recordingsShowBannerAndInterstitialOnLeaving() throws Exception {
        // The screen lists files from a folder named after the app under the first external media
        // dir, which addExternalDir in setUp made available.
        File folder = new File(app.getExternalMediaDirs()[0], app.getString(R.string.app_name));
        folder.mkdirs();
        new File(folder, "recording.wav").createNewFile(); // an empty list would hide the ad area
        SavedRecordActivity recordings = start(SavedRecordActivity.class);
        idle();
        assertEquals(View.VISIBLE, recordings.binding.adContainer.getVisibility());
        // The banner is the placeholder's first child, and its first child is the TextView holding
        // the headline.
        AdView banner = (AdView) recordings.binding.adPlaceholder.getChildAt(0);
        assertEquals("Test ad", ((TextView) banner.getChildAt(0)).getText().toString());
        assertInterstitialOnLeaving(recordings);
    }

    @Test
    public void splashShowsAppOpenAdThenMovesOn() throws Exception {
        prefs.putBoolean("is_terms_accept", true);
        // Only created, not resumed; the test then steps the looper itself to keep the ad load
        // apart from the timer.
        StartSplashActivity splash = Robolectric.buildActivity(StartSplashActivity.class).create().get();
        idle(); // the ad loads while the splash timer runs
        assertNotNull(appOpenAd());
        // idle() ran only tasks due at the current time, so the timer has not fired and nothing
        // has started yet.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // One second of looper time lets the timer fire, the ad show and its dismissal run, after
        // which the splash starts the next screen and finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(appOpenAd()); // shown and dismissed
        assertNotNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void appOpenAdIsHeldBackByNoshowAdAndShownOnce() {
        // A plain Activity is enough as the host the app-open ad is loaded and shown for.
        Activity activity = start(Activity.class);
        // A one-element array lets the lambda count completions; the asserts below trace the count
        // from 1 to 4.
        int[] done = {0};
        MyApplication.OnShowAdCompleteListener listener = () -> done[0]++;
        // With NoshowAD set during the load, no ad is fetched, so the show that follows finds
        // nothing and calls the listener at once.
        prefs.putBoolean("NoshowAD", true);
        app.loadAppOpenAd(activity);
        idle();
        prefs.putBoolean("NoshowAD", false);
        app.showAdIfAvailable(activity, listener);
        assertEquals(1, done[0]); // nothing loaded: goes on at once
        app.loadAppOpenAd(activity);
        idle();
        // Now an ad is loaded, but NoshowAD makes showAdIfAvailable skip it and call the listener
        // straight away while keeping the ad.
        prefs.putBoolean("NoshowAD", true);
        app.showAdIfAvailable(activity, listener);
        assertEquals(2, done[0]); // a loaded ad is held back too
        // With the flag cleared, the kept ad is shown and the listener waits until the dismissal
        // runs on idle.
        prefs.putBoolean("NoshowAD", false);
        app.showAdIfAvailable(activity, listener);
        assertEquals(2, done[0]); // shown: waits for the dismissal
        idle();
        assertEquals(3, done[0]);
        app.showAdIfAvailable(activity, listener);
        assertEquals(4, done[0]); // each ad is shown once
    }

    @Test
    public void premiumUsersGetNoAds() throws Exception {
        // Both the stored flag and a stored purchase are set, so the splash's billing check
        // confirms premium instead of clearing the flag.
        prefs.putBoolean(AppConstants.INSTANCE.adFreeKey(), true);
        prefs.putBoolean("is_terms_accept", true);
        BillingClient.setTestPurchases(BillingClient.ProductType.SUBS,
                List.of(new Purchase("{\"productId\":\"premium\",\"purchaseToken\":\"t\"}")));
        // All screens start before any idling, so their billing answers and ad requests are all
        // queued and then run inside the loop below.
        MicrophoneEqualizerActivity hearing = start(MicrophoneEqualizerActivity.class);
        SavedRecordActivity recordings = start(SavedRecordActivity.class);
        StartSplashActivity splash = start(StartSplashActivity.class);
        for (Activity screen : new Activity[] {start(StartHomeActivity.class), hearing, recordings}) {
            idle();
            // A gone container and an empty placeholder show that no ad view was even added, not
            // merely hidden.
            assertEquals(View.GONE, screen.findViewById(R.id.ad_container).getVisibility());
            assertEquals(0, ((ViewGroup) screen.findViewById(R.id.ad_placeholder)).getChildCount());
        }
        // Back on premium screens must neither show an interstitial nor start a load, and no
        // app-open ad may be fetched in the second that follows.
        hearing.getOnBackPressedDispatcher().onBackPressed();
        recordings.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(InterstitialAdCache.cachedAd.get());
        assertFalse(InterstitialAdCache.loadingFlag.get());
        assertNull(appOpenAd());
        // A premium splash goes home, not to the subscription offer.
        assertEquals(StartHomeActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void interstitialCacheRules() {
        FragmentActivity activity = start(FragmentActivity.class);
        boolean[] showed = {true};
        // The host's start-up tasks run first, so only the load calls below put tasks on the
        // looper.
        idle();
        InterstitialAdCache.loadAd();
        InterstitialAdCache.loadAd(); // one load at a time: starts none
        assertTrue(InterstitialAdCache.loadingFlag.get());
        // runOneTask runs only the first queued task, the first load's completion, so an ad is
        // cached before the remaining tasks run.
        shadowOf(Looper.getMainLooper()).runOneTask();
        InterstitialAdCache.CachedAd first = InterstitialAdCache.cachedAd.get();
        assertNotNull(first);
        idle();
        // The same instance after idle proves the second loadAd queued no other load that could
        // have replaced it.
        assertSame(first, InterstitialAdCache.cachedAd.get());
        InterstitialAdCache.loadAd(); // a cached ad needs no load
        assertFalse(InterstitialAdCache.loadingFlag.get());

        boolean[] dismissed = {false};
        // The first show takes the ad out of the cache at once and reports its result later, when
        // the ad is dismissed.
        InterstitialAdCache.showAd(activity, result -> dismissed[0] = result);
        assertNull(InterstitialAdCache.cachedAd.get()); // shown once
        // showed starts true, so false afterwards proves the callback ran and passed false.
        InterstitialAdCache.showAd(activity, result -> showed[0] = result);
        assertFalse(showed[0]); // nothing cached: false, and a load starts
        assertTrue(InterstitialAdCache.loadingFlag.get());
        idle();
        assertTrue(dismissed[0]); // the first caller is told once its ad is dismissed

        // Four hours is 14,400,000 ms; a CachedAd stamped that long ago counts as expired, so
        // showAd drops it instead of showing it.
        long fourHoursAgo = System.currentTimeMillis() - 4 * 60 * 60 * 1000L;
        InterstitialAdCache.cachedAd.set(new InterstitialAdCache.CachedAd(first.ad, fourHoursAgo));
        showed[0] = true;
        InterstitialAdCache.showAd(activity, result -> showed[0] = result);
        assertFalse(showed[0]); // expired: dropped and reloaded
        assertNull(InterstitialAdCache.cachedAd.get());
        assertTrue(InterstitialAdCache.loadingFlag.get());
        idle();
        assertNotNull(InterstitialAdCache.cachedAd.get());
    }
}
