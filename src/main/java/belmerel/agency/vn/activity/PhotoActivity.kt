/*
 * Shows one drawable resource full screen: startActivity passes its id under "key", onCreate sets
 * it on the image view, and the close button finishes the activity.
 */
package belmerel.agency.vn.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import belmerel.agency.vn.BaseActivity
import belmerel.agency.vn.R

class PhotoActivity : BaseActivity() {
    companion object {
        fun startActivity(activity: BaseActivity, resId: Int) {
            val intent = Intent(activity, PhotoActivity::class.java)
            intent.putExtra("key", resId)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo)
        findViewById<ImageView>(R.id.btnClose).setOnClickListener { finish() }
        // Falls back to 0 when the extra is missing.
        val resId = intent.getIntExtra("key", 0)
        findViewById<ImageView>(R.id.imageView).setImageResource(resId)
    }
}
