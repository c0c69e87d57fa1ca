/*
 * Shows the fourth scenery slide, where a single row opens PanoramaActivity with a balcony
 * panorama link.
 */
package belmerel.agency.vn.fragment

import android.os.Bundle
import android.widget.LinearLayout

import belmerel.agency.vn.BaseActivity
import belmerel.agency.vn.BaseFragment
import belmerel.agency.vn.R
import belmerel.agency.vn.activity.PanoramaActivity

class CanhQuanSlide04Fragment : BaseFragment() {

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // The !! and the cast only work if the fragment view exists and the host activity is a
        // BaseActivity.
        view!!.findViewById<LinearLayout>(R.id.lnCQBangCong)
            .setOnClickListener { PanoramaActivity.startActivity(activity as BaseActivity, link = "https://panorama.example/kb_lkv_ban_cong_5/") }
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_canh_quan_slide_04
    }
}
