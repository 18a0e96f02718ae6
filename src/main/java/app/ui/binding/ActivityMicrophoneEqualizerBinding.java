/*
 * Holds direct references to thirty views of the activity_microphone_equalizer layout plus its
 * ConstraintLayout root: seven VerticalSeekBars, five label TextViews, several ImageViews,
 * containers, a guideline and a MaterialTextView. inflate inflates the layout, optionally attaches
 * it to a parent and passes the root to bind. bind checks each required id in a fixed order and
 * constructs the binding only when all are present; the first id that comes back null produces a
 * NullPointerException naming it. getRoot then returns the same root that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textview.MaterialTextView;

import rennenex.hearingspy.hearingsoundamplifier.R;
import rennenex.hearingspy.hearingsoundamplifier.view.verticalseekbar.VerticalSeekBar;
import viewutil.ViewFinder;

/**
 * All public fields are final and filled once in the private constructor, so they keep pointing at
 * the views bind found for the whole life of the binding.
 */
public final class ActivityMicrophoneEqualizerBinding {
    /**
     * The view handed to bind, cast to ConstraintLayout and exposed through getRoot.
     */
    private final ConstraintLayout rootView;
    /**
     * From ad_container and ad_placeholder; a view under either id that is not a FrameLayout makes
     * bind fail with ClassCastException rather than the missing-view NullPointerException.
     */
    public final FrameLayout adContainer, adPlaceholder;
    /**
     * Found by id colMain; it cannot be the same object as the root, because the root is cast to
     * ConstraintLayout, which is not a CoordinatorLayout.
     */
    public final CoordinatorLayout colMain;
    /**
     * Bound from id guideline2, not from an id named guideline.
     */
    public final Guideline guideline;
    /**
     * From ivBack, ivBoosterBg and ivEqualizerBg respectively.
     */
    public final ImageView backImage, boosterBackground,equalizerBackground;
    /**
     * ivRecording and ivRecordingAnim use their id names, while recordingIcon comes from
     * ivRecordingIcon.
     */
    public final ImageView ivRecording, ivRecordingAnim, recordingIcon;
    /**
     * From id ivStartStopHearing.
     */
    public final ImageView ivStartStopHearing;
    /**
     * From id ivVolumeBg.
     */
    public final ImageView volumeBackground;
    /**
     * From id linearLayout.
     */
    public final LinearLayout contentLayout;
    /**
     * From id llEqualizer.
     */
    public final LinearLayout equalizerLayout;
    /**
     * Custom VerticalSeekBar views from sbBooster and sbVolume; a stock SeekBar under those ids
     * would fail the cast in bind.
     */
    public final VerticalSeekBar boosterSeekBar, volumeSeekBar;
    /**
     * firstSeekBar to fifthSeekBar come from seekBar1 to seekBar5, numbered the same way as the
     * five labels.
     */
    public final VerticalSeekBar firstSeekBar,  secondSeekBar;
    public final VerticalSeekBar thirdSeekBar, fourthSeekBar;
    public final VerticalSeekBar fifthSeekBar;
    /**
     * label1 to label5 come from textView1 to textView5.
     */
    public final TextView label1,label2,label3,label4,label5;
    /**
     * From tv_ads, tvEqualizerMsg and tvError respectively.
     */
    public final TextView adsText, equalizerMessage, errorText;
    /**
     * The only MaterialTextView here, from tvTimer; the cast needs that type or a subclass, so a
     * plain TextView under tvTimer throws ClassCastException.
     */
    public final MaterialTextView tvTimer;
    /**
     * Takes thirty-one views positionally and must match the order of the call in bind; many
     * adjacent parameters share a type, such as the seven VerticalSeekBars and eight TextViews, so
     * a swapped pair would compile and bind the wrong view. Several parameter names differ from
     * the fields they fill.
     */
    private ActivityMicrophoneEqualizerBinding(ConstraintLayout rootView, FrameLayout adContainer, FrameLayout adPlaceholder, CoordinatorLayout mainLayout, Guideline guideline, ImageView backImage, ImageView boosterBackground, ImageView equalizerBackground, ImageView recordingImage, ImageView recordingAnimation, ImageView recordingIcon, ImageView startStopImage, ImageView volumeBackground, LinearLayout contentLayout, LinearLayout equalizerLayout, VerticalSeekBar boosterSeekBar,  VerticalSeekBar volumeSeekBar, VerticalSeekBar firstSeekBar, VerticalSeekBar secondSeekBar, VerticalSeekBar thirdSeekBar,  VerticalSeekBar fourthSeekBar, VerticalSeekBar fifthSeekBar, TextView label1,TextView label2,TextView label3, TextView label4,TextView label5,TextView adsText, TextView equalizerMessage, TextView errorText, MaterialTextView timerText) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.adPlaceholder = adPlaceholder;
        // The mainLayout parameter is stored as colMain.
        this.colMain = mainLayout;
        this.guideline = guideline;
        this.backImage = backImage;
        this.boosterBackground = boosterBackground;
        this.equalizerBackground = equalizerBackground;
        // recordingImage and recordingAnimation land in ivRecording and ivRecordingAnim.
        this.ivRecording = recordingImage;this.ivRecordingAnim = recordingAnimation;this.recordingIcon = recordingIcon;
        // startStopImage is stored as ivStartStopHearing.
        this.ivStartStopHearing = startStopImage;this.volumeBackground = volumeBackground;this.contentLayout = contentLayout;this.equalizerLayout = equalizerLayout;this.boosterSeekBar = boosterSeekBar;this.volumeSeekBar = volumeSeekBar;this.firstSeekBar = firstSeekBar;this.secondSeekBar = secondSeekBar;this.thirdSeekBar = thirdSeekBar;this.fourthSeekBar = fourthSeekBar;this.fifthSeekBar = fifthSeekBar;this.label1=label1;this.label2=label2;this.label3=label3;
        this.label4=label4;this.label5=label5;this.adsText = adsText;this.equalizerMessage = equalizerMessage;
        // timerText is stored as tvTimer.
        this.errorText = errorText;this.tvTimer = timerText;
    }

    /**
     * Checks the thirty required ids one by one, each nested inside the success of the previous,
     * so the order here decides which missing view is reported when several are absent. The root
     * is cast to ConstraintLayout only at the final return.
     */
    public static ActivityMicrophoneEqualizerBinding bind(View view) {
        // id is reassigned before every lookup, so when the chain breaks it holds exactly the id
        // whose lookup returned null.
        int id = R.id.ad_container;

        FrameLayout adContainer = (FrameLayout) ViewFinder.findChildViewById(view, id);
        if (adContainer != null) {
            id = R.id.ad_placeholder;
            FrameLayout adPlaceholder = (FrameLayout) ViewFinder.findChildViewById(view, id);
            if (adPlaceholder != null) {
                id = R.id.colMain;
                CoordinatorLayout mainLayout = (CoordinatorLayout) ViewFinder.findChildViewById(view, id);
                if (mainLayout != null) {
                    // The id is guideline2 while the local and field are named guideline.
                    id = R.id.guideline2;
                    Guideline guideline = (Guideline) ViewFinder.findChildViewById(view, id);
                    if (guideline != null) {
                        id = R.id.ivBack;
                        ImageView backImage = (ImageView) ViewFinder.findChildViewById(view, id);
                        if (backImage != null) {
                            id = R.id.ivBoosterBg;
                            ImageView boosterBackground = (ImageView) ViewFinder.findChildViewById(view, id);
                            if (boosterBackground != null) {
                                id = R.id.ivEqualizerBg;
                                ImageView equalizerBackground = (ImageView) ViewFinder.findChildViewById(view, id);
                                if (equalizerBackground != null) {
                                    id = R.id.ivRecording;
                                    // From here the local names differ from the field names:
                                    // recordingImage becomes ivRecording and recordingAnimation
                                    // becomes ivRecordingAnim.
                                    ImageView recordingImage = (ImageView) ViewFinder.findChildViewById(view, id);
                                    if (recordingImage != null) {
                                        id = R.id.ivRecordingAnim;
                                        ImageView recordingAnimation = (ImageView) ViewFinder.findChildViewById(view, id);
                                        if (recordingAnimation != null) {
                                            id = R.id.ivRecordingIcon;
                                            ImageView recordingIcon = (ImageView) ViewFinder.findChildViewById(view, id);
                                            if (recordingIcon != null) {
                                                id = R.id.ivStartStopHearing;
                                                ImageView startStopImage = (ImageView) ViewFinder.findChildViewById(view, id);
                                                if (startStopImage != null) {
                                                    id = R.id.ivVolumeBg;
                                                    ImageView volumeBackground = (ImageView) ViewFinder.findChildViewById(view, id);
                                                    if (volumeBackground != null) {
                                                        id = R.id.linearLayout;
                                                        LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildViewById(view, id);
                                                        if (contentLayout != null) {
                                                            id = R.id.llEqualizer;
                                                            LinearLayout equalizerLayout = (LinearLayout) ViewFinder.findChildViewById(view, id);
                                                            if (equalizerLayout != null) {
                                                                id = R.id.sbBooster;
                                                                // The two standalone sliders are checked before the
                                                                // five numbered ones; if both sbVolume and seekBar1
                                                                // were missing, the error names sbVolume.
                                                                VerticalSeekBar boosterSeekBar = (VerticalSeekBar) ViewFinder.findChildViewById(view, id);
                                                                if (boosterSeekBar != null) {
                                                                    id = R.id.sbVolume;
                                                                    VerticalSeekBar volumeSeekBar = (VerticalSeekBar) ViewFinder.findChildViewById(view, id);
                                                                    if (volumeSeekBar != null) {
                                                                        id = R.id.seekBar1;
                                                                        VerticalSeekBar firstSeekBar = (VerticalSeekBar) ViewFinder.findChildViewById(view, id);
                                                                        if (firstSeekBar != null) {
                                                                            id = R.id.seekBar2;
                                                                            VerticalSeekBar secondSeekBar = (VerticalSeekBar) ViewFinder.findChildViewById(view, id);
                                                                            if (secondSeekBar != null) {
                                                                                id = R.id.seekBar3;
                                                                                VerticalSeekBar thirdSeekBar = (VerticalSeekBar) ViewFinder.findChildViewById(view, id);
                                                                                if (thirdSeekBar != null) {
                                                                                    id = R.id.seekBar4;
                                                                                    VerticalSeekBar fourthSeekBar = (VerticalSeekBar) ViewFinder.findChildViewById(view, id);
                                                                                    if (fourthSeekBar != null) {
                                                                                        id = R.id.seekBar5;
                                                                                        VerticalSeekBar fifthSeekBar = (VerticalSeekBar) ViewFinder.findChildViewById(view, id);
                                                                                        if (fifthSeekBar != null) {
                                                                                            id = R.id.textView1;
                                                                                            // Labels are checked only after all seven sliders
                                                                                            // are found, so a missing textView1 is not reported
                                                                                            // while any seekBar id is absent.
                                                                                            TextView label1 = (TextView) ViewFinder.findChildViewById(view, id);
                                                                                            if (label1 != null) {
                                                                                                id = R.id.textView2;
                                                                                                TextView label2 = (TextView) ViewFinder.findChildViewById(view, id);
                                                                                                if (label2 != null) {
                                                                                                    id = R.id.textView3;
                                                                                                    TextView label3 = (TextView) ViewFinder.findChildViewById(view, id);
                                                                                                    if (label3 != null) {
                                                                                                        id = R.id.textView4;
                                                                                                        TextView label4 = (TextView) ViewFinder.findChildViewById(view, id);
                                                                                                        if (label4 != null) {
                                                                                                            id = R.id.textView5;
                                                                                                            TextView label5 = (TextView) ViewFinder.findChildViewById(view, id);
                                                                                                            if (label5 != null) {
                                                                                                                id = R.id.tv_ads;
                                                                                                                TextView adsText = (TextView) ViewFinder.findChildViewById(view, id);
                                                                                                                if (adsText != null) {
                                                                                                                    id = R.id.tvEqualizerMsg;
                                                                                                                    TextView equalizerMessage = (TextView) ViewFinder.findChildViewById(view, id);
                                                                                                                    if (equalizerMessage != null) {
                                                                                                                        id = R.id.tvError;
                                                                                                                        TextView errorText = (TextView) ViewFinder.findChildViewById(view, id);
                                                                                                                        if (errorText != null) {
                                                                                                                            id = R.id.tvTimer;
                                                                                                                            // The last lookup; a missing tvTimer is reported
                                                                                                                            // only when all twenty-nine earlier views were
                                                                                                                            // found.
                                                                                                                            MaterialTextView timerText = (MaterialTextView) ViewFinder.findChildViewById(view, id);
                                                                                                                            if (timerText != null) {
                                                                                                                                // A root that is not a ConstraintLayout fails here
                                                                                                                                // with ClassCastException, after all thirty lookups
                                                                                                                                // have succeeded; arguments follow the constructor's
                                                                                                                                // parameter order exactly.
                                                                                                                                return new ActivityMicrophoneEqualizerBinding((ConstraintLayout) view, adContainer, adPlaceholder, mainLayout, guideline, backImage, boosterBackground, equalizerBackground, recordingImage, recordingAnimation, recordingIcon, startStopImage, volumeBackground, contentLayout, equalizerLayout, boosterSeekBar, volumeSeekBar, firstSeekBar, secondSeekBar, thirdSeekBar, fourthSeekBar, fifthSeekBar, label1,label2,label3,label4,label5, adsText, equalizerMessage, errorText, timerText);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if every view up to tvEqualizerMsg exists but tvError does not, id is
        // R.id.tvError and the message ends with its full package:type/entry resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Passes a null parent and false, so the root is neither attached nor given parent layout
     * parameters.
     */
    public static ActivityMicrophoneEqualizerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent lets the inflater create layout parameters for the root from that parent's
     * type; with attachToParent true the parent must not be null, or addView throws
     * NullPointerException.
     */
    public static ActivityMicrophoneEqualizerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so inflate returns the layout root, which bind casts to
        // ConstraintLayout; with true it would return the parent instead.
        View view = inflater.inflate(R.layout.activity_microphone_equalizer, parent, false);
        if (attachToParent) {
            // Attaching after inflation keeps the root as the inflated view while still placing it
            // in the parent with the parameters computed above.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the view given to bind; after inflate with attachToParent true it already has a
     * parent, and adding it to another view would throw IllegalStateException.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
