/*
 * Binds the activity_my_recordings layout: inflate inflates it, optionally adds it to a parent and
 * passes the root to bind. bind looks up eleven required children in a fixed order and wraps them
 * together with the ConstraintLayout root. The first id that comes back null ends binding with a
 * NullPointerException carrying that id's resource name, and getRoot returns the root for
 * placement.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import rennenex.hearingspy.hearingsoundamplifier.R;
import viewutil.ViewFinder;

public final class ActivityMyRecordingsBinding {
    private final ConstraintLayout rootView;
    public final FrameLayout adContainer, adPlaceholder;
    public final ImageView backImage;
    /**
     * A FrameLayout despite its id ivDelete; the cast in bind requires a FrameLayout, so an
     * ImageView under that id would throw ClassCastException.
     */
    public final FrameLayout deleteContainer;
    /**
     * From id ivSelectAll.
     */
    public final ImageView selectAllImage;
    /**
     * contentLayout comes from linearLayout and emptyLayout from llEmpty.
     */
    public final LinearLayout contentLayout, emptyLayout;
    /**
     * From id pb.
     */
    public final ProgressBar progressBar;
    /**
     * From id rvRecordingList.
     */
    public final RecyclerView recordingList;
    /**
     * From tv_ads and tvSelect respectively.
     */
    public final TextView adsText, selectText;
    private ActivityMyRecordingsBinding(ConstraintLayout rootView, FrameLayout adContainer, FrameLayout adPlaceholder, ImageView backImage, FrameLayout deleteContainer, ImageView selectAllImage, LinearLayout contentLayout, LinearLayout emptyLayout, ProgressBar progressBar, RecyclerView recordingList, TextView adsText, TextView selectText) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.adPlaceholder = adPlaceholder;
        this.backImage = backImage;
        this.deleteContainer = deleteContainer;this.selectAllImage = selectAllImage;this.contentLayout = contentLayout;this.emptyLayout = emptyLayout;this.progressBar = progressBar;this.recordingList = recordingList;this.adsText = adsText;
        this.selectText = selectText;
    }

    /**
     * Each lookup runs only if the previous one found its view, so reordering these blocks changes
     * which id is named when more than one is absent.
     */
    public static ActivityMyRecordingsBinding bind(View view) {
        int id = R.id.ad_container;

        FrameLayout adContainer = (FrameLayout) ViewFinder.findChildViewById(view, id);
        if (adContainer != null) {
            id = R.id.ad_placeholder;
            FrameLayout adPlaceholder = (FrameLayout) ViewFinder.findChildViewById(view, id);
            if (adPlaceholder != null) {
                id = R.id.ivBack;
                ImageView backImage = (ImageView) ViewFinder.findChildViewById(view, id);
                if (backImage != null) {
                    id = R.id.ivDelete;
                    FrameLayout deleteContainer = (FrameLayout) ViewFinder.findChildViewById(view, id);
                    if (deleteContainer != null) {
                        id = R.id.ivSelectAll;
                        ImageView selectAllImage = (ImageView) ViewFinder.findChildViewById(view, id);
                        if (selectAllImage != null) {
                            id = R.id.linearLayout;
                            LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildViewById(view, id);
                            if (contentLayout != null) {
                                id = R.id.llEmpty;
                                LinearLayout emptyLayout = (LinearLayout) ViewFinder.findChildViewById(view, id);
                                if (emptyLayout != null) {
                                    id = R.id.pb;
                                    ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, id);
                                    if (progressBar != null) {
                                        id = R.id.rvRecordingList;
                                        RecyclerView recordingList = (RecyclerView) ViewFinder.findChildViewById(view, id);
                                        if (recordingList != null) {
                                            id = R.id.tv_ads;
                                            TextView adsText = (TextView) ViewFinder.findChildViewById(view, id);
                                            if (adsText != null) {
                                                id = R.id.tvSelect;
                                                TextView selectText = (TextView) ViewFinder.findChildViewById(view, id);
                                                if (selectText != null) {
                                                    // The root is cast to ConstraintLayout only here,
                                                    // after all eleven children are found.
                                                    return new ActivityMyRecordingsBinding((ConstraintLayout) view, adContainer, adPlaceholder, backImage, deleteContainer, selectAllImage, contentLayout, emptyLayout, progressBar, recordingList, adsText, selectText);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // If rvRecordingList is absent, id still holds R.id.rvRecordingList and the message names
        // it, even though tv_ads and tvSelect were never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ActivityMyRecordingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMyRecordingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so bind receives the layout root rather than the parent; a
        // true attachToParent needs a non-null parent for addView.
        View view = inflater.inflate(R.layout.activity_my_recordings, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the same ConstraintLayout that was passed to bind.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
