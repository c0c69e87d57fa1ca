/*
 * Hosts ChuDauTuFragment in a single container; the companion launches it with a plain intent that
 * carries no extras.
 */
package belmerel.agency.vn.activity

import android.content.Intent
import android.os.Bundle
import belmerel.agency.vn.BaseActivity
import belmerel.agency.vn.R
import belmerel.agency.vn.fragment.ChuDauTuFragment

class ChuDauTuActivity : BaseActivity() {

    companion object {
        public fun startActivity(activity: BaseActivity){
            activity.startActivity(Intent(activity, ChuDauTuActivity::class.java))

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chu_dau_tu)

        // replace() means that after recreation onCreate puts a fresh fragment over any restored
        // one instead of stacking a second.
        supportFragmentManager.beginTransaction().replace(R.id.container, ChuDauTuFragment()).commit()

    }


}
