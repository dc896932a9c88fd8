/*
 * Binds a list of notifications to cards in a RecyclerView, showing the title, details, a
 * reformatted date, an optional icon and a Learn more link. onCreateViewHolder inflates the item
 * layout, and onBindViewHolder rewrites every field on each bind because holders are reused across
 * positions. Each notification's action string decides which screen the Learn more link opens. Its
 * time goes through getDate before it is shown. The hosting context launches those screens and is
 * cast to NotificationListener when the adapter is built.
 */
package com.wellera.business.Notification

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.wellera.business.Marketing.MarketingActivity
import com.wellera.business.R
import com.wellera.business.Subscription.SubscriptionPayment.SubscriptionPaymentActivity
import com.wellera.business.Wallet.WalletDetailsActivity
import com.wellera.business.util.ImageModule
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class NotificationListAdapter(
    private val notificationList: ArrayList<Notification>,
    private val context: Context
) : RecyclerView.Adapter<NotificationListAdapter.NotificationListViewHolder>() {

    // The hosting context is expected to implement NotificationListener
    val notificationListener = context as NotificationListener

    /**
     * Looks up the six item views once per inflated card, so binding does not repeat findViewById.
     */
    class NotificationListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val notificationTitle: TextView = view.findViewById(R.id.notificationItemTitle)
        val notificationDetails: TextView = view.findViewById(R.id.notificationItemDetails)
        val notificationImage: ImageView = view.findViewById(R.id.notificationItemImage)
        val notificationDate: TextView = view.findViewById(R.id.notificationItemDate)
        val notificationLearnMore: TextView = view.findViewById(R.id.notificationItemLearnMore)
        val notificationLayout: CardView = view.findViewById(R.id.notificationItemLayout)
    }

    /**
     * attachToRoot is false because the RecyclerView attaches the view itself when it lays out the
     * holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationListViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.notification_list_item, parent, false)
        return NotificationListViewHolder(view)
    }

    override fun onBindViewHolder(holder: NotificationListViewHolder, position: Int) {
        holder.notificationTitle.text = notificationList[position].title
        holder.notificationDetails.text = notificationList[position].details
        // Cleared first so a recycled holder never keeps the previous item's date when this time
        // is null or fails to parse.
        holder.notificationDate.text = ""
        if (notificationList[position].time != null) {
            // Time must be "yyyy-MM-dd HH:mm:ss"; it is shown as "dd MMMM yyyy" with English month
            // names, and an unparsable value leaves the date text empty.
            val d = getDate(notificationList[position].time!!)
            if (d != null) {
                val formatter = SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH)
                holder.notificationDate.text = formatter.format(d)
            }
        }
        // A null or empty icon clears the image instead of loading one, so a reused card never
        // shows another item's picture.
        if (notificationList[position].icon != null && notificationList[position].icon!!.isNotEmpty()) {
            ImageModule.show(context, notificationList[position].icon!!, R.drawable.logo_simple, ImageModule.CENTER_CROP, holder.notificationImage)
        } else {
            holder.notificationImage.setImageDrawable(null)
        }
        // Learn more shows only when the action is non-null, non-empty and one of the known values.
        if (notificationList[position].action == null || notificationList[position].action!!.isEmpty()){
            holder.notificationLearnMore.visibility = View.GONE
        } else {
            holder.notificationLearnMore.visibility = View.VISIBLE
        }
        // Each known action sets a new click listener, which replaces whatever an earlier bind
        // left on this recycled view.
        if(notificationList[position].action == "wallet.add") {
            holder.notificationLearnMore.setOnClickListener {
                val intent = Intent(context, WalletDetailsActivity::class.java)
                context.startActivity(intent)
            }
        }else if(notificationList[position].action == "marketing"){
            holder.notificationLearnMore.setOnClickListener {
                val intent = Intent(context, MarketingActivity::class.java)
                context.startActivity(intent)
            }
        }
        else if(notificationList[position].action == "campaign.STANDARD") {
            holder.notificationLearnMore.setOnClickListener {
                val intent = Intent(context, SubscriptionPaymentActivity::class.java)
                // Both campaign actions open the same payment screen and differ only in this
                // boolean extra.
                intent.putExtra("advanced", false)
                context.startActivity(intent)
            }
        }else if(notificationList[position].action == "campaign.ADVANCED") {
                holder.notificationLearnMore.setOnClickListener {
                    val intent = Intent(context, SubscriptionPaymentActivity::class.java)
                    intent.putExtra("advanced", true)
                    context.startActivity(intent)
                }
        } else {
            // Reached for null, empty or unrecognised actions; dropping the old listener means a
            // hidden link keeps no stale target.
            holder.notificationLearnMore.visibility = View.GONE
            holder.notificationLearnMore.setOnClickListener(null)
        }
    }

    /**
     * Parses with SimpleDateFormat's default lenient mode, so out-of-range fields roll over, for
     * example month 13 becomes January of the next year. Any exception is caught, its trace is
     * printed and null is returned.
     */
    @SuppressLint("SimpleDateFormat")
    fun getDate(dateString: String): Date? {
        var d: Date? = null
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        try {
            d = formatter.parse(dateString)
            println(d)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return d
    }

    /**
     * Counts the list the adapter holds, so changes its owner makes to that list appear only after
     * the matching notify call.
     */
    override fun getItemCount(): Int {
        return notificationList.size
    }
}
