package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import rennenex.hearingspy.hearingsoundamplifier.R;
import viewutil.ViewFinder;

/**
 * The type Recording list item binding.
 */
public final class RecordingListItemBinding {
  /**
   * Root of layout_recording_list; bind requires a FrameLayout.
   */
  private final FrameLayout rootView;

  /**
   * The Play pause.
   */
  public final FrameLayout playPause;

  /**
   * The Container.
   */
  public final ImageView container;

  /**
   * The File date.
   */
  public final TextView fileDate;

  /**
   * The File name.
   */
  public final TextView fileName;

  private RecordingListItemBinding(
          FrameLayout rootView,
          FrameLayout playPause,
          ImageView container,
          TextView fileDate,
          TextView fileName) {
    this.rootView = rootView;
    this.playPause = playPause;
    this.container = container;
    this.fileDate = fileDate;
    this.fileName = fileName;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate recording list item binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the recording list item binding
   */
  public static RecordingListItemBinding inflate(LayoutInflater inflater,
                                                 ViewGroup parent,
                                                 boolean attachToParent) {
    // Row views are inflated unattached so bind receives the FrameLayout root; the parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.layout_recording_list, parent, false);
    // Only add directly when the caller asks; true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind recording list item binding.
   *
   * @param rootView the root view
   * @return the recording list item binding
   */
  public static RecordingListItemBinding bind(View rootView) {
    int id;
    // Four required views, checked in order; the first null result exits with id naming that view.
    missingId: {
      id = R.id.ivPlayPause;
      FrameLayout playPause = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (playPause == null) {
        break missingId;
      }

      // The container field is bound to the view with id llRoot, cast to ImageView.
      id = R.id.llRoot;
      ImageView container = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tvFileDate;
      TextView fileDate = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (fileDate == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView fileName = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded.
      return new RecordingListItemBinding((FrameLayout) rootView, playPause, container, fileDate,
              fileName);
    }
    // The thrown message carries the resource name, e.g. package:id/tvFileName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
