/*
 * Shows the second scenery slide and makes two rows tappable. Each row opens PanoramaActivity from
 * the host activity with its own panorama link.
 */
package belmerel.agency.vn.fragment

import android.os.Bundle
import android.widget.LinearLayout

import belmerel.agency.vn.BaseActivity
import belmerel.agency.vn.BaseFragment
import belmerel.agency.vn.R
import belmerel.agency.vn.activity.PanoramaActivity

class CanhQuanSlide02Fragment : BaseFragment() {

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // The !! and the cast only work if the fragment view already exists and the host is a
        // BaseActivity; otherwise these lines throw.
        view!!.findViewById<LinearLayout>(R.id.lnCQPhongNgu2)
            .setOnClickListener { PanoramaActivity.startActivity(activity as BaseActivity, link = "https://panorama.example/kb_lkcq_pn/") }
        view!!.findViewById<LinearLayout>(R.id.lnVs2)
            .setOnClickListener { PanoramaActivity.startActivity(activity as BaseActivity, link = "https://panorama.example/kb_lkcq_wc/") }
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_canh_quan_slide_02
    }
}
