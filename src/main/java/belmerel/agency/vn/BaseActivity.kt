/*
 * Base of every screen: an AppCompatActivity, so screens have supportFragmentManager and can be
 * handed to the companion startActivity helpers.
 */
package belmerel.agency.vn

import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity()
