/*
 * Binds each TransactionItem in the activity's shared list to an exchange_list_item row showing
 * name, price, quantity and image. Taps on a row's refund and exchange icons are forwarded to the
 * hosting context as ExchangeListener calls carrying the row position and item id. The adapter
 * only reads the list; the activity owns and changes it.
 */
package com.wellera.business.Transaction.Exchange

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.wellera.business.R
import com.wellera.business.Transaction.model.TransactionItem
import com.wellera.business.util.ImageModule
import com.wellera.business.util.convertToEnglishDigits

import java.text.DecimalFormat

class ExchangeAdapter(
    private val transactionList: ArrayList<TransactionItem>,
    private val context: Context
) :
    RecyclerView.Adapter<ExchangeAdapter.CartListViewHolder>() {
    /**
     * The context passed in must implement ExchangeListener; otherwise this cast throws when the
     * adapter is built.
     */
    val exchangeListener: ExchangeListener = context as ExchangeListener
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExchangeAdapter.CartListViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.exchange_list_item, parent, false)
        return CartListViewHolder(v)
    }

    override fun onBindViewHolder(holder: CartListViewHolder, position: Int) {

        // A null or empty name falls back to the name_not_given string.
        holder.productName.text =
            if (transactionList[position].name.isNullOrEmpty()) context.resources.getString(R.string.name_not_given) else transactionList[position].name
        // Text that does not parse as a number shows as "0" instead of throwing.
        holder.productPrice.text = DecimalFormat("##,##,###.#").format(
            transactionList[position].price.convertToEnglishDigits().toDoubleOrNull() ?: 0.0
        )

        holder.productQty.text = DecimalFormat("##,##,###.#").format(
            transactionList[position].quantity.convertToEnglishDigits().toDoubleOrNull() ?: 0.0
        )
        val imgSrc = transactionList[position].imageSrc
        if (!imgSrc.isNullOrEmpty()) {
            ImageModule.show(context, imgSrc, R.drawable.logo_simple, ImageModule.CENTER_CROP, holder.productImg)
        }

        // Each click lambda keeps the position given to this bind call.
        holder.refund.setOnClickListener {
            exchangeListener.refund(position, transactionList[position].id.toInt())
        }
        holder.exchange.setOnClickListener {
            exchangeListener.exchange(position, transactionList[position].id.toInt())
        }
    }

    override fun getItemCount(): Int = transactionList.size
    /**
     * Item ids are simply row positions.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position makes every row its own view type.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    class CartListViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val productName = v.findViewById<TextView>(R.id.exchange_list_item_title)
        val productPrice = v.findViewById<TextView>(R.id.exchange_list_item_price)
        val productImg = v.findViewById<ImageView>(R.id.exchange_list_item_img)
        val productQty = v.findViewById<TextView>(R.id.exchange_list_item_qty)
        val refund = v.findViewById<ImageView>(R.id.exchange_list_item_refund)
        val exchange = v.findViewById<ImageView>(R.id.exchange_list_item_exchange)
        val productLayout = v.findViewById<RelativeLayout>(R.id.exchange_list_item_layout)
    }

}
