/*
 * Shows a switch tied to the stored auto-recording setting. The switch starts from the saved value
 * and writes each change straight back through PreferenceStore.
 */
package rennenex.hearingspy.hearingsoundamplifier.ui.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import rennenex.hearingspy.hearingsoundamplifier.R
import rennenex.hearingspy.hearingsoundamplifier.utils.PreferenceStore

/**
 * Settings: turns auto recording on and off. The hearing screen and the service read it when
 * hearing starts.
 */
class SettingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        val preferences = PreferenceStore(this)
        val autoRecording = findViewById<SwitchCompat>(R.id.switchAutoRecording)
        // Set before the listener is attached, so loading the saved value does not write it back.
        autoRecording.isChecked = preferences.isAutoRecording()
        autoRecording.setOnCheckedChangeListener { _, checked -> preferences.setAutoRecording(checked) }
        // Going through the dispatcher lets any registered back callbacks run.
        findViewById<View>(R.id.ivBack).setOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }
}
