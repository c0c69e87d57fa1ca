/*
 * The mapper that data binding's code generation would write and DataBindingUtil creates by this
 * name: it binds fragment_home, the app's one data-binding layout, to FragmentHomeBinding.
 */
package androidx.databinding

import android.view.View
import belmerel.agency.vn.R
import belmerel.agency.vn.databinding.FragmentHomeBinding

class DataBinderMapperImpl : DataBinderMapper() {

    override fun getDataBinder(bindingComponent: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
        if (layoutId == R.layout.fragment_home) FragmentHomeBinding(bindingComponent, view) else null

    override fun getDataBinder(bindingComponent: DataBindingComponent?, view: Array<out View>?, layoutId: Int): ViewDataBinding? = null

    override fun getLayoutId(tag: String?): Int = if (tag == "layout/fragment_home_0") R.layout.fragment_home else 0

    override fun convertBrIdToString(localId: Int): String? = null
}
