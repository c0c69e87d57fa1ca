/*
 * A VideoView that fills the whole space its parent gives it, instead of keeping the video's
 * aspect ratio.
 */
package belmerel.agency.vn.support

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView

class FullScreenVideoView(context: Context, attrs: AttributeSet?) : VideoView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec))
    }
}
