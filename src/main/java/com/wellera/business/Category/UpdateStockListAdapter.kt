/*
 * Shows each product with its category, current stock and an editable stock count, and reports
 * changes to a StockListener that the context must implement. Changes are tracked under a key
 * built from shopProductId and productVarianceId. When updatedMap already holds that key, the
 * field shows the map's stock, and the plus and minus buttons change that map entry directly.
 * Otherwise the buttons change the list item and pass it to updateStock. Typed edits made while
 * the field has focus write to the list item and call updateStock whether or not the key is in the
 * map.
 */
package com.wellera.business.Category

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.utils.MDUtil.textChanged
import com.wellera.business.Product.Product
import com.wellera.business.R
import com.wellera.business.Shop.SubCategory
import com.wellera.business.StockCount.StockListener
import com.wellera.business.util.GlobalValueHelper
import com.wellera.business.util.ImageModule
import com.wellera.business.util.convertToEnglishDigits
import com.wellera.business.util.nullableToast
import com.mikhaellopez.circularimageview.CircularImageView

import java.text.DecimalFormat

/**
 * updatedMap is keyed by shopProductId and productVarianceId joined by an underscore.
 */
class UpdateStockListAdapter(private val stockList: ArrayList<Product>, private val context: Context,
                             val updatedMap: HashMap<String, Product>
): RecyclerView.Adapter<UpdateStockListAdapter.StockListViewHolder>() {

    /**
     * The cast runs at construction, so a context that is not a StockListener fails when the
     * adapter is built.
     */
    val stockListener = context as StockListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StockListViewHolder {
        return StockListViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.update_stock_item, parent, false))
    }

    override fun onBindViewHolder(holder: StockListViewHolder, position: Int) {
        holder.productName.text = stockList[position].name

        val subCategoryMap = GlobalValueHelper.productSubCategory
        // A null or non-numeric sub_category finds no entry, and the category text is then empty.
        val category: SubCategory? = subCategoryMap[stockList[position].sub_category?.toIntOrNull()]
        if (category != null) {
            holder.productCategory.text = category.name
        } else {
            holder.productCategory.text = ""
        }

        // The label uses the grouped format, showing 1500.0 as "1,500". The editable field below
        // uses "##.#" with no grouping and shows "1500".
        holder.productCurrentStock.text = "${context.resources.getString(R.string.current_stock_colon)} ${DecimalFormat("##,##,###.#").format(stockList[position].stock)}"

        holder.productStock.setText(DecimalFormat("##.#").format(stockList[position].stock))

        // A non-empty imageSrc is loaded through ImageModule. A null or empty one shows the logo
        // drawable instead.
        if (stockList[position].imageSrc != null && stockList[position].imageSrc!!.isNotEmpty()) {
            ImageModule.show(context, stockList[position].imageSrc!!, R.drawable.logo_simple, ImageModule.CENTER_CROP,
                250, 250, holder.productImg)
        } else{
            ImageModule.show(context, R.drawable.logo_simple, holder.productImg)
        }

        // The ids are joined with a separator, so ids 12 and 3 ("12_3") and 1 and 23 ("1_23") differ.
        val key = "${stockList[position].shopProductId}_${stockList[position].productVarianceId}"
        // A pending value in updatedMap takes the place of the list's stock, so a rebound row
        // shows the last value set for its key.
        val stockS = if (!updatedMap.containsKey(key))
            DecimalFormat("##.#").format(stockList[position].stock)
        else
            DecimalFormat("##.#").format(updatedMap[key]?.stock)
        holder.productStock.setText(stockS)

        // The tag marks a holder that already has its text listener, so rebinding never adds a
        // second one. Because each position has its own view type, the key and position captured
        // here stay matched to the row.
        if (holder.productStock.tag == null) {
            holder.productStock.tag = true
            holder.productStock.textChanged {
                // Only edits made while the field has focus are taken, so the setText calls made
                // during binding do not report a change.
                if (holder.productStock.hasFocus()){
                    stockList[position].stock = it.toString().convertToEnglishDigits().toDoubleOrNull()?:0.00
                    stockListener.updateStock(key, stockList[position])
                }
            }
        }

        holder.stockPlus.setOnClickListener {
            // The shown text is read rather than the stored stock, so an empty or non-numeric
            // field counts as 0 and a tap makes it 1.
            val currentStock = holder.productStock.text.toString().convertToEnglishDigits().toDoubleOrNull()?:0.0
            val updatedStock = currentStock + 1

            holder.productStock.setText(DecimalFormat("##.#").format(updatedStock))

            // When the key already has a map entry, that entry's stock is changed in place and
            // updateStock is not called again.
            if (updatedMap.containsKey(key)) {
                updatedMap[key]?.stock = updatedStock
            }
            else {
                stockList[position].stock = updatedStock
                stockListener.updateStock(key, stockList[position])
            }
        }

        holder.stockMinus.setOnClickListener {
            val currentStock = holder.productStock.text.toString().convertToEnglishDigits().toDoubleOrNull()?:0.0

            val updatedStock = currentStock - 1


            // A result below zero only shows a toast and leaves the field as it is: a tap from 0.5
            // is refused, while 1 steps down to 0.
            if (updatedStock < 0) "Stock can not be less than 0".nullableToast(context)
            else{
                holder.productStock.setText(DecimalFormat("##.#").format(updatedStock))

                if (updatedMap.containsKey(key)) {
                    updatedMap[key]?.stock = updatedStock
                }
                else {
                    stockList[position].stock = updatedStock
                    stockListener.updateStock(key, stockList[position])
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return stockList.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * As in the transaction list, each position is its own view type.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    class StockListViewHolder(view: View): RecyclerView.ViewHolder(view){
        val productName             = view.findViewById(R.id.update_stock_item_title) as TextView
        val productCurrentStock     = view.findViewById(R.id.update_stock_item_current_stock) as TextView
        val productCategory         = view.findViewById(R.id.update_stock_item_category) as TextView
        val productStock            = view.findViewById(R.id.update_stock_item_stock_count) as EditText
        val productImg              = view.findViewById(R.id.update_stock_item_img) as CircularImageView
        val stockPlus               = view.findViewById(R.id.update_stock_item_plus) as ImageView
        val stockMinus              = view.findViewById(R.id.update_stock_item_minus) as ImageView
        val stockLayout             = view.findViewById(R.id.update_stock_item_layout) as RelativeLayout
    }
}
