// Stand-in for the Google Mobile Ads SDK: loads native ads. Every load posts a new "Test ad"
// NativeAd to the main looper, then tells the AdListener it loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

public final class AdLoader {

  private final NativeAd.OnNativeAdLoadedListener nativeAdListener;
  private final AdListener adListener;

  private AdLoader(NativeAd.OnNativeAdLoadedListener nativeAdListener, AdListener adListener) {
    this.nativeAdListener = nativeAdListener;
    this.adListener = adListener;
  }

  /**
   * Unlike the real SDK, which fetches an ad and may report onAdFailedToLoad, this stub ignores
   * the request and always delivers the same fixed ad.
   */
  public void loadAd(AdRequest request) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (nativeAdListener != null) {
        nativeAdListener.onNativeAdLoaded(
                new NativeAd("Test ad", "This is a test ad.", "Open"));
      }
      if (adListener != null) {
        adListener.onAdLoaded();
      }
    });
  }

  public static final class Builder {

    private NativeAd.OnNativeAdLoadedListener nativeAdListener;
    private AdListener adListener;

    /**
     * Context and ad unit id are ignored here.
     */
    public Builder(Context context, String adUnitId) {
    }

    public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
      this.nativeAdListener = listener;
      return this;
    }

    public Builder withAdListener(AdListener listener) {
      this.adListener = listener;
      return this;
    }

    public AdLoader build() {
      return new AdLoader(nativeAdListener, adListener);
    }
  }
}
