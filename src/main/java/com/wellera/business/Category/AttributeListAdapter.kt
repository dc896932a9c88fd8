/*
 * Shows product attributes in a list where each row displays a name and a value and passes user
 * actions to an AttributeListener. Tapping a row's cancel icon asks the listener to delete that
 * attribute by position and id. Tapping the row itself asks the listener to open the attribute
 * dialog for editing. The adapter never changes the list it is given.
 */
package com.wellera.business.Category

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wellera.business.Product.ProductAttribute.AttributeListener
import com.wellera.business.Product.ProductAttribute.ProductAttribute
import com.wellera.business.R
import java.util.ArrayList

class AttributeListAdapter(
    private val attributeList: ArrayList<ProductAttribute>,
    private val context: Context?,
    val attributeListener: AttributeListener
) :
    RecyclerView.Adapter<AttributeListAdapter.AttributeListViewHolder>() {
    class AttributeListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val attributeName: TextView = view.findViewById(R.id.productAttributeItemName)
        val attributeValue: TextView = view.findViewById(R.id.productAttributeItemValue)
        val attributeCancel: ImageView = view.findViewById(R.id.productAttributeItemCancel)
        val attributeLayout: LinearLayout = view.findViewById(R.id.productAttributeItemLayout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttributeListViewHolder {
        val itemView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.product_attribute_layout, parent, false)
        return AttributeListViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: AttributeListViewHolder, position: Int) {
        holder.attributeName.text = attributeList[position].name
        holder.attributeValue.text = attributeList[position].value
        holder.attributeCancel.setOnClickListener {
            // The position is captured when the row is bound, so the listener gets the index the
            // row had at its last bind.
            attributeListener.deleteAttribute(position, attributeList[position].id)
        }
        holder.attributeLayout.setOnClickListener {

            // A value that contains the tap-to-add hint text is sent as an empty string, so the
            // dialog opens blank rather than showing the hint as a value. The trailing false is
            // passed through to the listener unchanged.
            attributeListener.showAttributeAddingDialog(
                position, attributeList[position].name,
                if (attributeList[position].value.contains("Tap to add product attribute")) "" else attributeList[position].value,
                false
            )
        }

    }


    override fun getItemCount(): Int {
        return attributeList.size
    }

    /**
     * Ids equal positions, so an item's id shifts whenever rows before it are inserted or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, so RecyclerView reuses a holder only for the same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
