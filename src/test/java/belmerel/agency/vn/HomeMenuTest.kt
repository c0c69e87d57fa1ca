/*
 * Robolectric tests for the home map and the slide-in menu. The home map is checked before and
 * after its intro video ends. Each place button is then tapped, and its PanoramaActivity intent is
 * compared with the places table. A separate test times the 300 ms guard that all place buttons
 * share. The day/night SeekBar is checked against the night image's alpha. The menu test first
 * selects every menu entry and checks which radio button and fragment result, then taps the
 * panorama images, which leave the menu in place.
 */
package belmerel.agency.vn

import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.ScrollView
import android.widget.SeekBar
import belmerel.agency.vn.activity.PanoramaActivity
import belmerel.agency.vn.fragment.HomeFragment
import belmerel.agency.vn.fragment.LienHeFragment
import belmerel.agency.vn.fragment.MenuFragment
import belmerel.agency.vn.fragment.NhaMauFragment
import belmerel.agency.vn.fragment.PhapLyFragment
import belmerel.agency.vn.fragment.PhimDuAnFragment
import belmerel.agency.vn.fragment.ThuVienFragment
import belmerel.agency.vn.fragment.VitriFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeMenuTest {

    /**
     * Covers all fifteen place buttons of fragment_home. Some buttons share a link; for example,
     * btnTruongTieuHoc and btnTruongTrungHoc both open truong_hoc. btnTruongMamNon and
     * btnTruongTieuHoc2 still start PanoramaActivity, but with no string "key", so the expected
     * value is null.
     */
    private val places = mapOf(
        R.id.btnTruongTieuHoc to "https://panorama.example/truong_hoc/",
        R.id.btnTruongTrungHoc to "https://panorama.example/truong_hoc/",
        R.id.btnTrungTamTMDV to "https://panorama.example/tttm/",
        R.id.btnBenDuThuyen to "https://panorama.example/ben_du_thuyen/",
        R.id.btnBenhVien to "https://panorama.example/benh_vien/",
        R.id.btnCVBoSong to "https://panorama.example/cong_vien_ven_song/",
        R.id.btnDaiNgamCanh to "https://panorama.example/dai_ngam_canh/",
        R.id.btnDaiNgamCanh2 to "https://panorama.example/dai_ngam_canh/",
        R.id.btnCVNoiKhu to "https://panorama.example/cong_vien_khu_dan_cu/",
        R.id.btnCVVangDai3 to "https://panorama.example/lkv_ban_cong_5/",
        R.id.btnKhuSinhHoatCD to "https://panorama.example/khu_vui_choi/",
        R.id.btnShopHouse to "https://panorama.example/shop_house/",
        R.id.btnSanBongDa to "https://panorama.example/bt_ban_cong_1/",
        R.id.btnTruongMamNon to null,
        R.id.btnTruongTieuHoc2 to null
    )

    @Test
    fun homeMapRevealsAfterItsVideoAndOpensEachPlace() {
        val main = launchMain()
        val home = main.shown() as HomeFragment
        val view = home.requireView()
        assertTrue(home.video().isPlaying)
        // The video URI ends with the raw resource's numeric id, so the check compares against "/"
        // followed by R.raw.home.
        assertTrue(shadowOf(home.video()).videoURIString.endsWith("/" + R.raw.home))
        // Until the intro video ends, the map content stays hidden and taps on places start
        // nothing.
        assertEquals(View.GONE, view.findViewById<View>(R.id.mainContent).visibility)
        view.findViewById<View>(R.id.btnBenhVien).performClick()
        assertNull(home.requireActivity().started())

        // Ending the video hides the still image imgHome, starts animations on both clouds and
        // shows the map content.
        home.playVideoToEnd()
        assertEquals(View.GONE, view.findViewById<View>(R.id.imgHome).visibility)
        assertNotNull(view.findViewById<ImageView>(R.id.cloud01).animation)
        assertNotNull(view.findViewById<ImageView>(R.id.cloud02).animation)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.mainContent).visibility)
        assertEquals(0f, main.barOffset(), 0.5f)
        for ((button, link) in places) {
            val place = view.findViewById<View>(button)
            // A translationY of 0 means the button sits at its layout position before it is
            // tapped.
            assertEquals(0f, place.translationY, 0.5f)
            place.performClick()
            // The !! fails the test if a place opens nothing, including the two places with a null
            // link.
            val intent = home.requireActivity().started()!!
            assertEquals(PanoramaActivity::class.java.name, intent.component!!.className)
            assertEquals(link, intent.getStringExtra("key"))
            // Waits out the 300 ms tap guard so that the next button in the table is not
            // swallowed.
            idle(300)
        }
    }

    @Test
    fun placeButtonsIgnoreASecondTapWithin300Ms() {
        val main = launchMain()
        val home = main.shown() as HomeFragment
        // The guard is only tested once the map is live, after the video has ended.
        home.playVideoToEnd()
        val activity = home.requireActivity()
        home.requireView().findViewById<View>(R.id.btnShopHouse).performClick()
        assertNotNull(activity.started())
        // Timeline: the first tap is at 0 ms. At 200 ms a different button opens nothing, which
        // shows the guard is shared by all place buttons. At 300 ms the same button opens again.
        idle(200)
        home.requireView().findViewById<View>(R.id.btnBenhVien).performClick()
        assertNull(activity.started())
        idle(100)
        home.requireView().findViewById<View>(R.id.btnBenhVien).performClick()
        assertNotNull(activity.started())
    }

    @Test
    fun dayNightBarSetsTheNightImageAlpha() {
        val home = launchMain().shown() as HomeFragment
        home.requireView().findViewById<SeekBar>(R.id.seekBarDayNight).progress = 40
        // Progress 40 gives alpha 0.4, which matches progress divided by 100.
        assertEquals(0.4f, home.requireView().findViewById<View>(R.id.imgNight).alpha, 0.001f)
    }

    @Test
    fun menuSlidesInThenChecksEntriesOrOpensPanoramas() {
        val main = launchMain()
        main.requireView().findViewById<View>(R.id.btnOpenMeu).performClick()
        idle()
        val menu = main.shown() as MenuFragment
        // After idling, the menu's ScrollView has slid fully into place, at translationY 0.
        assertEquals(0f, menu.requireView().findViewById<ScrollView>(R.id.mainView).translationY, 0.5f)
        assertEquals(0f, main.barOffset(), 0.5f)

        // Each menu image maps to the radio button it must check and the fragment class that must
        // then be shown.
        val entries = mapOf(
            R.id.imgPhimDuAn to (R.id.raPhimDuAn to PhimDuAnFragment::class.java),
            R.id.imgViTri to (R.id.raVitri to VitriFragment::class.java),
            R.id.imgBietThu to (R.id.raNhaMau to NhaMauFragment::class.java),
            R.id.imgThuVien to (R.id.raThuVien to ThuVienFragment::class.java),
            R.id.imgPhapLy to (R.id.raPhapLy to PhapLyFragment::class.java),
            R.id.imgLienHe to (R.id.raLienHe to LienHeFragment::class.java),
            R.id.imgHome to (R.id.raHome to HomeFragment::class.java)
        )
        for ((image, entry) in entries) {
            // The menu is reopened on every pass, because choosing an entry replaces MenuFragment
            // with that entry's screen.
            main.requireView().findViewById<View>(R.id.btnOpenMeu).performClick()
            idle()
            (main.shown() as MenuFragment).requireView().findViewById<View>(image).performClick()
            idle()
            // Both the radio state and the shown fragment are checked, so the menu has to select
            // the entry in the main bar and not only swap screens.
            assertTrue(main.requireView().findViewById<RadioButton>(entry.first).isChecked)
            assertEquals(entry.second, main.shown()!!.javaClass)
        }

        // Opened once for all the panorama taps, because those taps leave the menu showing.
        main.requireView().findViewById<View>(R.id.btnOpenMeu).performClick()
        idle()
        val panoramas = mapOf(
            R.id.imgShopHouse to "shop_house", R.id.imgLKVuon to "dai_ngam_canh",
            R.id.imgBenThuyen to "ben_du_thuyen", R.id.imgCVVenSong to "cong_vien_ven_song",
            R.id.imgKVCTreEm to "khu_vui_choi", R.id.imgCVKhuDanCu to "cong_vien_khu_dan_cu",
            R.id.imgTTTMDichVu to "tttm", R.id.imgTruongHoc to "truong_hoc", R.id.imgBenhVien to "benh_vien"
        )
        val activity = main.requireActivity()
        for ((image, page) in panoramas) {
            (main.shown() as MenuFragment).requireView().findViewById<View>(image).performClick()
            val intent = activity.started()!!
            assertEquals(PanoramaActivity::class.java.name, intent.component!!.className)
            // Each panorama link is the fixed host plus the page name from the table, with a
            // trailing slash.
            assertEquals("https://panorama-tours.example/$page/", intent.getStringExtra("key"))
        }
        // After nine panorama launches, the menu is still the fragment on screen.
        assertTrue(main.shown() is MenuFragment)
    }
}
