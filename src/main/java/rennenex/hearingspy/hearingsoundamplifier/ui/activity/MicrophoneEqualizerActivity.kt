/*
 * Lets the user start and stop a foreground hearing service and shape its sound with a five-band
 * equalizer, a loudness boost and the music-stream volume, saving each slider to preferences.
 * Slider changes go straight to audio effects built on the session of
 * MyForegroundServices.audioTrack, while broadcasts from the service come back through a receiver
 * that attaches those effects and resets the controls. The screen shares the service's static
 * recordingActive flag and audioTrack, and one click timestamp for both buttons. onCreate must run
 * initViews first, because it sets the context, preferences, receiver and band list that the later
 * steps read. Non-premium users also get a native ad and an interstitial on back.
 */
package rennenex.hearingspy.hearingsoundamplifier.ui.activity

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.media.audiofx.Equalizer
import android.media.audiofx.LoudnessEnhancer
import android.os.Bundle
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.SeekBar
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import app.ui.binding.ActivityMicrophoneEqualizerBinding
import app.ui.binding.NativeAdSmallBinding

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.thekhaeng.pushdownanim.PushDownAnim

import tracking.EventTracker

import rennenex.hearingspy.hearingsoundamplifier.R
import rennenex.hearingspy.hearingsoundamplifier.premium.SubscriptionActivity
import rennenex.hearingspy.hearingsoundamplifier.service.MyForegroundServices
import rennenex.hearingspy.hearingsoundamplifier.utils.AppConstants
import rennenex.hearingspy.hearingsoundamplifier.utils.InterstitialAdCache
import rennenex.hearingspy.hearingsoundamplifier.utils.PreferenceStore

/**
 * Acts as the listener for the five equalizer bars itself; the volume and boost bars get their own
 * anonymous listeners in setVolumeListeners.
 */
