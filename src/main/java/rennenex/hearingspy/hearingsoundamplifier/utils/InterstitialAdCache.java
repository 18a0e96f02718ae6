/*
 * Keeps at most one loaded interstitial ad in a shared static slot and shows it when asked. loadAd
 * fills cachedAd through the ads SDK, and loadingFlag stops a second load from starting while one
 * is running. showAd takes the ad out of the slot, turns it down if it is four hours old or older,
 * and shows it otherwise. Every path through showAd reports to the ShowCallback and calls loadAd,
 * so the slot refills after each use or failure.
 */
package rennenex.hearingspy.hearingsoundamplifier.utils;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import androidx.core.util.Preconditions;

import rennenex.hearingspy.hearingsoundamplifier.MyApplication;
import rennenex.hearingspy.hearingsoundamplifier.R;

import java.util.Date;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public abstract class InterstitialAdCache {

  public static final AtomicReference<CachedAd> cachedAd = new AtomicReference<>();

  public static final AtomicBoolean loadingFlag = new AtomicBoolean();

  private static final Queue pendingQueue = new ConcurrentLinkedQueue<>();

  private static final AtomicBoolean showingFlag = new AtomicBoolean();

  /**
   * Compares elapsed wall-clock milliseconds with maxAgeHours converted to milliseconds; the long
   * cast comes first so the product cannot overflow int. With maxAgeHours 4 the limit is
   * 14,400,000 ms, so an ad loaded exactly four hours ago already counts as expired.
   */
  public static boolean isExpired(long loadedTimestamp, int maxAgeHours) {

    return new Date().getTime() - loadedTimestamp >= (long) maxAgeHours * 1000 * 60 * 60;
  }

  public static void loadAd() {

    try {

      // getAndSet checks and claims the flag in one step, so two concurrent callers cannot both
      // start a load; the flag is only claimed when the slot is empty, because the cached check
      // short-circuits first.
      if (cachedAd.get() != null
              || loadingFlag.getAndSet(true)) {
        return;
      }
      Context context = MyApplication.Companion.appContext();
      String interstitialAdunitId = context.getString(R.string.interstial_id);
      AdRequest adRequest = new AdRequest.Builder().build();
      InterstitialAd.load(
              context,
              interstitialAdunitId,
              adRequest,
              new InterstitialAdLoadCallback() {

                // Clearing the flag lets the next loadAd call try again; nothing here schedules a
                // retry.
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {

                  loadingFlag.set(false);
                }

                @Override
                public void onAdLoaded(InterstitialAd ad) {

                  handleLoaded(ad);
                }

                public void handleLoaded(InterstitialAd interstitialAd) {

                  // The ad is stored before the flag is cleared, so a caller that sees the flag
                  // false also sees the cached ad and returns early.
                  cachedAd.set(
                          new CachedAd(interstitialAd, System.currentTimeMillis()));
                  loadingFlag.set(false);
                }
              });
    } catch (Exception e) {
      // Covers an exception from the resource lookup or the load call, which would otherwise leave
      // the flag set and block every later load.
      loadingFlag.set(false);
    }
  }

  public static void showAd(
          FragmentActivity activity, final ShowCallback callback) {

    try {
      // Taking the entry out atomically hands one ad to at most one caller. If nothing is cached,
      // entry is null, reading loadedTime throws, and the catch below reports false and starts a
      // load.
      final CachedAd entry = cachedAd.getAndSet(null);
      if (isExpired(entry.loadedTime, 4)) {

        // The slot was already emptied above, so this loadAd does not return early on the stale
        // ad.
        loadAd();
        if (callback != null) {
          callback.onResult(false);
        }
        return;
      }

      InterstitialAd interstitialAd = entry.ad;
      Preconditions.checkNotNull(interstitialAd, "Ad is not loaded");
      // Both callbacks tell the caller whether the ad was shown and start a new load, so the
      // cache refills after this ad is used.
      interstitialAd.setFullScreenContentCallback(
              new FullScreenContentCallback() {

                @Override
                public void onAdDismissedFullScreenContent() {

                  if (callback != null) {
                    callback.onResult(true);
                  }
                  loadAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError error) {

                  cachedAd.set(null);
                  if (callback != null) {
                    callback.onResult(false);
                  }
                  loadAd();
                }
              });
      // The outcome comes later through the callback set above, not from this call.
      interstitialAd.show(activity);
    } catch (Exception e) {

      if (callback != null) {
        callback.onResult(false);
      }
      loadAd();
    }
  }

  /**
   * Pairs a loaded ad with its load time, which showAd passes to isExpired with a four-hour limit.
   */
  public static class CachedAd {

    public InterstitialAd ad;

    /**
     * Epoch milliseconds of the load.
     */
    public long loadedTime;

    public CachedAd(InterstitialAd ad, long loadedTime) {

      this.ad = ad;
      this.loadedTime = loadedTime;
    }
  }

  /**
   * showed is true only after the ad was shown and then dismissed; an expired ad, a failed show or
   * a thrown exception gives false.
   */
  public interface ShowCallback {

    void onResult(boolean showed);
  }
}
