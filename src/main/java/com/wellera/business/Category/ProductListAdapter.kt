/*
 * Displays a list of Product entries in a RecyclerView, with each row showing the name, formatted
 * stock and price, and an image or a fallback logo. The hosting Context doubles as the
 * ProductListener. Tapping a row reports details, and the row's more icon opens a popup menu whose
 * items report edit, duplicate, stock update and, for products with a slug, sharing. Rows read the
 * shared list directly by position when bound.
 */
package com.wellera.business.Category

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.zawadz88.materialpopupmenu.popupMenu
import com.wellera.business.Product.Product
import com.wellera.business.Product.ProductListener
import com.wellera.business.R
import com.wellera.business.util.ImageModule
import com.mikhaellopez.circularimageview.CircularImageView
import java.text.DecimalFormat

class ProductListAdapter(private val productList: ArrayList<Product>, private val context: Context) : RecyclerView.Adapter<ProductListAdapter.ProductListViewHolder>() {
    /**
     * The context must implement ProductListener, or this cast throws ClassCastException when the
     * adapter is constructed.
     */
    val productListener: ProductListener = context as ProductListener

    /**
     * Looks up every row view once per inflated item, so binding only assigns values.
     */
    class ProductListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val productName: TextView = view.findViewById(R.id.product_list_item_title)
        val productPrice: TextView = view.findViewById(R.id.product_list_item_price)
        val productStock: TextView = view.findViewById(R.id.product_list_item_stock)
        val productImg: CircularImageView = view.findViewById(R.id.product_list_item_img)
        val productMore: ImageView = view.findViewById(R.id.product_list_item_more)
        val productLayout: RelativeLayout = view.findViewById(R.id.product_list_item_layout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductListViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.product_list_item, parent, false)
        return ProductListViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ProductListViewHolder, position: Int) {
        holder.productName.text = productList[position].name
        // The pattern groups by three digits and keeps at most one decimal, so a stock of
        // 1234567.89 renders as "1,234,567.9".
        holder.productStock.text = "${context.getString(R.string.current_stock_colon)} ${DecimalFormat("##,##,###.#").format(productList[position].stock)}"
        holder.productPrice.text = "${context?.resources?.getString(R.string.tk)} ${DecimalFormat("##,##,###.#").format(productList[position].sellingPrice)}"
        // A null or empty image source falls back to the bundled logo; otherwise the URL is loaded
        // with center crop at 250 by 250, with the logo drawable passed along.
        if (productList[position].imageSrc == null || productList[position].imageSrc!!.isEmpty()) {
            ImageModule.show(context, R.drawable.logo_simple, holder.productImg)
        } else {
            productList[position].imageSrc?.let {
                ImageModule.show(context, it, R.drawable.logo_simple, ImageModule.CENTER_CROP, 250, 250, holder.productImg)
            }
        }

        // Both listeners capture the position this holder was bound at, so each acts on the
        // product at that index when tapped.
        holder.productMore.setOnClickListener {
            onSingleSectionWithIconsClicked(it, productList[position])
        }

        holder.productLayout.setOnClickListener {
            productListener.details(productList[position])
        }
    }

    /**
     * The first three sections are always present; the share section is added only when the
     * product's slug is non-null and non-empty. The menu is anchored to the tapped view and
     * aligned to its end.
     */
    fun onSingleSectionWithIconsClicked(view: View, product: Product) {
        popupMenu {
            dropdownGravity = Gravity.END
            section {
                title = product.name
                item {
                    label = "Edit"
                    icon = R.drawable.ic_action_name
                    callback = {
                        productListener.edit(product)
                    }
                }
            }
            section {
                item {
                    label = "Duplicate"
                    icon = R.drawable.abc_ic_menu_copy_mtrl_am_alpha
                    callback = {
                        productListener.duplicate(product)
                    }
                }
            }
            section {
                item {
                    label = "Update Stock"
                    icon = R.drawable.ic_add_white_24dp
                    callback = {
                        productListener.updateStock(product)
                    }
                }
            }
            if (!product.slug.isNullOrEmpty()) {
                section {
                    item {
                        label = "Share Product Link"
                        icon = R.drawable.ic_baseline_share_24
                        callback = {
                            productListener.share(product)
                        }
                    }
                }
            }
        }
            .show(context, view)
    }

    override fun getItemCount(): Int = productList.size

    /**
     * IDs equal positions, so an item's ID changes if the list is reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position makes every row its own view type, so a holder is only reused for the
     * same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
