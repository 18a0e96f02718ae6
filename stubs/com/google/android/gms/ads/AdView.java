// Stand-in for the Google Mobile Ads SDK: a banner view. A load shows a "Test ad" text of the
// banner's height on white, covering what lies behind it, and tells the listener, posted to the
// main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {

  private String adUnitId;
  private AdSize adSize;
  private AdListener adListener;
  private boolean destroyed;

  public AdView(Context context) {
    super(context);
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public String getAdUnitId() {
    return adUnitId;
  }

  public void setAdSize(AdSize adSize) {
    this.adSize = adSize;
  }

  public AdSize getAdSize() {
    return adSize;
  }

  public void setAdListener(AdListener adListener) {
    this.adListener = adListener;
  }

  public AdListener getAdListener() {
    return adListener;
  }

  public void loadAd(AdRequest request) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (destroyed) {
        return;
      }
      TextView ad = new TextView(getContext());
      ad.setText("Test ad");
      ad.setGravity(Gravity.CENTER);
      ad.setBackgroundColor(Color.WHITE);
      ad.setTextColor(Color.BLACK);
      int height = Math.round(adSize.getHeight() * getResources().getDisplayMetrics().density);
      removeAllViews();
      addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, height));
      if (adListener != null) {
        adListener.onAdLoaded();
      }
    });
  }

  /** A stand-in banner never refreshes, so there is nothing to pause. */
  public void pause() {
  }

  /** A stand-in banner never refreshes, so there is nothing to resume. */
  public void resume() {
  }

  public void destroy() {
    destroyed = true;
    removeAllViews();
  }
}
