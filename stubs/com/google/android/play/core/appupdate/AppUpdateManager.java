// Stand-in for Play Core in-app updates: the store never has an update (availability 1,
// UPDATE_NOT_AVAILABLE); the install status is 0 (UNKNOWN) unless a test sets it through
// AppUpdateManagerFactory.setTestInstallStatus.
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
    return new Task<>(new AppUpdateInfo(1, AppUpdateManagerFactory.testInstallStatus));
  }

  public void registerListener(InstallStateUpdatedListener listener) {
    listeners.add(listener);
  }

  public void unregisterListener(InstallStateUpdatedListener listener) {
    listeners.remove(listener);
  }

  /** No update is ever available here, so no flow starts: returns false. */
  public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType,
                                          Activity activity, int requestCode)
          throws IntentSender.SendIntentException {
    return false;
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
