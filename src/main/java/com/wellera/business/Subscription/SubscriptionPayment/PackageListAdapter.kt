/*
 * Shows subscription packages as RecyclerView cards, each with a duration, prices, an optional
 * discount badge and a collapsible gift list parsed from a JSON string. onCreateViewHolder
 * inflates package_list_item. ShopListViewHolder caches that layout's views, and onBindViewHolder
 * fills them from packageList at the bound position. Holders are recycled, so each branch of
 * onBindViewHolder resets the visibility and text that the other branch sets. Tapping a card
 * passes its package to packageListener.packageSelected.
 */
package com.wellera.business.Subscription.SubscriptionPayment

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.wellera.business.R
import com.wellera.business.util.decimalString

import java.lang.reflect.Type

class PackageListAdapter(
    private val packageList: ArrayList<SubscriptionPackage>,
    private val context: Context,
    val packageListener: SubscriptionPackageListener
) :
    RecyclerView.Adapter<PackageListAdapter.ShopListViewHolder>() {

    /**
     * One Gson instance, reused on every bind to parse the gift JSON.
     */
    val gson = Gson()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopListViewHolder {

        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.package_list_item, parent, false)
        return ShopListViewHolder(view)

    }

    override fun onBindViewHolder(holder: ShopListViewHolder, position: Int) {


        holder.duration.text = packageList[position].duration
        // When discountPercent is above zero, the struck-through regular price and the "% OFF"
        // badge show. At zero or below, both are hidden or blanked.
        if(packageList[position].discountPercent>0){

            holder.regularPrice.visibility = View.VISIBLE
            holder.regularPrice.text = "${decimalString(packageList[position].price)}${context.getString(R.string.tk)}"
            // OR adds the strike-through flag and keeps the paint flags already set.
            holder.regularPrice.paintFlags =
                holder.regularPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            holder.percentOff.text = "${decimalString(packageList[position].discountPercent)}% OFF"

        }else{

            // A recycled holder may still show a previous package's discount, so the price is
            // hidden and the badge emptied here.
            holder.regularPrice.visibility = View.GONE
            holder.regularPrice.text = "Regular\nPrice"
            holder.percentOff.text = ""

        }

        holder.discountPrice.text =
            "${decimalString(packageList[position].priceAfterDiscount)}${context.getString(R.string.tk)}"


        // gifts holds a JSON array of strings; "[]" means there are none
        if (!packageList[position].gifts.isNullOrEmpty()
            && packageList[position].gifts  != "[]") {
            holder.outerLayout.visibility = View.VISIBLE
            // Drops gift rows added by an earlier bind of this recycled holder, so gifts do not
            // pile up.
            holder.giftListLayout.removeAllViews()
            // If parsing fails, the exception is dropped and the list keeps only the rows added
            // before the failure.
            try {
                // TypeToken keeps the generic List<String> type, which is erased at runtime, so
                // Gson knows what element type to build.
                val type: Type = object : TypeToken<List<String>?>() {}.type
                val stringList: List<String> = gson.fromJson(packageList[position].gifts, type)


                for (text in stringList) {
                    val textView = TextView(context)
                    textView.text = text
                    textView.setTextColor(
                        context.resources.getColor(
                            R.color.colorPrimary,
                            null
                        )
                    )
                    val params: LinearLayout.LayoutParams =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                    // setMargins takes pixels, so each gift row gets a 7px top gap.
                    params.setMargins(0, 7, 0, 0)
                    textView.layoutParams = params
                    holder.giftListLayout.addView(textView)
                }
            } catch (e: Exception) {

            }

            // Each tap flips the gift list's visibility. The arrow turns to -90 degrees when the
            // list opens and to 90 when it closes.
            holder.outerLayout.setOnClickListener {
                if (holder.giftListLayout.visibility == View.GONE) {
                    holder.giftListLayout.visibility =
                        View.VISIBLE
                    holder.arrowIcon.rotation = -90F

                } else {
                    holder.giftListLayout.visibility =
                        View.GONE
                    holder.arrowIcon.rotation = 90F
                }
            }

        }else{

            // When gifts are null, empty or "[]", the whole gift card is hidden.
            holder.outerLayout.visibility = View.GONE

        }


        // Passes the package at the position given to this bind to the listener.
        holder.layout.setOnClickListener {
            packageListener.packageSelected(packageList[position])
        }

    }

    /**
     * The count reads packageList directly, so list changes appear only after the adapter is
     * notified.
     */
    override fun getItemCount(): Int {
        return packageList.size
    }


    /**
     * Looks up each view once per holder, so binds do not repeat findViewById.
     */
    class ShopListViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val percentOff: TextView = view.findViewById(R.id.package_list_item_percent_off)
        val duration: TextView = view.findViewById(R.id.package_list_item_duration)
        val regularPrice: TextView = view.findViewById(R.id.package_list_item_regular_price)
        val discountPrice: TextView = view.findViewById(R.id.package_list_item_discount_price)
        val divider:View = view.findViewById(R.id.package_list_item_percent_divider)
        val outerLayout:CardView = view.findViewById(R.id.package_list_item_gift_layout)
        val giftListLayout:LinearLayout = view.findViewById(R.id.package_list_item_gift_list_layout)
        val arrowIcon: ImageView = view.findViewById(R.id.package_list_item_gift_handle)
        val layout: CardView = view.findViewById(R.id.package_list_item_layout)

    }




}
