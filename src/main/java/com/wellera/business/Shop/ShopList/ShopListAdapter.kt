/*
 * Shows the user's shops as tappable cards, each with the name and either a logo or the upper-case
 * first letter of the name. Tapping a card stores that shop through TokenHelper and records its
 * name in GlobalValueHelper. It then starts DashboardActivity as the root of a fresh task, passing
 * the shop id, a shop_list marker and whether the app state equals Constant.REGISTRATION.
 */
package com.wellera.business.Shop.ShopList

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wellera.business.Dashboard.DashboardActivity
import com.wellera.business.R
import com.wellera.business.Shop.Shop
import com.wellera.business.util.Constant
import com.wellera.business.util.GlobalValueHelper
import com.wellera.business.util.ImageModule
import com.wellera.business.util.TokenHelper
import kotlinx.android.synthetic.main.shop_list_item.view.*

class ShopListAdapter(private val shopList: List<Shop>, private val context: Context) : RecyclerView.Adapter<ShopListAdapter.ShopListViewHolder>() {

    class ShopListViewHolder(view: View) : RecyclerView.ViewHolder(view)
    {
        val shopName: TextView = view.shopListItemName
        val shopImage: ImageView = view.shopListItemImage
        val shopFirstLetter: TextView = view.shopListItemFirstLetter
        val shopLayout: LinearLayout = view.shopListItemLayout
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopListViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.shop_list_item, parent, false)
        return ShopListViewHolder(view)
    }

    override fun onBindViewHolder(holder: ShopListViewHolder, position: Int) {
        holder.shopName.text = shopList[position].name
        // Both branches set visibility and image so recycled rows drop the state of the shop they
        // showed before; an empty name would make substring throw.
        if(shopList[position].logo_src.isNullOrEmpty() ) {
            holder.shopFirstLetter.visibility = View.VISIBLE
            holder.shopImage.setImageDrawable(null)
            holder.shopFirstLetter.text = shopList[position].name.substring(0,1).uppercase()
        } else{

            holder.shopFirstLetter.visibility = View.GONE
            val imageLoc = shopList[position].logo_src
            // The local copy gives ImageModule a non-null String; unlike the manage list, this
            // call also passes 350, 350.
            if (imageLoc != null)
                ImageModule.show(
                    context,
                    imageLoc,
                    R.drawable.logo_simple,
                    ImageModule.CENTER_CROP,
                    350,350,
                    holder.shopImage)
        }

        holder.shopLayout.setOnClickListener {
            val s = shopList[position].id
           val intent = Intent(context, DashboardActivity::class.java)
            // The stored shop is reset and replaced before startActivity, so the dashboard
            // launches after the tapped shop has been saved.
            TokenHelper.resetShop(context)
            TokenHelper.saveShop(shopList[position], context)
            intent.putExtra("sid", shopList[position].id)
            intent.putExtra("shop_list", true)
            intent.putExtra("register", TokenHelper.getAppState(context) == Constant.REGISTRATION)
            GlobalValueHelper.setShopName(shopList[position].name)
            // CLEAR_TASK with NEW_TASK removes the current task's activities, so back from the
            // dashboard does not return to this list; NEW_TASK also allows starting from a
            // non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)


            context?.startActivity(intent)
        }
    }

    override fun getItemCount() = shopList.size
}
