/*
 * Shows a list of strings as tappable rows, tinting the row at index selected and giving the
 * others their original background. A tap reports the row's text and index to the hosting context
 * as a DropdownListener, then calls the SearchDialogListener so the dialog can close.
 */
package com.wellera.business.SearchDialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wellera.business.R

class DropdownListAdapter(
    private val shopList: ArrayList<String>,
    private val context: Context?,
    val selected: Int,
    val searchDialog: SearchDialogListener
) : RecyclerView.Adapter<DropdownListAdapter.DropdownListViewHolder>() {

    // The hosting context must implement DropdownListener
    var dropdownListener: DropdownListener = context as DropdownListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DropdownListViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.dropdown_list_item, parent, false)

        return DropdownListViewHolder(view)
    }

    override fun onBindViewHolder(holder: DropdownListViewHolder, position: Int) {
        holder.item.text = shopList[position]

        // Recycled holders may still carry another row's highlight, so both branches set the
        // background; a negative selected highlights no row.
        if (position == selected) {
            // If context or the color lookup is null, the selected row keeps whatever background
            // it already had.
            context?.resources?.getColor(
                R.color.colorWelleraYellow,
                null
            )?.let { holder.itemLayout.background = ColorDrawable(it) }
        } else {
            holder.itemLayout.background = holder.defaultBackground
        }

        holder.itemLayout.setOnClickListener {
            dropdownListener.itemSelected(DropDownItem(shopList[position], position))
            searchDialog.itemSelected()
        }
    }

    override fun getItemCount(): Int {
        return shopList.size
    }

    class DropdownListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val item = view.findViewById<TextView>(R.id.dropdown_item_name)!!
        val itemLayout = view.findViewById<LinearLayout>(R.id.dropdown_item_layout)!!
        /**
         * Captured once from the inflated layout so onBindViewHolder can restore it on rows that
         * are not selected.
         */
        val defaultBackground = itemLayout.background
    }

}
