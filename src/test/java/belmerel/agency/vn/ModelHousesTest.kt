/*
 * Robolectric tests for the model-house screen and the three activities it opens. For each
 * activity the tests check which fragments fill its two pagers, and the drag handle together with
 * its start-up nudge. They also tap the panorama spots on each pagerUnder page. Further tests
 * check that ImageUrlFragment downloads from a local HTTP server and that the first-image pages
 * toggle their text overlay. screen, pages, spots and host carry the shared steps, and the pagers
 * are read through CustomPagerAdapter.getItem.
 */
package belmerel.agency.vn

import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import belmerel.agency.vn.activity.BietThuCanhQuanActivity
import belmerel.agency.vn.activity.CanhQuanActivity
import belmerel.agency.vn.activity.PanoramaActivity
import belmerel.agency.vn.activity.ShopHouseActivity
import belmerel.agency.vn.activity.SlideActivity
import belmerel.agency.vn.adapter.CustomPagerAdapter
import belmerel.agency.vn.fragment.BTTangFirstFragment
import belmerel.agency.vn.fragment.BTTangSecondFragment
import belmerel.agency.vn.fragment.BTTangThirdFragment
import belmerel.agency.vn.fragment.BietThuFirstImageFragment
import belmerel.agency.vn.fragment.CanhQuanFirstImageFragment
import belmerel.agency.vn.fragment.CanhQuanSlide01Fragment
import belmerel.agency.vn.fragment.CanhQuanSlide02Fragment
import belmerel.agency.vn.fragment.CanhQuanSlide03Fragment
import belmerel.agency.vn.fragment.CanhQuanSlide04Fragment
import belmerel.agency.vn.fragment.CanhQuanSlide05Fragment
import belmerel.agency.vn.fragment.ImageFragment
import belmerel.agency.vn.fragment.ImageUrlFragment
import belmerel.agency.vn.fragment.NhaMauFragment
import belmerel.agency.vn.fragment.ShopHouseFirstImageFragment
import belmerel.agency.vn.fragment.ShopHouseIn01Fragment
import belmerel.agency.vn.fragment.ShopHouseIn02Fragment
import belmerel.agency.vn.support.AppUtil
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class ModelHousesTest {

    @Test
    fun modelHousesFadeInAndOpenTheThreeScreens() {
        val main = launchMain()
        val houses = main.openScreen(R.id.raNhaMau, R.id.lnNhaMau) as NhaMauFragment
        // Each of the three buttons must start its own activity class.
        val screens = mapOf(R.id.btnBietThuCanhQuan to BietThuCanhQuanActivity::class.java,
            R.id.btnCanhQuan to CanhQuanActivity::class.java, R.id.btnShopHouse to ShopHouseActivity::class.java)
        for ((button, screen) in screens) {
            houses.requireView().findViewById<View>(button).performClick()
            assertEquals(screen.name, houses.requireActivity().started()!!.component!!.className)
        }
    }

    /**
     * Checks that the dots indicator has one dot per page. The dots are the children of the
     * indicator's first child, which is expected to be a ViewGroup. Returns the adapter's
     * fragments in page order.
     */
    private fun pages(activity: AppCompatActivity, pager: Int, dots: Int): List<Fragment> {
        val adapter = activity.findViewById<ViewPager>(pager).adapter as CustomPagerAdapter
        val dotCount = (activity.findViewById<ViewGroup>(dots).getChildAt(0) as ViewGroup).childCount
        assertEquals(adapter.count, dotCount)
        return (0 until adapter.count).map { adapter.getItem(it) }
    }

    /**
     * ImageUrlFragment keeps its URL under the argument key "resId", read here as a String.
     */
    private fun urls(fragments: List<Fragment>) = fragments.map { (it as ImageUrlFragment).requireArguments().getString("resId") }

    @Test
    fun villaScreenFillsItsPagers() {
        val activity = screen(BietThuCanhQuanActivity::class.java)
        // Shows the villa's three pagerUnder pages, in order.
        assertEquals(listOf(BTTangFirstFragment::class.java, BTTangSecondFragment::class.java, BTTangThirdFragment::class.java),
            pages(activity, R.id.pagerUnder, R.id.dots_indicator_under).map { it.javaClass })
        // Eight image pages whose URLs differ only in the file number and token suffix, both
        // running from 1 to 8.
        assertEquals((1..8).map { "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/bietthu%2F$it.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN_$it" },
            urls(pages(activity, R.id.pager, R.id.dots_indicator)))
    }

    @Test
    fun landscapeScreenFillsItsPagers() {
        val activity = screen(CanhQuanActivity::class.java)
        assertEquals(listOf(CanhQuanSlide01Fragment::class.java, CanhQuanSlide02Fragment::class.java, CanhQuanSlide03Fragment::class.java,
            CanhQuanSlide04Fragment::class.java, CanhQuanSlide05Fragment::class.java),
            pages(activity, R.id.pagerUnder, R.id.dots_indicator_under).map { it.javaClass })
        val images = listOf(R.drawable.cq_ing_1, R.drawable.cq_ing_2, R.drawable.cq_ing_3, R.drawable.cq_ing_4,
            R.drawable.cq_ing_5, R.drawable.cq_ing_6, R.drawable.cq_ing_7, R.drawable.cq_ing_8)
        // The landscape pager holds ImageFragments with Int drawable ids under "resId", unlike the
        // URL-based pages of the other two screens.
        assertEquals(images, pages(activity, R.id.pager, R.id.dots_indicator).map { (it as ImageFragment).requireArguments().getInt("resId") })
    }

    @Test
    fun shopHouseScreenFillsItsPagers() {
        val activity = screen(ShopHouseActivity::class.java)
        assertEquals(listOf(ShopHouseIn01Fragment::class.java, ShopHouseIn02Fragment::class.java),
            pages(activity, R.id.pagerUnder, R.id.dots_indicator_under).map { it.javaClass })
        // Shop-house image URLs numbered 1 to 7.
        assertEquals((1..7).map { "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/shophouse%2F$it.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN_$it" },
            urls(pages(activity, R.id.pager, R.id.dots_indicator)))
    }

    /**
     * setup() brings the activity through resume, so its views and pagers exist when it is
     * returned.
     */
    private fun <T : AppCompatActivity> screen(type: Class<T>): T = Robolectric.buildActivity(type).setup().get()

    /** The drag handle, the start-up nudge and the close button, as each of the three screens has them. */
    private fun dragHandle(type: Class<out AppCompatActivity>) {
        val activity = screen(type)
        val dp = { n: Int -> AppUtil.dpToPx(activity, n)!! }
        // Reads the display size in pixels as the base for the right edge the handle may reach.
        val size = Point().also { activity.windowManager.defaultDisplay.getSize(it) }
        val keys = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK) && KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME)
        // The expected right edge is the display width plus 25 dp, unless the device reports both
        // BACK and HOME keys.
        val width = size.x + if (keys) 0 else dp(25).toInt()
        val controller = activity.findViewById<View>(R.id.scrollController)
        val button = activity.findViewById<View>(R.id.btnScroll)
        val right = activity.findViewById<View>(R.id.containerRight)
        val container = activity.findViewById<View>(R.id.containerView)
        val start = controller.x
        // The content starts fully transparent.
        assertEquals(0f, container.alpha, 0.001f)

        idle(2000)
        // After 2000 ms the handle has moved 50 dp to the right of where it started, and the
        // content has faded in fully.
        assertEquals(start + dp(50), controller.x, 0.5f)
        assertEquals(1f, container.alpha, 0.001f)

        // Builds an event at x in the controller's own coordinates, with y fixed at 10, and
        // dispatches it straight to the controller.
        fun touch(action: Int, x: Float) = controller.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 10f, 0))
        touch(MotionEvent.ACTION_DOWN, 10f)
        touch(MotionEvent.ACTION_MOVE, 30f)
        // Down at 10 and move to 30: the button sits at controller.x + 30. That is the event's x,
        // not the 20 px drag distance. containerRight follows the button's centre, at button.x +
        // button.width / 2, where the half width is an integer.
        assertEquals(controller.x + 30f, button.x, 0.5f)
        assertEquals(button.x + button.width / 2, right.x, 0.5f)
        touch(MotionEvent.ACTION_UP, 30f)
        // On release the controller jumps to where the button was, start + 50 dp + 30.
        assertEquals(start + dp(50) + 30f, controller.x, 0.5f)
        assertEquals(button.x + button.width / 2, right.x, 0.5f)

        touch(MotionEvent.ACTION_DOWN, 0f)
        // The release is placed at width - 10 dp in screen terms, which is past the rightmost
        // position allowed.
        touch(MotionEvent.ACTION_UP, width - dp(10) - controller.x)
        assertEquals(width - dp(25), right.x, 0.5f)
        assertEquals(width - dp(50), button.x, 0.5f)
        // That release pins the button and the controller at width - 50 dp and containerRight at
        // width - 25 dp.
        assertEquals(width - dp(50), controller.x, 0.5f)

        activity.findViewById<View>(R.id.btnClose).performClick()
        // The close button finishes the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun villaDragHandle() = dragHandle(BietThuCanhQuanActivity::class.java)

    @Test
    fun landscapeDragHandle() = dragHandle(CanhQuanActivity::class.java)

    @Test
    fun shopHouseDragHandle() = dragHandle(ShopHouseActivity::class.java)

    /** Taps each spot of the page at [page] of pagerUnder; a second tap within 300 ms opens nothing. */
    private fun spots(activity: AppCompatActivity, page: Int, spots: Map<Int, String>, dots: List<Int>, guarded: Boolean = true) {
        val pager = activity.findViewById<ViewPager>(R.id.pagerUnder)
        // Switches pagerUnder to the page and idles, so the page's fragment has a view and its
        // dots are animating.
        pager.currentItem = page
        idle()
        // requireView below works only if getItem returns the same fragment instance that the
        // pager attached.
        val fragment = (pager.adapter as CustomPagerAdapter).getItem(page)
        for (dot in dots) assertNotNull(fragment.requireView().findViewById<View>(dot).animation)
        for ((spot, url) in spots) {
            val view = fragment.requireView().findViewById<View>(spot)
            view.performClick()
            // nextStartedActivity removes the intent it returns, so the check on the second tap
            // sees only what that tap did.
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(PanoramaActivity::class.java.name, intent.component!!.className)
            assertEquals(url, intent.getStringExtra("key"))
            // Landscape rows run unguarded: different rows are tapped back to back, with no wait,
            // and each must still open.
            if (guarded) {
                view.performClick()
                assertNull(shadowOf(activity).nextStartedActivity)
                // Waits out the 300 ms guard before the next spot.
                idle(300)
            }
        }
    }

    @Test
    fun villaPanoramaSpots() {
        val activity = screen(BietThuCanhQuanActivity::class.java)
        val site = "https://belmerel-7d827.web.app"
        // Page 0 has three spots, and each one has its own animated dot.
        spots(activity, 0, mapOf(R.id.btnBTVuon to "$site/kb_bt_vuon_3/", R.id.btnBTBep to "$site/kb_bt_bep/",
            R.id.btnBTPhongKhach to "$site/kb_bt_pk/"), listOf(R.id.dot_bt_vuon, R.id.dot_bt_bep, R.id.dot_bt_phong_khach))
        spots(activity, 1, mapOf(R.id.btnBTVS01 to "$site/kb_bt_wc/", R.id.btnBTVS02 to "$site/kb_bt_wc_nho_4/",
            R.id.btnBTPhongNguChinh to "$site/kb_bt_phongngu/", R.id.btnNguPhu to "$site/kb_bt_ngu_nho_2/"),
            listOf(R.id.dot_bt_vs_01, R.id.dot_bt_vs_02, R.id.dot_bt_ngu_chinh, R.id.dot_bt_ngu_phu))
        // Page 2 has one spot, for its last link.
        spots(activity, 2, mapOf(R.id.btnBTBanCong to "$site/kb_bt_ban_cong_1/"), listOf(R.id.dot_bt_ban_cong))
    }

    @Test
    fun shopHousePanoramaSpots() {
        val activity = screen(ShopHouseActivity::class.java)
        val site = "https://panorama.example"
        // The shop house's first page has two spots with matching dots.
        spots(activity, 0, mapOf(R.id.btnBep to "$site/kb_shop_bep/", R.id.btnPhongKhach to "$site/kb_shop_pk/"),
            listOf(R.id.dot_bep, R.id.dot_phongkhach))
        // Page 1 has dots with the same ids as page 0, and btnVS3 opens the same kb_bt_wc link as
        // the villa's btnBTVS01.
        spots(activity, 1, mapOf(R.id.btnNgu4 to "$site/kb_shop_pn/", R.id.btnVS3 to "$site/kb_bt_wc/"),
            listOf(R.id.dot_bep, R.id.dot_phongkhach))
    }

    @Test
    fun landscapeRowsOpenTheirPanoramas() {
        val activity = screen(CanhQuanActivity::class.java)
        val web = "https://belmerel-7d827.web.app"
        val site = "https://panorama.example"
        // The landscape rows have no dots, so the dot list is empty.
        spots(activity, 0, mapOf(R.id.lnCQPhongKhach to "$web/kb_lkcq_pk/", R.id.lnCQVuon to "$web/kb_bt_vuon_3/",
            R.id.lnCQBep to "$web/kb_lkcq_bep/"), emptyList(), guarded = false)
        spots(activity, 1, mapOf(R.id.lnCQPhongNgu2 to "$site/kb_lkcq_pn/", R.id.lnVs2 to "$site/kb_lkcq_wc/"), emptyList(), false)
        // Pages 1 and 2 open the same two links from different rows.
        spots(activity, 2, mapOf(R.id.lnCQPhongNgu4 to "$site/kb_lkcq_pn/", R.id.lnCQVs to "$site/kb_lkcq_wc/"), emptyList(), false)
        // Only pages 0 to 3 are tapped, out of the five landscape pages.
        spots(activity, 3, mapOf(R.id.lnCQBangCong to "$site/kb_lkv_ban_cong_5/"), emptyList(), false)
    }

    private fun host(fragment: Fragment): Fragment {
        val activity = screen(SlideActivity::class.java)
        // commitNow runs the transaction at once, so the fragment's view exists when host returns.
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()
        return fragment
    }

    @Test
    fun remoteImageIsDownloadedAndShown() {
        // Encodes a 7×5 PNG in memory, so the downloaded image can be told apart by its width.
        val png = ByteArrayOutputStream().also {
            android.graphics.Bitmap.createBitmap(7, 5, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // Binds to port 0, so the system picks a free local port, which the URL then reads back
        // from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/villa.png") { exchange ->
            exchange.sendResponseHeaders(200, png.size.toLong())
            exchange.responseBody.use { it.write(png) }
        }
        server.start()
        try {
            val fragment = host(ImageUrlFragment.newInstance("http://127.0.0.1:${server.address.port}/villa.png"))
            val image = fragment.requireView().findViewById<com.androidnetworking.widget.ANImageView>(R.id.img)
            val deadline = System.currentTimeMillis() + 10_000
            // Polls for up to 10 s. Each pass sleeps 20 ms on the test thread and then idles the
            // main looper, so the download's result can be delivered.
            while (image.drawable == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                idle(0)
            }
            // Width 7 shows that the served PNG was decoded and displayed. The cast fails if the
            // drawable is not a BitmapDrawable.
            assertEquals(7, (image.drawable as BitmapDrawable).bitmap.width)
        } finally {
            // Stopped in finally, with no delay, so the port is released even when the assertion
            // fails.
            server.stop(0)
        }
    }

    @Test
    fun imagePagesToggleTheirTextOverlay() {
        // Each first-image fragment is hosted in a new SlideActivity.
        for (page in listOf(BietThuFirstImageFragment(), CanhQuanFirstImageFragment(), ShopHouseFirstImageFragment())) {
            val view = host(page).requireView()
            val check = view.findViewById<CheckBox>(R.id.cbText)
            check.isChecked = true
            assertEquals(View.VISIBLE, view.findViewById<View>(R.id.frText).visibility)
            check.isChecked = false
            // Unchecking hides the text with INVISIBLE rather than GONE, so it still takes up its
            // space in the layout.
            assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.frText).visibility)
        }
    }
}
