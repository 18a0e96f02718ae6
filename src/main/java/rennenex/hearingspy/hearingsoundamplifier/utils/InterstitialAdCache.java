package rennenex.hearingspy.hearingsoundamplifier.utils;

import android.content.Context;

import androidx.fragment.app.j_2;

import d0.h_2;

import rennenex.hearingspy.hearingsoundamplifier.MyApplication;
import rennenex.hearingspy.hearingsoundamplifier.R;

import java.util.Date;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import v3.g_2;
import v3.l_2;
import v3.m_2;

public abstract class InterstitialAdCache {

  public static final AtomicReference cachedAd = new AtomicReference<>();

  public static final AtomicBoolean loadingFlag = new AtomicBoolean();

  private static final Queue pendingQueue = new ConcurrentLinkedQueue<>();

  private static final AtomicBoolean showingFlag = new AtomicBoolean();

  public static boolean isExpired(long loadedTimestamp, int maxAgeHours) {

    // The cast to long comes before multiplying so large hour counts cannot overflow int. For
    // example, 4 hours gives 4*1000*60*60 = 14,400,000 ms. An ad exactly at the limit counts as
    // expired.
    return new Date().getTime() - loadedTimestamp >= (long) maxAgeHours * 1000 * 60 * 60;
  }

  public static void loadAd() {

    try {

      // The cached-ad check must come first. Otherwise the flag would be set to true and then
      // never cleared on this early return. getAndSet lets only one caller start a load.
      if (cachedAd.get() != null
              || loadingFlag.getAndSet(true)) {
        return;
      }
      Context context = MyApplication.Companion.a();
      String interstitialAdunitId = context.getString(R.string.interstial_id);
      g_2 adRequest = new g_2.a_2().g();
      i4.a_2.b(
              context,
              interstitialAdunitId,
              adRequest,
              new i4.b_2() {

                @Override
                public void a(m_2 loadAdError) {

                  // Every exit path clears the flag; if it stayed true, no later load could ever
                  // start.
                  loadingFlag.set(false);
                }

                @Override
                public void b(Object ad) {

                  handleLoaded((i4.a_2) ad);
                }

                public void handleLoaded(i4.a_2 interstitialAd) {

                  cachedAd.set(
                          new CachedAd(interstitialAd, System.currentTimeMillis()));
                  loadingFlag.set(false);
                }
              });
    } catch (Exception e) {
      loadingFlag.set(false);
    }
  }

  public static void showAd(
          j_2 activity, final ShowCallback callback) {

    try {
      // Taking the ad out atomically means each cached ad is shown at most once, even with
      // concurrent callers. With nothing cached, entry is null and the catch branch reports false.
      final CachedAd entry = (CachedAd) cachedAd.getAndSet(null);
      // Ads older than 4 hours are dropped, a fresh load starts, and the caller is told nothing
      // was shown.
      if (isExpired(((Long) entry.loadedTime).longValue(), 4)) {

        loadAd();
        if (callback != null) {
          callback.onResult(false);
        }
        return;
      }

      i4.a_2 interstitialAd = (i4.a_2) entry.ad;
      h_2.h(interstitialAd, "Ad is not loaded");
      // Both callbacks start a new load, so the cache refills after this ad is used.
      interstitialAd.c(
              new l_2() {

                @Override
                public void b() {

                  loadAd();
                }

                @Override
                public void c(v3.b_2 error) {

                  cachedAd.set(null);
                  loadAd();
                }
              });
      interstitialAd.e(activity);
    } catch (Exception e) {

      if (callback != null) {
        callback.onResult(false);
      }
      loadAd();
    }
  }

  public static class CachedAd {

    public Object ad;

    /**
     * This holds a Long of epoch milliseconds; showAd casts it back to Long.
     */
    public Object loadedTime;

    public CachedAd(Object ad, Object loadedTime) {

      this.ad = ad;
      this.loadedTime = loadedTime;
    }
  }

  public interface ShowCallback {

    void onResult(boolean showed);
  }
}
