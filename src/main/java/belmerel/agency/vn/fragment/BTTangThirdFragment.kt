/*
 * Shows a floor plan with one tappable area that opens a panorama page via
 * PanoramaActivity.startActivity, and pulses its dot with dot_alpha. The click listener selects
 * the URL with a when over the tapped view's id and is guarded by a 300 ms isOpening window.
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

class BTTangThirdFragment : BaseFragment() {

    var isOpening = false

    override fun getLayoutRes(): Int = R.layout.fragment_bt_tang_third
    override fun onViewCreated(savedInstanceState: Bundle?) {
        requireView().findViewById<ConstraintLayout>(R.id.btnBTBanCong).setOnClickListener(onClickForPanorama())
        animationDot()
    }

    private fun animationDot(){
        val anim = AnimationUtils.loadAnimation(activity, R.anim.dot_alpha)
        requireView().findViewById<ImageView>(R.id.dot_bt_ban_cong).startAnimation(anim)
    }

    private fun onClickForPanorama(): View.OnClickListener {
        return object : View.OnClickListener {
            override fun onClick(v: View) {
                if (isOpening) return
                isOpening = true
                PanoramaActivity.startActivity(
                    activity as BaseActivity, when(v.id){
                        requireView().findViewById<ConstraintLayout>(R.id.btnBTBanCong).id -> {
                            "https://belmerel-7d827.web.app/kb_bt_ban_cong_1/"
                        }
                        else -> null
                    }
                )
                Handler().postDelayed({ isOpening = false }, 300)
            }
        }
    }
}
