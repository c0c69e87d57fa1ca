/*
 * Robolectric tests for the project films screen, the video player, the floor-plan screen, the
 * photo viewer and the location screen. Each screen is reached through the main screen returned by
 * launchMain, using openScreen, select or openVideoScreen. Each button is tapped, and the test
 * then checks the Intent that started() returns for its target activity class and its "key" extra.
 * The two viewer activities are built directly from an Intent that carries "key", so their own
 * display and closing rules are tested apart from the screens that open them.
 */
package belmerel.agency.vn

import android.content.Intent
import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView
import android.widget.MediaController
import belmerel.agency.vn.activity.PhotoActivity
import belmerel.agency.vn.activity.VideoActivity
import belmerel.agency.vn.fragment.MatBangFragment
import belmerel.agency.vn.fragment.PhimDuAnFragment
import belmerel.agency.vn.fragment.VitriFragment
import belmerel.agency.vn.support.FullScreenVideoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class FilmsVideoPlansTest {

    /**
     * Both checks use !!, so an intent without a component or without extras fails the test with a
     * NullPointerException. extras.get accepts any value type, which lets one helper check both
     * String URLs and Int drawable ids.
     */
    private fun Intent.opens(activity: Class<*>, key: Any?) {
        assertEquals(activity.name, component!!.className)
        assertEquals(key, extras!!.get("key"))
    }

    @Test
    fun filmsFadeInAndEachOpensItsVideo() {
        val main = launchMain()
        val films = main.openScreen(R.id.raPhimDuAn, R.id.lnPhimDuAn) as PhimDuAnFragment
        // The expected URL's file number is index + 1. For example, index 0 (btnFilm01) must open
        // video01.mp4, and index 2 must open video03.mp4.
        listOf(R.id.btnFilm01, R.id.btnFilm02, R.id.btnFilm03).forEachIndexed { index, button ->
            films.requireView().findViewById<ImageView>(button).performClick()
            films.requireActivity().started()!!.opens(VideoActivity::class.java,
                "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/video0${index + 1}.mp4?alt=media&token=YOUR_DOWNLOAD_TOKEN")
        }
    }

    /**
     * setup() takes the activity through create, start and resume, so playback has already begun
     * when the player is returned. A null url still puts a "key" extra in the intent, holding
     * null.
     */
    private fun player(url: String?) = Robolectric.buildActivity(VideoActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), VideoActivity::class.java).putExtra("key", url)).setup()

    @Test
    fun videoPlayerPlaysTheUrlAndFinishesOnCompletionCloseAndPause() {
        val controller = player("https://video.example/a.mp4")
        val video = controller.get().findViewById<FullScreenVideoView>(R.id.videoFullView)
        // The shadow records the URI that was handed to the view, so this confirms the "key" extra
        // reached the player unchanged.
        assertEquals("https://video.example/a.mp4", shadowOf(video).videoURIString)
        assertTrue(video.isPlaying)
        // Reads VideoView's private mMediaController field by reflection to check that playback
        // controls were attached.
        assertTrue(ReflectionHelpers.getField<Any>(video, "mMediaController") is MediaController)
        // Fires the completion listener directly instead of playing to the end. The fresh
        // MediaPlayer is only there to fill the argument.
        shadowOf(video).onCompletionListener.onCompletion(MediaPlayer())
        assertTrue(controller.get().isFinishing)

        val closed = player("https://video.example/b.mp4").get()
        closed.findViewById<View>(R.id.btnClose).performClick()
        assertTrue(closed.isFinishing)

        // Pausing must both stop the video and finish the activity.
        val paused = player("https://video.example/c.mp4").pause().get()
        assertFalse(paused.findViewById<FullScreenVideoView>(R.id.videoFullView).isPlaying)
        assertTrue(paused.isFinishing)
    }

    @Test
    fun floorPlansOpenTheirPhotosAndTwoDoNothing() {
        val main = launchMain()
        val plans = main.select(R.id.raMatBang) as MatBangFragment
        // The bar must sit at offset 0, within half a pixel, on the floor-plan screen.
        assertEquals(0f, main.barOffset(), 0.5f)
        val activity = plans.requireActivity()
        val photos = mapOf(R.id.btnManhattan to R.drawable.img_mb_manhattan,
            R.id.btnVancouver to R.drawable.img_mb_vancouver, R.id.btnCasablanca to R.drawable.img_mb_casablanca)
        // mapOf keeps insertion order, and each tap is checked right after it, so every intent is
        // matched to its own button.
        for ((button, drawable) in photos) {
            plans.requireView().findViewById<View>(button).performClick()
            activity.started()!!.opens(PhotoActivity::class.java, drawable)
        }
        plans.requireView().findViewById<View>(R.id.btnMadrid).performClick()
        plans.requireView().findViewById<View>(R.id.btnGrandSentosa).performClick()
        // Neither btnMadrid nor btnGrandSentosa leaves a started activity behind.
        assertNull(activity.started())
    }

    @Test
    fun photoViewerShowsTheDrawableAndCloses() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PhotoActivity::class.java)
            .putExtra("key", R.drawable.img_mb_vancouver)
        val activity = Robolectric.buildActivity(PhotoActivity::class.java, intent).setup().get()
        val image = activity.findViewById<ImageView>(R.id.imageView)
        // createdFromResId proves that the shown drawable was loaded from exactly the resource id
        // passed as "key".
        assertEquals(R.drawable.img_mb_vancouver, shadowOf(image.drawable).createdFromResId)
        activity.findViewById<View>(R.id.btnClose).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun locationRevealsAfterItsVideoAndOpensTheLocationFilm() {
        val main = launchMain()
        // The location screen is reached through its raw video R.raw.vitri, and rlPosition is the
        // content checked after that video.
        val location = main.openVideoScreen(R.id.raVitri, R.raw.vitri, R.id.rlPosition) as VitriFragment
        location.requireView().findViewById<View>(R.id.btnOpenVideoLocation).performClick()
        location.requireActivity().started()!!.opens(VideoActivity::class.java,
            "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/video02.mp4?alt=media&token=YOUR_DOWNLOAD_TOKEN")
    }
}
