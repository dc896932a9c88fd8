/*
 * Binds a list of products for the online shop view. Each row shows the name, stock, selling price
 * and shipping cost, marks unpublished products in red, and loads the product image or a default
 * logo. The Context passed in must also implement ProductListener: the adapter casts it once at
 * construction and sends every click on a row to its details method. Each holder keeps three
 * nullable TextWatcher slots, and the bind removes these from the views before writing new text.
 */
package com.wellera.business.Category

import android.content.Context
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.wellera.business.OnlineShop.Product.OnlineProductListener
import com.wellera.business.Product.Product
import com.wellera.business.Product.ProductListener
import com.wellera.business.R
import com.wellera.business.util.ImageModule
import com.wellera.business.util.decimalString
import com.mikhaellopez.circularimageview.CircularImageView

import java.text.DecimalFormat

class OnlineProductListAdapter(
    private val productList: ArrayList<Product>,
    private val context: Context,
    val onlineProductListener: OnlineProductListener
) : RecyclerView.Adapter<OnlineProductListAdapter.ProductListViewHolder>() {

    /**
     * Throws ClassCastException when the adapter is built with a Context that does not implement
     * ProductListener.
     */
    val productListener = context as ProductListener

    class ProductListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val productName: TextView = view.findViewById(R.id.online_product_list_item_name)
        val productPrice: TextView = view.findViewById(R.id.online_product_list_item_price)
        val productStock: TextView = view.findViewById(R.id.online_product_list_item_stock)
        val productImg: CircularImageView = view.findViewById(R.id.online_product_list_item_img)
        val productPublish: TextView = view.findViewById(R.id.online_product_list_item_publish)
        val productDeliveryCharge: TextView = view.findViewById(R.id.online_product_list_item_delivery_charge)
        val productLayout: ConstraintLayout = view.findViewById(R.id.online_product_list_item_layout)
        var stockWatcher : TextWatcher? = null
        var priceWatcher : TextWatcher? = null
        var deliveryChargeWatcher : TextWatcher? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.online_product_list_item, parent,false)
        return ProductListViewHolder(
            view
        )
    }


    override fun onBindViewHolder(holder: ProductListViewHolder, position: Int) {
        holder.productName.text = productList[position].name

        // Detaching the stored watchers before setting text keeps the text assignments below from
        // firing them. A null slot removes nothing.
        holder.productStock.removeTextChangedListener(holder.stockWatcher)
        holder.productStock.removeTextChangedListener(holder.priceWatcher)
        holder.productDeliveryCharge.removeTextChangedListener(holder.deliveryChargeWatcher)

        holder.productStock.text = productList[position].stock.decimalString()
        holder.productPrice.text = "৳${productList[position].sellingPrice.decimalString()}"

        holder.productDeliveryCharge.text = "৳${productList[position].shipping_cost.decimalString()}"

        // Only an explicit false changes the label and border. True or null leaves whatever the
        // layout or an earlier bind of this holder set.
        if (productList[position].published == false) {
            holder.productPublish.text = context.getString(R.string.unpublished)
            holder.productPublish.setTextColor(context.resources.getColor(R.color.textColorRed, null))
            holder.productImg.borderColor = context.resources.getColor(R.color.textColorRed, null)
        }

        // Replaces the stock text set above with a grouped form, so 12345.0 shows as 12,345 and
        // 2.5 as 2.5.
        holder.productStock.text = DecimalFormat("##,##,###.#").format(productList[position].stock)
        productList[position].imageSrc.let {
            // A non-empty imageSrc is loaded by passing the logo_simple drawable, CENTER_CROP and
            // a 250 by 250 size to ImageModule.show. A null or empty imageSrc shows the logo
            // instead.
            if (!productList[position].imageSrc.isNullOrEmpty())
                productList[position].imageSrc?.let { it1 -> ImageModule.show(context, it1,
                    R.drawable.logo_simple, ImageModule.CENTER_CROP, 250, 250, holder.productImg) }
            else
                ImageModule.show(context, R.drawable.logo_simple, holder.productImg)
        }
        // Every listener captures the position of this bind, so a click reports the product at
        // that index in productList as it stands when clicked.
        holder.productLayout.setOnClickListener { productListener.details(productList[position]) }
        holder.productImg.setOnClickListener { productListener.details(productList[position]) }
        holder.productStock.setOnClickListener { productListener.details(productList[position]) }
        holder.productPrice.setOnClickListener { productListener.details(productList[position]) }
        holder.productDeliveryCharge.setOnClickListener { productListener.details(productList[position]) }
    }
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount() = productList.size
    /**
     * Each position is its own view type, so RecyclerView only hands a holder back to the same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
