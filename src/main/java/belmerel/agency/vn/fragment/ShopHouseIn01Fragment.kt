/*
 * Shows an interior image with two pulsing dot markers and two tap areas, one for each room, that
 * open PanoramaActivity with a fixed URL for that room. The shared isOpening field and a 300 ms
 * main-thread reset stop one quick series of taps from starting several panorama activities.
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

class ShopHouseIn01Fragment : BaseFragment() {
    override fun getLayoutRes(): Int {
        return R.layout.fragment_shop_house_in_01
    }

    /**
     * A single fragment-wide guard, so it blocks both buttons at once: tapping btnBep and then
     * btnPhongKhach within 300 ms opens only the kitchen panorama.
     */
    var isOpening = false

    override fun onViewCreated(savedInstanceState: Bundle?) {
        animationDot()
        requireView().findViewById<ConstraintLayout>(R.id.btnBep)
            .setOnClickListener(onClickForPanorama())
        requireView().findViewById<ConstraintLayout>(R.id.btnPhongKhach)
            .setOnClickListener(onClickForPanorama())
    }

    private fun animationDot() {
        // One Animation instance drives both dots, so they pulse in step.
        val animFadeUpAndDown =
            AnimationUtils.loadAnimation(activity, R.anim.dot_alpha)
        requireView().findViewById<ImageView>(R.id.dot_bep).startAnimation(animFadeUpAndDown)
        requireView().findViewById<ImageView>(R.id.dot_phongkhach)
            .startAnimation(animFadeUpAndDown)
    }

    private fun onClickForPanorama(): View.OnClickListener {
        return object : View.OnClickListener {
            override fun onClick(view: View) {
                // Ignore repeated taps until the delayed reset below
                if (isOpening) {
                    return
                }
                isOpening = true
                // The id is compared with each tap area's id. An unmatched view gives a null URL
                // passed on as is.
                val linkPanorama = when (view.id) {
                    requireView().findViewById<ConstraintLayout>(R.id.btnBep).id -> "https://panorama.example/kb_shop_bep/"
                    requireView().findViewById<ConstraintLayout>(R.id.btnPhongKhach).id -> "https://panorama.example/kb_shop_pk/"
                    else -> null
                }
                PanoramaActivity.startActivity(activity as BaseActivity, linkPanorama)
                // Handler() binds to the main looper because clicks arrive on the main thread.
                // Taps at 0 and 150 ms open one activity, and a tap at 350 ms opens another.
                Handler().postDelayed(
                    {
                        isOpening = false
                    },
                    300
                )
            }
        }
    }
}
