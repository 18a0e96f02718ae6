package rennenex.hearingspy.hearingsoundamplifier.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.UserConsentBinding
import rennenex.hearingspy.hearingsoundamplifier.utils.PreferenceStore

/**
 * Consent screen shown by the splash until "is_terms_accept" is stored. Accepting with the box
 * ticked stores it and goes back through the splash; exit leaves the app.
 */
class PromenintDisclActivity : AppCompatActivity() {

    private lateinit var binding: UserConsentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UserConsentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.acceptNow.setOnClickListener {
            if (binding.cbAccept.isChecked) {
                PreferenceStore(this).putBoolean("is_terms_accept", true)
                // The splash waiting below is replaced by a new one that now goes on.
                startActivity(Intent(this, StartSplashActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                finish()
            } else {
                Toast.makeText(this, "Please tick the box to accept", Toast.LENGTH_SHORT).show()
            }
        }
        binding.exitApp.setOnClickListener { finishAffinity() }
    }
}
