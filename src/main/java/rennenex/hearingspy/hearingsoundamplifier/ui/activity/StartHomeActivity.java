/*
 * Runs the app's home screen: onCreate inflates the layout, wires the premium tile and three
 * feature tiles, and installs a back-press handler that may show a rating dialog. It then asks for
 * notification permission, runs startup tasks and starts an in-app update check. The context and
 * preference store fields behave like late-initialised properties: their getters throw until
 * onCreate sets them, so the setup order there matters. Permission results flow from
 * onRequestPermissionsResult through EasyPermissions into onPermissionsDenied, which sets the
 * "NoshowAD" preference around an app settings dialog. The update manager and install listener
 * created in checkForUpdate are read again by onResume, the snackbar restart action and onDestroy.
 */
package rennenex.hearingspy.hearingsoundamplifier.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.tasks.Task;
import com.thekhaeng.pushdownanim.PushDownAnim;

import app.ui.binding.ActivityMainBinding;

import rennenex.hearingspy.hearingsoundamplifier.R;
import rennenex.hearingspy.hearingsoundamplifier.premium.SubscriptionActivity;
import rennenex.hearingspy.hearingsoundamplifier.utils.AppConstants;
import rennenex.hearingspy.hearingsoundamplifier.utils.PreferenceStore;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import rating.RateUsDialog;

import startup.StartupTasks;

/**
 * Implements the EasyPermissions callbacks so that results forwarded from
 * onRequestPermissionsResult reach onPermissionsGranted and onPermissionsDenied.
 */
