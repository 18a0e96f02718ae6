// Stand-in for Play Core in-app updates: makes the update manager, and holds the install status
// that a test may set.
package com.google.android.play.core.appupdate;

import android.content.Context;

public final class AppUpdateManagerFactory {

  static int testInstallStatus = 0;
  static int testUpdateAvailability = 1;
  static int testAllowedUpdateType = -1;
  /** The type of the update flow last started, or -1 for none. */
  public static int startedUpdateType = -1;

  private AppUpdateManagerFactory() {
  }

  public static AppUpdateManager create(Context context) {
    return new AppUpdateManager();
  }

  /**
   * Test hook: later getAppUpdateInfo results report this install status (e.g. 11, DOWNLOADED),
   * and the listeners registered now receive it, posted to the main looper.
   */
  public static void setTestInstallStatus(int installStatus) {
    testInstallStatus = installStatus;
    AppUpdateManager.announce(installStatus);
  }

  /** Test hook: the store offers an update (availability 2) that allows only this type. */
  public static void setTestUpdateAvailable(int allowedUpdateType) {
    testUpdateAvailability = 2;
    testAllowedUpdateType = allowedUpdateType;
  }

  /** Test hook: back to no update, install status 0 (UNKNOWN) and no registered listeners. */
  public static void resetTest() {
    testInstallStatus = 0;
    testUpdateAvailability = 1;
    testAllowedUpdateType = -1;
    startedUpdateType = -1;
    AppUpdateManager.forgetListeners();
  }
}
