/*
 * Loads one small native ad per call into a screen's placeholder. loadNativeAd checks the premium
 * flag, shows the container and starts a request. When an ad arrives, showNativeAd inflates the ad
 * layout, registers its headline, body and call-to-action views, and replaces the placeholder's
 * contents. It then attaches an observer that destroys the ad when the activity is destroyed.
 */
package rennenex.hearingspy.hearingsoundamplifier.utils;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.ui.binding.NativeAdSmallBinding;

import rennenex.hearingspy.hearingsoundamplifier.R;

/**
 * Fills a screen's ad area with a native ad, or hides it for premium users. The ad is destroyed
 * with the activity by NativeAdLifecycleObserver.
 */
public final class AdsSdkHelper {

    private AdsSdkHelper() {
    }

    public static void loadNativeAd(AppCompatActivity activity, FrameLayout adContainer, FrameLayout adPlaceholder) {
        // For premium users the whole container is hidden and no request is made.
        if (new PreferenceStore(activity).getBoolean(AppConstants.INSTANCE.adFreeKey(), false)) {
            adContainer.setVisibility(View.GONE);
            return;
        }
        // The container is shown before any ad arrives, so it stays visible even if the load
        // fails.
        adContainer.setVisibility(View.VISIBLE);
        new AdLoader.Builder(activity, activity.getString(R.string.native_id))
                .forNativeAd(ad -> showNativeAd(activity, adPlaceholder, ad))
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    private static void showNativeAd(AppCompatActivity activity, FrameLayout adPlaceholder, NativeAd ad) {
        // An ad that arrives after the activity is finishing is destroyed and never shown.
        if (activity.isFinishing() || activity.isDestroyed()) {
            ad.destroy();
            return;
        }
        NativeAdSmallBinding adBinding = NativeAdSmallBinding.inflate(activity.getLayoutInflater());
        NativeAdView adView = adBinding.getRoot();
        // These views are registered before setNativeAd, which links the ad to them.
        adView.setHeadlineView(adBinding.headline);
        adView.setBodyView(adBinding.body);
        adView.setCallToActionView(adBinding.callToAction);
        adBinding.headline.setText(ad.getHeadline());
        adBinding.body.setText(ad.getBody());
        adBinding.callToAction.setText(ad.getCallToAction());
        adView.setNativeAd(ad);
        // Clears any earlier ad view, so repeated calls leave one ad in the placeholder.
        adPlaceholder.removeAllViews();
        adPlaceholder.addView(adView);

        NativeAdLifecycleObserver observer = new NativeAdLifecycleObserver();
        observer.nativeAd = ad;
        activity.getLifecycle().addObserver(observer);
    }
}
