/*
 * Robolectric tests for the main screen's navigation bar. Each radio entry is tapped in turn, and
 * the test checks that the screen swaps only after idling. Screens that hold a video push the bar
 * down by 72 dp until the video ends. Further tests cover the logo returning home, the menu icon
 * hiding while the menu is open, entries tapped while the app goes to the background, and the
 * arrows that slide the entries away and back.
 */
package belmerel.agency.vn

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RadioGroup
import belmerel.agency.vn.activity.FullscreenActivity
import belmerel.agency.vn.fragment.HomeFragment
import belmerel.agency.vn.fragment.LienHeFragment
import belmerel.agency.vn.fragment.MatBangFragment
import belmerel.agency.vn.fragment.MenuFragment
import belmerel.agency.vn.fragment.NhaMauFragment
import belmerel.agency.vn.fragment.PhapLyFragment
import belmerel.agency.vn.fragment.PhimDuAnFragment
import belmerel.agency.vn.fragment.ThuVienFragment
import belmerel.agency.vn.fragment.VitriFragment
import belmerel.agency.vn.support.AppUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainNavigationTest {

    /**
     * Ends on raHome, so each screen's entry is tested coming from a different screen. Earlier
     * entries swap away from the starting screen.
     */
    private val entries = listOf(
        R.id.raThuVien to ThuVienFragment::class.java,
        R.id.raPhimDuAn to PhimDuAnFragment::class.java,
        R.id.raMatBang to MatBangFragment::class.java,
        R.id.raVitri to VitriFragment::class.java,
        R.id.raPhapLy to PhapLyFragment::class.java,
        R.id.raLienHe to LienHeFragment::class.java,
        R.id.raNhaMau to NhaMauFragment::class.java,
        R.id.raHome to HomeFragment::class.java
    )

    @Test
    fun eachEntryBringsItsScreenAfterTheBarSlidesDownAndTheScreenSlidesItBack() {
        val main = launchMain()
        // Converts 72 dp to pixels for the screen's density. dpToPx returns a nullable value,
        // hence the !!.
        val down = AppUtil.dpToPx(main.context, 72)!!
        for ((radio, screen) in entries) {
            val before = main.shown()
            main.requireView().findViewById<View>(radio).performClick()
            // The tap alone must not swap the fragment. The swap happens only after idling, once
            // the bar has moved.
            assertSame(before, main.shown())
            idle()
            val shown = main.shown()!!
            assertEquals(screen, shown.javaClass)
            // Only screens with a videoFullView hold the bar down by 72 dp. Those screens release
            // it when their video is played to the end.
            if (shown.view!!.findViewById<View>(R.id.videoFullView) != null) {
                assertEquals(down, main.barOffset(), 0.5f)
                shown.playVideoToEnd()
            }
            // Every screen, with or without a video, ends with the bar at offset 0.
            assertEquals(0f, main.barOffset(), 0.5f)
        }
    }

    @Test
    fun logoReturnsHomeAndTheMenuIconHidesUntilTheNextEntry() {
        val main = launchMain()
        main.select(R.id.raMatBang)
        main.requireView().findViewById<ImageView>(R.id.imgLogo).performClick()
        idle()
        assertTrue(main.shown() is HomeFragment)

        val menuIcon = main.requireView().findViewById<ImageView>(R.id.btnOpenMeu)
        menuIcon.performClick()
        idle()
        assertTrue(main.shown() is MenuFragment)
        // While the menu is shown, its icon is hidden.
        assertEquals(View.GONE, menuIcon.visibility)
        main.select(R.id.raPhapLy)
        // Selecting any entry brings the menu icon back.
        assertEquals(View.VISIBLE, menuIcon.visibility)
    }

    @Test
    fun anEntryTappedAsTheAppLeavesComesInOnReturnAndNoneAfterTheScreenCloses() {
        val app = Robolectric.buildActivity(FullscreenActivity::class.java).setup()
        val main = launchMain(app)
        main.requireView().findViewById<View>(R.id.raPhapLy).performClick()
        // The entry is tapped and the activity stops before the pending work runs, so the swap has
        // to wait.
        app.pause().stop()
        idle()
        app.start().resume()
        idle()
        // Once the app returns, the tapped entry's screen is shown.
        assertTrue(main.shown() is PhapLyFragment)

        main.requireView().findViewById<View>(R.id.raLienHe).performClick()
        // This time the activity is destroyed before idling, and the main fragment must be left
        // with no view.
        app.pause().stop().destroy()
        idle()
        assertNull(main.view)
    }

    @Test
    fun arrowsSlideTheEntriesAwayAndBack() {
        val main = launchMain()
        val group = main.requireView().findViewById<RadioGroup>(R.id.rgController)
        val open = main.requireView().findViewById<ImageButton>(R.id.btnArrowOpen)
        main.requireView().findViewById<ImageButton>(R.id.btnArrowClose).performClick()
        idle()
        // The group must have been laid out, otherwise a translation of -0 would pass for any
        // width.
        assertTrue(group.width > 0)
        // Closing slides the entries left by exactly their own width.
        assertEquals(-group.width.toFloat(), group.translationX, 0.5f)
        assertEquals(View.VISIBLE, open.visibility)
        open.performClick()
        idle()
        assertEquals(0f, group.translationX, 0.5f)
        // Opening brings the entries back to 0 and hides the open arrow again.
        assertEquals(View.GONE, open.visibility)
    }
}
