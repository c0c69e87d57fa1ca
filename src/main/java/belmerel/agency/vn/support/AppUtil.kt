/*
 * Converts a density-independent pixel count to physical pixels using the context's screen
 * density.
 */
package belmerel.agency.vn.support

import android.content.Context

class AppUtil {
    companion object {
        fun dpToPx(context: Context?, dp: Int): Float? {
            return context?.let {
                dp * context.resources.displayMetrics.density
            }
        }
     }
}
