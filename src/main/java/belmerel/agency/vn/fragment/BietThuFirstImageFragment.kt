/*
 * Shows a single image screen whose cbText checkbox toggles the frText overlay image. newInstance
 * just constructs the fragment with no arguments.
 */
package belmerel.agency.vn.fragment

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import belmerel.agency.vn.BaseFragment
import belmerel.agency.vn.R

class BietThuFirstImageFragment : BaseFragment() {

    companion object {
        fun newInstance() = BietThuFirstImageFragment()
    }

    override fun getLayoutRes(): Int = R.layout.fragment_biet_thu_first_image

    override fun onViewCreated(savedInstanceState: Bundle?) {
        requireView().findViewById<CheckBox>(R.id.cbText).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
                // Unchecking sets INVISIBLE rather than GONE, so the overlay keeps its layout
                // space. The listener fires only when the state changes, so the starting
                // visibility comes from the layout.
                if (isChecked){
                    requireView().findViewById<ImageView>(R.id.frText).visibility = View.VISIBLE
                }else requireView().findViewById<ImageView>(R.id.frText).visibility = View.INVISIBLE

            }
        })
    }

}
