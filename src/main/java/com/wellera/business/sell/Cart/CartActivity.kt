/*
 * Keeps the cart lines in transactionItemList, and CartListAdapter is given that same list with
 * this activity as its listener. Deleted lines that carry a saved id collect in refundList, which
 * only the exchange path passes on. Without a transaction, Payment starts ConfirmPaymentActivity,
 * and a RESULT_OK from there closes this screen with RESULT_OK as well; back returns
 * RESULT_CANCELED with the current lines.
 */
package com.wellera.business.sell.Cart

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.wellera.business.CollectBill.CollectBillViewmodel
import com.wellera.business.ConfirmPayment.ConfirmPaymentActivity
import com.wellera.business.Product.Product
import com.wellera.business.R
import com.wellera.business.Transaction.model.Transaction
import com.wellera.business.Transaction.model.TransactionItem
import com.wellera.business.databinding.FragmentProductSellCartBinding
import com.wellera.business.util.BaseActivity
import java.text.DecimalFormat

/**
 * The cart of a sale ("transactionList"): change quantity and price, delete a line, go to payment.
 * With "exchange" and a saved "transaction", it edits that sale: Payment saves the change (an
 * emptied cart deletes the sale) and the removed lines go to the server as refunds.
 */
class CartActivity : BaseActivity(), CartListener {

    lateinit var binding: FragmentProductSellCartBinding
    val collectBillViewmodel: CollectBillViewmodel by viewModels()
    var transactionItemList = ArrayList<TransactionItem>()
    val refundList = ArrayList<TransactionItem>()
    var transaction: Transaction? = null
    lateinit var viewAdapter: CartListAdapter
    private val GOTO_CHECKOUT = 100

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_product_sell_cart)
        // The adapter below is built on this same list object, so the list must be replaced before
        // the adapter is created; without the extra the cart starts empty.
        intent.getParcelableArrayListExtra<TransactionItem>("transactionList")?.let { transactionItemList = it }
        // A transaction is read only in exchange mode; otherwise it stays null and Payment goes to
        // checkout.
        if (intent.getBooleanExtra("exchange", false)) transaction = intent.getParcelableExtra("transaction")

        viewAdapter = CartListAdapter(transactionItemList, this, this)
        binding.productSellCartRecyclerview.apply {
            layoutManager = LinearLayoutManager(this@CartActivity)
            adapter = viewAdapter
        }
        // The discount is taken on the payment screen.
        binding.productSellDiscountLayout.visibility = View.GONE
        binding.sellBack.setOnClickListener { onBackPressed() }
        binding.productSellCartPayment.setOnClickListener {
            val t = transaction
            if (t == null) {
                startActivityForResult(Intent(this, ConfirmPaymentActivity::class.java).putParcelableArrayListExtra("transactionList", transactionItemList), GOTO_CHECKOUT)
            } else {
                // RESULT_OK is set and the screen closes right after this call returns, whether
                // the sale was deleted or updated.
                if (transactionItemList.isEmpty()) collectBillViewmodel.deleteTransaction(t)
                else collectBillViewmodel.updateTransaction(t, transactionItemList, refundList)
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
        updatePrice()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a completed checkout closes the cart; any other result leaves it open with its
        // lines unchanged.
        if (requestCode == GOTO_CHECKOUT && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    // Leaving without paying hands the edited cart back to the sell screen.
    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED, Intent().putParcelableArrayListExtra("transactionList", transactionItemList))
        super.onBackPressed()
    }

    override fun addToCart(
        pid: Int, pvid: Int, name: String, finalPrice: Double, discount: Double, qty: Double, vat: Double,
        pos: IntArray, adapter: Int?, single: Boolean, unitPrice: Double, profit: Double, unitCost: Double
    ) {
    }

    override fun showAddToCartDialog(product: Product) {
    }

    override fun deleteFromCart(position: Int) {
        val item = transactionItemList.removeAt(position)
        // An id of "-1" marks a line that is not yet saved, so only saved lines are queued as
        // refunds; for [A (id 7), B (id -1)], deleting A adds A to refundList and deleting B adds
        // nothing.
        if (item.id != "-1") refundList.add(item)
        viewAdapter.notifyDataSetChanged()
        updatePrice()
    }

    override fun updatePrice() {
        // Prices that do not parse count as 0. DecimalFormat uses only the last grouping interval,
        // so 123456.75 prints as 123,456.8, one decimal with half-even rounding.
        val total = DecimalFormat("##,##,###.#").format(transactionItemList.sumOf { it.price.toDoubleOrNull() ?: 0.0 })
        binding.productSellCartTotal.text = "${getString(R.string.cart_total)} ৳$total"
        binding.productSellCartGrandTotal.text = "৳$total"
    }
}
