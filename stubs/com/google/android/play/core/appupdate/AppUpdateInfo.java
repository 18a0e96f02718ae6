// Stand-in for Play Core in-app updates: whether an update is available and how its install
// stands.
package com.google.android.play.core.appupdate;

public final class AppUpdateInfo {

  private final int updateAvailability;
  private final int installStatus;
  private final int allowedUpdateType;

  AppUpdateInfo(int updateAvailability, int installStatus, int allowedUpdateType) {
    this.updateAvailability = updateAvailability;
    this.installStatus = installStatus;
    this.allowedUpdateType = allowedUpdateType;
  }

  public int updateAvailability() {
    return updateAvailability;
  }

  /** Only the one allowed type (0 FLEXIBLE, 1 IMMEDIATE), and only when an update is available (2). */
  public boolean isUpdateTypeAllowed(int appUpdateType) {
    return updateAvailability == 2 && appUpdateType == allowedUpdateType;
  }

  public int installStatus() {
    return installStatus;
  }
}
