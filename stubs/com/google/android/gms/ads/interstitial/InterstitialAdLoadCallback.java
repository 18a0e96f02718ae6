// Stand-in for the Google Mobile Ads SDK: hears how an interstitial load ends. onAdLoaded takes
// Object (the loaded InterstitialAd) because the app overrides it as onAdLoaded(Object).
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {

  public void onAdLoaded(Object ad) {
  }

  public void onAdFailedToLoad(LoadAdError error) {
  }
}
