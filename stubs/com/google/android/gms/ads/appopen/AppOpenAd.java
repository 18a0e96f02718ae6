// Stand-in for the Google Mobile Ads SDK: an app-open ad. A load posts a new ad to the main
// looper; showing it posts its dismissal.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public final class AppOpenAd {

  private FullScreenContentCallback fullScreenContentCallback;

  private AppOpenAd() {
  }

  public static void load(Context context, String adUnitId, AdRequest request,
                          AppOpenAdLoadCallback callback) {
    new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new AppOpenAd()));
  }

  public void setFullScreenContentCallback(FullScreenContentCallback callback) {
    this.fullScreenContentCallback = callback;
  }

  public void show(Activity activity) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (fullScreenContentCallback != null) {
        fullScreenContentCallback.onAdDismissedFullScreenContent();
      }
    });
  }

  public abstract static class AppOpenAdLoadCallback {

    public void onAdLoaded(AppOpenAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
  }
}
