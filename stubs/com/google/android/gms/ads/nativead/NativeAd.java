// Stand-in for the Google Mobile Ads SDK: a native ad with text assets only (no icon, rating or
// advertiser).
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public final class NativeAd {

  private String headline;
  private String body;
  private String callToAction;

  public NativeAd(String headline, String body, String callToAction) {
    this.headline = headline;
    this.body = body;
    this.callToAction = callToAction;
  }

  public String getHeadline() {
    return headline;
  }

  public String getBody() {
    return body;
  }

  public String getCallToAction() {
    return callToAction;
  }

  public Image getIcon() {
    return null;
  }

  public Double getStarRating() {
    return null;
  }

  public String getAdvertiser() {
    return null;
  }

  /** Drops the ad's assets. */
  public void destroy() {
    headline = null;
    body = null;
    callToAction = null;
  }

  public abstract static class Image {

    public abstract Drawable getDrawable();
  }

  public interface OnNativeAdLoadedListener {

    void onNativeAdLoaded(NativeAd ad);
  }
}
