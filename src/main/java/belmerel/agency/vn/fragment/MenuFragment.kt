/*
 * Shows a scrollable menu of image buttons inside a MainFragment and sends each tap either back to
 * that parent or out to a panorama viewer. When the view is created, the menu slides into place,
 * and only after the slide ends does it call the parent's hideMainController. This fragment is the
 * one click listener for all sixteen images, and onClick chooses what to do from the tapped view's
 * id. Seven images check a RadioButton in the parent's layout, and nine start PanoramaActivity
 * with a fixed address each.
 */
package belmerel.agency.vn.fragment

import android.animation.Animator
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.ScrollView
import belmerel.agency.vn.BaseActivity
import belmerel.agency.vn.BaseFragment
import belmerel.agency.vn.R
import belmerel.agency.vn.activity.PanoramaActivity

class MenuFragment : BaseFragment(), View.OnClickListener {
    override fun getLayoutRes() = R.layout.fragment_menu

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // Animates mainView's translationY to 0, so it ends at its laid-out position from whatever
        // offset it starts at. The parent call waits for the end of this slide instead of running
        // at once.
        requireView().findViewById<ScrollView>(R.id.mainView).animate().translationY(0f)
            .setListener(object : Animator.AnimatorListener {
                // The cast throws if the menu is not hosted by a MainFragment. The empty lambda
                // means nothing extra runs here after hideMainController(false).
                override fun onAnimationEnd(animation: Animator?) {
                    (parentFragment as MainFragment).hideMainController(false) {}
                }
                // Animator.AnimatorListener requires these three overrides, but only the end of
                // the animation matters here.
                override fun onAnimationCancel(animation: Animator?) {}
                override fun onAnimationStart(animation: Animator?) {}
                override fun onAnimationRepeat(animation: Animator?) {}

            }).start()
        // Every image shares this fragment as its listener. A new image therefore also needs its
        // own branch in onClick, or taps on it do nothing.
        requireView().findViewById<ImageView>(R.id.imgHome).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imgPhimDuAn).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imgViTri).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imgBietThu).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imgThuVien).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imgPhapLy).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imgLienHe).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imgShopHouse).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imgLKVuon).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imgBenThuyen).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imgCVVenSong).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imgKVCTreEm).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imgCVKhuDanCu).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imgTTTMDichVu).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imgTruongHoc).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imgBenhVien).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // This cast runs on every tap, including the panorama ones, so any click throws if the
        // parent is not a MainFragment.
        val mainFragment = parentFragment as MainFragment
        // A null view gives a null id, which matches no branch, so nothing happens. Each branch
        // looks its image up again and compares ids, and the first match wins. For example,
        // tapping imgLienHe runs six failed lookups, matches on the seventh and checks raLienHe.
        when (view?.id) {
            requireView().findViewById<ImageView>(R.id.imgHome).id -> {
                // Checking a RadioButton in the parent's view leaves the navigation to the parent.
                // Setting a button that is already checked changes nothing.
                mainFragment.requireView().findViewById<RadioButton>(R.id.raHome).isChecked = true
            }

            requireView().findViewById<ImageView>(R.id.imgPhimDuAn).id -> {
                mainFragment.requireView().findViewById<RadioButton>(R.id.raPhimDuAn).isChecked = true
            }

            requireView().findViewById<ImageView>(R.id.imgViTri).id -> {
                mainFragment.requireView().findViewById<RadioButton>(R.id.raVitri).isChecked = true
            }

            requireView().findViewById<ImageView>(R.id.imgBietThu).id -> {
                // The names differ here: imgBietThu checks raNhaMau.
                mainFragment.requireView().findViewById<RadioButton>(R.id.raNhaMau).isChecked = true
            }

            requireView().findViewById<ImageView>(R.id.imgThuVien).id -> {
                mainFragment.requireView().findViewById<RadioButton>(R.id.raThuVien).isChecked = true
            }

            requireView().findViewById<ImageView>(R.id.imgPhapLy).id -> {
                mainFragment.requireView().findViewById<RadioButton>(R.id.raPhapLy).isChecked = true
            }

            requireView().findViewById<ImageView>(R.id.imgLienHe).id -> {
                mainFragment.requireView().findViewById<RadioButton>(R.id.raLienHe).isChecked = true
            }

            requireView().findViewById<ImageView>(R.id.imgShopHouse).id -> {
                // From here on, each branch leaves the menu for PanoramaActivity with its own
                // fixed address. The activity is cast to BaseActivity, so a detached fragment or a
                // different host throws here.
                PanoramaActivity.startActivity(activity as BaseActivity, "https://panorama-tours.example/shop_house/")
            }

            requireView().findViewById<ImageView>(R.id.imgLKVuon).id -> {
                PanoramaActivity.startActivity(activity as BaseActivity, "https://panorama-tours.example/dai_ngam_canh/")
            }
            requireView().findViewById<ImageView>(R.id.imgBenThuyen).id -> {
                PanoramaActivity.startActivity(activity as BaseActivity, "https://panorama-tours.example/ben_du_thuyen/")
            }
            requireView().findViewById<ImageView>(R.id.imgCVVenSong).id -> {
                PanoramaActivity.startActivity(activity as BaseActivity, "https://panorama-tours.example/cong_vien_ven_song/")
            }
            requireView().findViewById<ImageView>(R.id.imgKVCTreEm).id -> {
                PanoramaActivity.startActivity(activity as BaseActivity, "https://panorama-tours.example/khu_vui_choi/")
            }
            requireView().findViewById<ImageView>(R.id.imgCVKhuDanCu).id -> {
                PanoramaActivity.startActivity(activity as BaseActivity, "https://panorama-tours.example/cong_vien_khu_dan_cu/")
            }

            requireView().findViewById<ImageView>(R.id.imgTTTMDichVu).id -> {
                PanoramaActivity.startActivity(activity as BaseActivity, "https://panorama-tours.example/tttm/")
            }

            requireView().findViewById<ImageView>(R.id.imgTruongHoc).id -> {
                PanoramaActivity.startActivity(activity as BaseActivity, "https://panorama-tours.example/truong_hoc/")
            }

            requireView().findViewById<ImageView>(R.id.imgBenhVien).id -> {
                PanoramaActivity.startActivity(activity as BaseActivity, "https://panorama-tours.example/benh_vien/")
            }
        }

    }
}
