/*
 * Lists the items of one transaction in a RecyclerView, showing name, sub category, quantity,
 * cumulative price and image for each item. An item whose status equals Constant.REFUNDED is drawn
 * in red, with a struck-through price and the refunded label in place of the category. Because
 * getItemViewType gives each position its own type, styling applied while binding one item stays
 * on that item's row.
 */
package com.wellera.business.Category

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.wellera.business.R
import com.wellera.business.Transaction.model.TransactionItem
import com.wellera.business.util.Constant
import com.wellera.business.util.GlobalValueHelper
import com.wellera.business.util.ImageModule
import com.mikhaellopez.circularimageview.CircularImageView

import java.text.DecimalFormat
import java.util.ArrayList

class TransactionDetailsItemListAdapter(private val transactionItemList: ArrayList<TransactionItem>, private val context: Context): RecyclerView.Adapter<TransactionDetailsItemListAdapter.ProductListViewHolder>() {

    class ProductListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val productName = view.findViewById<TextView>(R.id.transaction_details_list_item_title)
        val productCategory = view.findViewById<TextView>(R.id.transaction_details_list_item_category)
        val productQty = view.findViewById<TextView>(R.id.transaction_details_list_item_qty)
        val productImg = view.findViewById<CircularImageView>(R.id.transaction_details_list_item_img)
        val cummulativePrice = view.findViewById<TextView>(R.id.transaction_details_list_item_cumm_price)
        val priceLayout = view.findViewById<LinearLayout>(R.id.transaction_details_list_item_cumm_price_layout)
        val productLayout = view.findViewById<LinearLayout>(R.id.transaction_details_list_item_layout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.transaction_details_list_item, parent, false)
        return ProductListViewHolder(view)
    }

    override fun onBindViewHolder(holder: ProductListViewHolder, position: Int) {
        // A null or empty name is shown as the fixed label "[Quick Sell]".
        holder.productName.text = if(transactionItemList[position].name.isNullOrEmpty()){"[Quick Sell]"} else {transactionItemList[position].name}
        // Missing or non-numeric sub category ids fall back to -1
        val category = GlobalValueHelper.productSubCategory.get(transactionItemList[position].sub_category?.toIntOrNull() ?: -1)
        if(category != null) {
            holder.productCategory.text = category.name
        }else{
            // A missing category hides the view. The refund branch below makes it visible again to
            // show the refunded label.
            holder.productCategory.visibility = View.GONE
        }
        // Quantity and price are converted to Double and then formatted in groups of three with at
        // most one decimal. For example, a price of 1250.5 shows as "1,250.5" and 1250.0 shows as
        // "1,250".
        holder.productQty.text = DecimalFormat("##,##,###.#").format(transactionItemList[position].quantity.toDouble())
        holder.cummulativePrice.text = DecimalFormat("##,##,###.#").format(transactionItemList[position].price.toDouble())


        if(!transactionItemList[position].imageSrc.isNullOrEmpty()){
            transactionItemList[position].imageSrc?.let {
                ImageModule.show(context,it, R.drawable.logo_simple,ImageModule.CENTER_CROP,250,250,holder.productImg)
            }
        } else {
            // Without an image source, the logo is set on the view directly instead of going
            // through ImageModule.
            holder.productImg.setImageResource(R.drawable.logo_simple)
        }
        if(transactionItemList[position].status == Constant.REFUNDED){
            holder.productCategory.text = Constant.REFUNDED
            holder.productCategory.visibility = View.VISIBLE
            // OR-ing the flag keeps any paint flags already set and adds the strike-through line.
            holder.cummulativePrice.paintFlags = holder.cummulativePrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            context?.let{
                val red = it.getColor(R.color.colorRed)
                holder.productName.setTextColor(red)
                holder.productCategory.setTextColor(red)
                holder.cummulativePrice.setTextColor(red)
            }
        }
        holder.productLayout.setOnClickListener {

        }

    }

    override fun getItemCount() = transactionItemList.size

    /**
     * The id is the position itself, so it follows the slot in the list rather than the item.
     */
    override fun getItemId(position: Int) = position.toLong()

    // Every position gets its own view type, so rows are never reused for other items
    override fun getItemViewType(position: Int): Int {
        // RecyclerView pools holders by view type. As a result, the hidden category, red text and
        // strike-through set for one item never show on another item's row, but a new row is
        // inflated for each position.
        return position
    }
}
