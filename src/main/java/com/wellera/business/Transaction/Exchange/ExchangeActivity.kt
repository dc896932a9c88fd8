/*
 * Shows the items of an existing transaction so each can be refunded or swapped, keeping a running
 * total in the total TextView. Items come from the launching intent; ExchangeAdapter renders them
 * and calls back into refund and exchange, which move an item from transactionItemList to
 * refundList and subtract its price. Products picked in SellActivity come back through
 * onActivityResult and are appended, with their prices added. The total lives only as the
 * TextView's text, so every update parses that text back before changing it. Confirm hands the
 * transaction and both lists to ExchangePaymentActivity and finishes once that returns RESULT_OK.
 */
package com.wellera.business.Transaction.Exchange

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.wellera.business.R
import com.wellera.business.Transaction.ExchangePayment.ExchangePaymentActivity
import com.wellera.business.Transaction.model.Transaction
import com.wellera.business.Transaction.model.TransactionItem
import com.wellera.business.sell.SellActivity
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.Constant
import com.wellera.business.util.convertToEnglishDigits

import java.text.DecimalFormat

import org.aviran.cookiebar2.CookieBar

class ExchangeActivity : BaseActivity(), ExchangeListener {

    /**
     * Request codes that let onActivityResult tell a finished payment apart from products returned
     * by SellActivity.
     */
    private val EXCHANGE_PAYMENT = 101
    private val ADD_MORE_PRODUCT = 99
    lateinit var back: ImageView
    lateinit var confirm: Button
    /**
     * Same instance is handed to ExchangeAdapter, so every change here must be followed by a
     * notify call for the rows to match.
     */
    val transactionItemList = ArrayList<TransactionItem>()
    /**
     * Items taken out by refund or exchange; sent to the payment screen alongside the remaining
     * items.
     */
    val refundList = ArrayList<TransactionItem>()
    lateinit var total: TextView
    lateinit var addProduct: Button
    private lateinit var recyclerview: RecyclerView
    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var viewAdapter: ExchangeAdapter
    lateinit var transaction: Transaction

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exchange)

        back = findViewById(R.id.exchangeBack)
        total = findViewById(R.id.exchangeTotal)
        addProduct = findViewById(R.id.exchangeAddProduct)
        confirm = findViewById(R.id.exchangeConfirm)
        viewManager = LinearLayoutManager(this)
        viewAdapter = ExchangeAdapter(transactionItemList, this)
        addProduct.setOnClickListener {
            val intent = Intent(this, SellActivity::class.java)
            // The "exchange" flag is sent to SellActivity on this path and on the exchange path
            // alike.
            intent.putExtra("exchange", true)
            startActivityForResult(intent, ADD_MORE_PRODUCT)
        }

        back.setOnClickListener {
            onBackPressed()
        }

        confirm.setOnClickListener {
            val intent = Intent(this, ExchangePaymentActivity::class.java)
            // Reads the lateinit transaction, so the launching intent must have carried a
            // "transaction" extra or this access throws.
            intent.putExtra("transaction", transaction)
            intent.putParcelableArrayListExtra("transactionItemList", transactionItemList)
            intent.putParcelableArrayListExtra("refundList", refundList)
            startActivityForResult(intent, EXCHANGE_PAYMENT)
        }

        intent?.apply {
            val transactionObj = getParcelableExtra<Transaction>("transaction")
            transactionObj?.let {
                transaction = it
                // For example, a totalPrice of 120.0 shows as "120" and 12.34 as "12.3".
                total.text = DecimalFormat("#.#").format(it.totalPrice)
            }
        }

        intent?.apply {
            val list = getParcelableArrayListExtra<TransactionItem>("transactionItemList")
            list?.let {
                // The RecyclerView is only wired up when the intent carries an item list.
                recyclerview = findViewById<RecyclerView>(R.id.exchangeRecyclerview).apply {
                    // use this setting to improve performance if you know that changes
                    // in content do not change the layout size of the RecyclerView
                    setHasFixedSize(true)
                    // use a linear layout manager
                    layoutManager = viewManager
                    // specify the adapter
                    adapter = viewAdapter
                }
                val list = transactionItemList
                it.forEach { item ->
                    if (item.status != Constant.REFUNDED)
                        list.add(item)
                }
                viewAdapter.notifyDataSetChanged()
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For example, a total of "500" plus returned items priced "120" and "80" gives 700, shown
        // as "700".
        if (requestCode == ADD_MORE_PRODUCT && resultCode == Activity.RESULT_OK) {
            data?.apply {
                // The result key here is "transactionList", not the "transactionItemList" key used
                // for the launching intent.
                val list = getParcelableArrayListExtra<TransactionItem>("transactionList")
                list?.let {
                    transactionItemList.addAll(it)
                    viewAdapter.notifyDataSetChanged()
                    val decimalFormat = DecimalFormat("##,##,###.#")
                    var totalVal = total.text.toString().convertToEnglishDigits().toDouble()
                    var taka = 0.0
                    it.forEach {
                        taka += it.price.convertToEnglishDigits().toDouble()
                    }
                    totalVal += taka
                    total.text = decimalFormat.format(totalVal)
                }

            }
        } else if (requestCode == EXCHANGE_PAYMENT && resultCode == Activity.RESULT_OK) {
            // A completed payment closes this screen as well.
            finish()
        }
    }

    /**
     * Position comes from the row the adapter bound; the item is looked up by position before it
     * is removed.
     */
    override fun refund(position: Int, id: Int) {
        val item = transactionItemList.get(position)
        refundList.add(item)
        transactionItemList.removeAt(position)
        viewAdapter.notifyItemRemoved(position)
        viewAdapter.notifyDataSetChanged()
        var totalAmount = total.text.toString().convertToEnglishDigits().toDouble()
        val numberFormatter = DecimalFormat("##,##,###.#")
        totalAmount -= item.price.convertToEnglishDigits().toDouble()
        total.text = numberFormatter.format(totalAmount).toString()
        // Shows a five-second banner whose action undoes the refund.
        CookieBar.build(this)
            .setTitle(resources.getString(R.string.item_refunded))
            .setMessage(if (item.name != null) " " + item.name else "")
            .setCookiePosition(CookieBar.TOP)
            .setDuration(5000)
            .setBackgroundColor(R.color.darkBlue)
            .setActionColor(R.color.colorWelleraYellow)
            .setAction(resources.getString(R.string.add_to_cart_again)) {
                // The undone item goes back at the end of the list, not at its old position, and
                // its price is added back.
                refundList.remove(item)
                transactionItemList.add(item)
                var tot = total.text.toString().convertToEnglishDigits().toDouble()
                tot += item.price.convertToEnglishDigits().toDouble()
                total.text = numberFormatter.format(tot)
                viewAdapter.notifyItemInserted(transactionItemList.size - 1)
            }
            .show()
    }

    /**
     * Removes the item and subtracts its price like refund, then opens SellActivity; the
     * replacement product returns through the ADD_MORE_PRODUCT branch of onActivityResult and is
     * appended to the list.
     */
    override fun exchange(position: Int, id: Int) {
        val item = transactionItemList.get(position)
        refundList.add(item)
        transactionItemList.removeAt(position)
        viewAdapter.notifyItemRemoved(position)
        var totalAmount = total.text.toString().convertToEnglishDigits().toDouble()
        val numberFormatter = DecimalFormat("##,##,###.#")
        totalAmount -= item.price.convertToEnglishDigits().toDouble()
        total.text = numberFormatter.format(totalAmount).toString()
        val intent = Intent(this, SellActivity::class.java)
        intent.putExtra("exchange", true)
        intent.putExtra("position", position)
        startActivityForResult(intent, ADD_MORE_PRODUCT)
    }
}
