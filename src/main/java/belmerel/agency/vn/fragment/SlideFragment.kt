/*
 * Shows a full-screen slideshow of two floor-plan images in a ViewPager with a dot indicator, plus
 * a close button that triggers the activity's back handling. Each page is an ImageFragment managed
 * by the child fragment manager.
 */
package belmerel.agency.vn.fragment

import android.os.Bundle
import android.widget.ImageButton
import androidx.viewpager.widget.ViewPager
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import belmerel.agency.vn.BaseFragment
import belmerel.agency.vn.R
import belmerel.agency.vn.adapter.CustomPagerAdapter

class SlideFragment : BaseFragment() {
    override fun getLayoutRes(): Int {
        return R.layout.fragment_slide
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // view!! relies on onViewCreated running after the view exists. Close goes through
        // onBackPressed instead of removing the fragment directly.
        view!!.findViewById<ImageButton>(R.id.btnClose).setOnClickListener {
            activity?.onBackPressed()
        }
        // The child fragment manager ties the page fragments to this fragment's lifecycle, because
        // the pages live inside it.
        val adapter = CustomPagerAdapter(childFragmentManager)
        adapter.addFragment(ImageFragment.newInstance(R.drawable.slide_matbang_1))
        adapter.addFragment(ImageFragment.newInstance(R.drawable.slide_matbang_2))

        view!!.findViewById<ViewPager>(R.id.pager).adapter = adapter
        // The indicator is attached after the pager already has its two-page adapter, so it binds
        // to both pages.
        view!!.findViewById<DotsIndicator>(R.id.dots_indicator)
            .setViewPager(
                view!!.findViewById<ViewPager>(R.id.pager)
            )
    }
}
