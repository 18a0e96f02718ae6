/*
 * Drives the home screen under Robolectric and checks where each control leads. The tiles start
 * their screens, and the hearing tile first asks for the microphone. The premium button needs an
 * internet network, and an in-app update runs as a flexible flow with a restart prompt. Back shows
 * a rate-us dialog under counted limits, and the settings switch decides whether hearing starts
 * with a timer. Most tests build a fresh home with home(), click, then check the next started
 * intent, dialog or view text. The static update and ad hooks are reset both before and after each
 * test.
 */
package rennenex.hearingspy.hearingsoundamplifier.ui.activity;

import static android.Manifest.permission.POST_NOTIFICATIONS;
import static android.Manifest.permission.RECORD_AUDIO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import rennenex.hearingspy.hearingsoundamplifier.R;
import rennenex.hearingspy.hearingsoundamplifier.premium.SubscriptionActivity;
import rennenex.hearingspy.hearingsoundamplifier.utils.AppConstants;
import rennenex.hearingspy.hearingsoundamplifier.utils.InterstitialAdCache;
import rennenex.hearingspy.hearingsoundamplifier.utils.PreferenceStore;

/** Home tiles, premium button, update check; back and the rate-us dialog; auto recording. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * One day in milliseconds. dayPasses and offered move the stored launch time back by this plus
     * one millisecond, so a full day has surely passed.
     */
    private static final long DAY = 86400000L;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The rate-us dialog keeps its counters and times in this private preferences file, and the
     * tests read and preset it directly.
     */
    private final SharedPreferences rater = app.getSharedPreferences("app_rater", 0);

    @Before
    public void setUp() {
        // The teardown reset also runs first, so a test never starts with update or ad state left
        // by an earlier test.
        resetStatics();
        // Notifications allowed earlier, so home asks only for what a test makes it ask.
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS);
    }

    @After
    public void resetStatics() {
        // Clears the update hooks that the flexible update test sets, so they cannot reach the
        // next test.
        AppUpdateManagerFactory.resetTest();
        // Drops any cached interstitial and clears the loading flag, so each home starts with no
        // ad ready or in flight.
        InterstitialAdCache.cachedAd.set(null);
        InterstitialAdCache.loadingFlag.set(false);
    }

    private StartHomeActivity home() {
        // setup() runs create, start and resume. Idling the main looper then runs the tasks home
        // posted while starting, before the test looks at it.
        StartHomeActivity home = Robolectric.buildActivity(StartHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static Intent opens(Class<?> type, Activity from) {
        // getNextStartedActivity takes the oldest intent off the shadow's queue, so calls check
        // starts in order. With none queued it returns null and the next line fails the test.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Clicks a view and returns the screen it opened, started. */
    private static <T extends Activity> T open(Class<T> type, Activity from, int viewId) {
        from.findViewById(viewId).performClick();
        // Building the target from the very intent home sent lets the new screen see any extras
        // home put on it.
        return Robolectric.buildActivity(type, opens(type, from)).setup().get();
    }

    private static boolean shows(View view, String text) {
        // contentEquals compares the characters of any CharSequence, so styled text still matches
        // the plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        // Depth-first walk. The loop only runs for view groups, so a leaf that is not a matching
        // TextView ends that branch with false.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    private void dayPasses() {
        // Moves the stored launch time back one day and one millisecond, so the next back press is
        // no longer held by the once-a-day limit.
        rater.edit().putLong("launch_date_time", System.currentTimeMillis() - DAY - 1).commit();
    }

    @Test
    public void tilesOpenTheirScreensAndHearingAsksForTheMicFirst() {
        StartHomeActivity home = home();
        open(SettingsActivity.class, home, R.id.clSettings);
        // Only the intent is checked here; the recordings screen itself is not started.
        home.findViewById(R.id.clMyRecordings).performClick();
        opens(SavedRecordActivity.class, home);

        home.findViewById(R.id.clMicrphoneEqualizer).performClick();
        // Without RECORD_AUDIO the tile asks for it under request code 1 instead of opening the
        // hearing screen.
        assertEquals(1, shadowOf(home).getLastRequestedPermission().requestCode);
        assertEquals(RECORD_AUDIO, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric records the permission request as a started activity with this action.
        // Taking it off the queue here lets the later opens() see the hearing screen intent.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(home).getNextStartedActivity().getAction());
        shadowOf(app).grantPermissions(RECORD_AUDIO);
        // Result 0 is PackageManager.PERMISSION_GRANTED, and a granted result for request 1 opens
        // the hearing screen.
        home.onRequestPermissionsResult(1, new String[] {RECORD_AUDIO}, new int[] {0});
        opens(MicrophoneEqualizerActivity.class, home);
        // Granted: the tile opens the screen at once.
        open(MicrophoneEqualizerActivity.class, home, R.id.clMicrphoneEqualizer);
    }

    @Test
    public void premiumButtonNeedsANetworkAndNotificationsAreAskedFor() {
        // Robolectric's default network lacks NET_CAPABILITY_INTERNET: offline.
        StartHomeActivity home = home();
        home.findViewById(R.id.flPremium).performClick();
        assertEquals("Please connect to internet!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Gives the active network the internet capability, after which the same button opens the
        // subscription screen.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        open(SubscriptionActivity.class, home, R.id.flPremium);

        // With notifications denied, a fresh home asks for them again under request code 100.
        shadowOf(app).denyPermissions(POST_NOTIFICATIONS);
        assertEquals(100, shadowOf(home()).getLastRequestedPermission().requestCode);
    }

    @Test
    public void flexibleUpdateStartsAFlexibleFlowAndOffersRestartOnceDownloaded() {
        AppUpdateManagerFactory.setTestUpdateAvailable(0); // only FLEXIBLE allowed
        View root = home().getWindow().getDecorView();
        // The flow starts with the allowed type 0, and no restart prompt shows before any install
        // status arrives.
        assertEquals(0, AppUpdateManagerFactory.startedUpdateType);
        assertFalse(shows(root, "An update has just been downloaded."));
        AppUpdateManagerFactory.setTestInstallStatus(2); // downloading
        // Idling after each status lets home handle it before the next status or the final check.
        shadowOf(Looper.getMainLooper()).idle();
        // Only after the status moves on from 2 to 11 does the downloaded message with its RESTART
        // action appear in the window.
        AppUpdateManagerFactory.setTestInstallStatus(11);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(root, "An update has just been downloaded."));
        assertTrue(shows(root, "RESTART"));
    }

    @Test
    public void backOffersRateUsUntilNeverIsUsedUpThenMovesToBack() {
        StartHomeActivity home = home();
        // The first back press on a fresh install already offers the dialog. Its text includes the
        // app label taken from the package manager.
        home.getOnBackPressedDispatcher().onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shows(dialog.findViewById(R.id.tvRateUs), "Enjoying " + app.getApplicationInfo().loadLabel(app.getPackageManager()) + "? Please rate us."));
        // Rate now closes the dialog, raises rate_count from its default 1 to 2, and opens the
        // store page for this package.
        dialog.findViewById(R.id.rate_now).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(2, rater.getInt("rate_count", 1));
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());

        // Each pass waits out the day and gets a new dialog object. Each Never click raises
        // never_count by one: first to 2, then to 3.
        for (int never = 2; never <= 3; never++) {
            dayPasses();
            home.getOnBackPressedDispatcher().onBackPressed();
            assertTrue(ShadowDialog.getLatestDialog() != dialog);
            dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.never).performClick();
            assertFalse(dialog.isShowing());
            assertEquals(never, rater.getInt("never_count", 1));
        }
        // After the three offers total_launch_count reads 4, and no back press has moved the task
        // back yet.
        assertEquals(4, rater.getInt("total_launch_count", 1));
        assertFalse(shadowOf(home).isTaskMovedToBack());

        // With never_count at 3, a back press a day later shows no new dialog. Home moves its task
        // back instead of finishing.
        dayPasses();
        home.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
        assertTrue(shadowOf(home).isTaskMovedToBack());
        assertFalse(home.isFinishing());
    }

    /** Whether back on a new home offers the dialog; if not, the task must move back instead. */
    private boolean offered(int launches, int nevers, int rates, boolean dayPassed) {
        // The launch time is set either a day and a millisecond ago or one minute ago. The first
        // launch time is far in the past. Each case is stored before home starts.
        rater.edit().putLong("first_launch_date_time", 1L).putInt("total_launch_count", launches)
                .putInt("never_count", nevers).putInt("rate_count", rates)
                .putLong("launch_date_time", System.currentTimeMillis() - (dayPassed ? DAY + 1 : 60000)).commit();
        StartHomeActivity home = home();
        Dialog before = ShadowDialog.getLatestDialog();
        home.getOnBackPressedDispatcher().onBackPressed();
        boolean offered = ShadowDialog.getLatestDialog() != before;
        // Back must do exactly one of two things: offer the dialog or move the task back.
        assertEquals(!offered, shadowOf(home).isTaskMovedToBack());
        return offered;
    }

    @Test
    public void rateUsLimitsOncePerDayAndLater() {
        // Five launches with two nevers and two rates, after a day, offer the dialog. One more of
        // any counter, or less than a day, blocks it.
        assertTrue(offered(5, 2, 2, true));
        assertFalse(offered(6, 2, 2, true));
        assertFalse(offered(5, 3, 2, true));
        assertFalse(offered(5, 2, 3, true));
        assertFalse(offered(1, 1, 1, false));

        // "Later" closes and counts nothing but the showing.
        rater.edit().clear().commit();
        home().getOnBackPressedDispatcher().onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.remindme).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(rater.contains("never_count") || rater.contains("rate_count"));
        // Only the launch count moved, from the default 1 to 2.
        assertEquals(2, rater.getInt("total_launch_count", 1));
    }

    /** Starts hearing on a new hearing screen; returns whether the recording timer shows. */
    private boolean timerShownOnStart(StartHomeActivity home) {
        MicrophoneEqualizerActivity hearing = open(MicrophoneEqualizerActivity.class, home, R.id.clMicrphoneEqualizer);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the 600 ms tap guard
        assertEquals(View.GONE, hearing.findViewById(R.id.tvTimer).getVisibility());
        hearing.findViewById(R.id.ivStartStopHearing).performClick();
        // The hearing screen starts its service with EXTRA_START_HEARING set.
        // getNextStartedService consumes that start.
        assertTrue(shadowOf(app).getNextStartedService().getBooleanExtra(AppConstants.EXTRA_START_HEARING, false));
        return hearing.findViewById(R.id.tvTimer).getVisibility() == View.VISIBLE;
    }

    @Test
    public void autoRecordingSwitchIsReadBackByTheHearingScreen() {
        shadowOf(app).grantPermissions(RECORD_AUDIO);
        StartHomeActivity home = home();
        // The switch is held from the first settings screen and reused below to turn the option
        // off again.
        CompoundButton toggle = open(SettingsActivity.class, home, R.id.clSettings).findViewById(R.id.switchAutoRecording);
        assertFalse(toggle.isChecked());
        toggle.performClick();
        assertTrue(new PreferenceStore(app).isAutoRecording());
        // A second settings screen reads the stored value back, so its switch shows checked.
        assertTrue(((CompoundButton) open(SettingsActivity.class, home, R.id.clSettings)
                .findViewById(R.id.switchAutoRecording)).isChecked());
        assertTrue(timerShownOnStart(home));

        toggle.performClick();
        assertFalse(new PreferenceStore(app).isAutoRecording());
        // With auto recording off, hearing starts without the timer.
        assertFalse(timerShownOnStart(home));
    }
}
