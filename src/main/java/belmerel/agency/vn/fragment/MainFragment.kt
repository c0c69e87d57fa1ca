/*
 * Hosts the app's main navigation: a radio-group menu that swaps child screens into containerMain.
 * Every menu change first slides the controller bar down with hideMainController, and only after
 * that animation ends is the new screen committed. The child screens then call
 * hideMainController(false) to slide the bar back. Arrow buttons slide the radio group off to the
 * left and back. The logo returns to Home, and a menu icon swaps in MenuFragment.
 */
package belmerel.agency.vn.fragment

import android.animation.Animator
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import belmerel.agency.vn.BaseFragment
import belmerel.agency.vn.R
import belmerel.agency.vn.support.AppUtil

class  MainFragment  : BaseFragment() {
    override fun onViewCreated(savedInstanceState: Bundle?) {
        listener()
    }
    /**
     * Animates mainController's vertical offset: isHide true moves it down by 72 dp converted to
     * pixels, false returns it to 0. complete runs only from onAnimationEnd, so callers chain
     * their work after the slide, and only while this fragment's view exists. A screen swap that
     * ends after the app has left is still committed, so it shows on return.
     */
    fun hideMainController(isHide: Boolean, complete: () -> Unit) {
        requireView().findViewById<ConstraintLayout>(R.id.mainController).animate().translationY( when (isHide) {
            true -> {
                AppUtil.dpToPx(context,72)!!
            }
            false -> 0f
        }
        ).setListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            // The only hook that does work; the others are required by the interface.
            override fun onAnimationEnd(animation: Animator?) {
                if (view != null) complete()
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }

        }).start()

    }

    private fun listener() {
        requireView().findViewById<RadioGroup>(R.id.rgController).setOnCheckedChangeListener (object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                // The swap waits until the bar has finished sliding down, so the new screen never
                // appears under a moving controller.
                hideMainController(true) {
                    val transaction = childFragmentManager.beginTransaction()
                    // Each branch compares checkedId with a button's id. Any id that matches none
                    // of them falls back to HomeFragment.
                    when (checkedId) {
                        requireView().findViewById<RadioButton>(R.id.raHome).id -> {
                            // Every screen is added under the same tag, MainFragment's class name.
                            // Replace removes whatever is in containerMain first.
                            transaction.replace(
                                R.id.containerMain,
                                HomeFragment(), MainFragment::class.java.name
                            ).commitAllowingStateLoss()
                        }
                        requireView().findViewById<RadioButton>(R.id.raThuVien).id ->{
                            transaction.replace(
                                R.id.containerMain,
                                ThuVienFragment(), MainFragment::class.java.name
                            ).commitAllowingStateLoss()

                        }

                        requireView().findViewById<RadioButton>(R.id.raPhimDuAn).id ->{
                            transaction.replace(
                                R.id.containerMain,
                            PhimDuAnFragment(), MainFragment::class.java.name
                        )
                        .commitAllowingStateLoss()
                        }
                        requireView().findViewById<RadioButton>(R.id.raMatBang).id -> {
                            transaction.replace(
                                R.id.containerMain,
                                MatBangFragment(), MainFragment::class.java.name
                            ).commitAllowingStateLoss()

                        }
                        requireView().findViewById<RadioButton>(R.id.raVitri).id ->{
                            transaction.replace(
                                R.id.containerMain,
                            VitriFragment(), MainFragment::class.java.name
                        ).commitAllowingStateLoss()
                        }
                        requireView().findViewById<RadioButton>(R.id.raPhapLy).id -> {
                            transaction.replace(
                                R.id.containerMain,
                                PhapLyFragment(), MainFragment::class.java.name
                            ).commitAllowingStateLoss()
                        }
                        requireView().findViewById<RadioButton>(R.id.raLienHe).id -> {
                            transaction.replace(
                                R.id.containerMain,
                                LienHeFragment(), MainFragment::class.java.name
                            ).commitAllowingStateLoss()
                        }
                        requireView().findViewById<RadioButton>(R.id.raNhaMau).id -> {
                            transaction.replace(
                                R.id.containerMain,
                                NhaMauFragment(), MainFragment::class.java.name
                            ).commitAllowingStateLoss()
                        }
                        else -> transaction.replace(
                            R.id.containerMain,
                            HomeFragment(), MainFragment::class.java.name
                        ).commitAllowingStateLoss()
                    }
                    // Shows the menu icon again after any radio selection, since opening
                    // MenuFragment hid it.
                    requireView().findViewById<ImageView>(R.id.btnOpenMeu).visibility = View.VISIBLE

                }

            }

        })
        // This must come after the listener above: checking raHome fires onCheckedChanged, which
        // loads HomeFragment as the first screen.
        requireView().findViewById<RadioGroup>(R.id.rgController).check(requireView().findViewById<RadioButton>(R.id.raHome).id)
        requireView().findViewById<ImageButton>(R.id.btnArrowClose).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // Shifts the radio group left by its own width, moving it fully out of its
                // original place, and reveals the open arrow.
                requireView().findViewById<RadioGroup>(R.id.rgController).animate().translationX(- requireView().findViewById<RadioGroup>(R.id.rgController).width.toFloat()).start()
                requireView().findViewById<ImageButton>(R.id.btnArrowOpen).visibility = View.VISIBLE

            }

        })
        requireView().findViewById<ImageButton>(R.id.btnArrowOpen).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // Restores the radio group to its resting position and hides the open arrow.
                requireView().findViewById<RadioGroup>(R.id.rgController).animate().translationX(0f).start()
                requireView().findViewById<ImageButton>(R.id.btnArrowOpen).visibility = View.GONE

            }

        })
        requireView().findViewById<ImageView>(R.id.imgLogo).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // Checking an already-checked radio button fires no change, so tapping the logo
                // while Home is selected does nothing.
                requireView().findViewById<RadioButton>(R.id.raHome).isChecked =true

            }

        })
        requireView().findViewById<ImageView>(R.id.btnOpenMeu).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                requireView().findViewById<ImageView>(R.id.btnOpenMeu).visibility = View.GONE
                // MenuFragment replaces the current screen directly, without moving the controller
                // bar or changing the radio selection.
                childFragmentManager.beginTransaction().replace(R.id.containerMain, MenuFragment(), MainFragment::class.java.name).commit()
            }

        })


    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_main
    }
}
