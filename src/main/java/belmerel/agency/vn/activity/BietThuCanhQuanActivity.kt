/*
 * Builds a screen with two independent fragment pagers and a draggable handle. The lower pager
 * holds three fragments and the upper pager holds eight remote images, each with its own dot
 * indicator. onCreate inflates the layout, wires the close button, builds the lower pager, then
 * the upper pager, and finally sets up the drag controller. The drag controller computes the
 * screen width once and shares it between the touch listener and a startup step run one second
 * later, which both clamp the handle near the right edge.
 */
package belmerel.agency.vn.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View

import belmerel.agency.vn.BaseActivity
import belmerel.agency.vn.R
import belmerel.agency.vn.adapter.CustomPagerAdapter
import belmerel.agency.vn.fragment.BTTangFirstFragment
import belmerel.agency.vn.fragment.BTTangSecondFragment
import belmerel.agency.vn.fragment.BTTangThirdFragment
import belmerel.agency.vn.fragment.ImageUrlFragment
import belmerel.agency.vn.support.AppUtil

import kotlinx.android.synthetic.main.activity_biet_thu_canh_quan.*

class BietThuCanhQuanActivity : BaseActivity() {

    companion object {

        /**
         * Launches the screen with an Intent that carries no extras, so the activity needs no
         * input.
         */
        fun startActivity(activity: BaseActivity) {
            activity.startActivity(
                Intent(
                    activity,
                    BietThuCanhQuanActivity::class.java
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_biet_thu_canh_quan)
        // Closing goes through onBackPressed, so it behaves the same as the system back action.
        btnClose.setOnClickListener {
            onBackPressed()
        }
        setUnderPager()
        setTopPager()
        controller()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun controller() {
        val wm = windowManager
        val display = wm.defaultDisplay
        val size = Point()
        // getSize fills the Point with the display size in pixels, so width is a pixel value
        // compared against dp values converted to pixels.
        display.getSize(size)
        var width = size.x
        val hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)
        val hasHomeKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME)
        if (!hasBackKey || !hasHomeKey) {
            // Without hardware back/home keys the usable width is widened by 25dp
            width += AppUtil.dpToPx(applicationContext, 25)!!.toInt()
        }
        // event.x is relative to scrollController, so adding scrollController.x gives a position
        // in the parent. During a drag only btnScroll and containerRight follow the finger, with
        // the container offset by half the button width. Returning true consumes every event, so
        // MOVE and UP keep arriving after DOWN.
        scrollController.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_MOVE) {
                    val newX = event.x + scrollController.x
                    btnScroll.x = newX
                    containerRight.x = newX + btnScroll.width / 2
                }
                if (event.action == MotionEvent.ACTION_UP) {
                    // On release the controller jumps to the lift point.
                    scrollController.x = scrollController.x + event.x
                    // If the handle ends up within 25dp of the right edge, it snaps into place.
                    // For example, with width 1080px and 3px per dp, 25dp is 75px and 50dp is
                    // 150px. A release at 1030 leaves 50 < 75, so containerRight moves to 1005 and
                    // the button and controller move to 930.
                    if (width.toFloat() - scrollController.x < AppUtil.dpToPx(
                            applicationContext,
                            25
                        )!!
                    ) {
                        containerRight.x =
                            width.toFloat() - AppUtil.dpToPx(applicationContext, 25)!!
                        btnScroll.x = width.toFloat() - AppUtil.dpToPx(applicationContext, 50)!!
                        scrollController.x = width.toFloat() - AppUtil.dpToPx(applicationContext, 50)!!
                    }
                }
                return true
            }
        })
        // Runs once, 1000 ms after setup, on the Handler's looper. It shifts the controller right
        // by 50dp, applies the same edge clamp, then fades containerView to full opacity.
        Handler().postDelayed({
            scrollController.x = scrollController.x + AppUtil.dpToPx(applicationContext, 50)!!
            if (width.toFloat() - scrollController.x < AppUtil.dpToPx(applicationContext, 25)!!) {
                containerRight.x = width.toFloat() - AppUtil.dpToPx(applicationContext, 25)!!
                btnScroll.x = width.toFloat() - AppUtil.dpToPx(applicationContext, 50)!!
                scrollController.x = width.toFloat() - AppUtil.dpToPx(applicationContext, 50)!!
            }
            containerView.animate().alpha(1f).start()
        }, 1000)
    }

    // The eight image pages appear in the order they are added, and dots_indicator is bound only
    // after the adapter is set.
    private fun setTopPager() {
        val adapter = CustomPagerAdapter(supportFragmentManager)
        adapter.addFragment(ImageUrlFragment.newInstance("https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/bietthu%2F1.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN_1"))
        adapter.addFragment(ImageUrlFragment.newInstance("https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/bietthu%2F2.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN_2"))
        adapter.addFragment(ImageUrlFragment.newInstance("https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/bietthu%2F3.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN_3"))
        adapter.addFragment(ImageUrlFragment.newInstance("https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/bietthu%2F4.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN_4"))
        adapter.addFragment(ImageUrlFragment.newInstance("https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/bietthu%2F5.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN_5"))
        adapter.addFragment(ImageUrlFragment.newInstance("https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/bietthu%2F6.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN_6"))
        adapter.addFragment(ImageUrlFragment.newInstance("https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/bietthu%2F7.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN_7"))
        adapter.addFragment(ImageUrlFragment.newInstance("https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/bietthu%2F8.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN_8"))
        pager.adapter = adapter
        dots_indicator.setViewPager(pager)
    }

    // Uses its own adapter instance on the same supportFragmentManager, which keeps the three
    // lower pages separate from the image pager.
    private fun setUnderPager() {
        val adapter = CustomPagerAdapter(supportFragmentManager)
        adapter.addFragment(BTTangFirstFragment())
        adapter.addFragment(BTTangSecondFragment())
        adapter.addFragment(BTTangThirdFragment())
        pagerUnder.adapter = adapter
        dots_indicator_under.setViewPager(pagerUnder)
    }
}
