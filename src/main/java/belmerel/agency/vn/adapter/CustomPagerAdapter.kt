/*
 * Backs a fragment pager with an ordered list. addFragment appends, getItem returns the fragment
 * at the page index and getCount returns the list size, so page order follows call order.
 */
package belmerel.agency.vn.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import belmerel.agency.vn.BaseFragment

class CustomPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    // Initializing the list of fragments to be displayed
    private val fragments: ArrayList<BaseFragment> = ArrayList()

    fun clearAll() {
        fragments.clear()
    }

    fun addFragment(baseFragment: BaseFragment) = fragments.add(baseFragment)
    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size
}