public final class StartHomeActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Created in checkForUpdate and kept so that the same instance can be unregistered, either
     * when the install completes or in onDestroy.
     */
    private InstallStateUpdatedListener installStateUpdatedListener;
    public Context context;
    /**
     * Registered in the constructor because AndroidX result launchers must be registered before
     * the activity starts; its result handler, onPermissionResult, has an empty body.
     */
    private final ActivityResultLauncher<String> permissionLauncher;

    public PreferenceStore sharePreferenceUtils;
    private ActivityMainBinding binding;
    /**
     * Null until checkForUpdate runs, so each use below checks for null first.
     */
    private AppUpdateManager appUpdateManager;

    public StartHomeActivity() {
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), StartHomeActivity::onPermissionResult);
    }

    /**
     * Must run after onCreate inflates the binding, since it reads the tile views from it.
     */
    private final void setupClickListeners() {
        binding.premiumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StartHomeActivity.onPremiumClick(StartHomeActivity.this, view);
            }
        });
        View[] views = new View[3];
        views[0] = binding.microphoneEqualizerLayout;
        views[1] = binding.myRecordingsLayout;
        views[2] = binding.settingsLayout;
        // The three feature tiles share one push-down animation that scales them to 90% and one
        // click handler that dispatches on the view's id.
        PushDownAnim.setPushDownAnimTo(views).setScale(0.9f).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StartHomeActivity.onFeatureClick(StartHomeActivity.this, view);
            }
        });
    }

    private static final void onPremiumClick(StartHomeActivity startHomeActivity, View view) {
        Intrinsics.checkNotNullParameter(startHomeActivity, "this$0");
        // The subscription screen opens only with a connection; otherwise a short toast is shown.
        if (AppConstants.INSTANCE.isNetworkAvailable(startHomeActivity)) {
            startHomeActivity.startActivity(new Intent(startHomeActivity.getContext(), SubscriptionActivity.class));
        } else {
            Toast.makeText(startHomeActivity, "Please connect to internet!", Toast.LENGTH_SHORT).show();
        }
    }

    private static final void onFeatureClick(StartHomeActivity startHomeActivity, View view) {
        Intrinsics.checkNotNullParameter(startHomeActivity, "this$0");
        // The id is compared with the tile layout ids; a view whose id matches none of them does
        // nothing.
        int id = view.getId();
        if (id == R.id.clMicrphoneEqualizer) {
            // Without RECORD_AUDIO, the request is made with code 1 and the method returns; the
            // equalizer then opens from onRequestPermissionsResult once the first result is
            // granted.
            if (!EasyPermissions.hasPermissions(startHomeActivity.getContext(), "android.permission.RECORD_AUDIO")) {
                EasyPermissions.requestPermissions(startHomeActivity, startHomeActivity.getResources().getString(R.string.audio_rational), 1, "android.permission.RECORD_AUDIO");
                return;
            }
            startHomeActivity.startActivity(new Intent(startHomeActivity.getContext(), MicrophoneEqualizerActivity.class));
        } else {
            if (id == R.id.clMyRecordings) {
                startHomeActivity.startActivity(new Intent(startHomeActivity.getContext(), SavedRecordActivity.class));
                return;
            }
            if (id == R.id.clSettings) {
                startHomeActivity.startActivity(new Intent(startHomeActivity.getContext(), SettingsActivity.class));
                return;
            }
        }
    }

    /**
     * Also stores the activity as the context field, so it must run before anything calls
     * getContext, including the preference store setup in onCreate.
     */
    private final void setupBackPress() {
        setContext(this);
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                SharedPreferences sharedPreferences = StartHomeActivity.this.getSharedPreferences("app_rater", Context.MODE_PRIVATE);
                // Missing keys default to 1 for the counts and 0 for the times, so an empty
                // "app_rater" file always leads to the dialog.
                int launchCount = sharedPreferences.getInt("total_launch_count", 1);
                int neverCount = sharedPreferences.getInt("never_count", 1);
                int rateCount = sharedPreferences.getInt("rate_count", 1);
                long firstLaunchTime = sharedPreferences.getLong("first_launch_date_time", 0L);
                long lastLaunchTime = sharedPreferences.getLong("launch_date_time", 0L);
                // Offer the rating dialog on first use or at most once a day within the prompt limits
                if (firstLaunchTime == 0L || System.currentTimeMillis() >= lastLaunchTime + DateUtils.DAY_IN_MILLIS && launchCount <= 5 && neverCount <= 2 && rateCount <= 2) {
                    RateUsDialog.show(StartHomeActivity.this.getContext(), R.layout.dialog_rate_us, R.id.never, R.id.remindme, R.id.rate_now, R.id.tvRateUs, "main");
                } else {
                    // Because && binds tighter than ||, a nonzero first launch time needs the day
                    // check and all three limits to pass. For example, if the last launch was 12
                    // hours ago, the day check fails and the task moves to the background instead
                    // of finishing.
                    StartHomeActivity.this.moveTaskToBack(true);
                }
            }
        });
    }

    /**
     * Adapter used by onResume's success listener, passing the task result to the Kotlin function.
     */
    private static final void runResumeUpdateCallback(Function1 callback, Object object) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(object);
    }

    /**
     * Only API 33 and above need this runtime permission, and an existing grant skips the request.
     * The result for code 100 is forwarded to EasyPermissions but gets no extra handling.
     */
    private final void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || EasyPermissions.hasPermissions(getContext(), "android.permission.POST_NOTIFICATIONS")) {
            return;
        }
        EasyPermissions.requestPermissions(this, getResources().getString(R.string.notification_rational), 100, "android.permission.POST_NOTIFICATIONS");
    }

    private static final void onPermissionResult(boolean granted) {
    }

    /**
     * Builds the install listener, creates the update manager and attaches a success callback to
     * the update info task. It then registers the listener whenever both the listener and the
     * manager exist, whether or not the task was obtained.
     */
    private final void checkForUpdate() {
        installStateUpdatedListener = new InstallStateUpdatedListener() {
            @Override
            public final void onStateUpdate(InstallState installState) {
                StartHomeActivity.onInstallStateUpdated(StartHomeActivity.this, installState);
            }
        };
        AppUpdateManager manager = AppUpdateManagerFactory.create(this);
        appUpdateManager = manager;
        Task<AppUpdateInfo> appUpdateInfoTask;
        if (manager != null) {
            appUpdateInfoTask = manager.getAppUpdateInfo();
        } else {
            appUpdateInfoTask = null;
        }
        if (appUpdateInfoTask != null) {
            // On success, starts the update flow with request code 1 only when the availability
            // reads 2 and update type 0 is allowed; a failure to send the intent is ignored.
            final class UpdateAvailableCallback extends Lambda implements Function1 {
                UpdateAvailableCallback() {
                    super(1);
                }

                public final void onUpdateInfo(AppUpdateInfo appUpdateInfo) {
                    Intrinsics.checkNotNullParameter(appUpdateInfo, "appUpdateInfo");
                    if (appUpdateInfo.updateAvailability() == 2) {
                        if (appUpdateInfo.isUpdateTypeAllowed(0)) {
                            try {
                                AppUpdateManager updateManager = StartHomeActivity.this.appUpdateManager;
                                if (updateManager != null) {
                                    updateManager.startUpdateFlowForResult(appUpdateInfo, 0, StartHomeActivity.this, 1);
                                }
                            } catch (IntentSender.SendIntentException unused) {
                            }
                        }
                    }
                }

                @Override
                public Object invoke(Object object) {
                    this.onUpdateInfo((AppUpdateInfo) object);
                    return Unit.INSTANCE;
                }
            }
            Function1 callback = new UpdateAvailableCallback();
            appUpdateInfoTask.addOnSuccessListener(result -> StartHomeActivity.runUpdateInfoCallback(callback, result));
        }
        InstallStateUpdatedListener listener = installStateUpdatedListener;
        if (listener != null) {
            AppUpdateManager updateManager = appUpdateManager;
            if (updateManager != null) {
                updateManager.registerListener(listener);
            }
        }
    }

    /**
     * Install listener body: any status other than the two handled here is ignored.
     */
    private static final void onInstallStateUpdated(StartHomeActivity startHomeActivity, InstallState installState) {
        Intrinsics.checkNotNullParameter(startHomeActivity, "this$0");
        Intrinsics.checkNotNullParameter(installState, "state");
        // Status 11 (downloaded) offers a restart to install the update; status 4 (installed) ends
        // the listening.
        if (installState.installStatus() == 11) {
            startHomeActivity.showUpdateDownloadedSnackbar();
        } else if (installState.installStatus() == 4) {
            InstallStateUpdatedListener listener = startHomeActivity.installStateUpdatedListener;
            if (listener != null) {
                AppUpdateManager updateManager = startHomeActivity.appUpdateManager;
                if (updateManager != null) {
                    updateManager.unregisterListener(listener);
                }
            }
        }
    }

    /**
     * Adapter used by checkForUpdate's success listener, passing the AppUpdateInfo result to the
     * callback.
     */
    private static final void runUpdateInfoCallback(Function1 callback, Object object) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(object);
    }

    /**
     * Called from both the install listener and onResume, so the same snackbar can appear again
     * after each resume. It is anchored on the coordinator root, so the binding must exist.
     */
    private final void showUpdateDownloadedSnackbar() {
        try {
            // Any exception while showing the snackbar is swallowed.
            Snackbar.make(binding.coordinatorRoot, "An update has just been downloaded.", Snackbar.LENGTH_LONG).setAction("RESTART", new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    StartHomeActivity.onRestartClick(StartHomeActivity.this, view);
                }
            }).show();
        } catch (Exception unused) {
        }
    }

    /**
     * Asks the manager to complete the already downloaded update, and does nothing if no manager
     * was created.
     */
    private static final void onRestartClick(StartHomeActivity startHomeActivity, View view) {
        Intrinsics.checkNotNullParameter(startHomeActivity, "this$0");
        AppUpdateManager updateManager = startHomeActivity.appUpdateManager;
        if (updateManager != null) {
            updateManager.completeUpdate();
        }
    }

    /**
     * Throws if read before onCreate creates the store.
     */
    public final PreferenceStore getSharePreferenceUtils() {
        if (sharePreferenceUtils == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharePreferenceUtils");
        }
        return sharePreferenceUtils;
    }

    /**
     * Throws if read before setupBackPress stores the activity here.
     */
    public final Context getContext() {
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
        }
        return context;
    }

    public final void setContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    public final void setSharePreferenceUtils(PreferenceStore preferenceStore) {
        Intrinsics.checkNotNullParameter(preferenceStore, "<set-?>");
        this.sharePreferenceUtils = preferenceStore;
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Intrinsics.checkNotNullParameter(perms, "perms");
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            getSharePreferenceUtils().putBoolean("NoshowAD", true);
            new AppSettingsDialog.Builder(this).setRequestCode(452).build().show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Intrinsics.checkNotNullParameter(perms, "perms");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 452) {
            getSharePreferenceUtils().putBoolean("NoshowAD", false);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.coordinatorRoot);
        setupBackPress();
        setSharePreferenceUtils(new PreferenceStore(getContext()));
        getSharePreferenceUtils().putBoolean("NoshowAD", false);
        setupClickListeners();
        requestNotificationPermission();
        StartupTasks.INSTANCE.run(this);
        checkForUpdate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (appUpdateManager != null && installStateUpdatedListener != null) {
            appUpdateManager.unregisterListener(installStateUpdatedListener);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as happens when the request is interrupted, skips both the
        // EasyPermissions forwarding and the equalizer launch.
        if (grantResults.length != 0) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
            // Code 1 is the RECORD_AUDIO request made from the equalizer tile.
            if (requestCode == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(getContext(), MicrophoneEqualizerActivity.class));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            AppUpdateManager updateManager = appUpdateManager;
            if (updateManager != null) {
                Task<AppUpdateInfo> appUpdateInfoTask = updateManager.getAppUpdateInfo();
                if (appUpdateInfoTask != null) {
                    final class DownloadedUpdateCallback extends Lambda implements Function1 {
                        DownloadedUpdateCallback() {
                            super(1);
                        }

                        public final void onUpdateInfo(AppUpdateInfo appUpdateInfo) {
                            Intrinsics.checkNotNullParameter(appUpdateInfo, "appUpdateInfo");
                            if (appUpdateInfo.installStatus() == 11) {
                                StartHomeActivity.this.showUpdateDownloadedSnackbar();
                            }
                        }

                        @Override
                        public Object invoke(Object object) {
                            this.onUpdateInfo((AppUpdateInfo) object);
                            return Unit.INSTANCE;
                        }
                    }
                    Function1 callback = new DownloadedUpdateCallback();
                    appUpdateInfoTask.addOnSuccessListener(result -> StartHomeActivity.runResumeUpdateCallback(callback, result));
                }
            }
        } catch (Exception unused) {
        }
    }
}
