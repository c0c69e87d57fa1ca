/*
 * Builds full-screen dialogs over an activity and keeps only the latest in one shared companion
 * field. Each nested class's constructor inflates its layout into a new Dialog, stores it there
 * and calls show(), which styles and displays the window. dismiss() closes the held dialog if it
 * is showing and clears the field, so show() does nothing until another dialog is built.
 */
package belmerel.agency.vn.support

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import belmerel.agency.vn.R

class DialogUtil {

    @SuppressLint("InflateParams")
    class ShowWaiting constructor(activity: Activity) {
        init {
            dialog = Dialog(activity, R.style.AppTheme)

            val inflater = LayoutInflater.from(activity)

            val v = inflater.inflate(R.layout.dialog_waiting, null)

            dialog?.addContentView(v, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

            show()
        }
    }

    /**
     * Also puts resDrawable into the infor image; the cancel button dismisses whichever dialog the
     * shared field holds at click time but leaves the field set.
     */
    @SuppressLint("InflateParams")
    class ShowChuDauTu constructor(activity: Activity, resDrawable: Int) {
        init {
            dialog = Dialog(activity, R.style.AppTheme)

            val inflater = LayoutInflater.from(activity)

            val v = inflater.inflate(R.layout.dialog_chudautu, null)

            dialog?.addContentView(v, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

            v.findViewById<ImageView>(R.id.infor).setImageResource(resDrawable)
            v.findViewById<ImageButton>(R.id.btnCancel).setOnClickListener { dialog?.dismiss() }
            show()
        }
    }

    companion object {
        private var dialog: Dialog? = null

        fun show() {
            // A transparent background plus no layout limits let the inflated view draw edge to
            // edge, past the normal window bounds.
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog?.window?.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.show()
        }

        fun dismiss() {
            if (dialog != null) {
                if (dialog!!.isShowing)
                    dialog?.dismiss()
                dialog = null
            }
        }
    }
}
