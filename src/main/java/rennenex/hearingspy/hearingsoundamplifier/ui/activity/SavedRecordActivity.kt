/*
 * Lists the audio files saved in the app's folder under external media storage, plays them through
 * a RecyclerView adapter, and lets the user select and delete them, with a banner and an
 * interstitial ad unless the ad-free preference is set. onCreate sets up preferences, listeners,
 * the list and ads in that order. loadRecordings scans the folder on an IO coroutine and hands the
 * result to the shared recordings list on the UI thread. The adapter's callbacks and the header
 * buttons switch the header between normal and selection mode. Confirmed deletes remove the files,
 * the list entries and the adapter rows together.
 */
package rennenex.hearingspy.hearingsoundamplifier.ui.activity

import android.content.Context
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.SimpleItemAnimator
import tracking.EventTracker
import app.recording.RecordingAdapter
import app.ui.binding.ActivityMyRecordingsBinding
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import rennenex.hearingspy.hearingsoundamplifier.R
import rennenex.hearingspy.hearingsoundamplifier.utils.AppConstants
import rennenex.hearingspy.hearingsoundamplifier.utils.InterstitialAdCache
import rennenex.hearingspy.hearingsoundamplifier.utils.PreferenceStore
import dialog.DeleteConfirmDialog
import model.Recording
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.text.SimpleDateFormat

class SavedRecordActivity : AppCompatActivity() {

    lateinit var binding: ActivityMyRecordingsBinding
    lateinit var context: Context
    lateinit var myRecordingListAdapter: RecordingAdapter

    /**
     * Backing list for the adapter; select-all, delete and the empty-view logic all count against
     * it, and it is only changed on the UI thread.
     */
    val recordings = ArrayList<Recording>()
    /**
     * Day-month-year pattern applied to each file's last-modified time while scanning on the IO
     * thread.
     */
    val simpleDateFormat = SimpleDateFormat("dd-MM-yyyy")
    lateinit var sharePreferenceUtils : PreferenceStore
    /**
     * Held so onPause, onResume and onDestroy can reach the banner; it stays null when the ad-free
     * flag is set, because loadBannerAd is then never called.
     */
    private var adView : AdView? =null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyRecordingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must run first: context and sharePreferenceUtils are lateinit and are read by the list
        // setup and the ad check that follow.
        initUtils()
        
        setupListeners()
        setupRecyclerView()
        updateAdVisibility()

