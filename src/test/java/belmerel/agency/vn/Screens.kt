/*
 * Test helpers: start the app as the launcher does and reach its screens the way a user does,
 * through FullscreenActivity, the splash and MainFragment's radio entries.
 */
package belmerel.agency.vn

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import belmerel.agency.vn.activity.FullscreenActivity
import belmerel.agency.vn.fragment.MainFragment
import belmerel.agency.vn.support.FullScreenVideoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.TimeUnit

fun idle(ms: Long = 1000) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

/** Launches the splash and taps its text image, which brings MainFragment with Home selected. */
fun launchMain(app: ActivityController<FullscreenActivity> = Robolectric.buildActivity(FullscreenActivity::class.java).setup()): MainFragment {
    val activity = app.get()
    activity.findViewById<ImageView>(R.id.imgText).performClick()
    idle()
    return activity.supportFragmentManager.findFragmentById(R.id.container) as MainFragment
}

fun MainFragment.shown(): Fragment? = childFragmentManager.findFragmentById(R.id.containerMain)

/** Taps a radio entry of MainFragment and lets the bar slide down and the screen come in. */
fun MainFragment.select(radioId: Int): Fragment {
    requireView().findViewById<RadioButton>(radioId).performClick()
    idle()
    return shown()!!
}

fun MainFragment.barOffset(): Float = requireView().findViewById<View>(R.id.mainController).translationY

fun Fragment.video(): FullScreenVideoView = requireView().findViewById(R.id.videoFullView)

/** Plays the first frame and then the end of a screen's video, as the media player reports them. */
fun Fragment.playVideoToEnd() {
    val info = ReflectionHelpers.getField<MediaPlayer.OnInfoListener>(video(), "mOnInfoListener")
    val player = MediaPlayer()
    info.onInfo(player, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0)
    shadowOf(video()).onCompletionListener.onCompletion(player)
    idle()
}

fun Activity.started(): Intent? = shadowOf(this).nextStartedActivity

/** A finger tap: down and up on the view, so a disabled view ignores it as on a device. */
fun View.tap() {
    dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
    dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
    idle(0)
}

/**
 * Opens a video screen through its radio entry and plays its video: it must play [raw], hide
 * imgHome at the first frame and, at the end, fade [content] in and slide MainFragment's bar back.
 */
fun MainFragment.openVideoScreen(radioId: Int, raw: Int, content: Int): Fragment {
    val screen = select(radioId)
    assertTrue(shadowOf(screen.video()).videoURIString.endsWith("/$raw"))
    screen.playVideoToEnd()
    assertEquals(View.GONE, screen.requireView().findViewById<View>(R.id.imgHome).visibility)
    return revealed(screen, content)
}

/** Opens a screen without a video through its radio entry: [content] fades in and the bar slides back. */
fun MainFragment.openScreen(radioId: Int, content: Int): Fragment = revealed(select(radioId), content)

private fun MainFragment.revealed(screen: Fragment, content: Int): Fragment {
    assertEquals(1f, screen.requireView().findViewById<View>(content).alpha, 0.001f)
    assertEquals(0f, barOffset(), 0.5f)
    return screen
}
