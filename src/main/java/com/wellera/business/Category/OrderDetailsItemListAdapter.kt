/*
 * Binds each order line in orderList to one row showing a product name, subcategory, quantity,
 * price and image. For each row it searches productList for the product whose id equals the line's
 * productId as text. That single lookup result then decides the name fallback, the subcategory
 * lookup in GlobalValueHelper.productSubCategory and whether an image is loaded. Rows come only
 * from orderList, so productList may be any size.
 */
package com.wellera.business.Category

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.wellera.business.OnlineShop.OnlineOrder.OrderList.OrderDetail
import com.wellera.business.Product.Product
import com.wellera.business.R
import com.wellera.business.Shop.SubCategory
import com.wellera.business.util.GlobalValueHelper
import com.wellera.business.util.ImageModule
import com.mikhaellopez.circularimageview.CircularImageView

import java.text.DecimalFormat

class OrderDetailsItemListAdapter (private val productList: java.util.ArrayList<Product>, private val orderList: java.util.ArrayList<OrderDetail>,
                          private val context: Context): RecyclerView.Adapter<OrderDetailsItemListAdapter.ProductListViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductListViewHolder {
        val v: View = LayoutInflater.from(parent.context).inflate(R.layout.transaction_details_list_item,parent,false)
        return ProductListViewHolder(v)
    }

    override fun onBindViewHolder(holder: ProductListViewHolder, position: Int) {


        // Only a single matching product counts; several matches are treated as none
        var product: Product? = null
        // Becomes true at the first match, so a second match with the same id clears product and
        // stops the scan. For example, two products with id "7" give null, and the row shows
        // "[Quick Sell]" and the default logo.
        var check = false
        for(p in productList) {
            // productId is compared as text, so a productId of 12 matches only the id "12" and not
            // "012".
            if (p.id == orderList[position].productId.toString()) {
                if(check) {
                    product = null
                    break
                } else {
                    check = true
                    product = p
                }
            }
        }
        // A missing product and a product with a null or empty name both show the "[Quick Sell]"
        // label.
        holder.productName.text = if (product?.name.isNullOrEmpty() || product == null){
            "[Quick Sell]"
        } else {
            product.name
        }
        // sub_category is used as the key only if it parses as an integer; a missing product, a
        // null value or text such as "abc" uses the key -1 instead.
        val category = GlobalValueHelper.productSubCategory[(if(product != null && product.sub_category != null && product?.sub_category?.toIntOrNull() != null) product?.sub_category?.toIntOrNull() else -1)]
        // Visibility is set in both branches because a recycled holder may still carry the state
        // from an earlier row.
        if (category != null){
            holder.productCategory.visibility = View.VISIBLE
            holder.productCategory.text = category.name
        } else {
            holder.productCategory.visibility = View.GONE
        }
        // Java's DecimalFormat groups by the last interval (three digits) and keeps at most one
        // decimal with half-even rounding, so 1234567.25 becomes "1,234,567.2".
        holder.productQty.text = DecimalFormat("##,##,###.#").format(orderList[position].quantity)
        holder.cummulativePrice.text = DecimalFormat("##,##,###.#").format(orderList[position].price)
        // Without an image source, productImg shows the default logo.
        if (!product?.imageSrc.isNullOrEmpty() && product != null) {
            product.imageSrc?.let {
                ImageModule.show(
                    context, it, R.drawable.logo_simple,
                    ImageModule.CENTER_CROP, 250, 250, holder.productImg
                )
            }
        } else {
            // Resetting to the logo stops a recycled row from showing the previous product's
            // image.
            holder.productImg.setImageResource(R.drawable.logo_simple)
        }
    }

    override fun getItemCount(): Int {
        return orderList.size
    }

    /**
     * Looks up each view once when the row is inflated, so binding reuses these references instead
     * of searching the layout again.
     */
    class ProductListViewHolder(v: View): RecyclerView.ViewHolder(v) {
        val productName: TextView = v.findViewById(R.id.transaction_details_list_item_title)
        val productCategory: TextView = v.findViewById(R.id.transaction_details_list_item_category)
        val productQty: TextView = v.findViewById(R.id.transaction_details_list_item_qty)
        val productImg: CircularImageView = v.findViewById(R.id.transaction_details_list_item_img)
        val cummulativePrice: TextView = v.findViewById(R.id.transaction_details_list_item_cumm_price)
        val priceLayout: LinearLayout = v.findViewById(R.id.transaction_details_list_item_cumm_price_layout)
        val productLayout: LinearLayout = v.findViewById(R.id.transaction_details_list_item_layout)
    }
}
