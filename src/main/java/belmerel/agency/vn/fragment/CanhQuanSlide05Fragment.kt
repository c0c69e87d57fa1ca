/*
 * Supplies the layout for the fifth scenery slide; onViewCreated wires nothing, so the slide has
 * no tappable rows.
 */
package belmerel.agency.vn.fragment

import android.os.Bundle

import belmerel.agency.vn.BaseFragment
import belmerel.agency.vn.R

class CanhQuanSlide05Fragment : BaseFragment() {

    override fun onViewCreated(savedInstanceState: Bundle?) {
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_canh_quan_slide_05
    }
}
