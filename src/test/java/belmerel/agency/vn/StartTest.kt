/*
 * Checks FullscreenActivity's splash. The intro video plays until it is skipped. Skipping reveals
 * an animated background and the text image, and tapping that image puts MainFragment in the
 * container only once. Taps go through tap from Screens.kt, which sends real down and up touch
 * events, so a disabled view ignores them as it would on a device.
 */
package belmerel.agency.vn

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import belmerel.agency.vn.activity.FullscreenActivity
import belmerel.agency.vn.fragment.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun skipRevealsTheAnimatedBackgroundAndTheTextImage() {
        val activity = Robolectric.buildActivity(FullscreenActivity::class.java).setup().get()
        val video = activity.findViewById<View>(R.id.videoFullView)
        // setup() has already started the video, so it is playing before any click.
        assertTrue((video as android.widget.VideoView).isPlaying)
        activity.findViewById<TextView>(R.id.btnSkipIntro).performClick()
        assertFalse(video.isPlaying)
        val background = activity.findViewById<ImageView>(R.id.videoBackground)
        assertEquals(View.VISIBLE, background.visibility)
        assertTrue((background.background as AnimationDrawable).isRunning)
        assertEquals(View.VISIBLE, activity.findViewById<ImageView>(R.id.imgText).visibility)
        // The URI ends with the raw resource id, so the suffix identifies the intro clip.
        assertTrue(shadowOf(video).videoURIString.endsWith("/" + R.raw.intro))
    }

    @Test
    fun theTextImageOpensMainFragmentOnce() {
        val activity = Robolectric.buildActivity(FullscreenActivity::class.java).setup().get()
        val text = activity.findViewById<ImageView>(R.id.imgText)
        text.tap()
        // A second tap straight after the first must not add another fragment. The fragment count
        // of one below catches a duplicate.
        text.tap()
        // This lets the fragment transaction commit before the fragment manager is read.
        idle()
        val fragments = activity.supportFragmentManager.fragments
        assertEquals(1, fragments.size)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is MainFragment)
    }
}
