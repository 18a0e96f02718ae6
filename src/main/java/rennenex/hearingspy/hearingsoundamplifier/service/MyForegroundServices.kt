/*
 * Runs a foreground service that sends microphone audio straight to the speaker and can also
 * capture that audio to a temp file, which is then saved as a WAV file in the app's external media
 * folder. onStartCommand reads extras to start or stop hearing and to start or stop a capture, and
 * the receiver reaches the same stop paths for the notification's Stop action. The audio loop runs
 * on the IO dispatcher: it reads a buffer from AudioRecord, plays it through AudioTrack and, while
 * recordingActive is set, appends it to outputStream under the companion-object lock. A Handler
 * timer broadcasts the elapsed time each second and, while recording is not unlocked, ends a
 * capture at a time limit. closeOutput passes the raw PCM file to writeWavFile, which writes a
 * 44-byte header in front of it.
 */
package rennenex.hearingspy.hearingsoundamplifier.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.AudioTrack
import android.media.MediaRecorder
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.SystemClock
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import rennenex.hearingspy.hearingsoundamplifier.R
import rennenex.hearingspy.hearingsoundamplifier.ui.activity.StartHomeActivity
import rennenex.hearingspy.hearingsoundamplifier.utils.AppConstants
import rennenex.hearingspy.hearingsoundamplifier.utils.PreferenceStore

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyForegroundServices : Service() {
    /**
     * These fields live in the companion object, so other code can read the current recorder,
     * player and capture stream. Their setters are private, so only this class replaces them.
     * recordingActive can be written from anywhere, and the audio loop checks it before each
     * write.
     */
    companion object {
        var audioRecord: AudioRecord? = null
            private set
        var audioTrack: AudioTrack? = null
            private set
        var outputStream: FileOutputStream? = null
            private set
        var recordingActive = false

    }

    /**
     * Drives the audio loop's while condition. Setting it to false ends the loop after the read
     * and write already in progress.
     */
    private var recording = false
    /**
     * The AudioRecord minimum buffer size in bytes. It is reused as the chunk for every read and
     * write and as the copy buffer in writeWavFile.
     */
    private var bufferSize: Int = 0
    private lateinit var  sharePreferenceUtils: PreferenceStore
    /**
     * Mirrors PREF_RECORDING_UNLOCKED. While it is false, the timer ends a capture at
     * RECORDING_TIME_LIMIT.
     */
    private var enabled: Boolean = false
    private var elapsedMillis = 0L
    /**
     * Based on uptimeMillis, so changes to the wall clock do not shift the timer.
     */
    private var startTime = 0L
    private val sampleRate: Int = 48000
    private var dateFormat = SimpleDateFormat("hhmmss_ddMMyyyy", Locale.getDefault())
    /**
     * Handler() binds to the looper of the thread that builds the service, which is the main
     * thread, so timerRunnable runs there.
     */
    private var handler = Handler()
    /**
     * Holds the temp file of the current capture. closeOutput converts whatever path is held here
     * at the moment it is called.
     */
    private var filePath = ""
    /**
     * Registered in onCreate. A stop message ends any capture first, so its file is converted
     * before stopRecording releases the audio and stops the service. MSG_ON_OFF_RECORDING only
     * re-reads the unlock preference, so a capture already running is no longer cut off at the
     * limit.
     */
    private var receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == AppConstants.MSG_STOP_SERVICE) {
                if(recordingActive){
                    handler.removeCallbacks(timerRunnable)
                    recordingActive = false
                    closeOutput(filePath)
                }
                stopRecording()
            }
            else  if (intent?.action == AppConstants.MSG_ON_OFF_RECORDING) {
                enabled = sharePreferenceUtils.getBoolean(AppConstants.PREF_RECORDING_UNLOCKED, false)
            }
        }
    }

    /**
     * Reschedules itself every 1000 ms while a capture runs. Example: startTime 10 000 and now 75
     * 000 give elapsedMillis 65 000, and "01:05" is broadcast.
     */
    private var timerRunnable = object : Runnable {
        override fun run() {
            elapsedMillis = SystemClock.uptimeMillis() - startTime
            // When the limit is reached while locked, the lock broadcast is sent even if no
            // capture was active, and returning without a new post ends the chain. Only a new
            // capture's handler.post restarts it.
            if(!enabled && elapsedMillis >= AppConstants.RECORDING_TIME_LIMIT){
                if(recordingActive){
                    recordingActive = false
                    closeOutput(filePath)
                }
                sendBroadcast(Intent(AppConstants.MSG_LOCK_MANUAL_RECORDING).setPackage("rennenex.hearingspy.hearingsoundamplifier"))
                return
            }else{
                sendBroadcast(
                    Intent(AppConstants.MSG_RECORD_TIMER).setPackage("rennenex.hearingspy.hearingsoundamplifier").putExtra(
                        AppConstants.MSG_RECORD_TIMER_INFO, formatDuration(elapsedMillis)))
                handler.postDelayed(this, 1000)
            }
        }
    }

    /**
     * Builds a mono 16-bit recorder and player at sampleRate that share one bufferSize, then
     * starts the loop. If RECORD_AUDIO is not granted, it returns before creating either.
     */
    private fun startRecording() {
        recording = true
        bufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        // Initialize AudioRecord
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        // A non-positive size is an error value from getMinBufferSize. In that case the size is
        // queried for 44100 Hz instead, while both streams below are still created at sampleRate.
        if (bufferSize <= 0) {
            bufferSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        }
        audioRecord = AudioRecord(MediaRecorder.AudioSource.CAMCORDER, sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize)

        // Initialize AudioTrack
        audioTrack = AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM).apply {
            setPlaybackRate(sampleRate)
        }
        // Start the coroutine for audio processing
        startAudioLoop()
    }


    /**
     * Clearing recording first lets the loop exit. The recorder and player are then stopped,
     * released and nulled, and the service leaves the foreground, removes its notification and
     * stops itself. The capture stream is not touched here, so callers close it first.
     */
    private fun stopRecording() {
        recording = false
        audioRecord?.stop()
        audioTrack?.stop()
        audioRecord?.release()
        audioTrack?.release()
        audioRecord = null
        audioTrack = null
        stopForeground(true)
        stopSelf()
    }

    private fun closeOutput(path: String) {
        // The stream is taken from the audio loop at once, under the lock its writes hold, so
        // repeated calls after the first do nothing, the loop never writes to a closed stream and
        // a capture started next keeps its own. Closing and conversion run on the IO dispatcher;
        // any exception there is swallowed.
        val stream = synchronized(MyForegroundServices) { outputStream.also { outputStream = null } } ?: return
        CoroutineScope(Dispatchers.IO).launch {
            try {
                stream.flush()
                stream.close()
                // The path comes in as an argument, so a later change to filePath by a new capture
                // does not affect this conversion.
                val inFilename: String = File(path).absolutePath
                val outFilename: String = File(createOutputPath()).absolutePath
                writeWavFile(inFilename, outFilename)
            } catch (e: Exception) {
            }
        }
    }


    /**
     * With 48000 Hz, 16 bits and 1 channel, byteRate is 48000*16*1/8 = 96000 bytes per second.
     * chunkSize is the data length plus the 36 header bytes that follow the RIFF size field. For
     * 10 s of audio, 960 000 data bytes give a chunkSize of 960 036.
     */
    private fun writeWavFile(inputPath: String, outputPath: String) {
        val sampleRate = sampleRate.toLong()
        val numChannels = 1 // Mono audio
        val bitsPerSample = 16
        val byteRate = sampleRate * bitsPerSample * numChannels / 8
        // bufferSize is set by startRecording on this same service instance.
        val buffer = ByteArray(bufferSize) // Size of the buffer
        var numRead: Int
        try {
            // use closes both streams, also when the header or the copy fails.
            FileInputStream(inputPath).use { fis -> FileOutputStream(outputPath).use { fos ->
            val fisChannel = fis.channel // Get the FileChannel
            val dataLength = fisChannel.size()
            val chunkSize: Long = 36 + dataLength

            writeWavHeader(fos, dataLength, chunkSize, sampleRate, numChannels, byteRate)

            // Copy the data from input file to output file
            while (fis.read(buffer).also { numRead = it } != -1) {
                fos.write(buffer, 0, numRead)
            }
            } }
            // The temp file of this capture is saved and no longer needed.
            File(inputPath).delete()
            // Registers the saved file with the media scanner, with no MIME type and no callback.
            MediaScannerConnection.scanFile(this, arrayOf(outputPath), null, null)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }


    /**
     * Channels exist only from API 26 on. Creating one again with the same id is allowed and only
     * updates its name and description.
     */
    private fun createNotificationChannel(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("766", "Allow recording app in foreground", NotificationManager.IMPORTANCE_DEFAULT)
            channel.setDescription("")
            val notificationManager = context.getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Each call launches a new coroutine in a fresh scope that is not tied to the service, so it
     * ends only when recording becomes false.
     */
    private fun startAudioLoop() {
        CoroutineScope(Dispatchers.IO).launch {
            val buffer = ByteArray(bufferSize)
            audioRecord?.startRecording()
            audioTrack?.play()
            // Called from the IO coroutine once recording and playback have started.
            AppConstants.onHearingStarted(this@MyForegroundServices)
            while (recording) {
                Log.d("CHECK_RECORD","CALL")
                // This read blocks until audio arrives, which paces the loop.
                audioRecord?.read(buffer, 0, bufferSize)
                audioTrack?.write(buffer, 0, buffer.size)
                // The check outside the lock skips locking when there is no capture. The write
                // inside re-reads the field, so a stream that closeOutput has taken in between is
                // never used.
                if(recordingActive && outputStream != null) {
                    synchronized(MyForegroundServices) { outputStream?.write(buffer) }
                }
            }
        }
    }
    /**
     * Builds the path under the first external media dir, in a folder named after app_name that is
     * created if missing. The name carries the time of the call to the second.
     */
    private fun createOutputPath(): String {
        val name = "HearingAid_" + dateFormat.format(System.currentTimeMillis()) + ".aac"
        val outputDirectory =
            externalMediaDirs[0].absolutePath + File.separator + resources.getString(R.string.app_name)
        val dir = File(outputDirectory)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val file = File(dir, name)
        return file.absolutePath
    }

    /**
     * Example: 3 725 000 ms gives 3725 s, so minutes is 62, remainingSeconds is 5 and hours is 1,
     * which yields "01:02:05". Under an hour, 65 000 ms gives "01:05". The result is never null.
     */
    private fun formatDuration(durationMillis: Long): String? {
        val seconds = (durationMillis / 1000).toInt()
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        val hours = minutes / 60
        val timerString: String
        timerString = if (hours > 0) {
            val hours = String.format("%02d", hours)
            val minutes = String.format("%02d", minutes % 60)
            val remainingSeconds = String.format("%02d", remainingSeconds)
            "$hours:$minutes:$remainingSeconds"
        } else {
            val min = String.format("%02d", minutes)
            val sec = String.format("%02d", remainingSeconds)
            "$min:$sec"
        }
        return timerString
    }
    /**
     * createTempFile adds a unique part between the prefix and the suffix and creates the file
     * empty.
     */
    private fun getTempFilePath(): String {
        // Each capture has its own temp file, so a capture started while the last one is still
        // being saved does not overwrite it.
        val tempFile = File.createTempFile("TempRecord", ".acc", this.filesDir)
        return tempFile.absolutePath
    }

    /**
     * Started-only service; binding is not supported.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * The preferences are read before the receiver is registered, and the service goes foreground
     * at creation, before any start command is handled.
     */
    override fun onCreate() {
        super.onCreate()
        sharePreferenceUtils = PreferenceStore(this)
        enabled = sharePreferenceUtils.getBoolean(AppConstants.PREF_RECORDING_UNLOCKED, false)
        val intentFilter = IntentFilter().apply {
            addAction(AppConstants.MSG_STOP_SERVICE)
            addAction(AppConstants.MSG_ON_OFF_RECORDING)
        }
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering to this receiver. The broadcasts
        // this class sends use setPackage to target this app.
        ContextCompat.registerReceiver(this,receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        // The id and channel "766" must match the channel made in createNotificationChannel.
        startForeground(766, buildNotification(this))
    }
    override fun onDestroy() {
        super.onDestroy()
        // Destroyed by the system while running, the service ends capture and hearing as a stop
        // does, so the loop ends and the recording is saved.
        if(recordingActive){
            handler.removeCallbacks(timerRunnable)
            recordingActive = false
            closeOutput(filePath)
        }
        if (recording) stopRecording()
        try {
            // If unregistering throws, the exception is swallowed so that onDestroy completes.
            unregisterReceiver(receiver)
        }catch (e: Exception){
        }
    }

    private fun buildNotification(context: Context): Notification {
        createNotificationChannel(context)
        val notificationIntent = Intent(context, StartHomeActivity::class.java)
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val timeInMillis = System.currentTimeMillis()
        // The request code comes from the current time cut to Int, so each build uses its own
        // PendingIntent slot.
        val contentPendingIntent =
            PendingIntent.getActivity(context, timeInMillis.toInt(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // The Stop action broadcasts MSG_STOP_SERVICE to this package, and the receiver handles
        // it.
        val broadcastIntent = Intent(AppConstants.MSG_STOP_SERVICE);
        broadcastIntent.setPackage("rennenex.hearingspy.hearingsoundamplifier")
        val actionIntent =  PendingIntent.getBroadcast(context, 456, broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val builder: NotificationCompat.Builder =  NotificationCompat.Builder(context, "766")
            .setContentTitle(getString(R.string.app_name))
            .setContentText("Hearing is running in background")
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(contentPendingIntent)
            .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
            .setSmallIcon(R.drawable.notification_icon)
        // An ongoing notification cannot be swiped away while the service runs.
        builder.setOngoing(true)
        builder.addAction(1,"Stop",actionIntent)
        return builder.build()
    }

    /**
     * EXTRA_START_HEARING true starts hearing and, only when auto recording is on, a capture.
     * False ends any capture and then stops everything. EXTRA_MANUAL_RECORDING starts or ends a
     * capture on the loop that is already running. Every path returns the base class's default
     * start mode.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            if (it.hasExtra(AppConstants.EXTRA_START_HEARING)) {
                // This local shadows the recording field. It is only the value of the extra.
                val recording = it.getBooleanExtra(AppConstants.EXTRA_START_HEARING, false)
                if (recording) {
                    startRecording()
                    // With auto recording off, hearing runs without any capture.
                    if(!sharePreferenceUtils.isAutoRecording()) return super.onStartCommand(intent, flags, startId)
                    filePath = getTempFilePath()
                    // By this point closeOutput has already taken the previous capture's stream,
                    // so the new stream never shares state with it.
                    outputStream = FileOutputStream(filePath)
                    startTime = SystemClock.uptimeMillis()
                    handler.post(timerRunnable)
                    recordingActive = true
                } else {
                    if(recordingActive){
                        handler.removeCallbacks(timerRunnable)
                        recordingActive = false
                        closeOutput(filePath)
                    }
                    stopRecording()
                }
            }else if(it.hasExtra(AppConstants.EXTRA_MANUAL_RECORDING)){
                val recordingManually = it.getBooleanExtra(AppConstants.EXTRA_MANUAL_RECORDING, false)
                if(recordingManually){
                    filePath = getTempFilePath()
                    outputStream = FileOutputStream(filePath)
                    startTime = SystemClock.uptimeMillis()
                    handler.post(timerRunnable)
                    recordingActive = true
                }else{
                    // This path runs even when no capture is active. In that case closeOutput
                    // returns at once because outputStream is null.
                    handler.removeCallbacks(timerRunnable)
                    recordingActive = false
                    closeOutput(filePath)
                }
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Writes the canonical 44-byte PCM WAV header. Every multi-byte field is little-endian and is
     * cut to its low 32 bits with shifts and masks. Example: byteRate 96000 = 0x17700 gives the
     * bytes 0x00, 0x77, 0x01, 0x00.
     */
    @Throws(IOException::class)
    fun writeWavHeader(
        out: FileOutputStream,
        totalAudioLen: Long,
        totalDataLen: Long,
        longSampleRate: Long,
        channels: Int,
        byteRate: Long
    ) {
        val header = ByteArray(44)

        header[0] = 'R'.code.toByte() // RIFF chunk descriptor
        header[1] = 'I'.code.toByte()
        header[2] = 'F'.code.toByte()
        header[3] = 'F'.code.toByte()
        header[4] = (totalDataLen and 0xff).toByte() // ChunkSize
        header[5] = ((totalDataLen shr 8) and 0xff).toByte()
        header[6] = ((totalDataLen shr 16) and 0xff).toByte()
        header[7] = ((totalDataLen shr 24) and 0xff).toByte()
        header[8] = 'W'.code.toByte() // WAVE fmt sub-chunk
        header[9] = 'A'.code.toByte()
        header[10] = 'V'.code.toByte()
        header[11] = 'E'.code.toByte()
        header[12] = 'f'.code.toByte() // 'fmt ' sub-chunk
        header[13] = 'm'.code.toByte()
        header[14] = 't'.code.toByte()
        header[15] = ' '.code.toByte()
        header[16] = 16 // Subchunk1Size for PCM
        header[17] = 0
        header[18] = 0
        header[19] = 0
        header[20] = 1 // AudioFormat (1 for PCM)
        header[21] = 0
        header[22] = channels.toByte() // NumChannels (1 for mono, 2 for stereo)
        header[23] = 0
        // 48000 = 0xBB80 gives the bytes 0x80, 0xBB, 0x00, 0x00.
        header[24] = (longSampleRate and 0xff).toByte() // SampleRate
        header[25] = ((longSampleRate shr 8) and 0xff).toByte()
        header[26] = ((longSampleRate shr 16) and 0xff).toByte()
        header[27] = ((longSampleRate shr 24) and 0xff).toByte()
        header[28] = (byteRate and 0xff).toByte() // ByteRate
        header[29] = ((byteRate shr 8) and 0xff).toByte()
        header[30] = ((byteRate shr 16) and 0xff).toByte()
        header[31] = ((byteRate shr 24) and 0xff).toByte()
        // Bytes per sample frame: for mono, 1 * 16 / 8 = 2.
        header[32] = (channels * 16 / 8).toByte() // BlockAlign
        header[33] = 0
        header[34] = 16 // BitsPerSample
        header[35] = 0
        header[36] = 'd'.code.toByte() // 'data' sub-chunk
        header[37] = 'a'.code.toByte()
        header[38] = 't'.code.toByte()
        header[39] = 'a'.code.toByte()
        // Data size: the raw byte count of the temp file.
        header[40] = (totalAudioLen and 0xff).toByte() // Subchunk2Size
        header[41] = ((totalAudioLen shr 8) and 0xff).toByte()
        header[42] = ((totalAudioLen shr 16) and 0xff).toByte()
        header[43] = ((totalAudioLen shr 24) and 0xff).toByte()
        out.write(header, 0, 44)
    }

}
