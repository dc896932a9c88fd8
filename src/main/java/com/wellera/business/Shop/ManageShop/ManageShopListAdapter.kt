/*
 * Binds Shop objects into RecyclerView rows for shop management, each showing the name, a logo or
 * the upper-case first letter, and edit and delete icons. The Context passed in doubles as the
 * ShopListener that receives edit taps. Tapping delete never changes the list; it only opens a
 * dialog whose positive button offers to dial a support number.
 */
package com.wellera.business.Shop.ManageShop

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.wellera.business.R
import com.wellera.business.Shop.Shop
import com.wellera.business.Shop.ShopListener
import com.wellera.business.util.ImageModule
import com.wellera.business.util.toast

class ManageShopListAdapter (private val shopList: ArrayList<Shop>, private val context: Context) : RecyclerView.Adapter<ManageShopListAdapter.ShopListViewHolder>() {

    /**
     * The cast runs at construction, so a context that is not a ShopListener throws
     * ClassCastException here.
     */
    val shopListener = context as ShopListener

    class ShopListViewHolder(view: View) : RecyclerView.ViewHolder(view)
    {
        val shopName: TextView = view.findViewById(R.id.manageShopListItemName)
        val shopImage: ImageView = view.findViewById(R.id.manageShopListItemImage)
        val shopFirstLetter: TextView = view.findViewById(R.id.manageShopListItemFirstLetter)
        val edit: ImageView = view.findViewById(R.id.manageShopListItemEdit)
        val delete: ImageView = view.findViewById(R.id.manageShopListItemDelete)
        val shopLayout: LinearLayout = view.findViewById(R.id.manageShopListItemLayout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopListViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.manage_shop_list_item, parent, false)
        return ShopListViewHolder(view)
    }

    override fun onBindViewHolder(holder: ShopListViewHolder, position: Int) {
        holder.shopName.text = shopList[position].name
        // Rows are recycled, so both branches set the first-letter visibility explicitly. The name
        // must be non-empty, since substring(0,1) throws otherwise; a name "bakery" shows "B".
        if(shopList[position].logo_src.isNullOrEmpty() ) {
            holder.shopFirstLetter.visibility = View.VISIBLE
            // Clears a logo left by the shop this recycled row showed before.
            holder.shopImage.setImageDrawable(null)
            holder.shopFirstLetter.text = shopList[position].name.substring(0,1).uppercase()
        } else{

            holder.shopFirstLetter.visibility = View.GONE
            // The list lookup is not a stable value for smart casting, so the local copy and null
            // check give ImageModule a non-null String.
            val imageLoc = shopList[position].logo_src
            if (imageLoc != null) {
                ImageModule.show(context, imageLoc, R.drawable.logo_simple, ImageModule.CENTER_CROP, holder.shopImage)
            }
        }

        holder.edit.setOnClickListener {
            shopListener.editShop(shopList[position])

        }
        holder.delete.setOnClickListener {

            context?.let { context ->
               var dialog = MaterialDialog(context)
                dialog.title(null, "Please contact support")
                dialog.message(null,"For security reason deleting shop from device is disabled. Please contact support or call: +10005550100")
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed; if no app handles it, startActivity throws and the catch
                // shows a toast.
                dialog.positiveButton(null, "Call Support") {
                    try {
                        val intent = Intent(Intent.ACTION_DIAL)
                        intent.data =
                            Uri.parse("tel:" + "+10005550100")
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        "Failed to load Phone app".toast(context)
                    }
                }
                dialog.negativeButton(null, "Cancel") {
                    it.dismiss()
                }
                dialog.show()
            }
        }
    }

    override fun getItemCount() = shopList.size
}
