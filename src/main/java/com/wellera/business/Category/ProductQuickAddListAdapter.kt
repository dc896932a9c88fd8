/*
 * Shows default products as tappable cards, each toggling whether its id is in a shared selection
 * list. The selection is a `MutableLiveData` list of product ids, owned by the caller. The adapter
 * reads it to colour each card on bind and writes it on each tap. `onBindViewHolder` hands each
 * product to `bind`, which sets the name and image and then paints the selected or unselected
 * state. The click listener re-reads the selection at tap time, edits the same list in place, and
 * reassigns it so observers are notified.
 */
package com.wellera.business.Category

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.wellera.business.Product.QuickAdd.DefaultProduct
import com.wellera.business.R
import com.wellera.business.util.ImageModule

class ProductQuickAddListAdapter(private val quickAddList: ArrayList<DefaultProduct>, private val context: Context, val selectedProducts: MutableLiveData<ArrayList<Int>>,val icon: String?) : RecyclerView.Adapter<ProductQuickAddListAdapter.QuickProductListViewHolder>() {
    override fun getItemCount(): Int {
        return quickAddList.size
    }

    /**
     * Scans the current id list one by one; when the LiveData holds null, every product counts as
     * unselected.
     */
    fun productSelected(p: DefaultProduct):Boolean{
        return selectedProducts?.value?.any { it == p.id }?:false
    }

    override fun onBindViewHolder(holder: QuickProductListViewHolder, position: Int) {
        holder.bind(quickAddList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuickProductListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.quick_add_list_item, parent, false)
        return QuickProductListViewHolder(view)
    }
    /**
     * Declared `inner` so `bind` can use the adapter's `context`, `icon` and `selectedProducts`
     * directly.
     */
    inner class QuickProductListViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val quickAddImg: ImageView = itemView.findViewById(R.id.quickAddItemImage)
        val quickAddSelectedImg: ImageView = itemView.findViewById(R.id.quickAddItemSelectedImage)
        val quickAddName: TextView = itemView.findViewById(R.id.quickAddItemName)
        val quickAddLayout: CardView = itemView.findViewById(R.id.quickAddItemLayout)
        fun bind(product: DefaultProduct) {
            //set data in UI
            quickAddName.text = product.name
            if(!product.imageUrl.isNullOrEmpty()) {
                ImageModule.show(
                    context,
                    product.imageUrl,
                    R.drawable.logo_simple,
                    ImageModule.CENTER_CROP,
                    250,
                    250,
                    quickAddImg
                )
            }else{
                // With no product image and a null icon, the row shows the logo.
                ImageModule.show(context, R.drawable.logo_simple, quickAddImg)
                // A non-null `icon` replaces the logo just shown, with the logo passed as the
                // placeholder.
                icon?.let {
                    ImageModule.show(
                        context,
                        icon,
                        R.drawable.logo_simple,
                        ImageModule.CENTER_CROP,
                        250,
                        250,
                        quickAddImg
                    )
                }
            }
            // Both branches set all three view properties, because a recycled holder still carries
            // the previous product's colours and checkmark.
            if(productSelected(product)){
                quickAddLayout.setCardBackgroundColor(Color.parseColor("#57A4FF"))
                quickAddSelectedImg.visibility = View.VISIBLE
                quickAddName.setTextColor(Color.WHITE)
            }else{
                quickAddLayout.setCardBackgroundColor(Color.WHITE)
                quickAddSelectedImg.visibility = View.GONE
                quickAddName.setTextColor(Color.parseColor("#3F51B5"))
            }
            //update on click
            quickAddLayout.setOnClickListener{
                // The state is checked when the tap happens, not when the card was bound, so
                // repeated taps alternate between adding and removing.
                if (!productSelected(product)) {
                    quickAddLayout.setCardBackgroundColor(Color.parseColor("#57A4FF"))
                    quickAddSelectedImg.visibility = View.VISIBLE
                    quickAddName.setTextColor(Color.WHITE)
                    // Adds the id to the existing list and reassigns it so observers fire; if the
                    // value is null, nothing is added and it stays null.
                    selectedProducts.value = (selectedProducts.value?.also { it.add(product.id) })
                } else {
                    quickAddLayout.setCardBackgroundColor(Color.WHITE)
                    quickAddSelectedImg.visibility = View.GONE
                    quickAddName.setTextColor(Color.parseColor("#3F51B5"))
                    // Runs only after `productSelected` found the id, so `indexOf` is not -1; only
                    // the first matching entry is removed.
                    selectedProducts.value = (selectedProducts.value?.also { it.removeAt(it.indexOf(product.id)) })
                }
            }
        }
    }
    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DefaultProduct>() {
            // Items match by id, while contents use the class's `equals`.
            override fun areItemsTheSame(old: DefaultProduct, new: DefaultProduct) = (old.id == new.id)
            override fun areContentsTheSame(oldConcert: DefaultProduct, newConcert: DefaultProduct) = (oldConcert == newConcert)
        }
    }
}
