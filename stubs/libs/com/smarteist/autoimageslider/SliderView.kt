// Stand-in for Auto Image Slider (not served here): shows the adapter's pages in a ViewPager2 that the user swipes
// and that, once startAutoCycle is called, turns to the next page every few seconds.
package com.smarteist.autoimageslider

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Unlike the library's SliderView, this one draws no page indicator and has no way to set the
 * scroll interval: the auto cycle turns the page every 4000 ms and wraps from the last page to the
 * first.
 */
class SliderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val pager = ViewPager2(context)
    private var adapter: SliderViewAdapter<*>? = null
    private val cycle = object : Runnable {
        override fun run() {
            val count = adapter?.getCount() ?: 0
            if (count > 0) pager.currentItem = (pager.currentItem + 1) % count
            postDelayed(this, 4000)
        }
    }

    init {
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    val sliderAdapter: SliderViewAdapter<*>?
        get() = adapter

    fun <VH : SliderViewAdapter.ViewHolder> setSliderAdapter(sliderAdapter: SliderViewAdapter<VH>) {
        adapter = sliderAdapter
        val pages = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val holder = sliderAdapter.onCreateViewHolder(parent)
                holder.itemView.layoutParams = RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                holder.itemView.tag = holder
                return object : RecyclerView.ViewHolder(holder.itemView) {}
            }

            @Suppress("UNCHECKED_CAST")
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
                sliderAdapter.onBindViewHolder(holder.itemView.tag as VH, position)

            override fun getItemCount() = sliderAdapter.getCount()
        }
        sliderAdapter.onChanged = { pages.notifyDataSetChanged() }
        pager.adapter = pages
    }

    fun startAutoCycle() {
        removeCallbacks(cycle)
        postDelayed(cycle, 4000)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(cycle)
        super.onDetachedFromWindow()
    }
}