class MicrophoneEqualizerActivity : AppCompatActivity(),
    SeekBar.OnSeekBarChangeListener {

    lateinit var binding: ActivityMicrophoneEqualizerBinding
    /**
     * Set to this in initViews; every later step that builds intents, toasts or colors reads it,
     * so nothing may use it before initViews.
     */
    lateinit var context: Context
    lateinit var sharePreferenceUtils: PreferenceStore
    lateinit var audioManager: AudioManager
    /**
     * Null until the service has a track; replaced, never reused, on each gain change.
     */
    private var loudnessEnhancer: LoudnessEnhancer? = null
    private var equalizer: Equalizer? = null
    /**
     * Copied from the equalizer's band level range in initEqualizer and left at 0 until that
     * succeeds; band k is set to minBandLevel plus bar k's progress.
     */
    private var minBandLevel: Short = 0
    private var maxBandLevel: Short = 0
    /**
     * Shared by both control buttons, so a tap on either one blocks a tap on the other for 600 ms.
     */
    private var lastClickTime = 0L

    private lateinit var blinkAnim: Animation
    /**
     * The ad currently shown, kept so it can be destroyed when a newer one replaces it or when the
     * screen is destroyed.
     */
    private var nativeAd: NativeAd? = null

    /**
     * Index k is equalizer band k; filled in initViews in first-to-fifth order.
     */
    private val seekBars = ArrayList<android.widget.SeekBar>()
    private var disabledAlpha = 0.3f

    /**
     * Registered in initViews and unregistered only in onDestroy, so it also acts while the screen
     * is in the background.
     */
    private val recordingReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                // Sent when the service starts playing: the equalizer attaches to its track here.
                // The boost level is read from preferences rather than from the intent.
                AppConstants.MSG_HEARING_STARTED -> {
                    initEqualizer()
                    val value =
                        sharePreferenceUtils.getInt(
                            AppConstants.boostLevelKey,
                            0
                        )
                    updateLoudness(this@MicrophoneEqualizerActivity, value)
                }

                // The timer and the message are reset only if the recording animation was showing,
                // so a stop without recording shows no message; the controls are greyed out in
                // both cases.
                AppConstants.MSG_STOP_SERVICE -> {
                    if (binding.ivRecordingAnim.visibility == View.VISIBLE) {
                        binding.tvTimer.visibility = View.GONE
                        binding.tvTimer.text = "00:00"
                        binding.ivRecordingAnim.visibility = View.INVISIBLE
                        showStatusMessage(
                            this@MicrophoneEqualizerActivity,
                            "Recording is stopped"
                        )
                        binding.ivRecording.clearAnimation()
                    }
                    resetControls(this@MicrophoneEqualizerActivity)
                    binding.ivStartStopHearing.isSelected = false
                }

                // The service reports that the recording limit was hit; the screen turns manual
                // recording off in the service, then offers the upgrade.
                AppConstants.MSG_LOCK_MANUAL_RECORDING -> {
                    binding.tvTimer.visibility = View.GONE
                    binding.tvTimer.text = "00:00"
                    binding.ivRecordingAnim.visibility = View.INVISIBLE
                    binding.ivRecording.isSelected = false
                    startService(
                        Intent(context, MyForegroundServices::class.java)
                            .putExtra(AppConstants.EXTRA_MANUAL_RECORDING, false)
                    )
                    binding.ivRecording.clearAnimation()
                    // A dialog needs a visible screen, so the activity shows it only when in the
                    // foreground and falls back to a short toast otherwise.
                    if (AppConstants.isInForeground(this@MicrophoneEqualizerActivity)) {
                        MaterialAlertDialogBuilder(this@MicrophoneEqualizerActivity, R.style.AlertDialogTheme)
                            .setCancelable(false)
                            .setMessage(getString(R.string.record_limit_upgrade_msg))
                            .setPositiveButton(getString(R.string.upgrade)) { _, _ ->
                                getSubscriptionLauncher(this@MicrophoneEqualizerActivity).launch(
                                    Intent(context, SubscriptionActivity::class.java)
                                )
                            }
                            .setNegativeButton(getString(R.string.cancel)) { _, _ ->
                            }
                            .setOnDismissListener {
                            }
                            .show()
                    } else {
                        Toast.makeText(
                            this@MicrophoneEqualizerActivity,
                            "Recording Stopped, Upgrade to premium for unlimited time",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                // A missing timer extra leaves the previous text in place.
                AppConstants.MSG_RECORD_TIMER -> {
                    val time = intent.getStringExtra(AppConstants.MSG_RECORD_TIMER_INFO)
                    if (time != null) {
                        binding.tvTimer.text = time
                    }
                }
            }
        }
    }

    /**
     * Helpers take the activity as a parameter and can reach its private members from here.
     */
    companion object {
        /**
         * Acts only on RESULT_OK. The broadcast is limited to this package by setPackage, and
         * updateAdVisibility then re-reads the premium flag from preferences to hide or keep the
         * ads.
         */
        private fun onSubscriptionResult(activity: MicrophoneEqualizerActivity, result: ActivityResult) {
            if (result.resultCode == Activity.RESULT_OK) {
                activity.sendBroadcast(
                    Intent(AppConstants.actionPremiumPurchased)
                        .setPackage("rennenex.hearingspy.hearingsoundamplifier")
                )
                activity.updateAdVisibility()
            }
        }

        private fun onNativeAdLoaded(activity: MicrophoneEqualizerActivity, ad: NativeAd) {
            // An ad that arrives after the screen has started finishing or is being recreated is
            // destroyed without being shown.
            if (activity.isFinishing || activity.isChangingConfigurations) {
                ad.destroy()
                return
            }
            // The old ad is destroyed before the field points to the new one, so at most one ad is
            // held.
            activity.nativeAd?.destroy()
            activity.nativeAd = ad
            val adBinding = NativeAdSmallBinding.inflate(activity.layoutInflater)
            activity.populateNativeAd(ad, adBinding)
            activity.binding.adPlaceholder.removeAllViews()
            activity.binding.adPlaceholder.addView(adBinding.root)
        }

        /**
         * Routes through the dispatcher, so the toolbar arrow takes the same
         * interstitial-then-finish path as the system back button.
         */
        private fun onNavigationClick(activity: MicrophoneEqualizerActivity, view: View) {
            activity.onBackPressedDispatcher.onBackPressed()
        }

        private fun onControlClick(activity: MicrophoneEqualizerActivity, view: View) {
            when (view.id) {
                R.id.ivStartStopHearing -> {
                    // Taps closer than 600 ms apart are dropped: a tap at 10,000 ms followed by
                    // one at 10,400 ms is ignored, while one at 10,700 ms is accepted and becomes
                    // the new lastClickTime.
                    if (SystemClock.elapsedRealtime() - activity.lastClickTime < 600L) return
                    activity.lastClickTime = SystemClock.elapsedRealtime()
                    activity.toggleService()
                }

                R.id.ivRecording -> {
                    if (SystemClock.elapsedRealtime() - activity.lastClickTime < 600L) return
                    activity.lastClickTime = SystemClock.elapsedRealtime()
                    // Recording on or off is sent to the service through EXTRA_MANUAL_RECORDING. The
                    // service must already be running, since the button is disabled otherwise.
                    if (MyForegroundServices.recordingActive) {
                // The branch is chosen by the service's static flag, not by the button's selected
                // state, so the UI follows what the service is actually doing.
                activity.binding.tvTimer.visibility = View.GONE
                activity.binding.tvTimer.text = "00:00"
                activity.binding.ivRecordingAnim.visibility = View.INVISIBLE
                activity.binding.ivRecording.isSelected = false
                activity.startService(
                    Intent(
                        activity.context,
                        MyForegroundServices::class.java
                    ).putExtra(AppConstants.EXTRA_MANUAL_RECORDING, false)
                )
                activity.binding.ivRecording.clearAnimation()
                        activity.showSnackbar("Recording is stopped")
                    } else {
                // Shows the timer and the blinking icon at once; the timer text then arrives
                // through MSG_RECORD_TIMER broadcasts.
                activity.binding.tvTimer.visibility = View.VISIBLE
                activity.binding.ivRecordingAnim.visibility = View.VISIBLE
                activity.binding.ivRecording.isSelected = true
                activity.startService(
                    Intent(
                        activity.context,
                        MyForegroundServices::class.java
                    ).putExtra(AppConstants.EXTRA_MANUAL_RECORDING, true)
                )
                        activity.showSnackbar("Recording is started")
                activity.binding.ivRecording.startAnimation(activity.blinkAnim)
                    }
                }
            }
        }

        /**
         * Public entry point used by the receiver and the boost bar; it rebuilds the enhancer at
         * the given gain.
         */
        fun updateLoudness(activity: MicrophoneEqualizerActivity, progress: Int) {
            activity.applyLoudnessGain(progress)
        }

        fun showStatusMessage(activity: MicrophoneEqualizerActivity, message: String) {
            activity.showSnackbar(message)
        }

        fun resetControls(activity: MicrophoneEqualizerActivity) {
            activity.setControlsDisabled()
        }

        /**
         * Lets the receiver's dialog, built inside a lambda, reach the private launcher.
         */
        private fun getSubscriptionLauncher(activity: MicrophoneEqualizerActivity) = activity.subscriptionLauncher
    }

    /**
     * Registered as a field initializer so the registration happens before the activity starts, as
     * the Activity Result API requires.
     */
    private val subscriptionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onSubscriptionResult(this, result)
        }

    /**
     * Order matters: views and the receiver first, then the service state, then listeners, so
     * restoring the bar positions does not trigger their listeners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMicrophoneEqualizerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        restoreState()
        setupListeners()
        setVolumeListeners()
        updateAdVisibility()
        EventTracker.track(this)
    }

    private fun initViews() {
        context = this
        sharePreferenceUtils = PreferenceStore(context)
        // Writes the "NoshowAD" flag as false on every creation of this screen.
        sharePreferenceUtils.putBoolean("NoshowAD", false)
        blinkAnim = AnimationUtils.loadAnimation(context, R.anim.blinkanim)

        val filter = IntentFilter().apply {
            addAction(AppConstants.MSG_HEARING_STARTED)
            addAction(AppConstants.MSG_STOP_SERVICE)
            addAction(AppConstants.MSG_LOCK_MANUAL_RECORDING)
            addAction(AppConstants.MSG_RECORD_TIMER)
        }
        // Not exported, so only broadcasts from this app reach the receiver.
        ContextCompat.registerReceiver(this, recordingReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)

        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The bar range is one below the stream maximum: with a stream maximum of 15 the bar runs
        // from 0 to 14 and defaults to 7.
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - 1
        binding.volumeSeekBar.max = maxVolume
        // Set before setVolumeListeners runs, so restoring the saved level does not call
        // setStreamVolume.
        binding.volumeSeekBar.progress =
            sharePreferenceUtils.getInt(AppConstants.volumeKey, maxVolume / 2)
        binding.boosterSeekBar.progress =
            sharePreferenceUtils.getInt(AppConstants.boostLevelKey, 0)
        // The add order ties each bar to its band index, which applyEqualizerBands and
        // initEqualizer rely on.
        seekBars.add(binding.firstSeekBar)
        seekBars.add(binding.secondSeekBar)
        seekBars.add(binding.thirdSeekBar)
        seekBars.add(binding.fourthSeekBar)
        seekBars.add(binding.fifthSeekBar)
    }

    private fun restoreState() {
        // Rebuilds the UI from the running service. When it is already running on entry, the
        // equalizer and loudness gain are attached here; otherwise once the service plays.
        if (AppConstants.isServiceRunning(context, MyForegroundServices::class.java)) {
            if (MyForegroundServices.recordingActive) {
                binding.ivRecordingAnim.visibility = View.VISIBLE
                binding.ivRecording.startAnimation(blinkAnim)
            }
            binding.ivStartStopHearing.isSelected = true
            applyLoudnessGain(
                sharePreferenceUtils.getInt(
                    AppConstants.boostLevelKey,
                    0
                )
            )
            initEqualizer()
            binding.equalizerMessage.visibility = View.GONE
        } else {
            setControlsDisabled()
        }
    }

    private fun setupListeners() {
        // Back always finishes the screen; non-premium users first get a cached interstitial, with
        // no callback passed.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!sharePreferenceUtils.getBoolean(AppConstants.isPremiumKey, false)) {
                    InterstitialAdCache.showAd(this@MicrophoneEqualizerActivity, null)
                }
                finish()
            }
        })
        binding.backImage.setOnClickListener { onNavigationClick(this, it) }
        // Both buttons shrink to 90% while pressed and share the one click handler, which tells
        // them apart by view id.
        PushDownAnim.setPushDownAnimTo(binding.ivStartStopHearing, binding.ivRecording).setScale(0.9f).setOnClickListener { onControlClick(this, it) }
    }

    // Toggle service
    private fun toggleService() {
        // Branches on whether the service is actually running, then flips the button's selected
        // state at the end in both cases.
        if (AppConstants.isServiceRunning(context, MyForegroundServices::class.java)) {
            if (MyForegroundServices.recordingActive) {
                binding.tvTimer.visibility = View.GONE
                binding.tvTimer.text = "00:00"
                binding.ivRecordingAnim.visibility = View.INVISIBLE
                showSnackbar("Recording is stopped")
                binding.ivRecording.clearAnimation()
            }
            setControlsDisabled()
            // The stop request goes through startService with EXTRA_START_HEARING set to false, so
            // the service receives it as an ordinary start command.
            startService(createStopServiceIntent())
        } else {
            setControlsEnabled()
            // The equalizer is not attached here; that waits for MSG_HEARING_STARTED, once the
            // service has a track to attach to.
            ContextCompat.startForegroundService(context, createStartServiceIntent())
            // With auto recording on, the recording UI is shown straight away, without waiting for
            // the service to report it.
            if (sharePreferenceUtils.isAutoRecording()) {
                binding.tvTimer.visibility = View.VISIBLE
                binding.ivRecordingAnim.visibility = View.VISIBLE
                binding.ivRecording.startAnimation(blinkAnim)
                showSnackbar("Recording is started")
            }
        }
        binding.ivStartStopHearing.isSelected = !binding.ivStartStopHearing.isSelected
    }

    /**
     * Anchored to colMain, tinted with the primary color and showing white text.
     */
    private fun showSnackbar(message: String) {
        Snackbar.make(binding.colMain, message, Snackbar.LENGTH_SHORT).apply {
            setBackgroundTint(ContextCompat.getColor(this@MicrophoneEqualizerActivity.context, R.color.colorPrimary))
            setTextColor(ContextCompat.getColor(this@MicrophoneEqualizerActivity.context, R.color.white))
            show()
        }
    }

    /**
     * Each call for a non-premium user starts a new native ad load and an interstitial load; for
     * premium users it only hides the container.
     */
    private fun updateAdVisibility() {
        if (sharePreferenceUtils.getBoolean(AppConstants.isPremiumKey, false)) {
            binding.adContainer.visibility = View.GONE
        } else {
            binding.adContainer.visibility = View.VISIBLE
            loadNativeAd()
            InterstitialAdCache.loadAd()
        }
    }

    private fun loadNativeAd() {
        // The ad unit id comes from the native_id string resource.
        val loader = AdLoader.Builder(this, getString(R.string.native_id))
        loader.forNativeAd { ad -> onNativeAdLoaded(this, ad) }
        loader.withAdListener(AdLoadListener())
        val adRequest = AdRequest.Builder().build()
        loader.build().loadAd(adRequest)
    }

    /**
     * Asset views are registered first and the ad is bound last with setNativeAd. Missing optional
     * assets are hidden: INVISIBLE keeps their space, while a missing icon is GONE.
     */
    private fun populateNativeAd(nativeAd: NativeAd, adBinding: NativeAdSmallBinding) {
        val adView = adBinding.root
        adView.headlineView = adBinding.headline
        adView.bodyView = adBinding.body
        adView.callToActionView = adBinding.callToAction
        adView.iconView = adBinding.appIcon
        adView.starRatingView = adBinding.stars
        adView.advertiserView = adBinding.advertiser
        adBinding.headline.text = nativeAd.headline

        nativeAd.body?.let {
            adBinding.body.visibility = View.VISIBLE
            adBinding.body.text = it
        } ?: run { adBinding.body.visibility = View.INVISIBLE }

        nativeAd.callToAction?.let {
            adBinding.callToAction.visibility = View.VISIBLE
            adBinding.callToAction.text = it
        } ?: run { adBinding.callToAction.visibility = View.INVISIBLE }

        nativeAd.icon?.let {
            adBinding.appIcon.setImageDrawable(it.drawable)
            adBinding.appIcon.visibility = View.VISIBLE
        } ?: run { adBinding.appIcon.visibility = View.GONE }

        nativeAd.starRating?.let {
            adBinding.stars.rating = it.toFloat()
            adBinding.stars.visibility = View.VISIBLE
        } ?: run { adBinding.stars.visibility = View.INVISIBLE }

        nativeAd.advertiser?.let {
            adBinding.advertiser.text = it
            adBinding.advertiser.visibility = View.VISIBLE
        } ?: run { adBinding.advertiser.visibility = View.INVISIBLE }

        adView.setNativeAd(nativeAd)
    }

    /**
     * Failures are ignored, so the placeholder keeps whatever it held before.
     */
    private class AdLoadListener : AdListener() {
        override fun onAdFailedToLoad(error: LoadAdError) {
        }
    }

    private fun setVolumeListeners() {
        binding.volumeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Fires for every change, including the steps made in onKeyDown; flags 0 show no
                // system volume panel.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // The level is stored only when a drag ends.
                sharePreferenceUtils.putInt(AppConstants.volumeKey, seekBar.progress)
            }
        })

        binding.boosterSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Each step of the drag builds a new enhancer; the level is stored only on
                // release.
                updateLoudness(this@MicrophoneEqualizerActivity, progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                sharePreferenceUtils.putInt(AppConstants.boostLevelKey, seekBar.progress)
            }
        })
    }

    /**
     * setTargetGain takes millibels, so a progress of 1000 asks for a 10 dB boost; any error from
     * the effect is swallowed and the gain simply does not take hold.
     */
    private fun applyLoudnessGain(progress: Int) {
        // Builds a new enhancer on the current track's session on every call and replaces the
        // field, releasing the one before. When there is no track, this is null and the gain is
        // not applied.
        loudnessEnhancer?.release()
        loudnessEnhancer = createLoudnessEnhancer()
        loudnessEnhancer?.let { enhancer ->
            try {
                enhancer.setEnabled(true)
            enhancer.setTargetGain(progress)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * The mirror of setControlsDisabled, which also shows equalizerMessage and hides errorText.
     */
    private fun setControlsEnabled() {
        binding.equalizerBackground.alpha = 1.0f
        binding.equalizerLayout.alpha = 1.0f
        // The equalizer layout becomes opaque here; the bands attach once the service reports that
        // it plays.
        binding.equalizerMessage.visibility = View.GONE
        binding.boosterBackground.alpha = 1.0f
        binding.boosterSeekBar.alpha = 1.0f
        binding.volumeBackground.alpha = 1.0f
        binding.ivRecording.alpha = 1.0f
        binding.recordingIcon.alpha = 1.0f
        binding.volumeSeekBar.alpha = 1.0f
        binding.volumeSeekBar.isEnabled = true
        binding.boosterSeekBar.isEnabled = true
        binding.firstSeekBar.isEnabled = true
        binding.secondSeekBar.isEnabled = true
        binding.thirdSeekBar.isEnabled = true
        binding.fourthSeekBar.isEnabled = true
        binding.fifthSeekBar.isEnabled = true
        binding.ivRecording.isEnabled = true
    }

    /**
     * Fades every control to disabledAlpha and disables the five band bars, the volume bar, the
     * boost bar and the recording button.
     */
    private fun setControlsDisabled() {
        binding.equalizerBackground.alpha = disabledAlpha
        binding.equalizerLayout.alpha = disabledAlpha
        binding.boosterBackground.alpha = disabledAlpha
        binding.boosterSeekBar.alpha = disabledAlpha
        binding.volumeBackground.alpha = disabledAlpha
        binding.ivRecording.alpha = disabledAlpha
        binding.recordingIcon.alpha = disabledAlpha
        binding.volumeSeekBar.alpha = disabledAlpha
        binding.volumeSeekBar.isEnabled = false
        binding.boosterSeekBar.isEnabled = false
        binding.firstSeekBar.isEnabled = false
        binding.secondSeekBar.isEnabled = false
        binding.thirdSeekBar.isEnabled = false
        binding.fourthSeekBar.isEnabled = false
        binding.fifthSeekBar.isEnabled = false
        binding.ivRecording.isEnabled = false
        binding.equalizerMessage.visibility = View.VISIBLE
        binding.errorText.visibility = View.GONE
    }

    /**
     * Rebuilds the equalizer each time the service reports that it started, so the bars always
     * drive the current track's session.
     */
    private fun initEqualizer() {
        try {
            val track = MyForegroundServices.audioTrack!!
            val sessionId = track.audioSessionId
            // Priority 0 on the service track's audio session. If the service has no track, the !!
            // above throws, and the catch shows errorText instead of the bars. The equalizer
            // before is released.
            equalizer?.release()
            equalizer = Equalizer(0, sessionId).apply { setEnabled(true) }
            // With a range of -1500 to 1500 each bar gets a maximum of 3000, and a progress of
            // 1500 means 0 mB.
            minBandLevel = equalizer!!.bandLevelRange[0]
            maxBandLevel = equalizer!!.bandLevelRange[1]
            binding.firstSeekBar.max = (maxBandLevel - minBandLevel).toInt()
            binding.secondSeekBar.max = (maxBandLevel - minBandLevel).toInt()
            binding.thirdSeekBar.max = (maxBandLevel - minBandLevel).toInt()
            binding.fourthSeekBar.max = (maxBandLevel - minBandLevel).toInt()
            binding.fifthSeekBar.max = (maxBandLevel - minBandLevel).toInt()
            // The saved positions are restored without the fromUser flag, so they reach the effect
            // only through the explicit applyEqualizerBands call below.
            binding.firstSeekBar.progress = sharePreferenceUtils.getInt(AppConstants.band1Key, AppConstants.band1Default)
            binding.secondSeekBar.progress = sharePreferenceUtils.getInt(AppConstants.band2Key, AppConstants.band2Default)
            binding.thirdSeekBar.progress = sharePreferenceUtils.getInt(AppConstants.band3Key, AppConstants.band3Default)
            binding.fourthSeekBar.progress = sharePreferenceUtils.getInt(AppConstants.band4Key, AppConstants.band4Default)
            binding.fifthSeekBar.progress = sharePreferenceUtils.getInt(AppConstants.band5Key, AppConstants.band5Default)
            for (i in 0 until 5) seekBars[i].setOnSeekBarChangeListener(this)
            applyEqualizerBands()
            binding.errorText.visibility = View.GONE
            binding.equalizerLayout.visibility = View.VISIBLE
        } catch (e: Exception) {
            binding.errorText.visibility = View.VISIBLE
            binding.equalizerLayout.visibility = View.GONE
        }
    }

    /**
     * Rewrites all five bands from the bars on any change. The loop stops at the first failure,
     * for example while equalizer is still null, which the !! turns into an exception.
     */
    private fun applyEqualizerBands() {
        // Seek bars start at zero, so their progress is shifted by the lowest band level
        for (k in 0 until 5) {
            try {
                // With a minBandLevel of -1500 and a progress of 2100, band k is set to 600 mB.
                equalizer!!.setBandLevel(k.toShort(), (minBandLevel + seekBars[k].progress).toShort())
            } catch (e: Exception) {
                break
            }
        }
    }

    /**
     * Only user drags are applied, so the progress set in initEqualizer does not re-enter here.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) applyEqualizerBands()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    /**
     * Saves all five bars whichever one was released, keeping the stored set consistent.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        sharePreferenceUtils.putInt(AppConstants.band1Key, binding.firstSeekBar.progress)
        sharePreferenceUtils.putInt(AppConstants.band2Key, binding.secondSeekBar.progress)
        sharePreferenceUtils.putInt(AppConstants.band3Key, binding.thirdSeekBar.progress)
        sharePreferenceUtils.putInt(AppConstants.band4Key, binding.fourthSeekBar.progress)
        sharePreferenceUtils.putInt(AppConstants.band5Key, binding.fifthSeekBar.progress)
    }

    /**
     * Returns null when the service has no track, since the !! throws and the catch turns that
     * into null.
     */
    private fun createLoudnessEnhancer(): LoudnessEnhancer? {
        return try {
            val track = MyForegroundServices.audioTrack!!
            LoudnessEnhancer(track.audioSessionId)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Start and stop use the same service; only the EXTRA_START_HEARING value differs.
     */
    private fun createStartServiceIntent(): Intent {
        return Intent(context, MyForegroundServices::class.java).putExtra(AppConstants.EXTRA_START_HEARING, true)
    }

    private fun createStopServiceIntent(): Intent {
        return Intent(context, MyForegroundServices::class.java).putExtra(AppConstants.EXTRA_START_HEARING, false)
    }

    /**
     * Steps the bar by one, clamped to its range, and the bar's listener then sets the stream
     * volume: at progress 14 with max 14, volume up stays at 14.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                binding.volumeSeekBar.progress =
                    if (binding.volumeSeekBar.progress + 1 > binding.volumeSeekBar.max) binding.volumeSeekBar.max
                    else binding.volumeSeekBar.progress + 1
            }

            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                binding.volumeSeekBar.progress =
                    if (binding.volumeSeekBar.progress - 1 < 0) 0
                    else binding.volumeSeekBar.progress - 1
            }
        }
        // The volume keys are consumed once the bar is moved, so the system does not step the
        // stream a second time; other keys go to super.
        return keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || super.onKeyDown(keyCode, event)
    }

    /**
     * unregisterReceiver throws if the receiver is not registered, so the call is wrapped and the
     * error ignored; the held native ad is then destroyed.
     */
    override fun onDestroy() {
        try {
            unregisterReceiver(recordingReceiver)
        } catch (e: Exception) {
        }
        nativeAd?.destroy()
        super.onDestroy()
    }
}
