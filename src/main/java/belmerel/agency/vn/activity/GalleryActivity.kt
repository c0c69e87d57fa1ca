/*
 * Full-screen swipe gallery of 26 images that opens at a chosen index. The companion stores that
 * index under "POSITION"; onCreate reads it, builds the pager, binds the dots and then jumps to
 * the index. The screen closes on its close button and also whenever it is paused, so it is never
 * resumed after the user leaves it.
 */
package belmerel.agency.vn.activity

import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import belmerel.agency.vn.BaseActivity
import belmerel.agency.vn.R
import belmerel.agency.vn.adapter.CustomPagerAdapter
import belmerel.agency.vn.fragment.ImageFragment

class GalleryActivity : BaseActivity() {

    companion object {
        /**
         * position is a zero-based pager index into the list built in onCreate. Example: 0 shows
         * img_tv_23 and 5 shows img_tv_1.
         */
        public fun startActivity(activity: BaseActivity, position: Int){
            val intent = Intent(activity, GalleryActivity::class.java)
            intent.putExtra("POSITION", position)
            activity.startActivity(intent)

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallery)
        // Closes with finish() directly rather than going through back handling.
        findViewById<RelativeLayout>(R.id.btnClose).setOnClickListener { finish() }
        // A missing extra falls back to 0, the first image.
        val position = intent.getIntExtra("POSITION", 0)
        val adapter =CustomPagerAdapter(supportFragmentManager).apply {
            addFragment(ImageFragment.newInstance(R.drawable.img_tv_23))
            addFragment(ImageFragment.newInstance(R.drawable.img_tv_24))
            addFragment(ImageFragment.newInstance(R.drawable.img_tv_25))
            addFragment(ImageFragment.newInstance(R.drawable.img_tv_26))
            addFragment(ImageFragment.newInstance(R.drawable.img_tv_27))
            addFragment(ImageFragment.newInstance(R.drawable.img_tv_1))
            addFragment(ImageFragment.newInstance(R.drawable.img_tv_2))
            addFragment(ImageFragment.newInstance(R.drawable.img_tv_3))
            addFragment(ImageFragment.newInstance(R.drawable.img_tv_4))
            addFragment(ImageFragment.newInstance(R.drawable.img_tv_5))
            addFragment(ImageFragment.newInstance(R.drawable.img_tv_7))
            addFragment(ImageFragment.newInstance(R.drawable.img_tv_8))
            addFragment(ImageFragment.newInstance(R.drawable.img_tv_9))
            addFragment(ImageFragment.newInstance(R.drawable.img_tv_10))
            addFragment(ImageFragment.newInstance(R.drawable.img_tv_11))
            addFragment(ImageFragment.newInstance(R.drawable.img_tv_12))
            addFragment(ImageFragment.newInstance(R.drawable.img_tv_13))
            addFragment(ImageFragment.newInstance(R.drawable.img_tv_14))
            addFragment(ImageFragment.newInstance(R.drawable.img_tv_15))
            addFragment(ImageFragment.newInstance(R.drawable.img_tv_16))
            addFragment(ImageFragment.newInstance(R.drawable.img_tv_17))
            addFragment(ImageFragment.newInstance(R.drawable.img_tv_18))
            addFragment(ImageFragment.newInstance(R.drawable.img_tv_19))
            addFragment(ImageFragment.newInstance(R.drawable.img_tv_20))
            addFragment(ImageFragment.newInstance(R.drawable.img_tv_21))
            addFragment(ImageFragment.newInstance(R.drawable.img_tv_22))
        }

        findViewById<ViewPager>(R.id.pager).adapter = adapter
        findViewById<DotsIndicator>(R.id.dots_indicator).setViewPager(findViewById<ViewPager>(R.id.pager))

        // Set after the adapter exists; ViewPager clamps out-of-range values into 0..count−1, so
        // 40 would show the last image, index 25.
        findViewById<ViewPager>(R.id.pager).currentItem = position

    }

    /**
     * Any loss of foreground, such as the home key, another activity or the screen turning off,
     * ends this screen, so returning never finds it still open.
     */
    override fun onPause() {
        super.onPause()
        finish()
    }

}
