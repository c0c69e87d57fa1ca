/*
 * The binding of fragment_home that the Android Gradle plugin's data binding would generate: one
 * field per place button that HomeFragment reads. The layout has no variables or expressions.
 */
package belmerel.agency.vn.databinding

import android.view.View
import androidx.databinding.ViewDataBinding
import belmerel.agency.vn.R

/**
 * Each button is looked up once, when the binding is built. Passing 0 as the last argument tells
 * ViewDataBinding that it has no observable local fields to track. Each property is a non-null
 * View, so construction throws a NullPointerException if the inflated view lacks any of these ids.
 */
class FragmentHomeBinding(bindingComponent: Any?, root: View) : ViewDataBinding(bindingComponent, root, 0) {
    @JvmField val btnBenDuThuyen: View = root.findViewById(R.id.btnBenDuThuyen)
    @JvmField val btnBenhVien: View = root.findViewById(R.id.btnBenhVien)
    @JvmField val btnCVBoSong: View = root.findViewById(R.id.btnCVBoSong)
    @JvmField val btnCVNoiKhu: View = root.findViewById(R.id.btnCVNoiKhu)
    @JvmField val btnCVVangDai3: View = root.findViewById(R.id.btnCVVangDai3)
    @JvmField val btnDaiNgamCanh: View = root.findViewById(R.id.btnDaiNgamCanh)
    @JvmField val btnDaiNgamCanh2: View = root.findViewById(R.id.btnDaiNgamCanh2)
    @JvmField val btnKhuSinhHoatCD: View = root.findViewById(R.id.btnKhuSinhHoatCD)
    @JvmField val btnSanBongDa: View = root.findViewById(R.id.btnSanBongDa)
    @JvmField val btnShopHouse: View = root.findViewById(R.id.btnShopHouse)
    @JvmField val btnTrungTamTMDV: View = root.findViewById(R.id.btnTrungTamTMDV)
    @JvmField val btnTruongMamNon: View = root.findViewById(R.id.btnTruongMamNon)
    @JvmField val btnTruongTieuHoc: View = root.findViewById(R.id.btnTruongTieuHoc)
    @JvmField val btnTruongTieuHoc2: View = root.findViewById(R.id.btnTruongTieuHoc2)
    @JvmField val btnTruongTrungHoc: View = root.findViewById(R.id.btnTruongTrungHoc)

    /**
     * Left empty because the layout binds no values, so executePendingBindings has nothing to run.
     */
    override fun executeBindings() {}

    /**
     * Always false, so the binding never reports work waiting for the next frame.
     */
    override fun hasPendingBindings(): Boolean = false

    override fun invalidateAll() {}

    /**
     * No field is observed, so every change is reported as not needing a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    /**
     * Returning false tells the caller that this layout does not take the variable, for every id.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false
}
