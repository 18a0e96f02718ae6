// Stand-in for Play Core in-app updates: whether an update is available and how its install
// stands.
package com.google.android.play.core.appupdate;

public final class AppUpdateInfo {

  private final int updateAvailability;
  private final int installStatus;

  AppUpdateInfo(int updateAvailability, int installStatus) {
    this.updateAvailability = updateAvailability;
    this.installStatus = installStatus;
  }

  public int updateAvailability() {
    return updateAvailability;
  }

  /** Any update type is allowed when an update is available (2), none otherwise. */
  public boolean isUpdateTypeAllowed(int appUpdateType) {
    return updateAvailability == 2;
  }

  public int installStatus() {
    return installStatus;
  }
}
