/*
 * Plays a bundled video full screen and turns a FeatureCoverFlow into a strip of 26 drawable
 * images; tapping one opens GalleryActivity with the tapped position. imgHome is removed once the
 * first video frame renders. When the video completes, lnThuVien animates to full opacity and the
 * parent MainFragment's hideMainController is called with false and an empty callback. The
 * listeners cast parentFragment to MainFragment and activity to BaseActivity, so the fragment must
 * be hosted that way or those casts throw.
 */
package belmerel.agency.vn.fragment

import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout

import it.moondroid.coverflow.components.ui.containers.FeatureCoverFlow

import belmerel.agency.vn.BaseActivity
import belmerel.agency.vn.BaseFragment
import belmerel.agency.vn.R
import belmerel.agency.vn.activity.GalleryActivity
import belmerel.agency.vn.adapter.CoverFlowAdapter
import belmerel.agency.vn.support.FullScreenVideoView

class ThuVienFragment : BaseFragment() {

    override fun getLayoutRes() = R.layout.fragment_thu_vien

    override fun onViewCreated(savedInstanceState: Bundle?) {
        runVideo()
        val adapterCoverFlow = CoverFlowAdapter(context)
        // Images are added as 23 to 27, then 1 to 22 with no 6, for 26 in all. The position that a
        // click passes to GalleryActivity counts in the adapter's order, so editing this list
        // shifts the index each image gets.
        adapterCoverFlow.addResId(R.drawable.img_tv_23)
        adapterCoverFlow.addResId(R.drawable.img_tv_24)
        adapterCoverFlow.addResId(R.drawable.img_tv_25)
        adapterCoverFlow.addResId(R.drawable.img_tv_26)
        adapterCoverFlow.addResId(R.drawable.img_tv_27)
        adapterCoverFlow.addResId(R.drawable.img_tv_1)
        adapterCoverFlow.addResId(R.drawable.img_tv_2)
        adapterCoverFlow.addResId(R.drawable.img_tv_3)
        adapterCoverFlow.addResId(R.drawable.img_tv_4)
        adapterCoverFlow.addResId(R.drawable.img_tv_5)
        adapterCoverFlow.addResId(R.drawable.img_tv_7)
        adapterCoverFlow.addResId(R.drawable.img_tv_8)
        adapterCoverFlow.addResId(R.drawable.img_tv_9)
        adapterCoverFlow.addResId(R.drawable.img_tv_10)
        adapterCoverFlow.addResId(R.drawable.img_tv_11)
        adapterCoverFlow.addResId(R.drawable.img_tv_12)
        adapterCoverFlow.addResId(R.drawable.img_tv_13)
        adapterCoverFlow.addResId(R.drawable.img_tv_14)
        adapterCoverFlow.addResId(R.drawable.img_tv_15)
        adapterCoverFlow.addResId(R.drawable.img_tv_16)
        adapterCoverFlow.addResId(R.drawable.img_tv_17)
        adapterCoverFlow.addResId(R.drawable.img_tv_18)
        adapterCoverFlow.addResId(R.drawable.img_tv_19)
        adapterCoverFlow.addResId(R.drawable.img_tv_20)
        adapterCoverFlow.addResId(R.drawable.img_tv_21)
        adapterCoverFlow.addResId(R.drawable.img_tv_22)
        // Repeat is turned off, so the strip stops at its first and last image instead of wrapping
        // around.
        requireView().findViewById<FeatureCoverFlow>(R.id.coverflow).setShouldRepeat(false)
        requireView().findViewById<FeatureCoverFlow>(R.id.coverflow).adapter =
                adapterCoverFlow
        requireView().findViewById<FeatureCoverFlow>(R.id.coverflow).setOnItemClickListener(object : android.widget.AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The position from the click is handed over unchanged; activity is cast because
                // GalleryActivity.startActivity takes a BaseActivity.
                GalleryActivity.startActivity(activity as BaseActivity, position)
            }
        })
    }

    private fun runVideo() {
        val videoPath = Uri.parse("android.resource://" + activity?.packageName + "/" + R.raw.thuvien)

        val videoView = requireView().findViewById<FullScreenVideoView>(R.id.videoFullView)
        videoView.setVideoURI(videoPath)
        videoView.setOnInfoListener(object : MediaPlayer.OnInfoListener {

            override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
                // imgHome keeps its layout visibility until the first frame is actually drawn,
                // then is removed. This avoids an empty frame while the player prepares.
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    requireView().findViewById<ImageView>(R.id.imgHome).visibility = View.GONE
                }
                // All other info codes are ignored, and false reports even the rendering-start
                // event as not handled.
                return false
            }

        })
        videoView.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(mp: MediaPlayer) {
                // Runs only after natural completion. The fade sets alpha to 1, and the parent
                // call passes an empty lambda, so nothing follows it here.
                requireView().findViewById<LinearLayout>(R.id.lnThuVien).animate().alpha(1f).start()
                (parentFragment as MainFragment).hideMainController(false) {

                }
            }
        })
        videoView.start()
    }


}
