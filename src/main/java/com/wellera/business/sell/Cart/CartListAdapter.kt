/*
 * Shows each TransactionItem of the shared list as an editable cart row and writes quantity and
 * price edits straight back into that item, then calls the CartListener's updatePrice. A bind
 * first detaches the row's old watchers, then fills its fields, then attaches new watchers.
 * Because of that order, the setText calls made during binding never change the item. After
 * binding, the plus and minus buttons edit the quantity text, which fires the quantity watcher.
 * That watcher rewrites the price field, which in turn fires the price watcher, so both watchers
 * run on each quantity change.
 */
package com.wellera.business.sell.Cart

import android.content.Context
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.doOnTextChanged
import androidx.recyclerview.widget.RecyclerView

import com.wellera.business.R
import com.wellera.business.Transaction.model.TransactionItem
import com.wellera.business.util.ImageModule
import com.wellera.business.util.convertToEnglishDigits
import com.wellera.business.util.decimalString

class CartListAdapter(
        private val transactionList: ArrayList<TransactionItem>,
        private val context: Context,
        val cartListener: CartListener
) : RecyclerView.Adapter<CartListAdapter.CartListViewHolder>() {

    /**
     * Each row is inflated from cart_list_item without being attached to the parent, as
     * RecyclerView requires.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartListViewHolder {
        val cartListViewHolder = LayoutInflater.from(parent.context)
                .inflate(R.layout.cart_list_item, parent, false)
        return CartListViewHolder(cartListViewHolder)
    }

    override fun onBindViewHolder(holder: CartListViewHolder, position: Int) {
        // A rebound row drops the watchers of its former item before its fields are set again.
        holder.productQty.removeTextChangedListener(holder.qtyWatcher)
        holder.productPrice.removeTextChangedListener(holder.priceWatcher)
        holder.productName.text = transactionList[position].name
        holder.productPrice.setText(
                decimalString(transactionList[position].price)?.replace(",", "") ?: "0")
        holder.productQty.setText(
                decimalString(transactionList[position].quantity)?.replace(",", "") ?: "0")

        holder.productPlus.setOnClickListener {
            // Digits are normalised before parsing, and text that doesn't parse counts as 0, so
            // pressing plus on it gives 1.0.
            val sum = convertToEnglishDigits(holder.productQty.text.toString()).toDoubleOrNull()
                    ?: 0.0
            holder.productQty.setText((sum + 1).toString())
        }

        holder.productMinus.setOnClickListener {
            var sum = convertToEnglishDigits(holder.productQty.text.toString()).toDoubleOrNull()
                    ?: 0.0
            // The quantity only drops while the result stays above zero: 3.0 gives 2.0, 1.0 stays
            // 1.0 and 1.5 gives 0.5.
            if ((sum - 1) > 0)
                sum -= 1
            holder.productQty.setText((sum).toString())
        }

        // The watchers capture this item object, not the position, so they keep writing to the
        // item bound here.
        val transactionItem = transactionList[position]
        holder.qtyWatcher = holder.productQty.doOnTextChanged { text, _, _, _ ->
            val qty = convertToEnglishDigits(text.toString()).toDoubleOrNull() ?: 0.0
            val price = Pair(transactionItem.unitVat, transactionItem.unit_price)
            // The line price is quantity times (unit price plus unit VAT), with a missing unit
            // price counted as 0. For example, qty 3, price 10 and VAT 1 give 33.0, and the VAT is
            // 3.0.
            val singleItemPrice = qty * ((price.second ?: 0.0) + price.first)
            transactionItem.quantity = qty.toString()
            transactionItem.price = singleItemPrice.toString()
            transactionItem.vat = (price.first * qty).toString()
            // With cost 6, the profit here is 3 × (10 − 6) = 12. The next setText fires the price
            // watcher, which sets it again.
            transactionItem.profit = qty * ((transactionItem.unit_price
                    ?: 0.0) - (transactionItem.unit_cost ?: 0.0))
            holder.productPrice.setText(decimalString(singleItemPrice)?.replace(",", ""))
            cartListener.updatePrice()
        }

        holder.priceWatcher = holder.productPrice.doOnTextChanged { text, _, _, _ ->
            val price = convertToEnglishDigits(text.toString()).toDoubleOrNull() ?: 0.0
            transactionItem.price = price.toString()
            // Profit is the typed price minus (cost × quantity + stored VAT). Continuing the
            // example, 33 − (18 + 3) = 12.
            transactionItem.profit = price - ((transactionItem.unit_cost
                    ?: 0.0) * (transactionItem.quantity.toDoubleOrNull() ?: 0.0) + (transactionItem.vat.toDoubleOrNull()
                    ?: 0.0))
            cartListener.updatePrice()
        }
        if (!transactionItem.imageSrc.isNullOrEmpty()) {
            transactionItem.imageSrc?.let {
                ImageModule.show(context, it, R.drawable.logo_simple, ImageModule.CENTER_CROP, 250, 250, holder.productImg)
            }
        } else {
            ImageModule.show(context, R.drawable.logo_simple, holder.productImg)
        }

        holder.deleteImg.setOnClickListener {
            // The position captured at bind time is passed on, so it can be stale if rows move
            // without being rebound.
            cartListener.deleteFromCart(position)
        }
    }

    override fun getItemCount(): Int {
        return transactionList.size
    }

    /**
     * The row's id is its position.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Giving each position its own view type keeps a holder from being reused at another position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    class CartListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val productName: TextView = view.findViewById(R.id.cart_list_item_name)
        val productPrice: EditText = view.findViewById(R.id.cart_list_item_price)
        val productImg: ImageView = view.findViewById(R.id.cart_list_item_img)
        val productQty: EditText = view.findViewById(R.id.cart_list_item_qty)
        val productPlus: ImageView = view.findViewById(R.id.cart_list_item_plus)
        val productMinus: ImageView = view.findViewById(R.id.cart_list_item_minus)
        val deleteImg: ImageView = view.findViewById(R.id.cart_list_item_delete)
        val productLayout: RelativeLayout = view.findViewById(R.id.cart_list_item_layout)
        /**
         * These fields hold the watchers attached at the last bind so the next bind can remove
         * them.
         */
        var qtyWatcher: TextWatcher? = null
        var priceWatcher: TextWatcher? = null
    }
}
