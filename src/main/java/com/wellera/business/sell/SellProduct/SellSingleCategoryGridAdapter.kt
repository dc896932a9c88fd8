/*
 * Binds a list of Product objects to grid cells for selling, showing name, VAT-inclusive price, an
 * image and a stock-out mark. The hosting Context must implement CartListener, because it is cast
 * at construction. A tap lowers the product's stock by one and sends one unit to the cart listener
 * with the image's window position, while a long press hands the product to the listener's
 * add-to-cart dialog.
 */
package com.wellera.business.sell.SellProduct

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.wellera.business.Product.Product
import com.wellera.business.R
import com.wellera.business.sell.Cart.CartListener
import com.wellera.business.util.ImageModule
import com.wellera.business.util.convertToEnglishDigits
import com.wellera.business.util.TokenHelper

import java.text.DecimalFormat
import java.util.ArrayList

class SellSingleCategoryGridAdapter(
    private val productList: ArrayList<Product>,
    private val context: Context,
    val nextPosition: IntArray
) :
    RecyclerView.Adapter<SellSingleCategoryGridAdapter.SellSingleCategoryViewHolder>() {

    /**
     * Cast once when the adapter is built, so a Context that does not implement CartListener
     * throws ClassCastException here, before any cell is bound.
     */
    val cartListener = context as CartListener

    class SellSingleCategoryViewHolder(view: View) : RecyclerView.ViewHolder(view){
        val productName: TextView = view.findViewById(R.id.sell_single_category_grid_item_Name)
        val productPrice: TextView = view.findViewById(R.id.sell_single_category_grid_item_price)
        val productImg: ImageView = view.findViewById(R.id.sell_single_category_grid_item_Image)
        val productImgCard: CardView = view.findViewById(R.id.sell_single_category_grid_item_Image_layout)
        val stockOutImg: ImageView = view.findViewById(R.id.sell_single_category_grid_item_stock_out)
        val productLayout: RelativeLayout = view.findViewById(R.id.sell_single_category_grid_item_Layout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SellSingleCategoryViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(
            R.layout.sell_single_category_grid_item,
            parent,
            false
        )
        return SellSingleCategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: SellSingleCategoryViewHolder, position: Int) {
        holder.productName.text = productList[position].name

        // VAT is added only when vat_applicable is set, and a null vatPercent counts as 0. For
        // example, 100 at 7.5% shows 107.5, since the pattern keeps at most one fractional digit.
        val priceString = if (productList[position].vat_applicable){
            val df = DecimalFormat("##,##,###.#")
            df.format((productList[position].sellingPrice) + ((productList[position].sellingPrice *
                    (productList[position].vatPercent?.div(100.0) ?: 0.0))))
        }else{
            val df = DecimalFormat("##,##,###.#")
            df.format(productList[position].sellingPrice)
        }

        holder.productPrice.text = "\u099f $priceString"

        // A non-empty imageSrc is loaded through ImageModule center-cropped at 350 by 350;
        // otherwise the logo_simple drawable is shown.
        if (!productList[position].imageSrc.isNullOrEmpty()){
            productList[position].imageSrc?.let {
                ImageModule.show(
                    context,
                    it,
                    R.drawable.logo_simple,
                    ImageModule.CENTER_CROP,
                    350,
                    350,
                    holder.productImg
                )
            }

        }else{
            ImageModule.show(
                context,
                R.drawable.logo_simple, holder.productImg
            )
        }

        // Both branches set visibility so a rebound holder never keeps an earlier overlay state;
        // zero or negative stock counts as out of stock.
        if (productList[position].stock <= 0.0){
            holder.stockOutImg.visibility = View.VISIBLE
        }else{
            holder.stockOutImg.visibility = View.GONE
        }


        // The listener captures the bound position and reads whichever product sits at that index
        // when tapped.
        holder.productLayout.setOnClickListener {
            val location = IntArray(2)
            holder.productImg.getLocationInWindow(location)
            // Only the Product object is changed and the adapter is not notified, so the overlay
            // reflects this at the next bind.
            productList[position].stock = productList[position].stock - 1

            // The unit price is reparsed from sellingPrice via convertToEnglishDigits, falling
            // back to 0.0, and VAT is added on top. For example, 200 at 5% gives a vatAmount of 10
            // and a cart price of 210.
            val singlePrice =
                convertToEnglishDigits(productList[position].sellingPrice.toString()).toDoubleOrNull() ?: 0.0
            val vatAmount =
                singlePrice * ((if (productList[position].vat_applicable) productList[position].vatPercent ?: 0.0 else 0.0) / 100.0)
            // Non-numeric ids reach the listener as -1, and the last three arguments are the
            // pre-VAT price, the margin over costPrice, and costPrice.
            cartListener.addToCart(
                productList[position].shopProductId.toIntOrNull() ?: -1,
                productList[position].productVarianceId.toIntOrNull() ?: -1,
                productList[position].name,
                singlePrice + vatAmount,
                0.0,
                1.0,
                vatAmount,
                location,
                TokenHelper.getAdapter(context),
                true,
                productList[position].sellingPrice,
                productList[position].sellingPrice - productList[position].costPrice,
                productList[position].costPrice
            )
        }
        // Returning true consumes the long press so the tap handler does not also fire.
        holder.productLayout.setOnLongClickListener {
            cartListener.showAddToCartDialog(productList[position])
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
     * Using the position as the view type means the recycled-view pool only hands a holder back to
     * a cell at the same index.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
