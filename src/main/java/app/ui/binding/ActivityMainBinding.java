/*
 * Wraps the inflated activity_main layout in an object whose final fields point straight at its
 * child views, so callers reach them without repeated lookups. Both inflate overloads inflate the
 * layout, optionally attach it to a parent and hand the root to bind. bind looks up twenty-one
 * required ids in a fixed order and constructs the object only once every one of them is found. A
 * missing child ends binding with a NullPointerException naming the first absent id, and the root
 * must itself be a CoordinatorLayout, which the object stores in two fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import rennenex.hearingspy.hearingsoundamplifier.R;
import viewutil.ViewFinder;

/**
 * Instances come only from bind, since the constructor is private, and every field is final and
 * set once at construction.
 */
public final class ActivityMainBinding {
    /**
     * Receives the same CoordinatorLayout as coordinatorRoot; this class has no getRoot, so from
     * outside the root is reachable only through coordinatorRoot.
     */
    private final CoordinatorLayout rootView;
    /**
     * adContainer comes from id ad_container and adPlaceholder from ad_placeholder; a view under
     * either id that is not a FrameLayout makes bind throw ClassCastException rather than the
     * missing-view NullPointerException.
     */
    public final FrameLayout adContainer, adPlaceholder;
    /**
     * Looked up from clMicrphoneEqualizer, clMyRecordings and clSettings respectively.
     */
    public final ConstraintLayout microphoneEqualizerLayout,myRecordingsLayout, settingsLayout;
    /**
     * From id flPremium.
     */
    public final FrameLayout premiumLayout;
    /**
     * From id flRecordingList.
     */
    public final FrameLayout recordingListLayout;
    /**
     * The FrameLayout with id flSettings, a different view from settingsLayout, which comes from
     * clSettings.
     */
    public final FrameLayout settingsContainer;
    /**
     * guideline maps to id guideline and secondGuideline to guideline1.
     */
    public final Guideline guideline, secondGuideline;
    /**
     * Bound from imageView, imageView2, imageView3 and imageView4 in that order.
     */
    public final ImageView firstImageView,secondImageView,thirdImageView, fourthImageView;
    /**
     * recordingGuideline, recordingImageView and recordingSecondImageView come from recGuideline,
     * recImageView and recImageView2.
     */
    public final Guideline recordingGuideline;
    public final ImageView recordingImageView;
    public final ImageView recordingSecondImageView;
    /**
     * Not looked up by id: bind casts the view it is given, so this field is the layout root
     * itself.
     */
    public final CoordinatorLayout coordinatorRoot;
    /**
     * settingsGuideline, settingsImageView and settingsSecondImageView come from setGuideline,
     * setImageView and setImageView2.
     */
    public final Guideline settingsGuideline;
    public final ImageView settingsImageView;
    public final ImageView settingsSecondImageView;
    /**
     * From tv_ads; it is the last view bind checks, so its absence is reported only when every
     * other id was found.
     */
    public final TextView adsText;
    /**
     * Only bind calls this, passing the root twice, once for rootView and once for
     * coordinatorRoot. Arguments are positional and many neighbours share a type, so a swapped
     * pair of FrameLayouts or ImageViews would still compile and quietly bind the wrong view to a
     * field.
     */
    private ActivityMainBinding(CoordinatorLayout rootView, FrameLayout adContainer,
                                FrameLayout adPlaceholder,
                                ConstraintLayout microphoneEqualizerLayout,
                                ConstraintLayout myRecordingsLayout, ConstraintLayout settingsLayout,
                                FrameLayout premiumLayout, FrameLayout recordingListLayout,
                                FrameLayout settingsContainer, Guideline guideline,
                                Guideline secondGuideline, ImageView firstImageView,
                                ImageView secondImageView, ImageView thirdImageView,
                                ImageView fourthImageView, Guideline recordingGuideline,
                                ImageView recordingImageView, ImageView recordingSecondImageView,
                                CoordinatorLayout coordinatorRoot, Guideline settingsGuideline,
                                ImageView settingsImageView, ImageView settingsSecondImageView,
                                TextView adsText) {
       this.rootView = rootView;
        this.adContainer = adContainer;this.adPlaceholder = adPlaceholder;this.microphoneEqualizerLayout = microphoneEqualizerLayout;this.myRecordingsLayout = myRecordingsLayout;this.settingsLayout = settingsLayout;this.premiumLayout = premiumLayout;this.recordingListLayout = recordingListLayout;this.settingsContainer = settingsContainer;this.guideline = guideline;this.secondGuideline = secondGuideline;this.firstImageView = firstImageView;this.secondImageView = secondImageView;this.thirdImageView = thirdImageView;this.fourthImageView = fourthImageView;this.recordingGuideline = recordingGuideline;this.recordingImageView = recordingImageView;this.recordingSecondImageView = recordingSecondImageView;this.coordinatorRoot = coordinatorRoot;this.settingsGuideline = settingsGuideline;this.settingsImageView = settingsImageView;this.settingsSecondImageView = settingsSecondImageView;
        this.adsText = adsText;

    }

