package app.recording;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RecordingListItemBinding;

import rennenex.hearingspy.hearingsoundamplifier.service.MyForegroundServices;
import rennenex.hearingspy.hearingsoundamplifier.utils.AppConstants;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import model.Recording;

/**
 * Lists recordings, plays one at a time through a single shared MediaPlayer, and tracks a separate
 * multi-selection for bulk actions. A Recording's isSelected flag marks the one being played, not
 * membership in that selection.
 */
public final class RecordingAdapter extends RecyclerView.Adapter<RecordingAdapter.ViewHolder> {
    private Context context;

    private ArrayList<Recording> files = new ArrayList<>();
    /**
     * This list and selectedPositions hold the same selection, one by item and one by adapter
     * position, and every change updates both.
     */
    private final ArrayList<Recording> selectedFiles = new ArrayList<>();
    private final SparseBooleanArray selectedPositions = new SparseBooleanArray(0);
    private boolean selectionMode;

    private PlaybackListener listener;
    /**
     * Row of the last recording that started playing; it is redrawn before a new one starts so the
     * old row loses its playing state.
     */
    private int playingPosition;
    /**
     * Writes the progress text; it is cancelled whenever the player is stopped and released.
     */
    private CountDownTimer progressTimer;


    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private RecordingListItemBinding binding;

        public ViewHolder(RecordingListItemBinding itemView) {
            super(itemView.getRoot());
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            binding = itemView;
        }

