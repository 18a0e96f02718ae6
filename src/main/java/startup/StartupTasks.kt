package startup

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import rennenex.hearingspy.hearingsoundamplifier.R
import rennenex.hearingspy.hearingsoundamplifier.utils.AdsSdkHelper

/**
 * Start-up work of the home screen: its ad area is hidden for premium users and otherwise filled
 * with a native ad.
 */
object StartupTasks {

    fun run(activity: AppCompatActivity) {
        AdsSdkHelper.loadNativeAd(
            activity,
            activity.findViewById<FrameLayout>(R.id.ad_container),
            activity.findViewById<FrameLayout>(R.id.ad_placeholder)
        )
    }
}
