/*
 * Base of the app's fragments: inflates getLayoutRes() as the fragment's view and hands the
 * framework's onViewCreated(view, savedInstanceState) on to onViewCreated(savedInstanceState).
 */
package belmerel.agency.vn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {

    abstract fun getLayoutRes(): Int

    abstract fun onViewCreated(savedInstanceState: Bundle?)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutRes(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated(savedInstanceState)
    }
}
