// Stand-in for Play Core in-app updates: the store has no update (availability 1,
// UPDATE_NOT_AVAILABLE) and the install status is 0 (UNKNOWN), unless a test sets them through
// AppUpdateManagerFactory.setTestUpdateAvailable and setTestInstallStatus.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.IntentSender;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public final class AppUpdateManager {

  private static final List<InstallStateUpdatedListener> listeners = new ArrayList<>();

  AppUpdateManager() {
  }

  public Task<AppUpdateInfo> getAppUpdateInfo() {
    return new Task<>(new AppUpdateInfo(AppUpdateManagerFactory.testUpdateAvailability,
            AppUpdateManagerFactory.testInstallStatus, AppUpdateManagerFactory.testAllowedUpdateType));
  }

  public void registerListener(InstallStateUpdatedListener listener) {
    listeners.add(listener);
  }

  public void unregisterListener(InstallStateUpdatedListener listener) {
    listeners.remove(listener);
  }

  /** A flow starts, and its type is kept for the test, only for an allowed update type. */
  public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType,
                                          Activity activity, int requestCode)
          throws IntentSender.SendIntentException {
    if (!appUpdateInfo.isUpdateTypeAllowed(appUpdateType)) {
      return false;
    }
    AppUpdateManagerFactory.startedUpdateType = appUpdateType;
    return true;
  }

  /** Nothing is ever downloaded here, so there is nothing to install and no restart. */
  public void completeUpdate() {
  }

  /** Posts the install status to the listeners registered now. */
  static void announce(int installStatus) {
    List<InstallStateUpdatedListener> current = new ArrayList<>(listeners);
    new Handler(Looper.getMainLooper()).post(() -> {
      for (InstallStateUpdatedListener listener : current) {
        listener.onStateUpdate(new InstallState(installStatus));
      }
    });
  }

  static void forgetListeners() {
    listeners.clear();
  }
}
