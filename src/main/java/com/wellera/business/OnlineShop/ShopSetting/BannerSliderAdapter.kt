/*
 * Feeds a slider view with banner images, one page per entry, each entry being a path relative to
 * the remote storage base URL, shown in a bare ImageView. The constructor's list is held by
 * reference, so a caller that changes that list must call notifyDataSetChanged to refresh the
 * pages.
 */
package com.wellera.business.OnlineShop.ShopSetting

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.wellera.business.R
import com.wellera.business.util.Constant
import com.wellera.business.util.ImageModule
import com.smarteist.autoimageslider.SliderViewAdapter

class BannerSliderAdapter(private val context: Context,val banners:List<String>) :
    SliderViewAdapter<BannerSliderAdapter.SliderAdapterVH>() {
    lateinit var mSliderItems: List<String>

    fun renewItems(sliderItems: List<String>) {
        mSliderItems = sliderItems
        notifyDataSetChanged()
    }

    /**
     * Casts the held list, so deleteItem and addItem work only when that list is a MutableList at
     * runtime, such as an ArrayList.
     */
    fun deleteItem(position: Int) {
        (mSliderItems as MutableList<String>).removeAt(position)
        notifyDataSetChanged()
    }

    fun addItem(sliderItem: String) {
        (mSliderItems as MutableList<String>).add(sliderItem)
        notifyDataSetChanged()
    }
    init {

        mSliderItems = banners
    }
    override fun onCreateViewHolder(parent: ViewGroup): SliderAdapterVH {

        val view = ImageView(context)
        return SliderAdapterVH(view)
    }

    override fun onBindViewHolder(viewHolder: SliderAdapterVH, position: Int) {

        // For example, the entry "b/1.jpg" is loaded from the base URL followed by "b/1.jpg" and
        // center-cropped.
        ImageModule.show(
            context,
            Constant.REMOTE_STORAGE_BASE_URL + mSliderItems[position],
            R.drawable.logo_full,
            ImageModule.CENTER_CROP,
            viewHolder.imageView
        )
    }

    override fun getCount(): Int {
        //slider view count could be dynamic size
        return mSliderItems.size
    }

    inner class SliderAdapterVH(itemView: ImageView) : ViewHolder(itemView) {
        var imageView: ImageView = itemView

    }

}
