/*
 * Shows a slide with three rows, each opening a fixed panorama URL through
 * PanoramaActivity.startActivity when tapped. The host activity must be a BaseActivity, because it
 * is cast to one on every tap.
 */
package belmerel.agency.vn.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import belmerel.agency.vn.BaseActivity
import belmerel.agency.vn.BaseFragment
import belmerel.agency.vn.R
import belmerel.agency.vn.activity.PanoramaActivity

class CanhQuanSlide01Fragment : BaseFragment() {

    override fun getLayoutRes(): Int = R.layout.fragment_canh_quan_slide_01

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // Each row gets its own listener with a hard-coded URL. The tap goes straight to
        // startActivity with no time guard, so every tap makes one call.
        requireView().findViewById<LinearLayout>(R.id.lnCQPhongKhach).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                PanoramaActivity.startActivity(activity as BaseActivity, "https://belmerel-7d827.web.app/kb_lkcq_pk/")
            }
        })
        requireView().findViewById<LinearLayout>(R.id.lnCQVuon).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                PanoramaActivity.startActivity(activity as BaseActivity, "https://belmerel-7d827.web.app/kb_bt_vuon_3/")
            }
        })
        requireView().findViewById<LinearLayout>(R.id.lnCQBep).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                PanoramaActivity.startActivity(activity as BaseActivity, "https://belmerel-7d827.web.app/kb_lkcq_bep/")
            }
        })
    }

}
