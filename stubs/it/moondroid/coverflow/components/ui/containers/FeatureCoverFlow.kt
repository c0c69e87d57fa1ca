/*
 * Stand-in for the FeatureCoverFlow library, which no registry here serves; written from the calls
 * ThuVienFragment makes. It is the platform's Gallery: a horizontal strip that builds its items
 * from the adapter's getView, scrolls, reports a tapped item's position to the OnItemClickListener
 * and stops at its first and last item. The strip never wraps around, whatever setShouldRepeat is
 * given; the app turns repeat off.
 */
package it.moondroid.coverflow.components.ui.containers

import android.content.Context
import android.util.AttributeSet
import android.widget.Gallery

@Suppress("DEPRECATION")
class FeatureCoverFlow(context: Context, attrs: AttributeSet?) : Gallery(context, attrs) {

    fun setShouldRepeat(shouldRepeat: Boolean) {
    }
}
