/*
 * Lists products for a stock count, where the user types a counted amount in each row and confirms
 * it with a check icon. Confirming adds an AuditItem to auditList. It also overwrites that
 * product's stock with the counted amount minus the recorded stock, and keeps the changed product
 * in stockUpdatedMap under its id. Both collections keep their entries across rebinds until
 * clear() empties them.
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
import com.wellera.business.Product.Product
import com.wellera.business.R
import com.wellera.business.StockCount.Audit.AuditItem
import com.wellera.business.util.GlobalValueHelper
import com.wellera.business.util.ImageModule
import com.wellera.business.util.convertToEnglishDigits
import com.mikhaellopez.circularimageview.CircularImageView
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.HashMap

class AuditListAdapter(
    private val productList: ArrayList<Product>,
    private val context: Context
) :
    RecyclerView.Adapter<AuditListAdapter.StockListViewHolder>() {
    val auditMap = HashMap<String, AuditItem>()
    val auditList = ArrayList<AuditItem>()
    var stockUpdatedMap = HashMap<String, Product>()

    class StockListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val auditName: TextView = view.findViewById(R.id.audit_list_item_title)
        val auditPrice: TextView = view.findViewById(R.id.audit_list_item_price)
        val auditCategory: TextView = view.findViewById(R.id.audit_list_item_category)
        val auditImg: CircularImageView = view.findViewById(R.id.audit_list_item_img)
        val auditStock: EditText = view.findViewById(R.id.audit_list_item_stock_count)
        val checked: ImageView = view.findViewById(R.id.audit_list_item_check)
        val auditLayout: RelativeLayout = view.findViewById(R.id.audit_list_item_layout)


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StockListViewHolder {
        val itemView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.audit_list_item, parent, false)
        return StockListViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: StockListViewHolder, position: Int) {
        holder.auditName.text = productList[position].name
        // sub_category is turned into an Int key. With no match, the category text is empty.
        holder.auditCategory.text = ""
        GlobalValueHelper.productSubCategory[productList[position].sub_category?.toInt()]?.let {
            holder.auditCategory.text = it.name
        }
        // The pattern groups by three digits and keeps at most one decimal, so 1234567.89 is shown
        // as "1,234,567.9" after the currency string.
        holder.auditPrice.text = "${context?.resources?.getString(R.string.tk)} ${
            DecimalFormat("##,##,###.#").format(productList[position].sellingPrice)
        }"
        // When a product has an image source, it is loaded center-cropped at 250 by 250 with the
        // logo as fallback. Otherwise the logo alone is shown.
        if (!productList[position].imageSrc.isNullOrEmpty()) {
            productList[position].imageSrc?.let {
                ImageModule.show(
                    context,
                    it,
                    R.drawable.logo_simple,
                    ImageModule.CENTER_CROP,
                    250,
                    250,
                    holder.auditImg
                )
            }
        } else {
            ImageModule.show(
                context,
                R.drawable.logo_simple,
                holder.auditImg
            )
        }
        // The check icon is hidden when auditList already holds this product and variance pair, so
        // a confirmed row stays without the icon after it is rebound.
        if (auditList.any { a ->
                a.shopProductId == productList[position].shopProductId && a.shopProductVarianceId == productList[position].productVarianceId
            }) {
            holder.checked.visibility = View.GONE
        } else {
            holder.checked.visibility = View.VISIBLE
        }
        holder.checked.setOnClickListener {
            holder.checked.visibility = View.GONE
            // The AuditItem stores the field text as typed, read before the field may be reset to
            // "0", so a blank entry is stored blank.
            auditList.add(
                AuditItem(
                    holder.auditStock.text.toString(),
                    "-1", "-1",
                    productList[position].shopProductId,
                    productList[position].productVarianceId,
                    productList[position].id
                )
            )
            // Text that does not parse as a number counts as 0.0, and the field then shows "0" to
            // match.
            var audit = holder.auditStock.text.toString().convertToEnglishDigits()
                .toDoubleOrNull() ?: 0.0
            if (audit == 0.0) {
                holder.auditStock.setText("0")

            }
            // Stock now holds the difference between the counted and the recorded amount
            productList[position].stock = audit - productList[position].stock
            // For example, a count of 12 against a recorded stock of 15 leaves stock at -3.
            // Storing by id means a later confirm for the same product replaces the earlier map
            // entry.
            stockUpdatedMap[productList[position].id] = productList[position]
        }

    }

    /**
     * Only the audit records are reset. Stock values already rewritten in productList keep their
     * differences.
     */
    fun clear() {
        auditList.clear()
        stockUpdatedMap.clear()
    }


    override fun getItemCount(): Int {
        return productList.size
    }
}
