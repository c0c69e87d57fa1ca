/*
 * Shows the investor screen: the close button finishes the host activity, and the content panel
 * fades to full opacity. A private routine plays a bundled video in a full-screen view and hides a
 * placeholder image once frames render. When the video ends, it fades the panel in again and asks
 * the parent MainFragment to hide its controller. A listener factory opens an investor popup
 * dialog for any clicked view.
 */
package belmerel.agency.vn.fragment

import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import belmerel.agency.vn.BaseFragment
import belmerel.agency.vn.R
import belmerel.agency.vn.support.DialogUtil
import belmerel.agency.vn.support.FullScreenVideoView

class ChuDauTuFragment : BaseFragment() {

    override fun onViewCreated(savedInstanceState: Bundle?) {
        view!!.findViewById<RelativeLayout>(R.id.btnClose).setOnClickListener {
            activity?.finish()
        }
        // Animates the panel toward alpha 1 from whatever alpha the layout gives it.
        view!!.findViewById<LinearLayout>(R.id.lnChuDauTu).animate().alpha(1f).start()
    }

    private fun runVideo() {
        // Builds an android.resource URI from the package name and the raw resource id, so the
        // video view plays the file packaged with the app.
        val uri = Uri.parse(
            "android.resource://" + activity?.packageName + "/" + R.raw.chudautu
        );
        view!!.findViewById<FullScreenVideoView>(R.id.videoFullView).setVideoURI(uri)
        view!!.findViewById<FullScreenVideoView>(R.id.videoFullView).setOnInfoListener(object :
            MediaPlayer.OnInfoListener {
            override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
                // Hide the placeholder image once the first video frame is rendered
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    view!!.findViewById<ImageView>(R.id.imgHome).visibility = View.GONE
                }
                // Returning false tells the player that this listener has not consumed the info
                // event.
                return false
            }

        })
        view!!.findViewById<FullScreenVideoView>(R.id.videoFullView)
            .setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                override fun onCompletion(player: MediaPlayer?) {
                    view!!.findViewById<LinearLayout>(R.id.lnChuDauTu).animate().alpha(1f).start()
                    (parentFragment as MainFragment).hideMainController(isHide = false) {

                    }
                }
            })
        view!!.findViewById<FullScreenVideoView>(R.id.videoFullView)
            .start()
    }

    private fun listener(): View.OnClickListener {
        return View.OnClickListener {
            // The when has only an else branch, so every view using this listener shows the same
            // popup.
            when (it.id) {
                else -> {
                    DialogUtil.ShowChuDauTu(activity!!, R.drawable.cd_popup_3)
                }
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_chu_dau_tu
    }
}
