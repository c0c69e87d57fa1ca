/*
 * Hosts SlideFragment as the whole screen; startActivity launches it with no extras.
 */
package belmerel.agency.vn.activity

import android.content.Intent
import android.os.Bundle
import belmerel.agency.vn.BaseActivity
import belmerel.agency.vn.R
import belmerel.agency.vn.fragment.SlideFragment

class SlideActivity : BaseActivity() {
    companion object {
        fun startActivity(activity: BaseActivity) {
            activity.startActivity(Intent(activity, SlideActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_slide)
        // Runs on every creation without checking savedInstanceState, so a recreated activity
        // replaces any restored fragment with a fresh one.
        supportFragmentManager.beginTransaction().replace(R.id.container, SlideFragment()).commit()
    }
}
