/*
 * Supplies cover-flow item views from a list of drawable resource ids. addResId appends ids, and
 * getView sets the drawable at the given position on a recycled or newly inflated
 * view_item_coverflow view. getItem returns that same id, and getCount adds the sizes of the url
 * list and the id list.
 */
package belmerel.agency.vn.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import belmerel.agency.vn.R

class CoverFlowAdapter(private var mContext: Context?) : BaseAdapter() {

    private val mData = ArrayList<String>()
    private val mDataResId = mutableListOf<Int>()
    fun add(url: String) {
        mData.add(url)
    }
    fun addResId(resDrawable: Int){
        mDataResId.add(resDrawable)
    }

    override fun getView(position: Int, convertViews: View?, parent: ViewGroup?): View {

        var convertView = convertViews
        var holder: ViewHolder

        // A null convertView means no recycled view is free, so a new view is inflated and its
        // holder is stored as the tag. Otherwise the tagged holder is reused, which skips
        // findViewById.
        if (convertView == null) {
            convertView = (mContext?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.view_item_coverflow, null)
            holder = ViewHolder()
            holder.image = convertView.findViewById<ImageView>(R.id.image_coverflow)
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }

        holder.image?.let {
            it.setImageResource(mDataResId[position])
        }
        return convertView!!

    }

    override fun getItem(position: Int): Any {
        return mDataResId[position]
    }

    override fun getCount(): Int {
        return mData.size + mDataResId.size
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    class ViewHolder {
        var image: ImageView? = null
    }
}
