/*
 * Displays a single drawable resource whose id is handed in through the arguments bundle, written
 * by newInstance and read back in onViewCreated under the "resId" key.
 */
package belmerel.agency.vn.fragment

import android.os.Bundle
import android.widget.ImageView
import belmerel.agency.vn.BaseFragment
import belmerel.agency.vn.R

class ImageFragment : BaseFragment() {

    override fun getLayoutRes(): Int = R.layout.fragment_image

    override fun onViewCreated(savedInstanceState: Bundle?) {
        val img = requireView().findViewById<ImageView>(R.id.img);
        // Throws only when the fragment has no arguments at all, so instances should come from
        // newInstance.
        img.setImageResource(arguments?.getInt("resId") ?: throw NullPointerException())
    }

    companion object {
        fun newInstance(resId: Int): ImageFragment {
            val fragment = ImageFragment()
            val bundle = Bundle()
            bundle.putInt("resId", resId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
