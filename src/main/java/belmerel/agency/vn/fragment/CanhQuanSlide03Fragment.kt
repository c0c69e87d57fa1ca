/*
 * Shows the third scenery slide and makes two rows tappable. Each row opens PanoramaActivity from
 * the host activity, reusing the same two panorama links as the second slide.
 */
package belmerel.agency.vn.fragment

import android.os.Bundle
import android.widget.LinearLayout

import belmerel.agency.vn.BaseActivity
import belmerel.agency.vn.BaseFragment
import belmerel.agency.vn.R
import belmerel.agency.vn.activity.PanoramaActivity

class CanhQuanSlide03Fragment : BaseFragment() {

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // The !! and the cast only work if the fragment view already exists and the host is a
        // BaseActivity; otherwise these lines throw.
        view!!.findViewById<LinearLayout>(R.id.lnCQPhongNgu4)
            .setOnClickListener { PanoramaActivity.startActivity(activity as BaseActivity, link = "https://panorama.example/kb_lkcq_pn/") }
        view!!.findViewById<LinearLayout>(R.id.lnCQVs)
            .setOnClickListener { PanoramaActivity.startActivity(activity as BaseActivity, link = "https://panorama.example/kb_lkcq_wc/") }
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_canh_quan_slide_03
    }
}