        EventTracker.track(this)
    }

    private fun initUtils() {
        context = this
        sharePreferenceUtils = PreferenceStore(context)
        // Writes false under the "NoshowAD" key every time this screen is created.
        sharePreferenceUtils.putBoolean("NoshowAD", false)
    }
    private fun setupListeners() {

        // Back button handled via OnBackPressedDispatcher
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // In selection mode, back only leaves selection mode; the screen stays open.
                if (myRecordingListAdapter.isSelectionMode) {
                    myRecordingListAdapter.clearSelectionsAndExit()
                } else {
                    val adFree = sharePreferenceUtils.getBoolean(AppConstants.adFreeKey(), false)
                    if (adFree) {
                        finish()
                    } else {
                        // The interstitial is requested with a null second argument, and finish is
                        // called right after without waiting for it.
                        InterstitialAdCache.showAd(this@SavedRecordActivity, null)
                        finish()
                    }
                }
            }
        })

        binding.backImage.setOnClickListener { onBackClick(it) }
        binding.selectAllImage.setOnClickListener { onSelectAllClick(it) }
        binding.selectText.setOnClickListener { onSelectClick(it) }
        binding.deleteContainer.setOnClickListener { onDeleteClick(it) }
    }

    private fun onBackClick(view: android.view.View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onSelectAllClick(view: android.view.View) {
        // Toggles by count: with 3 recordings and 3 selected, all are cleared; with 2 of 3
        // selected, all are selected.
        val allSelected = myRecordingListAdapter.selectedFiles.size == recordings.size
        if (allSelected) {
            myRecordingListAdapter.clearSelections()
        } else {
            myRecordingListAdapter.selectAll()
        }
    }

    private fun onSelectClick(view: android.view.View) {
        myRecordingListAdapter.enterSelectionMode()
    }

    private fun onDeleteClick(view: android.view.View) {
        if (myRecordingListAdapter.selectedFiles.isEmpty()) {
            Toast.makeText(context, "Select at least one audio file", Toast.LENGTH_SHORT).show()
            return
        }

        val confirmationDialog = DeleteConfirmDialog(context)
        // The dialog keeps its default message for one file; for two or more it is replaced with
        // delete_msg_1.
        val isPlural = myRecordingListAdapter.selectedFiles.size > 1
        if (isPlural) {
            confirmationDialog.binding.message.text = resources.getString(R.string.delete_msg_1)
        }

        confirmationDialog.setConfirmListener(DeleteConfirmListener(this))
        confirmationDialog.show()
    }

    private fun getAdSize(): AdSize {
        val displayMetrics = resources.displayMetrics

        val windowMetrics = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R)
            windowManager.currentWindowMetrics
        else null


        val screenWidth = (windowMetrics?.bounds?.width() ?: displayMetrics.widthPixels)

        val density = displayMetrics.density
        // Converts pixels to dp for the adaptive banner, e.g. 1080 px at density 2.625 gives
        // 411.43, truncated to 411.
        val adWidth = (screenWidth / density).toInt()

        // Get the adaptive banner ad size based on calculated width
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            this, adWidth
        )
    }

    private fun loadBannerAd() {
        val adView = AdView(this)
        adView.adUnitId = getString(R.string.banner_id)
        adView.adSize = getAdSize()
        this.adView = adView
        // Replace placeholder content with this ad
        binding.adPlaceholder.removeAllViews()
        binding.adPlaceholder.addView(adView)
        adView.loadAd(AdRequest.Builder().build())
    }

    private fun setupRecyclerView() {
        myRecordingListAdapter = RecordingAdapter()
        myRecordingListAdapter.setOnListener(object : RecordingAdapter.PlaybackListener {
            override fun onSelectionChanged(recording: Recording?, isSelected: Boolean) {
                // While a selection exists the header shows select-all and delete instead of the
                // Select text.
                binding.selectText.visibility = if (isSelected) View.GONE else View.VISIBLE
                binding.selectAllImage.visibility = if (isSelected) View.VISIBLE else View.GONE
                binding.deleteContainer.visibility = if (isSelected) View.VISIBLE else  View.GONE
                // The select-all icon shows as selected only when every recording is selected,
                // e.g. 4 of 4.
                binding.selectAllImage.isSelected = recordings.size == myRecordingListAdapter.selectedFiles.size

            }

            override fun onPlaybackChanged() {
                // Hide the select button while a selection exists, show it otherwise; gone when the list is empty
                val anySelected = recordings.any { it.isSelected }
                if (anySelected) {
                    // INVISIBLE hides the Select text but keeps its space in the layout; GONE is
                    // used only when there are no recordings.
                    binding.selectText.visibility = if (recordings.isNotEmpty()) View.INVISIBLE else View.GONE
                    return
                }

                if (recordings.isNotEmpty()) {
                    binding.selectText.visibility = View.VISIBLE
                } else {
                    binding.selectText.visibility = View.GONE
                }
            }
        })

        myRecordingListAdapter.setContext(context)
        myRecordingListAdapter.setFiles(recordings)
        binding.recordingList.adapter = myRecordingListAdapter

        // Disable change animations on list updates
        (binding.recordingList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // Called last, so the adapter is already attached to the list when the loaded items
        // arrive.
        loadRecordings()
    }

    private fun loadRecordings() {
        // Runs file listing and metadata reads off the main thread; views are touched only inside
        // runOnUiThread.
        CoroutineScope(Dispatchers.IO).launch {
            runOnUiThread { binding.progressBar.visibility = View.VISIBLE }

            // The list is built here and handed to the adapter's list on the UI thread.
            val loaded = ArrayList<Recording>()
            // The folder is the first external media directory plus the app_name string; it is
            // created if missing, so a first run lists nothing.
            val baseDir = getExternalMediaDirs()[0].absolutePath + File.separator + resources.getString(R.string.app_name)
            val directory = File(baseDir)

            if (!directory.exists()) {
                directory.mkdirs()
            }

            // A null or empty listing adds no items, which leads updateEmptyViews to show the
            // empty layout.
            directory.listFiles()?.takeIf { it.isNotEmpty() }?.forEach { file ->
                val fileName = file.name
                val filePath = file.absolutePath
                val duration = getAudioDuration(filePath)
                val date = simpleDateFormat.format(file.lastModified())

                loaded.add(Recording(file, fileName, duration, date, false))
            }

            // Sorts newest first: b is compared with a, so a file modified later comes before an
            // older one.
            loaded.sortWith { a, b -> b.file.lastModified().compareTo(a.file.lastModified()) }

            // The shared list is replaced here rather than on the IO thread, so the adapter never
            // sees it change mid-layout.
            runOnUiThread {
                recordings.clear()
                recordings.addAll(loaded)
                updateEmptyViews()
                myRecordingListAdapter.notifyDataSetChanged()
                binding.progressBar.visibility = View.GONE
            }
        }
    }

    private fun getAudioDuration(filePath: String): String {
        val retriever = MediaMetadataRetriever()
        var durationMillis: Long
        try {
            retriever.setDataSource(filePath)
            // A missing duration tag comes back null, becomes the text "null" and fails toLong;
            // the catch then uses 0.
            durationMillis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION).toString().toLong()
        } catch (e: Exception) {
            durationMillis = 0L
        } finally {
            // Released in finally so the retriever is freed whether or not reading the file
            // failed.
            retriever.release()
        }
        return AppConstants.formatDuration(durationMillis)
    }

    private fun updateAdVisibility() {
        val adFree = sharePreferenceUtils.getBoolean(AppConstants.adFreeKey(), false)
        if (adFree) {
            binding.adContainer.visibility = View.GONE
        } else {
            binding.adContainer.visibility = View.VISIBLE
            loadBannerAd()
            InterstitialAdCache.loadAd()
        }
    }

    /** Shows the list or the empty layout depending on whether recordings exist. */
    private fun updateEmptyViews() {
        if (recordings.isNotEmpty()) {
            binding.recordingList.visibility = View.VISIBLE
            binding.selectText.visibility = View.VISIBLE
            binding.emptyLayout.visibility = View.GONE
        } else {
            binding.recordingList.visibility = View.GONE
            binding.selectText.visibility = View.GONE
            binding.emptyLayout.visibility = View.VISIBLE
            // With no recordings the ad container is hidden too; the non-empty branch leaves its
            // visibility to updateAdVisibility.
            binding.adContainer.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        // Playback is stopped both here and in onStop, and the banner is destroyed before the
        // activity is.
        myRecordingListAdapter.stopPlayback()
        adView?.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        adView?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        adView?.resume()
    }

    override fun onStop() {
        myRecordingListAdapter.stopPlayback()
        super.onStop()
    }

    private class DeleteConfirmListener(
        private val activity: SavedRecordActivity
    ) : DeleteConfirmDialog.OnConfirmListener {

        override fun onConfirm() {
            for (recording in activity.myRecordingListAdapter.selectedFiles) {
                if (recording.file.exists()) {
                    recording.file.delete()
                }
                // The index is looked up again on each pass because every removal shifts later
                // rows, e.g. with items at 1 and 3 selected, the second one sits at 2 once the
                // first is gone.
                val position = activity.recordings.indexOf(recording)
                activity.recordings.removeAt(position)
                activity.myRecordingListAdapter.notifyItemRemoved(position)
            }

            // Runs after all rows are removed; updateEmptyViews then switches to the empty layout
            // if nothing is left.
            activity.myRecordingListAdapter.clearSelectionsAndExit()
            activity.updateEmptyViews()
        }
    }
}
