package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.ads.nativead.NativeAdView;

import rennenex.hearingspy.hearingsoundamplifier.R;
import viewutil.ViewFinder;

/**
 * The type Native ad small binding.
 */
public final class NativeAdSmallBinding {
  /**
   * Root of ad_unified_small; bind casts to NativeAdView, so any other root type throws
   * ClassCastException.
   */
  private final NativeAdView rootView;

  /**
   * The Advertiser.
   */
  public final TextView advertiser;

  /**
   * The App icon.
   */
  public final ImageView appIcon;

  /**
   * The Body.
   */
  public final TextView body;

  /**
   * The Call to action.
   */
  public final AppCompatTextView callToAction;

  /**
   * The Headline.
   */
  public final TextView headline;

  /**
   * The Stars.
   */
  public final RatingBar stars;

  /**
   * The Ad text.
   */
  public final TextView adText;

  private NativeAdSmallBinding(
          NativeAdView rootView,
          TextView advertiser,
          ImageView appIcon,
          TextView body,
          AppCompatTextView callToAction,
          TextView headline,
          RatingBar stars,
          TextView adText) {
    this.rootView = rootView;
    this.advertiser = advertiser;
    this.appIcon = appIcon;
    this.body = body;
    this.callToAction = callToAction;
    this.headline = headline;
    this.stars = stars;
    this.adText = adText;
  }

  public NativeAdView getRoot() {
    return rootView;
  }

  /**
   * Inflate native ad small binding.
   *
   * @param inflater the inflater
   * @return the native ad small binding
   */
  public static NativeAdSmallBinding inflate(LayoutInflater inflater) {
    // No parent: the ad view is returned detached and must be added by the caller.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate native ad small binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the native ad small binding
   */
  public static NativeAdSmallBinding inflate(LayoutInflater inflater,
                                             ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the NativeAdView itself is returned; the parent, when given, only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.ad_unified_small, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind native ad small binding.
   *
   * @param rootView the root view
   * @return the native ad small binding
   */
  public static NativeAdSmallBinding bind(View rootView) {
    // Holds the id of the lookup in progress, read after the block exits early.
    int id;
    // All seven ad views are mandatory, including stars and adText; the first null result skips
    // the constructor with id still naming that view.
    missingId: {
      id = R.id.ad_advertiser;
      TextView advertiser = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (advertiser == null) {
        break missingId;
      }

      id = R.id.ad_app_icon;
      ImageView appIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView body = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      AppCompatTextView callToAction = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (callToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView headline = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.ad_stars;
      RatingBar stars = (RatingBar) ViewFinder.findChildViewById(rootView, id);
      if (stars == null) {
        break missingId;
      }

      id = R.id.ad_txt;
      TextView adText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (adText == null) {
        break missingId;
      }

      // Only reached when all seven lookups returned a view.
      return new NativeAdSmallBinding((NativeAdView) rootView, advertiser, appIcon, body,
              callToAction, headline, stars, adText);
    }
    // The resource name of the missing id, such as package:id/ad_stars, goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
