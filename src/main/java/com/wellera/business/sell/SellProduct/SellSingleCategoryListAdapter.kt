/*
 * Binds products to list rows for selling, showing name, a price with VAT added when applicable,
 * and an image, with no stock indicator. The CartListener is passed in rather than cast from the
 * Context. A tap lowers the bound product's stock by one and adds one unit to the cart with the
 * image's screen position, while a long press opens the listener's add-to-cart dialog for that
 * product.
 */
package com.wellera.business.sell.SellProduct

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.wellera.business.Product.Product
import com.wellera.business.R
import com.wellera.business.sell.Cart.CartListener
import com.wellera.business.util.ImageModule
import com.wellera.business.util.convertToEnglishDigits
import com.wellera.business.util.decimalString
import com.wellera.business.util.TokenHelper

import java.text.DecimalFormat
import java.util.ArrayList

class SellSingleCategoryListAdapter(
    private val productList: ArrayList<Product>,
    private val context: Context,
    val cartListener: CartListener
) :
    RecyclerView.Adapter<SellSingleCategoryListAdapter.SellSingleCategoryViewHolder>() {

    class SellSingleCategoryViewHolder(view: View) : RecyclerView.ViewHolder(view){
        val productName: TextView = view.findViewById(R.id.sell_single_category_product_item_Name)
        val productPrice: TextView = view.findViewById(R.id.sell_single_category_product_item_price)
        val productImg: ImageView = view.findViewById(R.id.sell_single_category_product_item_Image)
        val productLayout: LinearLayout = view.findViewById(R.id.sell_single_category_product_item_Layout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SellSingleCategoryViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(
            R.layout.sell_single_category_list_item,
            parent,
            false
        )
        return SellSingleCategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: SellSingleCategoryViewHolder, position: Int) {
        // The Product reference is captured here, so the click handlers act on this object even if
        // the list's order changes later.
        val product = productList[position]
        holder.productName.text = product.name

        // VAT-applicable prices add vatPercent (null counts as 0) and keep at most one fractional
        // digit, so 100 at 15% shows 115; other prices go through decimalString.
        val priceString = if (product.vat_applicable){
            val df = DecimalFormat("##,##,###.#")
            df.format((product.sellingPrice) + ((product.sellingPrice *
                    (product.vatPercent?.div(100.0) ?: 0.0))))
        }else{
            decimalString(product.sellingPrice)
        }

        holder.productPrice.text = "\u099f${priceString}"

        // A non-empty imageSrc is loaded center-cropped at 250 by 250; otherwise logo_simple is
        // shown.
        if (!product.imageSrc.isNullOrEmpty()){
            product.imageSrc?.let {
                ImageModule.show(
                    context,
                    it,
                    R.drawable.logo_simple, ImageModule.CENTER_CROP,
                    250,
                    250, holder.productImg
                )
            }

        }else{
            ImageModule.show(
                context,
                R.drawable.logo_simple, holder.productImg
            )
        }

        holder.productLayout.setOnClickListener {
            // The x and y seeds are overwritten by getLocationOnScreen, so screen coordinates, not
            // view offsets, reach addToCart.
            val location = intArrayOf(
                holder.productImg.x.toInt(),
                holder.productImg.y.toInt()
            )
            holder.productImg.getLocationOnScreen(location)

            // Stock is edited on the Product directly without notifying the adapter.
            product.stock = product.stock - 1

            // The unit price is reparsed from sellingPrice, falling back to 0.0. For example, 80
            // at 10% VAT gives a vatAmount of 8 and a cart price of 88.
            val singlePrice =
                convertToEnglishDigits(product.sellingPrice.toString()).toDoubleOrNull() ?: 0.0
            val vatAmount = if (product.vat_applicable)
                singlePrice * ((product.vatPercent ?: 0.0) / 100.0) else 0.0
            // VAT is charged on top of the selling price, so the profit is selling price less cost:
            // selling price 100 and cost 70 at 15% VAT gives 30.
            cartListener.addToCart(
                product.shopProductId.toIntOrNull() ?: -1,
                product.productVarianceId.toIntOrNull() ?: -1,
                product.name,
                singlePrice + vatAmount,
                0.0,
                1.0,
                vatAmount,
                location,
                TokenHelper.getAdapter(context),
                true,
                product.sellingPrice,
                product.sellingPrice - product.costPrice,
                product.costPrice
            )
        }

        // Returning true consumes the long press so no tap is also delivered.
        holder.productLayout.setOnLongClickListener {
            cartListener.showAddToCartDialog(product)
            true
        }
    }

    override fun getItemCount(): Int {
        return productList.size
     }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Using the position as the view type keeps each recycled holder tied to one index.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
