/*
 * Shows a second interior view with two pulsing markers and two tap areas, btnNgu4 and btnVS3,
 * each opening PanoramaActivity at its own fixed URL. A shared isOpening flag, cleared 300 ms later
 * on the main thread, drops repeat taps so only one panorama starts per burst.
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

class ShopHouseIn02Fragment: BaseFragment() {
    override fun getLayoutRes(): Int {
        return R.layout.fragment_shop_house_in_02
    }
    /**
     * Shared by both tap areas, so any accepted tap locks out the other button as well until the
     * reset runs.
     */
    var isOpening = false

    override fun onViewCreated(savedInstanceState: Bundle?) {
        animationDot()
        requireView().findViewById<ConstraintLayout>(R.id.btnNgu4)
            .setOnClickListener(onClickForPanorama())
        requireView().findViewById<ConstraintLayout>(R.id.btnVS3)
            .setOnClickListener(onClickForPanorama())
    }
    private fun animationDot() {
        val animFadeUpAndDown =
            AnimationUtils.loadAnimation(activity, R.anim.dot_alpha)
        // Uses the ids dot_bep and dot_phongkhach from this fragment's layout, and one shared
        // animation keeps both markers in step.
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
                // A tap on btnVS3 at 0 ms and btnNgu4 at 200 ms opens only the btnVS3 URL. After
                // 300 ms both work again.
                val linkPanorama = when (view.id) {
                    requireView().findViewById<ConstraintLayout>(R.id.btnNgu4).id -> "https://panorama.example/kb_shop_pn/"
                    requireView().findViewById<ConstraintLayout>(R.id.btnVS3).id -> "https://panorama.example/kb_bt_wc/"
                    else -> null
                }
                PanoramaActivity.startActivity(activity as BaseActivity, linkPanorama)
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
