/*
 * Plays a bundled video full screen and removes imgHome once the first frame renders. On
 * completion it fades rlPosition to full opacity and calls the parent MainFragment's
 * hideMainController with false and an empty callback. A button opens VideoActivity with a remote
 * video address. The casts require a MainFragment parent and a BaseActivity host.
 */
package belmerel.agency.vn.fragment

import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import belmerel.agency.vn.BaseActivity
import belmerel.agency.vn.BaseFragment
import belmerel.agency.vn.R
import belmerel.agency.vn.activity.VideoActivity
import belmerel.agency.vn.support.FullScreenVideoView

class VitriFragment : BaseFragment() {
    override fun getLayoutRes(): Int = R.layout.fragment_vi_tri

    override fun onViewCreated(savedInstanceState: Bundle?) {
        runVideo()
        // The address is passed as a plain string, and loading and playing it are left to
        // VideoActivity.
        requireView().findViewById<ImageView>(R.id.btnOpenVideoLocation).setOnClickListener { view ->
            VideoActivity.startActivity(
                activity as BaseActivity,
                "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/video02.mp4?alt=media&token=YOUR_DOWNLOAD_TOKEN"
            )
        }
    }
    private fun runVideo() {
        val videoPath = Uri.parse("android.resource://" + activity?.packageName + "/" + R.raw.vitri)
        val videoView = requireView().findViewById<FullScreenVideoView>(R.id.videoFullView)
        videoView.setVideoURI(videoPath)
        videoView.setOnInfoListener(object : MediaPlayer.OnInfoListener {

            override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
                // Only the first-rendered-frame event is acted on; false leaves every info event
                // reported as not handled.
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    requireView().findViewById<ImageView>(R.id.imgHome).visibility = View.GONE
                }
                return false
            }

        })
        videoView.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(mp: MediaPlayer) {
                // Fires only on natural end of playback, following the same completion sequence as
                // the other video fragments.
                requireView().findViewById<RelativeLayout>(R.id.rlPosition).animate().alpha(1f).start()
                (parentFragment as MainFragment).hideMainController(false) {

                }
            }
        })
        videoView.start()
    }
}
