/*
 * Shows a film screen with three thumbnail buttons that share one click behavior: the tapped
 * view's id picks a fixed remote video URL, which goes to VideoActivity along with the hosting
 * BaseActivity. init fades in the layout and calls the parent MainFragment, which must be the
 * parent.
 */
package belmerel.agency.vn.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import belmerel.agency.vn.BaseActivity
import belmerel.agency.vn.BaseFragment
import belmerel.agency.vn.R
import belmerel.agency.vn.activity.VideoActivity

class PhimDuAnFragment : BaseFragment() {
    override fun getLayoutRes(): Int {
        return R.layout.fragment_phim_du_an
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        init()
        // Each call to onClick() builds a new listener, so the three buttons get separate but
        // identical listeners.
        requireView().findViewById<ImageView>(R.id.btnFilm01).setOnClickListener(onClick())
        requireView().findViewById<ImageView>(R.id.btnFilm02).setOnClickListener(onClick())
        requireView().findViewById<ImageView>(R.id.btnFilm03).setOnClickListener(onClick())
    }

    /**
     * Matches the clicked view by comparing its id with each button's id looked up again from the
     * layout. Any other view yields null, which is still passed to VideoActivity.
     */
    private fun onClick(): View.OnClickListener {
        return View.OnClickListener { view ->
            val videoUrl = when (view.id) {
                requireView().findViewById<ImageView>(R.id.btnFilm01).id -> "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/video01.mp4?alt=media&token=YOUR_DOWNLOAD_TOKEN"
                requireView().findViewById<ImageView>(R.id.btnFilm02).id -> "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/video02.mp4?alt=media&token=YOUR_DOWNLOAD_TOKEN"
                requireView().findViewById<ImageView>(R.id.btnFilm03).id -> "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/video03.mp4?alt=media&token=YOUR_DOWNLOAD_TOKEN"
                else -> null
            }
            // activity is cast to BaseActivity, so the host activity must be one.
            VideoActivity.startActivity(activity as BaseActivity, videoUrl)
        }
    }

    private fun init() {
        requireView().findViewById<LinearLayout>(R.id.lnPhimDuAn).animate().alpha(1F).start()
        (parentFragment as MainFragment).hideMainController(false) {}
    }
}
