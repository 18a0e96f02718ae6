package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import rennenex.hearingspy.hearingsoundamplifier.R;
import viewutil.ViewFinder;

/**
 * The type Delete dialog binding.
 */
public final class DeleteDialogBinding {
  /**
   * Root of dialog_delete; bind requires it to be a LinearLayout.
   */
  private final LinearLayout rootView;

  /**
   * The Cancel button.
   */
  public final TextView cancelButton;

  /**
   * The Delete button.
   */
  public final FrameLayout deleteButton;

  /**
   * The Message.
   */
  public final TextView message;

  private DeleteDialogBinding(
          LinearLayout rootView,
          TextView cancelButton,
          FrameLayout deleteButton,
          TextView message) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.deleteButton = deleteButton;
    this.message = message;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate delete dialog binding.
   *
   * @param inflater the inflater
   * @return the delete dialog binding
   */
  public static DeleteDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate delete dialog binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the delete dialog binding
   */
  public static DeleteDialogBinding inflate(LayoutInflater inflater,
                                            ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_delete, parent, false);
    // A true flag needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind delete dialog binding.
   *
   * @param rootView the root view
   * @return the delete dialog binding
   */
  public static DeleteDialogBinding bind(View rootView) {
    int id;
    // Cancel, delete and message views are all required; a null result breaks out early, leaving
    // id at the missing view.
    missingId: {
      id = R.id.btnCancel;
      TextView cancelButton = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      FrameLayout deleteButton = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView message = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new DeleteDialogBinding((LinearLayout) rootView, cancelButton, deleteButton, message);
    }
    // Reports the missing view by resource name, e.g. package:id/btnDelete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
