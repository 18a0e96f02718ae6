/*
 * Holds a row layout's root ConstraintLayout and eight child views found by id. inflate creates
 * the layout without attaching it, adds the root to the parent itself when asked, and then passes
 * the root to bind. bind looks up each id in a fixed order. It either returns a binding with every
 * view set or throws NullPointerException naming the first id that was not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.textview.MaterialTextView;

import rennenex.hearingspy.hearingsoundamplifier.R;
import viewutil.ViewFinder;

/**
 * The type Premium item binding.
 */
public final class PremiumItemBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout, and returned by getRoot.
   */
  private final ConstraintLayout rootView;

  /**
   * The Guide line 1.
   */
  public final Guideline guideline1;

  /**
   * The Guide line 2.
   */
  public final Guideline guideline2;

  /**
   * The Guide line 3.
   */
  public final Guideline guideline3;

  /**
   * The Basic icon.
   */
  public final AppCompatImageView basicIcon;

  /**
   * The Premium icon.
   */
  public final AppCompatImageView premiumIcon;

  /**
   * The Basic text.
   */
  public final MaterialTextView basicText;

  /**
   * The Premium text.
   */
  public final MaterialTextView premiumText;

  /**
   * The Title.
   */
  public final MaterialTextView title;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private PremiumItemBinding(
          ConstraintLayout rootView,
          Guideline guideline1,
          Guideline guideline2,
          Guideline guideline3,
          AppCompatImageView basicIcon,
          AppCompatImageView premiumIcon,
          MaterialTextView basicText,
          MaterialTextView premiumText,
          MaterialTextView title) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.basicIcon = basicIcon;
    this.premiumIcon = premiumIcon;
    this.basicText = basicText;
    this.premiumText = premiumText;
    this.title = title;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate premium item binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the premium item binding
   */
  public static PremiumItemBinding inflate(LayoutInflater inflater,
                                           ViewGroup parent, boolean attachToParent) {
    // Passing false returns the row itself rather than the parent. Attaching is done separately
    // below, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.row_premium_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind premium item binding.
   *
   * @param rootView the root view
   * @return the premium item binding
   */
  public static PremiumItemBinding bind(View rootView) {
    // Holds the id of the latest lookup, so that after a break the error message can name the view
    // that was missing.
    int id;
    // A labeled block: any break skips the constructor and falls through to the throw.
    missingId: {
      // Lookups run in this order, so when several views are missing, only the first one is
      // reported.
      id = R.id.guideLine1;
      Guideline guideline1 = (Guideline) ViewFinder.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideLine2;
      Guideline guideline2 = (Guideline) ViewFinder.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideLine3;
      Guideline guideline3 = (Guideline) ViewFinder.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.ivBasic;
      AppCompatImageView basicIcon = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (basicIcon == null) {
        break missingId;
      }

      id = R.id.ivPremium;
      AppCompatImageView premiumIcon = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (premiumIcon == null) {
        break missingId;
      }

      id = R.id.tvBasic;
      MaterialTextView basicText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (basicText == null) {
        break missingId;
      }

      id = R.id.tvPremium;
      MaterialTextView premiumText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (premiumText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView title = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new PremiumItemBinding((ConstraintLayout) rootView, guideline1, guideline2, guideline3,
              basicIcon, premiumIcon, basicText, premiumText, title);
    }
    // Resolves the numeric id to its resource name, so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
