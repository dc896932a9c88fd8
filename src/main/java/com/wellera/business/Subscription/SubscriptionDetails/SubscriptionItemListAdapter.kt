/*
 * Shows subscription items in a RecyclerView, with one row per item showing the package name, the
 * duration in days and the start and end dates. onCreateViewHolder inflates the row layout, and
 * the holder looks up its views once; onBindViewHolder fills them from the item at the bound
 * position. Dates are parsed by getDate using "yyyy-MM-dd HH:mm:ss" and shown as "yyyy-MM-dd". If
 * parsing fails, the raw string is shown instead. The row's more icon opens a popup menu whose
 * receipt entry opens the item's invoice page in a browser.
 */
package com.wellera.business.Subscription.SubscriptionDetails

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.zawadz88.materialpopupmenu.popupMenu
import com.wellera.business.R
import com.wellera.business.Subscription.SubscriptionPayment.SubscriptionItem
import java.text.SimpleDateFormat
import java.util.Date

class SubscriptionItemListAdapter(
    private val subscriptionItemList: ArrayList<SubscriptionItem>,
    val context: Context
) :
    RecyclerView.Adapter<SubscriptionItemListAdapter.subscriptionItemListViewHolder>() {



    class subscriptionItemListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val duration: TextView = view.findViewById(R.id.subscription__list_item_duration)
        val packageName: TextView = view.findViewById(R.id.subscription__list_item_package)
        val start: TextView = view.findViewById(R.id.subscription__list_item_start_date)
        val end: TextView = view.findViewById(R.id.subscription__list_item_end_date)
        val more: ImageView = view.findViewById(R.id.subscription__list_item_more)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): subscriptionItemListViewHolder {
        return subscriptionItemListViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.subscription_list_item,
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: subscriptionItemListViewHolder, position: Int) {
        val item = subscriptionItemList[position]
        holder.packageName.text = subscriptionItemList[position].packageX
        // The newline puts the unit under the number, so a duration of 30 shows "30" on one line
        // and "Days" below it.
        holder.duration.text = "${subscriptionItemList[position].duration}\nDays"
        // When getDate returns null, the elvis operator falls back to the unformatted startDate,
        // so a bad value is still shown as it is.
        holder.start.text = getDate(subscriptionItemList[position].startDate)?.let { SimpleDateFormat("yyyy-MM-dd").format(it) } ?: subscriptionItemList[position].startDate
        holder.end.text = getDate(subscriptionItemList[position].endDate)?.let { SimpleDateFormat("yyyy-MM-dd").format(it) } ?: subscriptionItemList[position].endDate

        // The listener is set again on every bind, so a recycled holder opens the menu for its
        // current item, not an earlier one.
        holder.more.setOnClickListener {
            onSingleSectionWithIconsClicked(it,item)
        }

    }

    private fun onSingleSectionWithIconsClicked(view: View,item: SubscriptionItem) {
        // The popup is anchored to the tapped icon and aligned to its end edge.
        popupMenu {
            dropdownGravity = Gravity.END
            section {

                item {
                    label = context.getString(R.string.receipt)
                    icon = R.drawable.ic_baseline_receipt_24
                    callback = {
                        // Opens the invoice page of this subscription in the browser
                        val url: String = Uri.encode("https://app.ledger.example/subscription/invoice/"+item.id, "UTF-8")
                        val intent = Intent(Intent.CATEGORY_BROWSABLE, Uri.parse(Uri.decode(url)))
                        intent.action = Intent.ACTION_VIEW
                        context.startActivity(intent)



                    }
                }
            }
        }.show(context, view)
    }

    @SuppressLint("SimpleDateFormat")
    fun getDate(dateString: String): Date? {
        // A new formatter is created on each call, so calls share no parser state.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val convertedDate: Date?
        convertedDate = try {
            sdf.parse(dateString)
        } catch (e: Exception) {
            e.printStackTrace()
            // The early return skips the print below, and callers then display the raw string.
            return null
        }
        println(convertedDate)
        return convertedDate
    }


    override fun getItemCount() = subscriptionItemList.size
}
