/*
 * Shows two paged galleries, each bound to its own dots indicator, plus a draggable handle that
 * slides a right-hand panel across the screen. setUnderPager fills pagerUnder with two fixed
 * fragments and setTopPager fills pager with seven remote images, both before controller runs.
 * controller measures a horizontal limit once, moves the handle, btnScroll and containerRight
 * together on touch, and pulls them in from the right edge on release. One second after creation,
 * a posted task nudges the handle, applies the same snap and fades containerView in.
 */
package belmerel.agency.vn.activity

import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import belmerel.agency.vn.BaseActivity
import belmerel.agency.vn.R
import belmerel.agency.vn.adapter.CustomPagerAdapter
import belmerel.agency.vn.fragment.ImageUrlFragment
import belmerel.agency.vn.fragment.ShopHouseIn01Fragment
import belmerel.agency.vn.fragment.ShopHouseIn02Fragment
import belmerel.agency.vn.support.AppUtil

class ShopHouseActivity : BaseActivity() {

    companion object {
        fun startActivity(activity: BaseActivity) {
            activity.startActivity(Intent(activity, ShopHouseActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_biet_thu_canh_quan)
        // The close button goes through back handling rather than calling finish directly.
        findViewById<ImageButton>(R.id.btnClose).setOnClickListener { onBackPressed() }
        setUnderPager()
        setTopPager()
        controller()
    }

    private fun controller() {
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        // width is the limit for every snap check below. It is captured once and shared by the
        // touch listener and the delayed task.
        var width = size.x
        val hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)
        val hasHomeKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME)
        // Without hardware back/home keys, widen to account for the on-screen navigation bar
        if (!hasBackKey || !hasHomeKey) {
            // If dpToPx(25) returns 75, a 1080 px display gives a width of 1155.
            width += AppUtil.dpToPx(applicationContext, 25)!!.toInt()
        }
        // event.x is relative to scrollController, so adding the frame's own x turns it into a
        // position in the parent. Returning true consumes every event, which keeps MOVE and UP
        // events coming to this listener.
        findViewById<FrameLayout>(R.id.scrollController).setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_MOVE) {
                val x = event.x + findViewById<FrameLayout>(R.id.scrollController).x
                val btnScroll = findViewById<LinearLayout>(R.id.btnScroll)
                btnScroll.x = x
                val containerRight = findViewById<RelativeLayout>(R.id.containerRight)
                // Offsetting by half of btnScroll's width makes the panel's left edge track the
                // bar's centre.
                containerRight.x = x + btnScroll.width / 2
            }
            if (event.action == MotionEvent.ACTION_UP) {
                val scrollController = findViewById<FrameLayout>(R.id.scrollController)
                // The frame itself moves only on release, jumping to where the finger was lifted.
                scrollController.x = scrollController.x + event.x
                // Snaps when the handle ends within dpToPx(25) of width. With width 1155,
                // dpToPx(25)=75 and dpToPx(50)=150, a release at x 1100 leaves 55 < 75, so
                // containerRight goes to 1080 and btnScroll and the frame go to 1005.
                if (width - scrollController.x < AppUtil.dpToPx(applicationContext, 25)!!) {
                    val containerRight = findViewById<RelativeLayout>(R.id.containerRight)
                    containerRight.x = width - AppUtil.dpToPx(applicationContext, 25)!!
                    val btnScroll = findViewById<LinearLayout>(R.id.btnScroll)
                    btnScroll.x = width - AppUtil.dpToPx(applicationContext, 50)!!
                    scrollController.x = width - AppUtil.dpToPx(applicationContext, 50)!!
                }
            }
            true
        }
        Handler().postDelayed({
            val scrollController = findViewById<FrameLayout>(R.id.scrollController)
            // A nudge of dpToPx(50) can push the handle near the edge, which is why the same snap
            // check as on release follows.
            scrollController.x = scrollController.x + AppUtil.dpToPx(applicationContext, 50)!!
            if (width - scrollController.x < AppUtil.dpToPx(applicationContext, 25)!!) {
                val containerRight = findViewById<RelativeLayout>(R.id.containerRight)
                containerRight.x = width - AppUtil.dpToPx(applicationContext, 25)!!
                val btnScroll = findViewById<LinearLayout>(R.id.btnScroll)
                btnScroll.x = width - AppUtil.dpToPx(applicationContext, 50)!!
                scrollController.x = width - AppUtil.dpToPx(applicationContext, 50)!!
            }
            val containerView = findViewById<RelativeLayout>(R.id.containerView)
            // Animates containerView's alpha to fully opaque.
            containerView.animate().alpha(1f).start()
        }, 1000)
    }

    private fun setTopPager() {
        // Each pager gets its own adapter on supportFragmentManager, and pages appear in the order
        // they are added.
        val pagerAdapter = CustomPagerAdapter(supportFragmentManager)
        pagerAdapter.addFragment(ImageUrlFragment.newInstance("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/shophouse%2F1.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN_1"))
        pagerAdapter.addFragment(ImageUrlFragment.newInstance("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/shophouse%2F2.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN_2"))
        pagerAdapter.addFragment(ImageUrlFragment.newInstance("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/shophouse%2F3.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN_3"))
        pagerAdapter.addFragment(ImageUrlFragment.newInstance("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/shophouse%2F4.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN_4"))
        pagerAdapter.addFragment(ImageUrlFragment.newInstance("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/shophouse%2F5.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN_5"))
        pagerAdapter.addFragment(ImageUrlFragment.newInstance("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/shophouse%2F6.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN_6"))
        pagerAdapter.addFragment(ImageUrlFragment.newInstance("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/shophouse%2F7.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN_7"))
        findViewById<ViewPager>(R.id.pager).adapter = pagerAdapter
        // The indicator is bound only after the adapter is assigned, so it can read the page
        // count.
        findViewById<DotsIndicator>(R.id.dots_indicator).setViewPager(findViewById(R.id.pager))
    }

    private fun setUnderPager() {
        val pagerAdapter = CustomPagerAdapter(supportFragmentManager)
        pagerAdapter.addFragment(ShopHouseIn01Fragment())
        pagerAdapter.addFragment(ShopHouseIn02Fragment())
        findViewById<ViewPager>(R.id.pagerUnder).adapter = pagerAdapter
        findViewById<DotsIndicator>(R.id.dots_indicator_under).setViewPager(findViewById(R.id.pagerUnder))
    }
}
