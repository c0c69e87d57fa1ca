/*
 * Shows an image screen where checking cbText makes the frText overlay visible and unchecking
 * hides it.
 */
package belmerel.agency.vn.fragment

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import belmerel.agency.vn.BaseFragment
import belmerel.agency.vn.R

class CanhQuanFirstImageFragment : BaseFragment() {

    override fun getLayoutRes(): Int = R.layout.fragment_canh_quan_first_image

    override fun onViewCreated(savedInstanceState: Bundle?) {
        requireView().findViewById<CheckBox>(R.id.cbText).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
                // Hiding uses INVISIBLE, so the overlay keeps its space. Before the first toggle,
                // visibility is whatever the layout sets, since the listener runs only when the
                // check state changes.
                if (isChecked){
                    requireView().findViewById<ImageView>(R.id.frText).visibility = View.VISIBLE
                }else requireView().findViewById<ImageView>(R.id.frText).visibility = View.INVISIBLE

            }
        })
    }

}
