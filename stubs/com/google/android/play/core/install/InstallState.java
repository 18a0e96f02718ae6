// Stand-in for Play Core in-app updates: the state of an update install.
package com.google.android.play.core.install;

public final class InstallState {

  private final int installStatus;

  public InstallState(int installStatus) {
    this.installStatus = installStatus;
  }

  public int installStatus() {
    return installStatus;
  }
}
