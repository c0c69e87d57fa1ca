/*
 * Shows a floor plan screen with four tappable areas, each opening its own panorama URL through
 * PanoramaActivity.startActivity, plus four dots animated with dot_alpha. onViewCreated gives
 * every area a listener built by onClickForPanorama, then starts the dots. The listener is guarded
 * by isOpening, so rapid repeat taps launch only one page.
 */
package belmerel.agency.vn.fragment

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import belmerel.agency.vn.BaseActivity
import belmerel.agency.vn.BaseFragment
import belmerel.agency.vn.R
import belmerel.agency.vn.activity.PanoramaActivity

class BTTangSecondFragment : BaseFragment() {
    var isOpening = false

    override fun getLayoutRes(): Int = R.layout.fragment_bt_tang_second

    override fun onViewCreated(savedInstanceState: Bundle?) {
        requireView().findViewById<ConstraintLayout>(R.id.btnBTVS01).setOnClickListener(onClickForPanorama())
        requireView().findViewById<ConstraintLayout>(R.id.btnBTVS02).setOnClickListener(onClickForPanorama())
        requireView().findViewById<ConstraintLayout>(R.id.btnBTPhongNguChinh).setOnClickListener(onClickForPanorama())
        requireView().findViewById<ConstraintLayout>(R.id.btnNguPhu).setOnClickListener(onClickForPanorama())
        animationDot()
    }

    private fun animationDot(){
        // One Animation instance is loaded once and started on every dot, so all four share the
        // same animation object.
        val anim = AnimationUtils.loadAnimation(activity, R.anim.dot_alpha)
        requireView().findViewById<ImageView>(R.id.dot_bt_vs_01).startAnimation(anim)
        requireView().findViewById<ImageView>(R.id.dot_bt_vs_02).startAnimation(anim)
        requireView().findViewById<ImageView>(R.id.dot_bt_ngu_chinh).startAnimation(anim)
        requireView().findViewById<ImageView>(R.id.dot_bt_ngu_phu).startAnimation(anim)
    }

    private fun onClickForPanorama(): View.OnClickListener {
        return object : View.OnClickListener {
            override fun onClick(v: View) {
                if (isOpening) return
                // The flag is set before launching to block re-entry. The Handler created below
                // posts to the current thread's looper and clears the flag 300 ms later. For
                // example, a tap at 0 ms and another at 200 ms launch once, and a third tap at 350
                // ms launches again.
                isOpening = true
                PanoramaActivity.startActivity(
                    activity as BaseActivity, when(v.id){
                        requireView().findViewById<ConstraintLayout>(R.id.btnBTVS01).id -> {
                            "https://belmerel-7d827.web.app/kb_bt_wc/"
                        }
                        requireView().findViewById<ConstraintLayout>(R.id.btnBTVS02).id -> {
                            "https://belmerel-7d827.web.app/kb_bt_wc_nho_4/"
                        }
                        requireView().findViewById<ConstraintLayout>(R.id.btnBTPhongNguChinh).id -> {
                            "https://belmerel-7d827.web.app/kb_bt_phongngu/"
                        }
                        requireView().findViewById<ConstraintLayout>(R.id.btnNguPhu).id -> {
                            "https://belmerel-7d827.web.app/kb_bt_ngu_nho_2/"
                        }
                        else -> null
                    }
                )
                Handler().postDelayed({ isOpening = false }, 300)
            }
        }
    }
}
