/*
 * Shows floor-plan choices. Some of the buttons open PhotoActivity with a matching drawable, and
 * the rest have empty click handlers. When the view is created, it reveals the parent
 * MainFragment's controller bar, which MainFragment slid down before committing this screen.
 */
package belmerel.agency.vn.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import belmerel.agency.vn.BaseActivity
import belmerel.agency.vn.BaseFragment
import belmerel.agency.vn.R
import belmerel.agency.vn.activity.PhotoActivity

/**
 * Two onViewCreated overloads exist: the one taking only a Bundle wires the buttons, and the
 * framework's view-and-Bundle callback drives init.
 */
class MatBangFragment : BaseFragment() {
    override fun onViewCreated(savedInstanceState: Bundle?) {
        requireView().findViewById<LinearLayout>(R.id.btnMadrid).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
            }

        })

       requireView().findViewById<LinearLayout>(R.id.btnManhattan).setOnClickListener(object : View.OnClickListener{
           override fun onClick(view: View?) {
               // The cast requires the host activity to be a BaseActivity. The drawable id tells
               // PhotoActivity which plan to show.
               PhotoActivity.startActivity(activity as BaseActivity ,R.drawable.img_mb_manhattan)
           }

       })
        requireView().findViewById<LinearLayout>(R.id.btnGrandSentosa).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
            }

        })
        requireView().findViewById<LinearLayout>(R.id.btnVancouver).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                PhotoActivity.startActivity(activity as BaseActivity ,R.drawable.img_mb_vancouver)
            }

        })

        requireView().findViewById<LinearLayout>(R.id.btnCasablanca).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                PhotoActivity.startActivity(activity as BaseActivity ,R.drawable.img_mb_casablanca)
            }

        })
    }

    /**
     * Calls super first, then slides the controller back up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Casts the parent to MainFragment, so this screen must be committed as one of MainFragment's
     * children. The empty complete lambda means nothing waits on the slide finishing.
     */
    private fun init() {
        (parentFragment as MainFragment).hideMainController(false, complete = {})
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_mat_bang
    }
}
