/*
 * Plays a bundled video full-screen on the home screen, then reveals the interactive scene. When
 * the first frame renders, the still image on top is hidden. When playback completes, the clouds
 * animate, the main content becomes visible, the parent MainFragment is told to show its
 * controller, and the place buttons are wired up. A day/night seek bar fades a night image over
 * the scene. Each place button opens PanoramaActivity with a link chosen by view id, and one
 * shared flag blocks repeat taps for 300 ms.
 */
package belmerel.agency.vn.fragment

import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import belmerel.agency.vn.BaseActivity
import belmerel.agency.vn.R
import belmerel.agency.vn.activity.PanoramaActivity
import belmerel.agency.vn.databinding.FragmentHomeBinding
import belmerel.agency.vn.support.FullScreenVideoView

class HomeFragment : Fragment() {
    /**
     * Set in onCreateView; listener() and the click handlers read it, so they must only run after
     * the view exists.
     */
    lateinit var binding: FragmentHomeBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_home,
            container,
            false
        )
        // Lets LiveData-bound expressions in the layout follow this fragment's lifecycle.
        binding.lifecycleOwner = this

        return binding.root
    }

    private fun runVideo() {
        // Builds an android.resource URI from the package name and the raw resource id, so the
        // view plays the file bundled as R.raw.home.
        val videoPath: Uri =
            Uri.parse("android.resource://" + activity?.packageName + "/" + R.raw.home);
        requireView().findViewById<FullScreenVideoView>(R.id.videoFullView).setVideoURI(videoPath)
        requireView().findViewById<FullScreenVideoView>(R.id.videoFullView).setOnInfoListener(object : MediaPlayer.OnInfoListener {
            override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
                // imgHome stays over the video view until the first frame is actually drawn, which
                // avoids a blank frame while playback starts; both branches return false,
                // reporting the event as unhandled.
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    requireView().findViewById<ImageView>(R.id.imgHome).visibility = View.GONE;
                    return false;
                }
                return false
            }
        })
        requireView().findViewById<FullScreenVideoView>(R.id.videoFullView).setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(player: MediaPlayer?) {
                // One Animation instance is started on both clouds, so they move in step.
                val animation: Animation = AnimationUtils.loadAnimation(context, R.anim.home_cloud)

                requireView().findViewById<ImageView>(R.id.cloud01).startAnimation(animation)
                requireView().findViewById<ImageView>(R.id.cloud02).startAnimation(animation)

                // mainContent is made visible only once playback has finished; the cast below
                // requires this fragment to be hosted inside a MainFragment.
                requireView().findViewById<ConstraintLayout>(R.id.mainContent).visibility = View.VISIBLE
                (parentFragment as MainFragment).hideMainController(false) {

                }
                // Called only from here, so the place buttons have no click handlers until the
                // video has ended.
                listener()
            }
        })
        // Started after both listeners are attached, so neither the rendering-start event nor
        // completion can be missed.
        requireView().findViewById<FullScreenVideoView>(R.id.videoFullView).start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        runVideo()
        requireView().findViewById<AppCompatSeekBar>(R.id.seekBarDayNight).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress maps linearly to opacity: progress 0 leaves the night image invisible,
                // progress 50 gives alpha 0.5, and progress 100 gives full opacity.
                requireView().findViewById<ImageView>(R.id.imgNight).alpha = progress.toFloat() / 100
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
    }


    /**
     * Each button gets its own listener object, but all of them share isOpening, and the buttons
     * then animate their translationY back to 0 from whatever offset they started with.
     */
    private fun listener() {
        binding.btnBenDuThuyen.setOnClickListener(onClickForPanorama())
        binding.btnBenhVien.setOnClickListener(onClickForPanorama())
        binding.btnCVBoSong.setOnClickListener(onClickForPanorama())
        binding.btnCVNoiKhu.setOnClickListener(onClickForPanorama())
        binding.btnCVVangDai3.setOnClickListener(onClickForPanorama())
        binding.btnDaiNgamCanh.setOnClickListener(onClickForPanorama())
        binding.btnDaiNgamCanh2.setOnClickListener(onClickForPanorama())
        binding.btnKhuSinhHoatCD.setOnClickListener(onClickForPanorama())
        binding.btnSanBongDa.setOnClickListener(onClickForPanorama())
        binding.btnShopHouse.setOnClickListener(onClickForPanorama())
        binding.btnTrungTamTMDV.setOnClickListener(onClickForPanorama())
        binding.btnTruongMamNon.setOnClickListener(onClickForPanorama())
        binding.btnTruongTieuHoc.setOnClickListener(onClickForPanorama())
        binding.btnTruongTieuHoc2.setOnClickListener(onClickForPanorama())
        binding.btnTruongTrungHoc.setOnClickListener(onClickForPanorama())

        binding.btnBenDuThuyen.animate().translationY(0f).start()
        binding.btnBenhVien.animate().translationY(0f).start()
        binding.btnCVBoSong.animate().translationY(0f).start()
        binding.btnCVNoiKhu.animate().translationY(0f).start()
        binding.btnCVVangDai3.animate().translationY(0f).start()
        binding.btnDaiNgamCanh.animate().translationY(0f).start()
        binding.btnDaiNgamCanh2.animate().translationY(0f).start()
        binding.btnKhuSinhHoatCD.animate().translationY(0f).start()
        binding.btnSanBongDa.animate().translationY(0f).start()
        binding.btnShopHouse.animate().translationY(0f).start()
        binding.btnTrungTamTMDV.animate().translationY(0f).start()
        binding.btnTruongMamNon.animate().translationY(0f).start()
        binding.btnTruongTieuHoc.animate().translationY(0f).start()
        binding.btnTruongTieuHoc2.animate().translationY(0f).start()
        binding.btnTruongTrungHoc.animate().translationY(0f).start()
    }

    /**
     * Shared by every place button, so a tap on any button blocks all of them until the reset
     * runs.
     */
    var isOpening: Boolean = false
    private fun onClickForPanorama(): View.OnClickListener {
        return object : View.OnClickListener {
            override fun onClick(view: View) {
                // Ignore repeated taps until the delayed reset below runs
                if (isOpening) return
                isOpening = true
                // The first branch matching the tapped view's id wins; buttons with no branch of
                // their own fall through to else and pass null as the link.
                val linkPanorama = when (view.id) {
                    binding.btnTruongTieuHoc.id -> "https://panorama.example/truong_hoc/"
                    binding.btnTruongTrungHoc.id -> "https://panorama.example/truong_hoc/"
                    binding.btnTrungTamTMDV.id -> "https://panorama.example/tttm/"
                    binding.btnBenDuThuyen.id -> "https://panorama.example/ben_du_thuyen/"
                    binding.btnBenhVien.id -> "https://panorama.example/benh_vien/"
                    binding.btnCVBoSong.id -> "https://panorama.example/cong_vien_ven_song/"
                    binding.btnDaiNgamCanh.id,
                    binding.btnDaiNgamCanh2.id -> "https://panorama.example/dai_ngam_canh/"
                    binding.btnCVNoiKhu.id -> "https://panorama.example/cong_vien_khu_dan_cu/"
                    binding.btnSanBongDa.id -> "https://panorama.example/bt_ban_cong_1/"
                    binding.btnCVVangDai3.id -> "https://panorama.example/lkv_ban_cong_5/"
                    binding.btnKhuSinhHoatCD.id -> "https://panorama.example/khu_vui_choi/"
                    binding.btnShopHouse.id -> "https://panorama.example/shop_house/"
                    else -> null
                }
                // Requires the host activity to be a BaseActivity.
                PanoramaActivity.startActivity(activity as BaseActivity, linkPanorama)

                // Posted on the thread handling the click, so the reset runs there. For example,
                // taps at 0 ms and 200 ms open only one panorama, while a tap at 350 ms opens
                // another.
                Handler().postDelayed({
                    isOpening = false
                }, 300)
            }

        }
    }


}
