/*
 * Shows a floor plan screen with three tappable areas, each of which opens its own panorama page
 * through PanoramaActivity.startActivity. A dot image over each area pulses with the dot_alpha
 * animation. onViewCreated attaches the listener to all three areas and then starts the dots. The
 * listener uses isOpening to ignore taps for 300 ms after one is handled.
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

class BTTangFirstFragment : BaseFragment() {

    /**
     * True while a tap is being handled. onClick sets it, and a delayed Handler post resets it, so
     * a second tap within 300 ms does nothing.
     */
    var isOpening = false

    override fun getLayoutRes(): Int = R.layout.fragment_bt_tang_first
    override fun onViewCreated(savedInstanceState: Bundle?) {
        requireView().findViewById<ConstraintLayout>(R.id.btnBTVuon).setOnClickListener(onClickForPanorama())
        requireView().findViewById<ConstraintLayout>(R.id.btnBTBep).setOnClickListener(onClickForPanorama())
        requireView().findViewById<ConstraintLayout>(R.id.btnBTPhongKhach).setOnClickListener(onClickForPanorama())
        animationDot()
    }
    private fun animationDot(){
        val anim = AnimationUtils.loadAnimation(activity, R.anim.dot_alpha)
        requireView().findViewById<ImageView>(R.id.dot_bt_vuon).startAnimation(anim)
        requireView().findViewById<ImageView>(R.id.dot_bt_phong_khach).startAnimation(anim)
        requireView().findViewById<ImageView>(R.id.dot_bt_bep).startAnimation(anim)
    }

    private fun onClickForPanorama(): View.OnClickListener {
        return object : View.OnClickListener {
            override fun onClick(v: View) {
                if (isOpening) return
                isOpening = true
                PanoramaActivity.startActivity(
                    activity as BaseActivity, when(v.id){
                        requireView().findViewById<ConstraintLayout>(R.id.btnBTVuon).id -> {
                            "https://belmerel-7d827.web.app/kb_bt_vuon_3/"
                        }
                        requireView().findViewById<ConstraintLayout>(R.id.btnBTPhongKhach).id -> {
                            "https://belmerel-7d827.web.app/kb_bt_pk/"
                        }
                        requireView().findViewById<ConstraintLayout>(R.id.btnBTBep).id -> {
                            "https://belmerel-7d827.web.app/kb_bt_bep/"
                        }
                        else -> null
                    }
                )
                Handler().postDelayed({ isOpening = false }, 300)
            }
        }
    }
}
