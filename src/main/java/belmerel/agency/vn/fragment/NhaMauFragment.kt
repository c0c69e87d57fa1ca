/*
 * Shows a screen of three image buttons, each of which starts its own activity, inside a
 * MainFragment. On view creation it sets up the buttons, fades lnNhaMau to full opacity and calls
 * the parent's hideMainController with false. runVideo plays a bundled raw video in a
 * FullScreenVideoView and hides imgHome once frames start to render.
 */
package belmerel.agency.vn.fragment

import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import belmerel.agency.vn.BaseActivity
import belmerel.agency.vn.BaseFragment
import belmerel.agency.vn.R
import belmerel.agency.vn.activity.BietThuCanhQuanActivity
import belmerel.agency.vn.activity.CanhQuanActivity
import belmerel.agency.vn.activity.ShopHouseActivity
import belmerel.agency.vn.support.FullScreenVideoView

class NhaMauFragment : BaseFragment() {

    override fun getLayoutRes() = R.layout.fragment_nhamau

    override fun onViewCreated(savedInstanceState: Bundle?) {
        requireView().findViewById<ImageButton>(R.id.btnBietThuCanhQuan)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // Casting the activity to BaseActivity throws if the fragment is detached when
                    // tapped or hosted by another activity type. The same holds for the other two
                    // buttons.
                    BietThuCanhQuanActivity.startActivity(this@NhaMauFragment.activity as BaseActivity)
                }
            })

        requireView().findViewById<ImageButton>(R.id.btnCanhQuan)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    CanhQuanActivity.startActivity(this@NhaMauFragment.activity as BaseActivity)
                }
            })

        requireView().findViewById<ImageButton>(R.id.btnShopHouse)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    ShopHouseActivity.startActivity(this@NhaMauFragment.activity as BaseActivity)
                }
            })
        // Animates alpha to 1 from whatever value lnNhaMau starts with, so the content fades in
        // instead of appearing at once.
        requireView().findViewById<LinearLayout>(R.id.lnNhaMau).animate().alpha(1f).start()
        (parentFragment as MainFragment).hideMainController(false){}
    }

    private fun runVideo() {
        // Builds an android.resource URI from the package name and the raw resource id, which is
        // the form VideoView accepts for media bundled in the app.
        val uri = Uri.parse("android.resource://" + activity?.packageName + "/" + R.raw.nhamau)

        requireView().findViewById<FullScreenVideoView>(R.id.videoFullView).setVideoURI(uri)
        requireView().findViewById<FullScreenVideoView>(R.id.videoFullView).setOnInfoListener { mediaPlayer, what, extra ->
            // Hide the placeholder image once the first video frame is rendered
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                requireView().findViewById<ImageView>(R.id.imgHome).visibility = View.GONE
            }
            // Returning false reports the info event as not consumed.
            false
        }
        requireView().findViewById<FullScreenVideoView>(R.id.videoFullView)
            .setOnCompletionListener {
            }

        // start() is called right after setVideoURI. VideoView begins playback once the player has
        // finished preparing.
        requireView().findViewById<FullScreenVideoView>(R.id.videoFullView).start()
    }
}
