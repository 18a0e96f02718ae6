/*
 * Gives typed, final references to the views of the R.layout.activity_subscription layout, so
 * callers avoid repeated id lookups and casts. Either inflate overload inflates the layout and
 * passes the resulting root to bind. bind can also be called directly on a view tree inflated
 * elsewhere. It resolves each required child through ViewFinder.findChildViewById and casts it to
 * its declared type. Only when every lookup succeeds does it pass them all to the private
 * constructor, which stores them unchanged. A missing child ends binding with a
 * NullPointerException naming that id's resource, so a half-filled binding is never returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import rennenex.hearingspy.hearingsoundamplifier.R;
import rennenex.hearingspy.hearingsoundamplifier.view.StrokedTextView;

import viewutil.ViewFinder;

/**
 * Holds one public final field per bound view. Instances come only from bind, since the
 * constructor is private, and no field changes after construction.
 */
public final class ActivitySubscriptionBinding {
  /**
   * The view the layout was inflated into, returned by getRoot. It is the same object as clRoot,
   * because bind casts the given rootView for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMonthly;

  @NonNull
  public final CoordinatorLayout clMsg;

  @NonNull
  public final ConstraintLayout clSubscription;

  /**
   * Bound in the same pass as clSubscription; both containers must exist in the layout for bind to
   * succeed, even though only one of them may be shown at a time by the code using this binding.
   */
  @NonNull
  public final ConstraintLayout clSubscriptionSuccess;

  @NonNull
  public final ConstraintLayout clTop1;

  @NonNull
  public final ConstraintLayout clWeekly;

  @NonNull
  public final ConstraintLayout clYearly;

  @NonNull
  public final MaterialTextView divider3;

  /**
   * A Guideline is required in the same way as visible views: if the layout drops this id, bind
   * throws rather than leaving the field null.
   */
  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final Guideline guideLine3;

  @NonNull
  public final Guideline guideLine4;

  @NonNull
  public final Guideline guideLineTopBg;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivFeatureBg;

  @NonNull
  public final AppCompatImageView ivPremiumBg;

  @NonNull
  public final AppCompatImageView ivSuccess;

  @NonNull
  public final AppCompatImageView ivTopBg;

  @NonNull
  public final AppCompatImageView ivTopBgSuccess;

  /**
   * Bound to the id ll_note, so the field name and the resource name differ in spelling; a rename
   * in the layout must keep that id.
   */
  @NonNull
  public final LinearLayout llNote;

  @NonNull
  public final LinearLayout llSubscribeNow;

  /**
   * Not looked up by id: bind takes it straight from the root view it was given, so it can never
   * be the reason for a missing-view error.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Found by id like the other children; this binding stores the RecyclerView only and sets no
   * adapter or layout manager, so that setup is left to whoever holds the binding.
   */
  @NonNull
  public final RecyclerView rvPremiumData;

  /**
   * Typed as plain View, so bind stores whatever view carries the spacing id without a cast.
   */
  @NonNull
  public final View spacing;

  @NonNull
  public final MaterialTextView tvBasicTitle;

  @NonNull
  public final MaterialTextView tvDesc;

  @NonNull
  public final MaterialTextView tvDescSuccess;

  @NonNull
  public final MaterialTextView tvMainDesc;

  @NonNull
  public final MaterialTextView tvMonth;

  @NonNull
  public final MaterialTextView tvMonthDiscount;

  @NonNull
  public final MaterialTextView tvMonthlyPrice;

  @NonNull
  public final MaterialTextView tvMonthlyPriceDiscount;

  /**
   * Bound to tv_note, and tvNoteMonth just below to tv_note_month; both ids use underscores,
   * unlike most ids in this class.
   */
  @NonNull
  public final MaterialTextView tvNote;

  @NonNull
  public final MaterialTextView tvNoteMonth;

  @NonNull
  public final MaterialTextView tvOffer;

  @NonNull
  public final MaterialTextView tvOfferMonth;

  @NonNull
  public final MaterialTextView tvPremiumTitle;