        public final RecordingListItemBinding getBinding() {
            return binding;
        }
    }

    public interface PlaybackListener {
        void onSelectionChanged(Recording file, boolean selectionMode);
        void onPlaybackChanged();
    }

    public final Context getContext() {
        return context;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final ArrayList<Recording> getFiles() {
        return files;
    }

    public final void setFiles(ArrayList<Recording> value) {
        Intrinsics.checkNotNullParameter(value, "value");
        files = value;
    }

    /**
     * Null whenever nothing plays; every stop path releases the player and then nulls it, so a
     * released player is never reused.
     */
    private MediaPlayer mediaPlayer = null;
    public final MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public final ArrayList<Recording> getSelectedFiles() {
        return selectedFiles;
    }

    public final PlaybackListener getListener() {
        return listener;
    }

    public final boolean isSelectionMode() {
        return selectionMode;
    }

    public final void setSelectionMode(boolean z) {
        selectionMode = z;
    }

    public final void setOnListener(PlaybackListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing if selection mode is already on; otherwise redraws all rows and requires a
     * listener to be set.
     */
    public final void enterSelectionMode() {
        if (!isSelectionMode()) {
            setSelectionMode(true);
            notifyDataSetChanged();
            PlaybackListener playbackListener = this.listener;
            Intrinsics.checkNotNull(playbackListener);
            playbackListener.onSelectionChanged(null, isSelectionMode());
        }
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * Rebuilds the selection from scratch so positions and files agree, e.g. 3 files give
     * positions 0, 1 and 2. Selection mode itself is left as it is.
     */
    public final void selectAll() {
        ArrayList<Recording> files = getFiles();
        selectedPositions.clear();
        selectedFiles.clear();
        notifyDataSetChanged();
        selectedFiles.addAll(files);
        int i = 0;
        int size = files.size();
        while (i < size) {
            int i2 = i + 1;
            selectedPositions.put(i, true);
            i = i2;
        }
        notifyDataSetChanged();
        PlaybackListener playbackListener = this.listener;
        if (playbackListener != null) {
            playbackListener.onSelectionChanged(null, isSelectionMode());
        }
    }

    /**
     * Only when something is playing: clears every playing flag, stops before releasing the
     * player, and cancels the progress timer. The list is redrawn in every case.
     */
    public final void stopPlayback() {
        if (mediaPlayer != null) {
            Intrinsics.checkNotNull(mediaPlayer);
            if (mediaPlayer.isPlaying()) {
                for (Recording file : getFiles()) {
                    file.setSelected(false);
                }
                MediaPlayer mediaPlayer2 = mediaPlayer;
                if (mediaPlayer2 != null) {
                    mediaPlayer2.stop();
                }
                MediaPlayer mediaPlayer3 = mediaPlayer;
                if (mediaPlayer3 != null) {
                    mediaPlayer3.release();
                }
                mediaPlayer = null;
                CountDownTimer countDownTimer = progressTimer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Selection mode stays on with nothing selected; clearSelectionsAndExit also turns it off.
     */
    public final void clearSelections() {
        selectedPositions.clear();
        selectedFiles.clear();
        notifyDataSetChanged();
        PlaybackListener listener2 = listener;
        if (listener2 != null) {
            listener2.onSelectionChanged(null, isSelectionMode());
        }
    }

    public final void clearSelectionsAndExit() {
        selectedPositions.clear();
        selectedFiles.clear();
        setSelectionMode(false);
        notifyDataSetChanged();
        PlaybackListener listener2 = listener;
        if (listener2 != null) {
            listener2.onSelectionChanged(null, isSelectionMode());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        RecordingListItemBinding inflate = RecordingListItemBinding.inflate(LayoutInflater.from(getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f…(context), parent, false)");
        return new ViewHolder(inflate);

    }

    /**
     * Draws one row and installs its click handler. The recording is captured at bind time, so the
     * handler acts on the item that held this position when the row was bound.
     */
    public void bindItem(ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Ref.ObjectRef myRecordingModel = new Ref.ObjectRef();
        Object obj = getFiles().get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "fileList[position]");
        myRecordingModel.element = (Recording) obj;

        holder.getBinding().playPause.setSelected(((Recording) myRecordingModel.element).isSelected());
        holder.getBinding().container.setSelected(this.selectedPositions.get(position));
        holder.getBinding().fileName.setText(((Recording) myRecordingModel.element).getName());
        // A playing row keeps the progress text written by the timer instead of the stored
        // duration.
        if (!((Recording) myRecordingModel.element).isSelected()) {
            holder.getBinding().fileDate.setText(((Recording) myRecordingModel.element).getDuration());
        }
        // In selection mode a click toggles the item's selection, otherwise it toggles playback.
        holder.itemView.setOnClickListener((v) -> {
            if (isSelectionMode()) {
                if (selectedPositions.get(position)) {
                    selectedFiles.remove(((Recording) myRecordingModel.element));
                    selectedPositions.delete(position);
                    // Deselecting the last item leaves selection mode, so every row has to redraw.
                    if (selectedFiles.isEmpty()) {
                        setSelectionMode(false);
                        notifyDataSetChanged();
                    } else {
                        notifyItemChanged(position);
                    }

                } else {
                    selectedFiles.add((Recording) myRecordingModel.element);
                    selectedPositions.put(position, true);
                    notifyItemChanged(position);
                }
                PlaybackListener playbackListener = listener;
                // A listener must be set before rows are clicked in selection mode.
                Intrinsics.checkNotNull(playbackListener);
                playbackListener.onSelectionChanged((Recording) myRecordingModel.element, isSelectionMode());
            } else {
                AppConstants appConstants = AppConstants.INSTANCE;
                Context context = getContext();
                Intrinsics.checkNotNull(context);
                // Playback is refused while the foreground service runs.
                if (appConstants.isServiceRunning(context, MyForegroundServices.class)) {
                    Toast.makeText(getContext(), "First stop hearing then play recording", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Stops any playing recording first; the branches below then see a null player.
                if (mediaPlayer != null) {
                    Intrinsics.checkNotNull(mediaPlayer);
                    if (mediaPlayer.isPlaying()) {
                        MediaPlayer mediaPlayer2 = mediaPlayer;
                        if (mediaPlayer2 != null) {
                            mediaPlayer2.stop();
                        }
                        MediaPlayer mediaPlayer3 = mediaPlayer;
                        if (mediaPlayer3 != null) {
                            mediaPlayer3.release();
                        }
                        mediaPlayer = null;
                        CountDownTimer countDownTimer = progressTimer;
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                    }
                }
                int changedPosition = position;
                // Clicking the row that is playing only stops it; nothing new starts.
                if (((Recording) myRecordingModel.element).isSelected()) {
                    ((Recording) myRecordingModel.element).setSelected(false);
                    if (mediaPlayer != null) {
                        MediaPlayer mediaPlayer2 = mediaPlayer;
                        Intrinsics.checkNotNull(mediaPlayer2);
                        if (mediaPlayer2.isPlaying()) {
                            MediaPlayer mediaPlayer3 = mediaPlayer;
                            if (mediaPlayer3 != null) {
                                mediaPlayer3.stop();
                            }
                            MediaPlayer mediaPlayer4 = mediaPlayer;
                            if (mediaPlayer4 != null) {
                                mediaPlayer4.release();
                            }
                            mediaPlayer = null;
                            CountDownTimer countDownTimer = progressTimer;
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                        }
                    }
                } else {
                    // Clears the playing flag on every recording so at most one is marked before
                    // the new one is set.
                    for (Recording recording : getFiles()) {
                        if (mediaPlayer != null) {
                            Intrinsics.checkNotNull(mediaPlayer);
                            if (mediaPlayer.isPlaying() && recording.isSelected()) {
                                MediaPlayer mediaPlayer6 = mediaPlayer;
                                if (mediaPlayer6 != null) {
                                    mediaPlayer6.stop();
                                }
                                MediaPlayer mediaPlayer7 = mediaPlayer;
                                if (mediaPlayer7 != null) {
                                    mediaPlayer7.release();
                                }
                                mediaPlayer = null;
                                CountDownTimer countDownTimer2 = progressTimer;
                                if (countDownTimer2 != null) {
                                    countDownTimer2.cancel();
                                }
                            }
                        }
                        recording.setSelected(false);
                    }

                    // Redraws the previously playing row before the new one is marked.
                    notifyItemChanged(playingPosition);
                    getFiles().get(position).setSelected(true);
                    // prepare blocks until the file is ready; on any failure the exception is
                    // logged and playingPosition keeps its old value.
                    try {
                        mediaPlayer = new MediaPlayer();
                        Intrinsics.checkNotNull(mediaPlayer);
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        MediaPlayer mediaPlayer9 = mediaPlayer;
                        Intrinsics.checkNotNull(mediaPlayer9);
                        mediaPlayer9.setDataSource(getFiles().get(position).getFile().getAbsolutePath());
                        MediaPlayer mediaPlayer10 = mediaPlayer;
                        Intrinsics.checkNotNull(mediaPlayer10);
                        mediaPlayer10.setOnCompletionListener(createCompletionListener());
                        MediaPlayer mediaPlayer11 = mediaPlayer;
                        Intrinsics.checkNotNull(mediaPlayer11);
                        mediaPlayer11.prepare();
                        MediaPlayer mediaPlayer12 = mediaPlayer;
                        Intrinsics.checkNotNull(mediaPlayer12);
                        mediaPlayer12.start();
                        playingPosition = position;
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        // A file that cannot be played leaves no player and no row marked playing.
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }
                        mediaPlayer = null;
                        getFiles().get(position).setSelected(false);
                    }
                    // A fresh timer replaces any running one and lasts the track's duration in
                    // milliseconds.
                    if (mediaPlayer != null) {
                        if (getFiles().get(position).isSelected()) {
                            CountDownTimer countDownTimer3 = progressTimer;
                            if (countDownTimer3 != null) {
                                Intrinsics.checkNotNull(countDownTimer3);
                                countDownTimer3.cancel();
                                progressTimer = null;
                            }
                            MediaPlayer mediaPlayer13 = mediaPlayer;
                            Intrinsics.checkNotNull(mediaPlayer13);
                            long j = mediaPlayer13.getDuration();
                            progressTimer = new PlaybackTimer(this, position, holder, j);
                            CountDownTimer timer = progressTimer;
                            Intrinsics.checkNotNull(timer);
                            timer.start();
                        }
                    }
                    // Redraws the row now playing, or the previous one if starting failed.
                    changedPosition = playingPosition;
                }
                notifyItemChanged(changedPosition);
                PlaybackListener playbackListener2 = listener;
                // A listener must be set before rows are clicked for playback.
                Intrinsics.checkNotNull(playbackListener2);
                playbackListener2.onPlaybackChanged();
            }
        });
    }

    /**
     * When a track finishes, every playing flag is cleared and all rows redraw. The player of the
     * playing recording is stopped and released here.
     */
    private final MediaPlayer.OnCompletionListener createCompletionListener() {
        return (player) -> {

            for (Recording file : getFiles()) {
                if (this.mediaPlayer != null) {
                    Intrinsics.checkNotNull(mediaPlayer);
                    if (file.isSelected()) {
                        MediaPlayer mediaPlayer2 = mediaPlayer;
                        Intrinsics.checkNotNull(mediaPlayer2);
                        mediaPlayer2.stop();
                        MediaPlayer mediaPlayer3 = mediaPlayer;
                        Intrinsics.checkNotNull(mediaPlayer3);
                        mediaPlayer3.release();
                        mediaPlayer = null;
                        CountDownTimer countDownTimer = progressTimer;
                        if (countDownTimer != null) {
                            Intrinsics.checkNotNull(countDownTimer);
                            countDownTimer.cancel();
                        }
                    }
                }
                file.setSelected(false);
            }

            notifyDataSetChanged();

            PlaybackListener playbackListener2 = listener;
            Intrinsics.checkNotNull(playbackListener2);
            playbackListener2.onPlaybackChanged();
        };
    }

}