    /**
     * Builds a binding from an already inflated root by checking each required id in turn. Each
     * lookup is nested inside the success of the previous one, so the first null stops the search
     * and control falls through to the throw at the end. A view that is found but has the wrong
     * class fails its cast with ClassCastException instead.
     */
    public static ActivityMainBinding bind(View view) {
        // id always holds the id currently being looked up, so after a failed lookup it still
        // names the missing view for the error message.
        int id = R.id.ad_container;

        // A null result is treated as a missing view; nothing else in this chain distinguishes why
        // a view was not found.
        FrameLayout adContainer = (FrameLayout) ViewFinder.findChildViewById(view, id);
        if (adContainer != null) {
            id = R.id.ad_placeholder;
            FrameLayout adPlaceholder = (FrameLayout) ViewFinder.findChildViewById(view, id);
            if (adPlaceholder != null) {
                id = R.id.clMicrphoneEqualizer;
                ConstraintLayout microphoneEqualizerLayout = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
                if (microphoneEqualizerLayout != null) {
                    id = R.id.clMyRecordings;
                    ConstraintLayout myRecordingsLayout = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
                    if (myRecordingsLayout != null) {
                        id = R.id.clSettings;
                        ConstraintLayout settingsLayout = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
                        if (settingsLayout != null) {
                            id = R.id.flPremium;
                            FrameLayout premiumLayout = (FrameLayout) ViewFinder.findChildViewById(view, id);
                            if (premiumLayout != null) {
                                id = R.id.flRecordingList;
                                FrameLayout recordingListLayout = (FrameLayout) ViewFinder.findChildViewById(view, id);
                                if (recordingListLayout != null) {
                                    id = R.id.flSettings;
                                    FrameLayout settingsContainer = (FrameLayout) ViewFinder.findChildViewById(view, id);
                                    if (settingsContainer != null) {
                                        id = R.id.guideline;
                                        Guideline guideline = (Guideline) ViewFinder.findChildViewById(view, id);
                                        if (guideline != null) {
                                            id = R.id.guideline1;
                                            Guideline secondGuideline = (Guideline) ViewFinder.findChildViewById(view, id);
                                            if (secondGuideline != null) {
                                                id = R.id.imageView;
                                                ImageView firstImageView = (ImageView) ViewFinder.findChildViewById(view, id);
                                                if (firstImageView != null) {
                                                    id = R.id.imageView2;
                                                    ImageView secondImageView = (ImageView) ViewFinder.findChildViewById(view, id);
                                                    if (secondImageView != null) {
                                                        id = R.id.imageView3;
                                                        ImageView thirdImageView = (ImageView) ViewFinder.findChildViewById(view, id);
                                                        if (thirdImageView != null) {
                                                            id = R.id.imageView4;
                                                            ImageView fourthImageView = (ImageView) ViewFinder.findChildViewById(view, id);
                                                            if (fourthImageView != null) {
                                                                id = R.id.recGuideline;
                                                                Guideline recordingGuideline = (Guideline) ViewFinder.findChildViewById(view, id);
                                                                if (recordingGuideline != null) {
                                                                    id = R.id.recImageView;
                                                                    ImageView recordingImageView = (ImageView) ViewFinder.findChildViewById(view, id);
                                                                    if (recordingImageView != null) {
                                                                        id = R.id.recImageView2;
                                                                        ImageView recordingSecondImageView = (ImageView) ViewFinder.findChildViewById(view, id);
                                                                        if (recordingSecondImageView != null) {
                                                                            // The root cast sits between the recording and
                                                                            // settings lookups, so a root that is not a
                                                                            // CoordinatorLayout throws ClassCastException only
                                                                            // after the first seventeen lookups have succeeded.
                                                                            CoordinatorLayout coordinatorRoot = (CoordinatorLayout) view;
                                                                            id = R.id.setGuideline;
                                                                            Guideline settingsGuideline = (Guideline) ViewFinder.findChildViewById(view, id);
                                                                            if (settingsGuideline != null) {
                                                                                id = R.id.setImageView;
                                                                                ImageView settingsImageView = (ImageView) ViewFinder.findChildViewById(view, id);
                                                                                if (settingsImageView != null) {
                                                                                    id = R.id.setImageView2;
                                                                                    ImageView settingsSecondImageView = (ImageView) ViewFinder.findChildViewById(view, id);
                                                                                    if (settingsSecondImageView != null) {
                                                                                        id = R.id.tv_ads;
                                                                                        TextView adsText = (TextView) ViewFinder.findChildViewById(view, id);
                                                                                        if (adsText != null) {
                                                                                            // coordinatorRoot is passed twice, filling both the
                                                                                            // private rootView and the public coordinatorRoot
                                                                                            // field.
                                                                                            return new ActivityMainBinding(coordinatorRoot, adContainer,
                                                                                                    adPlaceholder,  microphoneEqualizerLayout,
                                                                                                     myRecordingsLayout, settingsLayout,premiumLayout,
                                                                                                    recordingListLayout, settingsContainer, guideline,
                                                                                                    secondGuideline, firstImageView, secondImageView,
                                                                                                    thirdImageView, fourthImageView, recordingGuideline,
                                                                                                    recordingImageView, recordingSecondImageView,
                                                                                                    coordinatorRoot, settingsGuideline, settingsImageView,
                                                                                                    settingsSecondImageView, adsText);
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
        // Reached when any lookup returned null. getResourceName turns the id into its full
        // package:type/entry form, so if ad_container exists but ad_placeholder does not, id is
        // R.id.ad_placeholder and the message ends with that name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Passes a null parent and false, so the root is neither attached nor given layout parameters
     * from a parent.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent lets the inflater build layout parameters for the root from that parent's
     * type. With attachToParent true the parent must not be null, or parent.addView throws
     * NullPointerException.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so inflate returns the layout's own root, which bind must
        // receive and cast; with true it would return the parent instead.
        View view = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            // Attached only after inflation, so the view passed to bind is still the inflated root
            // while it already sits inside parent.
            parent.addView(view);
        }
        return bind(view);
    }
}
