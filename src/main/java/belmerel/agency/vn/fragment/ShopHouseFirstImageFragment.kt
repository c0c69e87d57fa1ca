/*
 * Shows an image page with a checkbox that toggles an image overlay. When checked, frText becomes
 * VISIBLE. When unchecked, it becomes INVISIBLE, so the overlay keeps its layout space.
 */
package belmerel.agency.vn.fragment

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import belmerel.agency.vn.BaseFragment
import belmerel.agency.vn.R

class ShopHouseFirstImageFragment : BaseFragment() {
    override fun getLayoutRes(): Int {
        return R.layout.fragment_shop_house_first_image
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        requireView().findViewById<CheckBox>(R.id.cbText)
            .setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    requireView().findViewById<ImageView>(R.id.frText).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<ImageView>(R.id.frText).visibility =
                        View.INVISIBLE
                }
            }
    }
}
