/*
 * Drives PanoramaActivity and SlideActivity under Robolectric and checks what a user sees on each.
 * The panorama tests pass a link in the "key" extra, then check the WebView's load, how long the
 * waiting dialog stays up, and how closing or pausing ends the activity. The slide test reads the
 * pager's fragments, the dot indicator and the first page's image. Time moves only through idle
 * from Screens.kt, which runs the main looper for the given milliseconds, so the dialog checks
 * depend on that clock.
 */
package belmerel.agency.vn

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import belmerel.agency.vn.activity.PanoramaActivity
import belmerel.agency.vn.activity.SlideActivity
import belmerel.agency.vn.adapter.CustomPagerAdapter
import belmerel.agency.vn.fragment.ImageFragment
import belmerel.agency.vn.fragment.SlideFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PanoramaSlideTest {

    /**
     * setup() runs create, start and resume, so the WebView has already been asked to load the
     * link when a test gets the activity.
     */
    private fun panorama() = Robolectric.buildActivity(PanoramaActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), PanoramaActivity::class.java).putExtra("key", "https://panorama.example/tttm/")).setup()

    @Test
    fun panoramaLoadsTheLinkUnderTheWaitingDialogUntilASecondAfterThePageFinishes() {
        val activity = panorama().get()
        val web = activity.findViewById<WebView>(R.id.webView)
        assertEquals("https://panorama.example/tttm/", shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)
        assertEquals("utf-8", web.settings.defaultTextEncodingName)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)

        // The shadow WebView loads no page, so the test reports the finish by calling the
        // activity's own WebViewClient.
        shadowOf(web).webViewClient.onPageFinished(web, "https://panorama.example/tttm/")
        idle(900)
        // The dialog is still up 900 ms after the finish and gone by 1100 ms, which brackets the
        // one-second delay.
        assertTrue(dialog.isShowing)
        idle(200)
        assertFalse(dialog.isShowing)
        activity.findViewById<View>(R.id.btnClose).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun pausingThePanoramaDismissesTheDialogAndFinishes() {
        // Only pausing after setup is needed to dismiss the dialog and finish the activity.
        val activity = panorama().pause().get()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun slideScreenShowsTwoFloorPlansAndGoesBack() {
        val activity = Robolectric.buildActivity(SlideActivity::class.java).setup().get()
        val slide = activity.supportFragmentManager.findFragmentById(R.id.container) as SlideFragment
        val pager = slide.requireView().findViewById<ViewPager>(R.id.pager)
        val adapter = pager.adapter as CustomPagerAdapter
        // Each ImageFragment holds its drawable in its "resId" argument, and the list follows the
        // pager's order.
        assertEquals(listOf(R.drawable.slide_matbang_1, R.drawable.slide_matbang_2),
            (0 until adapter.count).map { (adapter.getItem(it) as ImageFragment).requireArguments().getInt("resId") })
        // The dots sit inside the indicator's first child, one view per page, so two pages give
        // two dots.
        val dots = slide.requireView().findViewById<ViewGroup>(R.id.dots_indicator).getChildAt(0) as ViewGroup
        assertEquals(2, dots.childCount)
        val first = adapter.getItem(0).requireView().findViewById<ImageView>(R.id.img)
        // createdFromResId proves that page 0's view exists and that its ImageView was filled from
        // the first drawable.
        assertEquals(R.drawable.slide_matbang_1, shadowOf(first.drawable).createdFromResId)
        slide.requireView().findViewById<View>(R.id.btnClose).performClick()
        assertTrue(activity.isFinishing)
    }
}
