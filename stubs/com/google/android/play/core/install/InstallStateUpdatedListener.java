// Stand-in for Play Core in-app updates: hears changes of the install state.
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {

  void onStateUpdate(InstallState state);
}
