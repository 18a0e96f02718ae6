package rennenex.hearingspy.hearingsoundamplifier.utils;

import androidx.lifecycle.LifecycleOwner;

/**
 * Only onDestroy does its own work, on the owner and the held nativeAd; every other callback
 * forwards unchanged to the matching default method of DefaultLifecycleObserver.
 */
class NativeAdLifecycleObserver implements androidx.lifecycle.DefaultLifecycleObserver {
  com.google.android.gms.ads.nativead.NativeAd nativeAd;

  @Override
  public void onCreate(LifecycleOwner owner) {

    androidx.lifecycle.DefaultLifecycleObserver.super.onCreate(owner);
  }

  @Override
  public void onDestroy(LifecycleOwner owner) {

    owner.getLifecycle().removeObserver(this);

    nativeAd.destroy();
  }

  @Override
  public void onPause(LifecycleOwner owner) {

    androidx.lifecycle.DefaultLifecycleObserver.super.onPause(owner);
  }

  @Override
  public void onResume(LifecycleOwner owner) {

    androidx.lifecycle.DefaultLifecycleObserver.super.onResume(owner);
  }

  @Override
  public void onStart(LifecycleOwner owner) {

    androidx.lifecycle.DefaultLifecycleObserver.super.onStart(owner);
  }

  @Override
  public void onStop(LifecycleOwner owner) {

    androidx.lifecycle.DefaultLifecycleObserver.super.onStop(owner);
  }
}
