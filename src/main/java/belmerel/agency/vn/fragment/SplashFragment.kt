/*
 * Plays a bundled intro video full screen, then reveals a background image and a text image. The
 * reveal happens when the video ends, when Skip is tapped, or when the fragment pauses mid-play,
 * and it starts the background's AnimationDrawable. Tapping the text image replaces this fragment
 * with MainFragment in R.id.container. runVideoBackground runs from onViewCreated, so the view
 * already exists when it looks up its children. The same three reveal steps are repeated in three
 * places and have to be changed together.
 */
package belmerel.agency.vn.fragment

import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Bundle
import android.view.SoundEffectConstants
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import belmerel.agency.vn.BaseFragment
import belmerel.agency.vn.R
import belmerel.agency.vn.support.FullScreenVideoView

class SplashFragment : BaseFragment() {

    override fun getLayoutRes(): Int = R.layout.fragment_splash

    override fun onViewCreated(savedInstanceState: Bundle?) {
        runVideoBackground()
        requireView().findViewById<ImageView>(R.id.imgText).playSoundEffect(SoundEffectConstants.CLICK)
        requireView().findViewById<ImageView>(R.id.imgText).setOnClickListener {
            // The image is disabled before the transaction is built, so a second tap cannot queue
            // another replace with a new MainFragment.
            requireView().findViewById<ImageView>(R.id.imgText).isEnabled = false
            activity?.supportFragmentManager?.beginTransaction()?.replace(R.id.container, MainFragment())
                    ?.commit()
        }
    }

    private fun runVideoBackground() {
        val videoPath =
                Uri.parse("android.resource://" + activity?.packageName + "/" + R.raw.intro)
        val videoView = requireView().findViewById<FullScreenVideoView>(R.id.videoFullView)
        videoView.setVideoURI(videoPath)
        // Fires only on natural end of playback. The cast requires the background of
        // videoBackground to be an AnimationDrawable, or it throws ClassCastException.
        videoView.setOnCompletionListener {
            requireView().findViewById<ImageView>(R.id.videoBackground).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.imgText).visibility = View.VISIBLE
            (requireView().findViewById<ImageView>(R.id.videoBackground).background as AnimationDrawable).start()
        }
        videoView.start()
        requireView().findViewById<TextView>(R.id.btnSkipIntro).playSoundEffect(SoundEffectConstants.CLICK)
        requireView().findViewById<TextView>(R.id.btnSkipIntro).setOnClickListener {
            // Skip stops the player directly rather than going through completion, so the reveal
            // steps are repeated here.
            videoView.stopPlayback()
            requireView().findViewById<ImageView>(R.id.videoBackground).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.imgText).visibility = View.VISIBLE
            (requireView().findViewById<ImageView>(R.id.videoBackground).background as AnimationDrawable).start()
        }
    }

    override fun onPause() {
        super.onPause()
        val videoView = requireView().findViewById<FullScreenVideoView>(R.id.videoFullView)
        // The reveal runs only if the video is still playing, so a pause after completion or skip
        // does not repeat it.
        if (videoView.isPlaying) {
            videoView.stopPlayback()
            requireView().findViewById<ImageView>(R.id.videoBackground).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.imgText).visibility = View.VISIBLE
            (requireView().findViewById<ImageView>(R.id.videoBackground).background as AnimationDrawable).start()
        }
    }
}
