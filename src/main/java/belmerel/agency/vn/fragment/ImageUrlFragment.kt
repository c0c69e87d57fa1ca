/*
 * Displays an image loaded from a URL string using ANImageView; newInstance stores the string
 * under the "resId" key, and onViewCreated reads it back from the arguments bundle.
 */
package belmerel.agency.vn.fragment

import android.os.Bundle
import com.androidnetworking.widget.ANImageView
import belmerel.agency.vn.BaseFragment
import belmerel.agency.vn.R

class ImageUrlFragment : BaseFragment() {
    override fun getLayoutRes(): Int = R.layout.fragment_image_url

    override fun onViewCreated(savedInstanceState: Bundle?) {
        val img = requireView().findViewById<ANImageView>(R.id.img);
        // getString yields null when the arguments or the key are absent, so either case throws
        // here instead of loading an empty image.
        img.setImageUrl(arguments?.getString("resId") ?: throw NullPointerException())
    }

    companion object {
        fun newInstance(url: String): ImageUrlFragment {
            val fragment = ImageUrlFragment()
            val bundle = Bundle()
            bundle.putString("resId", url)
            fragment.arguments = bundle
            return fragment
        }
    }
}
