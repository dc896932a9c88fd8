/*
 * Lists one row per key of `productMap` (a product id mapped to its transaction items), with row
 * order following the map's key iteration. Each key is matched against `productList` for the name,
 * stock and cost price. The sold quantity and amount are summed from that key's items.
 * `updateDate` swaps in a new map and redraws every row.
 */
package com.wellera.business.Category

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.wellera.business.Product.Product
import com.wellera.business.R
import com.wellera.business.Transaction.model.TransactionItem
import com.wellera.business.util.decimalString

class ProductSaleReportAdapter(private var productMap: Map<String,List<TransactionItem>>?, private var productList: List<Product>,private val context: Context) : RecyclerView.Adapter<ProductSaleReportAdapter.ProductListViewHolder>() {
     class ProductListViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val productName: TextView = itemView.findViewById(R.id.product_sale_report_item_name)
        val productPrice: TextView = itemView.findViewById(R.id.product_sale_report_item_sold_amount)
        val productSoldQty: TextView = itemView.findViewById(R.id.product_sale_report_item_sold)
        val productStock: TextView = itemView.findViewById(R.id.product_sale_report_item_stock)
        val productStockValue: TextView = itemView.findViewById(R.id.product_sale_report_item_stock_value)
        val productNumber: TextView = itemView.findViewById(R.id.product_sale_report_item_number)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.product_sale_report_item, parent, false)
        return ProductListViewHolder(view)
    }

    override fun onBindViewHolder(holder: ProductListViewHolder, position: Int) {
        // A fresh list of keys is built on every bind and indexed by position, so `getItemCount`
        // and this lookup stay in step with the same map.
        val s = productMap?.keys?.toList()?.get(position)
        // Gives null when no product matches the key, or when more than one does. The name is then
        // blank and the stock text ends in "null".
        val product = productList.singleOrNull{it.shopProductId == s }
        holder.productName.text = product?.name
        holder.productStock.text = context.getString(R.string.in_stock) + ": " + product?.stock?.decimalString()
        // Stock value is stock × cost price when stock > 0, e.g. 4 × 12.5 = 50; zero, negative or
        // missing stock shows "0".
        holder.productStockValue.text = "৳"+if((product?.stock ?: 0.toDouble()) > 0) (product?.stock?:1.toDouble()).times((product?.costPrice?:0.toDouble())).decimalString() else "0"
        val l = productMap?.get(s ?: "")
        // Quantities are stored as strings; any that fail to parse add 0, so "2", "3" and "x" give
        // 5.
        holder.productSoldQty.text = context.resources.getString(R.string.sold) + " - " +  (l?.sumOf {
            it.quantity.toDoubleOrNull()?:0.toDouble()
        }?.decimalString()?:"0")
        // Adds each item's stored price as it is, with no multiplication by quantity.
        holder.productPrice.text = "৳"+(l?.sumOf {
            it.price.toDoubleOrNull()?:0.toDouble()
        }?.decimalString()?:"0")
        // A 1-based row number.
        holder.productNumber.text = "${position + 1}"
    }

    override fun getItemCount(): Int {
        return productMap?.size?:0
    }

    override fun getItemId(position: Int) = position.toLong()

    override fun getItemViewType(position: Int) = position
    fun updateDate(productMap: Map<String,List<TransactionItem>>?) {
        // A null map becomes an empty one, so the list shows no rows.
        this.productMap = productMap?: HashMap()
        notifyDataSetChanged()
    }

}
