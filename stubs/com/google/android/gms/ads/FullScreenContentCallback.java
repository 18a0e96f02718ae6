// Stand-in for the Google Mobile Ads SDK: hears how a full-screen ad (interstitial, app-open) ends.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

  public void onAdDismissedFullScreenContent() {
  }

  public void onAdFailedToShowFullScreenContent(AdError error) {
  }
}
