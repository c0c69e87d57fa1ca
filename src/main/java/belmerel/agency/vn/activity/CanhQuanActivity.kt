/*
 * Shows two stacked swipe pagers, eight full images on top and five slide fragments below, each
 * with its own dot indicator, plus a strip the user drags sideways. onCreate builds both pagers
 * and then calls controller(), which works out a screen width once and shares it with a touch
 * listener and a one-shot delayed task. Dragging moves btnScroll and containerRight with the
 * finger. On release, scrollController jumps to the finger, and it snaps to the right edge if too
 * little width remains. After one second the strip is nudged right, the same snap rule runs and
 * containerView fades in.
 */
package belmerel.agency.vn.activity

import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import belmerel.agency.vn.BaseActivity
import belmerel.agency.vn.R
import belmerel.agency.vn.adapter.CustomPagerAdapter
import belmerel.agency.vn.fragment.CanhQuanSlide01Fragment
import belmerel.agency.vn.fragment.CanhQuanSlide02Fragment
import belmerel.agency.vn.fragment.CanhQuanSlide03Fragment
import belmerel.agency.vn.fragment.CanhQuanSlide04Fragment
import belmerel.agency.vn.fragment.CanhQuanSlide05Fragment
import belmerel.agency.vn.fragment.ImageFragment
import belmerel.agency.vn.support.AppUtil

class CanhQuanActivity : BaseActivity() {

    companion object {
        /**
         * Starts this screen from any BaseActivity with an explicit intent that carries no extras,
         * so onCreate needs no input.
         */
        public fun startActivity(activity: BaseActivity){
            activity.startActivity(Intent(activity, CanhQuanActivity::class.java))

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_biet_thu_canh_quan)

        findViewById<ImageButton>(R.id.btnClose).setOnClickListener { onBackPressed() }
        setUnderPager()
        setTopPager()

        // Runs last because the listener and the delayed task look up views that the layout and
        // pagers above have already put in place.
        controller()
    }

    /**
     * Reads the display width once into a local var that both the touch listener and the delayed
     * runnable capture, so later changes to the display are not seen.
     */
    private fun controller() {
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        // Example: with a width of 1080 and dpToPx(…, 25) yielding 75, a device without one of the
        // keys ends up with width 1155.
        var width = size.x
        val hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)
        val hasHomeKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME)

        // Widen by 25dp when the device lacks a hardware back or home key
        if (!hasBackKey || !hasHomeKey) {
            width += AppUtil.dpToPx(applicationContext, 25)!!.toInt()
        }



        findViewById<FrameLayout>(R.id.scrollController).setOnTouchListener(object : View.OnTouchListener{
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                // event.x is relative to scrollController, so adding its own x gives the finger's
                // position in the parent. Example: strip at 400 and touch at 20 gives 420; a
                // 60-wide btnScroll then puts containerRight at 450, the button's centre.
                if (event.action == MotionEvent.ACTION_MOVE) {
                    val x = event.x + findViewById<FrameLayout>(R.id.scrollController).x
                    findViewById<LinearLayout>(R.id.btnScroll).x = x
                    findViewById<RelativeLayout>(R.id.containerRight).x = x + findViewById<LinearLayout>(R.id.btnScroll).width/2
                }

                // scrollController itself does not move while dragging; only on release does it
                // jump to the finger, so the next drag measures from there.
                if (event.action == MotionEvent.ACTION_UP) {
                    findViewById<FrameLayout>(R.id.scrollController).x += event.x


                    // Snap rule: if the strip's x leaves less than 25dp of width, containerRight
                    // is pinned at width−25dp and both btnScroll and scrollController at
                    // width−50dp. Example: width 1155 with 25dp=75 snaps once x passes 1080,
                    // giving 1080 and 1005.
                    if(width - findViewById<FrameLayout>(R.id.scrollController).x < AppUtil.dpToPx(applicationContext, 25)!!){
                        findViewById<RelativeLayout>(R.id.containerRight).x = width.toFloat() - AppUtil.dpToPx(applicationContext, 25)!!
                        findViewById<LinearLayout>(R.id.btnScroll).x = width.toFloat()- AppUtil.dpToPx(applicationContext, 50)!!
                        findViewById<FrameLayout>(R.id.scrollController).x = width.toFloat()- AppUtil.dpToPx(applicationContext, 50)!!
                    }

                }
                // Consuming every event, including ACTION_DOWN, keeps the MOVE and UP events
                // coming to this listener.
                return true
            }
        })
        // A Handler built with no arguments posts to the thread that created it, here the main
        // thread in onCreate. The task runs once, 1000 ms later.
        Handler().postDelayed(object : Runnable{
            override fun run() {
                // Only scrollController is shifted by 50dp here; btnScroll and containerRight move
                // only if the snap rule below fires.
                findViewById<FrameLayout>(R.id.scrollController).x += AppUtil.dpToPx(applicationContext, 50)!!


                if(width - findViewById<FrameLayout>(R.id.scrollController).x < AppUtil.dpToPx(applicationContext, 25)!!){
                    findViewById<RelativeLayout>(R.id.containerRight).x = width.toFloat() - AppUtil.dpToPx(applicationContext, 25)!!
                    findViewById<LinearLayout>(R.id.btnScroll).x = width.toFloat()- AppUtil.dpToPx(applicationContext, 50)!!
                    findViewById<FrameLayout>(R.id.scrollController).x = width.toFloat()- AppUtil.dpToPx(applicationContext, 50)!!
                }
                // Animates containerView's alpha up to 1 from whatever value the layout gave it.
                findViewById<RelativeLayout>(R.id.containerView).animate().alpha(1f).start()

            }

        }, 1000)

    }

    /**
     * Eight ImageFragments are added in order, and the indicator is attached only after the pager
     * has its adapter.
     */
    private fun setTopPager() {

        val adapter = CustomPagerAdapter(supportFragmentManager).apply {
            addFragment(ImageFragment.newInstance(R.drawable.cq_ing_1))
            addFragment(ImageFragment.newInstance(R.drawable.cq_ing_2))
            addFragment(ImageFragment.newInstance(R.drawable.cq_ing_3))
            addFragment(ImageFragment.newInstance(R.drawable.cq_ing_4))
            addFragment(ImageFragment.newInstance(R.drawable.cq_ing_5))
            addFragment(ImageFragment.newInstance(R.drawable.cq_ing_6))
            addFragment(ImageFragment.newInstance(R.drawable.cq_ing_7))
            addFragment(ImageFragment.newInstance(R.drawable.cq_ing_8))
        }

        findViewById<ViewPager>(R.id.pager).adapter = adapter
        findViewById<DotsIndicator>(R.id.dots_indicator).setViewPager(findViewById<ViewPager>(R.id.pager))
    }

    /**
     * Five new slide fragment instances are created on each call; both pagers share
     * supportFragmentManager.
     */
    private fun setUnderPager() {
        val adapter = CustomPagerAdapter(supportFragmentManager).apply {
            addFragment(CanhQuanSlide01Fragment())
            addFragment(CanhQuanSlide02Fragment())
            addFragment(CanhQuanSlide03Fragment())
            addFragment(CanhQuanSlide04Fragment())
            addFragment(CanhQuanSlide05Fragment())
        }

        findViewById<ViewPager>(R.id.pagerUnder).adapter = adapter
        findViewById<DotsIndicator>(R.id.dots_indicator_under).setViewPager(findViewById<ViewPager>(R.id.pagerUnder))
    }

}
