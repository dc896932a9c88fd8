/*
 * Binds a list of Product items into RecyclerView stock rows, one row per list element, reading
 * each item by position when its row is bound. Each row shows the name, a sub category name looked
 * up in GlobalValueHelper.productSubCategory, a price prefixed with the R.string.tk text, a
 * formatted stock count, and an image drawn through ImageModule with R.drawable.logo_simple as the
 * fallback.
 */
package com.wellera.business.Category

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.wellera.business.Product.Product
import com.wellera.business.R
import com.wellera.business.util.GlobalValueHelper
import com.wellera.business.util.ImageModule
import com.mikhaellopez.circularimageview.CircularImageView

import java.text.DecimalFormat
import java.util.ArrayList

/**
 * The adapter keeps a reference to the list rather than a copy, so later changes to it appear only
 * after the adapter is notified.
 */
class StockListAdapter(private val stockList: ArrayList<Product>, private val context: Context): RecyclerView.Adapter<StockListAdapter.StockListViewHolder>() {

    class StockListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val productName = view.findViewById<TextView>(R.id.stock_list_item_title)
        val productPrice = view.findViewById<TextView>(R.id.stock_list_item_price)
        val productCategory = view.findViewById<TextView>(R.id.stock_list_item_category)
        val productStock = view.findViewById<TextView>(R.id.stock_list_item_stock_count)
        val productImg = view.findViewById<CircularImageView>(R.id.stock_list_item_img)
        val stockLayout = view.findViewById<RelativeLayout>(R.id.stock_list_item_layout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StockListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.stock_list_item, parent, false)
        return StockListViewHolder(view)
    }

    override fun onBindViewHolder(holder: StockListViewHolder, position: Int) {
        holder.productName.text = stockList[position].name
        // Missing or non-numeric sub category ids fall back to -1
        val category = GlobalValueHelper.productSubCategory.get(stockList[position].sub_category?.toIntOrNull() ?: -1)
        if(category != null) {
            holder.productCategory.text = category.name
        } else {
            // Setting empty text clears a category name left over from the item that a recycled
            // row showed before.
            holder.productCategory.text = ""
        }
        // DecimalFormat takes its grouping size from the last group, which is three digits here,
        // and allows one optional decimal rounded half-even. So 1234567.89 becomes "1,234,567.9"
        // and 12.0 becomes "12", with separators taken from the default locale.
        holder.productPrice.text = "${context.resources.getString(R.string.tk)} ${DecimalFormat("##,##,###.#").format(stockList[position].sellingPrice)}"
        holder.productStock.text = DecimalFormat("##,##,###.#").format(stockList[position].stock)
        // A non-empty imageSrc is loaded center-cropped at 250 by 250 with the logo as
        // placeholder. A null or empty one shows the logo drawable directly.
        if(!stockList[position].imageSrc.isNullOrEmpty()){
            stockList[position].imageSrc?.let {
                ImageModule.show(context,it, R.drawable.logo_simple,ImageModule.CENTER_CROP,250,250,holder.productImg)
            }
        }else{
            ImageModule.show(context,R.drawable.logo_simple,holder.productImg)
        }
    }

    override fun getItemCount() = stockList.size

}