  @NonNull
  public final MaterialTextView tvRestorePurchase;

  @NonNull
  public final MaterialTextView tvTermDescSuccess;

  @NonNull
  public final MaterialTextView tvTermsAndConditions;

  @NonNull
  public final MaterialTextView tvTermsAndConditionsSuccess;

  /**
   * The one text field typed as StrokedTextView rather than MaterialTextView, so the layout must
   * declare that class under tvTitle or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final StrokedTextView tvTitle;

  @NonNull
  public final MaterialTextView tvTitleSuccess;

  @NonNull
  public final MaterialTextView tvWeekly;

  @NonNull
  public final MaterialTextView tvWeeklyDiscount;

  @NonNull
  public final MaterialTextView tvWeeklyPrice;

  @NonNull
  public final MaterialTextView tvWeeklyPriceDiscount;

  @NonNull
  public final MaterialTextView tvYear;

  @NonNull
  public final MaterialTextView tvYearDiscount;

  @NonNull
  public final MaterialTextView tvYearlyPrice;

  @NonNull
  public final MaterialTextView tvYearlyPriceDiscount;

  /**
   * Only bind calls this, after all lookups have succeeded, so each argument is non-null as the
   * annotations state. The argument order must match the order bind passes them, since many share
   * the type MaterialTextView and a swap would still compile.
   */
  private ActivitySubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMonthly, @NonNull CoordinatorLayout clMsg,
      @NonNull ConstraintLayout clSubscription,
      @NonNull ConstraintLayout clSubscriptionSuccess, @NonNull ConstraintLayout clTop1,
      @NonNull ConstraintLayout clWeekly, @NonNull ConstraintLayout clYearly,
      @NonNull MaterialTextView divider3, @NonNull Guideline guideLine1,
      @NonNull Guideline guideLine2, @NonNull Guideline guideLine3, @NonNull Guideline guideLine4,
      @NonNull Guideline guideLineTopBg, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivFeatureBg, @NonNull AppCompatImageView ivPremiumBg,
      @NonNull AppCompatImageView ivSuccess, @NonNull AppCompatImageView ivTopBg,
      @NonNull AppCompatImageView ivTopBgSuccess, @NonNull LinearLayout llNote,
      @NonNull LinearLayout llSubscribeNow, @NonNull ConstraintLayout clRoot,
      @NonNull RecyclerView rvPremiumData, @NonNull View spacing,
      @NonNull MaterialTextView tvBasicTitle, @NonNull MaterialTextView tvDesc,
      @NonNull MaterialTextView tvDescSuccess, @NonNull MaterialTextView tvMainDesc,
      @NonNull MaterialTextView tvMonth, @NonNull MaterialTextView tvMonthDiscount,
      @NonNull MaterialTextView tvMonthlyPrice, @NonNull MaterialTextView tvMonthlyPriceDiscount,
      @NonNull MaterialTextView tvNote, @NonNull MaterialTextView tvNoteMonth,
      @NonNull MaterialTextView tvOffer, @NonNull MaterialTextView tvOfferMonth,
      @NonNull MaterialTextView tvPremiumTitle, @NonNull MaterialTextView tvRestorePurchase,
      @NonNull MaterialTextView tvTermDescSuccess, @NonNull MaterialTextView tvTermsAndConditions,
      @NonNull MaterialTextView tvTermsAndConditionsSuccess, @NonNull StrokedTextView tvTitle,
      @NonNull MaterialTextView tvTitleSuccess, @NonNull MaterialTextView tvWeekly,
      @NonNull MaterialTextView tvWeeklyDiscount, @NonNull MaterialTextView tvWeeklyPrice,
      @NonNull MaterialTextView tvWeeklyPriceDiscount, @NonNull MaterialTextView tvYear,
      @NonNull MaterialTextView tvYearDiscount, @NonNull MaterialTextView tvYearlyPrice,
      @NonNull MaterialTextView tvYearlyPriceDiscount) {
    // Plain field stores; nothing is validated or copied here, so the binding refers to the live
    // views in the inflated tree.
    this.rootView = rootView;
    this.clMonthly = clMonthly;
    this.clMsg = clMsg;
    this.clSubscription = clSubscription;
    this.clSubscriptionSuccess = clSubscriptionSuccess;
    this.clTop1 = clTop1;
    this.clWeekly = clWeekly;
    this.clYearly = clYearly;
    this.divider3 = divider3;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.guideLine3 = guideLine3;
    this.guideLine4 = guideLine4;
    this.guideLineTopBg = guideLineTopBg;
    this.ivClose = ivClose;
    this.ivFeatureBg = ivFeatureBg;
    this.ivPremiumBg = ivPremiumBg;
    this.ivSuccess = ivSuccess;
    this.ivTopBg = ivTopBg;
    this.ivTopBgSuccess = ivTopBgSuccess;
    this.llNote = llNote;
    this.llSubscribeNow = llSubscribeNow;
    this.clRoot = clRoot;
    this.rvPremiumData = rvPremiumData;
    this.spacing = spacing;
    this.tvBasicTitle = tvBasicTitle;
    this.tvDesc = tvDesc;
    this.tvDescSuccess = tvDescSuccess;
    this.tvMainDesc = tvMainDesc;
    this.tvMonth = tvMonth;
    this.tvMonthDiscount = tvMonthDiscount;
    this.tvMonthlyPrice = tvMonthlyPrice;
    this.tvMonthlyPriceDiscount = tvMonthlyPriceDiscount;
    this.tvNote = tvNote;
    this.tvNoteMonth = tvNoteMonth;
    this.tvOffer = tvOffer;
    this.tvOfferMonth = tvOfferMonth;
    this.tvPremiumTitle = tvPremiumTitle;
    this.tvRestorePurchase = tvRestorePurchase;
    this.tvTermDescSuccess = tvTermDescSuccess;
    this.tvTermsAndConditions = tvTermsAndConditions;
    this.tvTermsAndConditionsSuccess = tvTermsAndConditionsSuccess;
    this.tvTitle = tvTitle;
    this.tvTitleSuccess = tvTitleSuccess;
    this.tvWeekly = tvWeekly;
    this.tvWeeklyDiscount = tvWeeklyDiscount;
    this.tvWeeklyPrice = tvWeeklyPrice;
    this.tvWeeklyPriceDiscount = tvWeeklyPriceDiscount;
    this.tvYear = tvYear;
    this.tvYearDiscount = tvYearDiscount;
    this.tvYearlyPrice = tvYearlyPrice;
    this.tvYearlyPriceDiscount = tvYearlyPriceDiscount;
  }

  /**
   * Returns the root the binding was built from, the same instance on every call, for the caller
   * to display or attach.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root's XML layout params are not
   * resolved against any container, and nothing is attached.
   */
  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation. Attaching is done separately by
   * addView, so callers choose whether the root joins parent now.
   */
  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so LayoutInflater returns the inflated root itself; attaching here would
    // make inflate return the parent, and bind would then be handed the parent instead of the
    // layout root.
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise the addView call throws
    // NullPointerException; with false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view still throws even though the root may
    // already have been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the required ids. rootView itself must be a
   * ConstraintLayout, because it is cast to that type both for clRoot and for the constructor;
   * otherwise ClassCastException is thrown.
   */
  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path after it. id always
    // holds the id of the lookup being tried, so that path reports exactly which one was missing.
    missingId: {
      // Lookups run in the constructor's parameter order, so when several views are missing only
      // the first in this sequence is named. For example, if clMsg and tvYear are both absent, the
      // error reports clMsg.
      id = R.id.clMonthly;
      // A found view of a different class fails at this cast with ClassCastException instead of
      // taking the missing-view path; the same holds for every cast below.
      ConstraintLayout clMonthly = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (clMonthly == null) {
        break missingId;
      }

      id = R.id.clMsg;
      CoordinatorLayout clMsg = (CoordinatorLayout) ViewFinder.findChildViewById(rootView, id);
      if (clMsg == null) {
        break missingId;
      }

      id = R.id.clSubscription;
      ConstraintLayout clSubscription = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (clSubscription == null) {
        break missingId;
      }

      id = R.id.clSubscriptionSuccess;
      ConstraintLayout clSubscriptionSuccess = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (clSubscriptionSuccess == null) {
        break missingId;
      }

      id = R.id.clTop1;
      ConstraintLayout clTop1 = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (clTop1 == null) {
        break missingId;
      }

      id = R.id.clWeekly;
      ConstraintLayout clWeekly = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (clWeekly == null) {
        break missingId;
      }

      id = R.id.clYearly;
      ConstraintLayout clYearly = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (clYearly == null) {
        break missingId;
      }

      id = R.id.divider3;
      MaterialTextView divider3 = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.guideLine1;
      Guideline guideLine1 = (Guideline) ViewFinder.findChildViewById(rootView, id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.guideLine2;
      Guideline guideLine2 = (Guideline) ViewFinder.findChildViewById(rootView, id);
      if (guideLine2 == null) {
        break missingId;
      }

      id = R.id.guideLine3;
      Guideline guideLine3 = (Guideline) ViewFinder.findChildViewById(rootView, id);
      if (guideLine3 == null) {
        break missingId;
      }

      id = R.id.guideLine4;
      Guideline guideLine4 = (Guideline) ViewFinder.findChildViewById(rootView, id);
      if (guideLine4 == null) {
        break missingId;
      }

      id = R.id.guideLineTopBg;
      Guideline guideLineTopBg = (Guideline) ViewFinder.findChildViewById(rootView, id);
      if (guideLineTopBg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivFeatureBg;
      AppCompatImageView ivFeatureBg = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivFeatureBg == null) {
        break missingId;
      }

      id = R.id.ivPremiumBg;
      AppCompatImageView ivPremiumBg = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivPremiumBg == null) {
        break missingId;
      }

      id = R.id.ivSuccess;
      AppCompatImageView ivSuccess = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.ivTopBg;
      AppCompatImageView ivTopBg = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.ivTopBgSuccess;
      AppCompatImageView ivTopBgSuccess = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivTopBgSuccess == null) {
        break missingId;
      }

      // The id here is ll_note, not llNote; changing it in the layout without changing this line
      // sends bind to the error path.
      id = R.id.ll_note;
      LinearLayout llNote = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (llNote == null) {
        break missingId;
      }

      id = R.id.llSubscribeNow;
      LinearLayout llSubscribeNow = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (llSubscribeNow == null) {
        break missingId;
      }

      // No lookup and no null check here, and id keeps R.id.llSubscribeNow. Because rootView is
      // non-null by contract, this step cannot break out.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.rvPremiumData;
      RecyclerView rvPremiumData = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (rvPremiumData == null) {
        break missingId;
      }

      id = R.id.spacing;
      // Kept as a plain View, so any view class with this id is accepted; only its absence fails.
      View spacing = ViewFinder.findChildViewById(rootView, id);
      if (spacing == null) {
        break missingId;
      }

      id = R.id.tvBasicTitle;
      MaterialTextView tvBasicTitle = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvBasicTitle == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      MaterialTextView tvDesc = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvDescSuccess;
      MaterialTextView tvDescSuccess = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvDescSuccess == null) {
        break missingId;
      }

      id = R.id.tvMainDesc;
      MaterialTextView tvMainDesc = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvMainDesc == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      MaterialTextView tvMonth = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvMonthDiscount;
      MaterialTextView tvMonthDiscount = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvMonthDiscount == null) {
        break missingId;
      }

      id = R.id.tvMonthlyPrice;
      MaterialTextView tvMonthlyPrice = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvMonthlyPrice == null) {
        break missingId;
      }

      id = R.id.tvMonthlyPriceDiscount;
      MaterialTextView tvMonthlyPriceDiscount = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvMonthlyPriceDiscount == null) {
        break missingId;
      }

      // tv_note and tv_note_month below are looked up by their underscore ids while the fields use
      // camel case, so a search for tvNote in the layout finds nothing.
      id = R.id.tv_note;
      MaterialTextView tvNote = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_note_month;
      MaterialTextView tvNoteMonth = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvNoteMonth == null) {
        break missingId;
      }

      id = R.id.tvOffer;
      MaterialTextView tvOffer = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvOffer == null) {
        break missingId;
      }

      id = R.id.tvOfferMonth;
      MaterialTextView tvOfferMonth = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvOfferMonth == null) {
        break missingId;
      }

      id = R.id.tvPremiumTitle;
      MaterialTextView tvPremiumTitle = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvPremiumTitle == null) {
        break missingId;
      }

      id = R.id.tvRestorePurchase;
      MaterialTextView tvRestorePurchase = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvRestorePurchase == null) {
        break missingId;
      }

      id = R.id.tvTermDescSuccess;
      MaterialTextView tvTermDescSuccess = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvTermDescSuccess == null) {
        break missingId;
      }

      id = R.id.tvTermsAndConditions;
      MaterialTextView tvTermsAndConditions = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.tvTermsAndConditionsSuccess;
      MaterialTextView tvTermsAndConditionsSuccess = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvTermsAndConditionsSuccess == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      // Cast to StrokedTextView; a MaterialTextView or other view under this id throws
      // ClassCastException here.
      StrokedTextView tvTitle = (StrokedTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleSuccess;
      MaterialTextView tvTitleSuccess = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvTitleSuccess == null) {
        break missingId;
      }

      id = R.id.tvWeekly;
      MaterialTextView tvWeekly = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvWeekly == null) {
        break missingId;
      }

      id = R.id.tvWeeklyDiscount;
      MaterialTextView tvWeeklyDiscount = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvWeeklyDiscount == null) {
        break missingId;
      }

      id = R.id.tvWeeklyPrice;
      MaterialTextView tvWeeklyPrice = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvWeeklyPrice == null) {
        break missingId;
      }

      id = R.id.tvWeeklyPriceDiscount;
      MaterialTextView tvWeeklyPriceDiscount = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvWeeklyPriceDiscount == null) {
        break missingId;
      }

      id = R.id.tvYear;
      MaterialTextView tvYear = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.tvYearDiscount;
      MaterialTextView tvYearDiscount = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvYearDiscount == null) {
        break missingId;
      }

      id = R.id.tvYearlyPrice;
      MaterialTextView tvYearlyPrice = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvYearlyPrice == null) {
        break missingId;
      }

      id = R.id.tvYearlyPriceDiscount;
      MaterialTextView tvYearlyPriceDiscount = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvYearlyPriceDiscount == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so every argument is non-null. The order must match
      // the constructor's parameter list exactly.
      return new ActivitySubscriptionBinding((ConstraintLayout) rootView, clMonthly, clMsg,
          clSubscription, clSubscriptionSuccess, clTop1, clWeekly, clYearly, divider3, guideLine1,
          guideLine2, guideLine3, guideLine4, guideLineTopBg, ivClose, ivFeatureBg, ivPremiumBg,
          ivSuccess, ivTopBg, ivTopBgSuccess, llNote, llSubscribeNow, clRoot, rvPremiumData, spacing,
          tvBasicTitle, tvDesc, tvDescSuccess, tvMainDesc, tvMonth, tvMonthDiscount, tvMonthlyPrice,
          tvMonthlyPriceDiscount, tvNote, tvNoteMonth, tvOffer, tvOfferMonth, tvPremiumTitle,
          tvRestorePurchase, tvTermDescSuccess, tvTermsAndConditions, tvTermsAndConditionsSuccess,
          tvTitle, tvTitleSuccess, tvWeekly, tvWeeklyDiscount, tvWeeklyPrice,
          tvWeeklyPriceDiscount, tvYear, tvYearDiscount, tvYearlyPrice, tvYearlyPriceDiscount);
    }
    // Runs only after a break. getResourceName turns the failing id into its full resource name,
    // such as package:id/tvOffer when tvOffer was the first missing view. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked NullPointerException carries that name, so a mismatch between this class and
    // the layout shows up at bind time with the exact id, rather than later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
