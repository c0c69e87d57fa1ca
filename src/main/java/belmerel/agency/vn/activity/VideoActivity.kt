/*
 * Plays the video at the URL passed under "key" in a full-screen view with a MediaController. The
 * activity finishes when playback completes, when the close button is tapped or when the screen
 * pauses.
 */
package belmerel.agency.vn.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.MediaController
import android.widget.RelativeLayout
import belmerel.agency.vn.BaseActivity
import belmerel.agency.vn.R
import belmerel.agency.vn.support.FullScreenVideoView

class VideoActivity : BaseActivity() {
    companion object {
        fun startActivity(activity: BaseActivity, url: String?) {
            val intent = Intent(activity, VideoActivity::class.java)
            intent.putExtra("key", url)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video)
        findViewById<RelativeLayout>(R.id.btnClose).setOnClickListener { finish() }
        val url = intent.getStringExtra("key")
        val mediaController = MediaController(this)
        val videoView = findViewById<FullScreenVideoView>(R.id.videoFullView)
        videoView.setMediaController(mediaController)
        // Reaching the end of the video closes the screen.
        videoView.setOnCompletionListener { finish() }
        videoView.setVideoURI(Uri.parse(url))
        videoView.start()
    }

    override fun onPause() {
        super.onPause()
        val videoView = findViewById<FullScreenVideoView>(R.id.videoFullView)
        // Stops only when something is playing, and finishing here means returning to the app
        // never resumes this video.
        if (videoView.isPlaying) videoView.stopPlayback()
        finish()
    }
}
