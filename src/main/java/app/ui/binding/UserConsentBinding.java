package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

import rennenex.hearingspy.hearingsoundamplifier.R;
import viewutil.ViewFinder;

/**
 * The type User consent binding.
 */
public final class UserConsentBinding {
  /**
   * Root of the activity_userconsent layout; getRoot is the only way out, and the field never
   * changes after construction.
   */
  private final ConstraintLayout rootView;

  /**
   * The Accept now.
   */
  public final MaterialButton acceptNow;

  /**
   * The Cb accept.
   */
  public final CheckBox cbAccept;

  /**
   * The Exit app.
   */
  public final AppCompatTextView exitApp;

  /**
   * The Scroll view.
   */
  public final NestedScrollView scrollView;

  /**
   * The Tv desc.
   */
  public final AppCompatTextView tvDesc;

  /**
   * The Tv title.
   */
  public final AppCompatTextView tvTitle;

  private UserConsentBinding(
          ConstraintLayout rootView,
          MaterialButton acceptNow,
          CheckBox cbAccept,
          AppCompatTextView exitApp,
          NestedScrollView scrollView,
          AppCompatTextView tvDesc,
          AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.acceptNow = acceptNow;
    this.cbAccept = cbAccept;
    this.exitApp = exitApp;
    this.scrollView = scrollView;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate user consent binding.
   *
   * @param inflater the inflater
   * @return the user consent binding
   */
  public static UserConsentBinding inflate(LayoutInflater inflater) {
    // With no parent the view comes back detached, without layout params from a parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate user consent binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the user consent binding
   */
  public static UserConsentBinding inflate(LayoutInflater inflater,
                                           ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root that bind casts;
    // passing true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_userconsent, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind user consent binding.
   *
   * @param rootView the root view
   * @return the user consent binding
   */
  public static UserConsentBinding bind(View rootView) {
    // Declared outside the labelled block so the failure path still knows which lookup came back
    // null.
    int id;
    // All six views are required and checked in this order; the first null result breaks out with
    // id left at that view's id.
    missingId: {
      id = R.id.accept_now;
      MaterialButton acceptNow = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
      if (acceptNow == null) {
        break missingId;
      }

      id = R.id.cb_accept;
      CheckBox cbAccept = (CheckBox) ViewFinder.findChildViewById(rootView, id);
      if (cbAccept == null) {
        break missingId;
      }

      id = R.id.exit_app;
      AppCompatTextView exitApp = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (exitApp == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewFinder.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException unless
      // rootView is a ConstraintLayout.
      return new UserConsentBinding((ConstraintLayout) rootView, acceptNow, cbAccept, exitApp,
              scrollView, tvDesc, tvTitle);
    }
    // Turns the failing id into its full resource name, of the form package:id/accept_now, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
