/*
 * Splash entry screen. Its launcher wipes the current task so this becomes the only activity, then
 * it shows SplashFragment in its container.
 */
package belmerel.agency.vn.activity

import android.content.Intent
import android.os.Bundle
import belmerel.agency.vn.BaseActivity
import belmerel.agency.vn.R
import belmerel.agency.vn.fragment.SplashFragment

class FullscreenActivity : BaseActivity() {

    companion object {
        public fun startActivity(activity: BaseActivity){
            val intent = Intent(activity, FullscreenActivity::class.java)
            // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with NEW_TASK; combined, they
            // finish every activity in the task, so Back from here leaves the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fullscreen)

        // Replaces rather than adds, so recreation shows one SplashFragment, not two.
        supportFragmentManager.beginTransaction().replace(R.id.container, SplashFragment()).commit()

    }


}
