/*
 * Shows a list of wallet transactions in a RecyclerView, one inflated row per entry. Each row gets
 * the type with underscores removed, the creation date, the note and the amount with a "/="
 * suffix. Incoming types are turned green and given the recharge icon. The row's overflow icon
 * opens a popup whose single receipt item opens the transaction's invoice page in a browser.
 */
package com.wellera.business.Wallet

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
import com.wellera.business.util.convertToEnglishDigits
import com.wellera.business.util.decimalString
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The list is held by reference, so a change to it shows only after the caller notifies the
 * adapter.
 */
class WalletItemListAdapter(private val walletItemList: ArrayList<WalletTransaction>, val context: Context) : RecyclerView.Adapter<WalletItemListAdapter.walletItemListViewHolder>() {
    class walletItemListViewHolder (walletItemListView: View) : RecyclerView.ViewHolder(walletItemListView) {
        val walletItemType: TextView = walletItemListView.findViewById(R.id.wallet_list_item_type)
        val walletItemDate: TextView = walletItemListView.findViewById(R.id.wallet_list_item_date)
        val walletItemAmount: TextView = walletItemListView.findViewById(R.id.wallet_list_item_amount)
        val walletItemNote: TextView = walletItemListView.findViewById(R.id.wallet_list_item_note)
        val walletItemMore: ImageView = walletItemListView.findViewById(R.id.wallet_list_item_more)
        val walletItemIcon: ImageView = walletItemListView.findViewById(R.id.wallet_list_item_icon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): walletItemListViewHolder {
        val walletItemListView = LayoutInflater.from(parent.context).inflate(R.layout.wallet_list_item, parent, false)
        return walletItemListViewHolder(walletItemListView)
    }

    override fun getItemCount() = walletItemList.size

    /**
     * The id is the row's position, not the transaction's id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, so a holder is only reused for the same position. The
     * green colour and icon set in onBindViewHolder are never reset, and this keeps them from
     * carrying over to another row.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: walletItemListViewHolder, position: Int) {
        val walletItem: WalletTransaction = walletItemList[position]
        // For example, "DIGITAL_PAYMENT" is shown as "DIGITALPAYMENT".
        holder.walletItemType.text = walletItemList[position].type.replace("_", "")
        holder.walletItemDate.text = walletItemList[position].createdAt
        holder.walletItemNote.text = walletItemList[position].note
        holder.walletItemAmount.text=decimalString(walletItemList[position].amount)+"/="

        // Incoming transaction types are shown in green with the recharge icon
        if(walletItem.type=="RECHARGE" || walletItem.type=="DIGITAL_PAYMENT" || walletItem.type=="CASHBACK" || walletItem.type=="MARKETING_CREDIT"){
            holder.walletItemType.text = walletItem.type.replace("_", "")
            holder.walletItemType.setTextColor(context.resources.getColor(R.color.textColorGreen, null))
            holder.walletItemIcon.setImageDrawable(context.getDrawable(R.drawable.ic_recharge))
        }

        // The lambda captures this row's transaction, so the menu acts on the item that was bound,
        // not on a later position.
        holder.walletItemMore.setOnClickListener { onSingleSectionWithIconsClicked(it, walletItem)}
    }
    /**
     * Digits are first converted to English and then parsed with the fixed "yyyy-MM-dd HH:mm:ss"
     * pattern. Input that doesn't match makes parse throw; the trace is printed and null is
     * returned.
     */
    fun getDate(dateString:String):Date? {
        val simpleDateFormat:SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.ENGLISH)
        var  convertedDate: Date? = null
        try {
            convertedDate= simpleDateFormat.parse(convertToEnglishDigits(dateString));
            println(convertedDate)
            return convertedDate
        }
        catch (e:Exception) {
            e.printStackTrace()
            return convertedDate
        }
    }

    private fun onSingleSectionWithIconsClicked(view: View, walletTransaction: WalletTransaction) {
        popupMenu {
            // The dropdown is aligned to the end edge of the clicked overflow icon, which show()
            // uses as the anchor.
            dropdownGravity = Gravity.END

            section {
                item {
                    icon = R.drawable.ic_baseline_receipt_24
                    label = context.getString(R.string.receipt)
                    // The Intent constructor takes its first argument as the action, and the next
                    // statement replaces it with ACTION_VIEW. Uri.decode reverses Uri.encode, so
                    // the Uri is parsed from the plain invoice address built from the transaction
                    // id.
                    callback = {
                        val searchUrl = "https://app.shop.example/wallet/invoice/"+walletTransaction.id
                        val encodedUrl = Uri.encode(searchUrl, "UTF-8")
                        val encodedUrlFinal: Uri = Uri.parse(Uri.decode(encodedUrl))
                        val webIntent = Intent(Intent.CATEGORY_BROWSABLE, encodedUrlFinal)
                        webIntent.action = Intent.ACTION_VIEW
                        context.startActivity(webIntent)
                    }

                }

            }

        }.show(context = context, anchor = view)
    }
}
