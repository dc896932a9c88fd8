/*
 * The screen reads the cart, payment method and discount from the intent, shows the total and
 * pre-fills the received field with it. On confirm the path splits: method "2" asks for a digital
 * payment link; otherwise a short payment first adds a due through DueViewModel, and the sale is
 * then recorded through CollectBillViewmodel with that due's local ids, or with none when paid in
 * full. Each successful path starts the next screen, sets RESULT_OK and finishes.
 */
package com.wellera.business.CollectBill

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import com.google.gson.Gson
import com.wellera.business.Checkout.CheckOutActivity
import com.wellera.business.Due.DueViewModel
import com.wellera.business.Payment.DigitalPaymentShare.DigitalPaymentShareActivity
import com.wellera.business.R
import com.wellera.business.Transaction.model.Transaction
import com.wellera.business.Transaction.model.TransactionItem
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.Constant
import com.wellera.business.util.TokenHelper
import com.wellera.business.util.convertToEnglishDigits
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Records the sale of "transactionList" paid by "payment_method" less "discount": in cash (any
 * shortfall becomes the customer's due) or by a digital payment link, then shows the checkout.
 */
class CollectBillActivity : BaseActivity() {

    val collectBillViewmodel: CollectBillViewmodel by viewModels()
    val dueViewModel: DueViewModel by viewModels()
    /**
     * Filled once in onCreate from "transactionList"; stays empty when the extra is missing.
     */
    val transactionItemList = ArrayList<TransactionItem>()
    /**
     * Kept as text; "2" selects the digital branch, and any other value records a cash sale.
     */
    var paymentMethod = "1"
    var discount = 0.0
    var total = 0.0

    lateinit var name: AutoCompleteTextView
    lateinit var mobile: AutoCompleteTextView
    lateinit var address: EditText
    lateinit var received: EditText
    lateinit var note: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_collect_bill)
        intent.getParcelableArrayListExtra<TransactionItem>("transactionList")?.let { transactionItemList.addAll(it) }
        paymentMethod = intent.getStringExtra("payment_method") ?: "1"
        discount = intent.getStringExtra("discount")?.toDoubleOrNull() ?: 0.0
        // Unparseable prices count as 0. E.g. prices "300" and "250" with discount "50" give a
        // total of 500.
        total = transactionItemList.sumOf { it.price.toDoubleOrNull() ?: 0.0 } - discount

        name = findViewById(R.id.collectBillName)
        mobile = findViewById(R.id.collectBillMobile)
        address = findViewById(R.id.collectBillAddress)
        received = findViewById(R.id.collectBillReceived)
        note = findViewById(R.id.collectBillNote)
        // Shows at most one fraction digit with grouping, e.g. 1234.56 as "1,234.6" where the
        // locale uses those separators.
        findViewById<TextView>(R.id.collectBillTotal).text = "৳${DecimalFormat("##,##,###.#").format(total)}"
        // With the full total pre-filled, a plain confirm records a fully paid sale.
        received.setText(DecimalFormat("#.##").format(total))
        findViewById<TextView>(R.id.collectBillBack).setOnClickListener { onBackPressed() }

        // Null entries are dropped from the suggestion lists; when getAllName gives no LiveData,
        // no suggestions are set.
        collectBillViewmodel.getAllName()?.observe(this) {
            name.setAdapter(ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, it.filterNotNull()))
        }
        collectBillViewmodel.getAllNumber()?.observe(this) {
            mobile.setAdapter(ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, it.filterNotNull()))
        }

        findViewById<Button>(R.id.collectBillConfirm).setOnClickListener {
            // Localized digits are converted first; text that still fails to parse counts as 0
            // received.
            val receivedAmount = received.text.toString().convertToEnglishDigits().toDoubleOrNull() ?: 0.0
            if (paymentMethod == "2") digitalPayment()
            else if (receivedAmount < total && mobile.text.isBlank()) {
                Toast.makeText(this, getString(R.string.collect_bill_due_needs_mobile), Toast.LENGTH_SHORT).show()
            } else if (receivedAmount < total) {
                // The due is the unpaid part: a total of 500 with 300 received files 200, dated
                // now, and the sale is recorded only once the due's two local ids arrive.
                dueViewModel.addDue(TokenHelper.getToken(this), TokenHelper.getShopID(this).toString(), null, name.text.toString(),
                    mobile.text.toString(), address.text.toString(), total - receivedAmount, null, now(), null, true).observe(this) {
                    addTransaction(receivedAmount, it.first, it.second)
                }
            } else addTransaction(receivedAmount, null, null)
        }
    }

    /**
     * Locale.ENGLISH keeps the digits ASCII whatever the device locale.
     */
    private fun now() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(Calendar.getInstance().time)

    /**
     * Quantity, profit and VAT are summed over the cart with unparseable or null values as 0, and
     * profit is reduced by the discount. Change is what exceeds the total and never goes below 0:
     * 600 received on 500 gives "100.0".
     */
    private fun addTransaction(receivedAmount: Double, localDueId: Long?, localDueItemId: Long?) {
        val user = TokenHelper.getUser(this)
        collectBillViewmodel.addTransaction(
            TokenHelper.getToken(this), TokenHelper.getShopID(this), now(), total, discount,
            transactionItemList.sumOf { it.quantity.toDoubleOrNull() ?: 0.0 },
            transactionItemList.sumOf { it.profit ?: 0.0 } - discount,
            transactionItemList.sumOf { it.vat.toDoubleOrNull() ?: 0.0 }, paymentMethod,
            receivedAmount.toString(), maxOf(receivedAmount - total, 0.0).toString(),
            name.text.toString(), address.text.toString(), mobile.text.toString(),
            user?.ownerName ?: "", user?.mobileNumber ?: "", null, "", Gson().toJson(transactionItemList),
            transactionItemList, note.text.toString(), localDueId, localDueItemId
        ).observe(this) { checkout(it, receivedAmount) }
    }

    /**
     * Sends the cart with received and change "0" and profit 0.0. On code 200 the link and total
     * go to the share screen; any other code only shows the server's message and keeps this
     * screen.
     */
    private fun digitalPayment() {
        collectBillViewmodel.digitalPayment(
            TokenHelper.getToken(this), TokenHelper.getShopID(this).toString(), now(), total.toString(), discount.toString(),
            transactionItemList.sumOf { it.quantity.toDoubleOrNull() ?: 0.0 }.toString(), 0.0, paymentMethod.toInt(), "0", "0",
            name.text.toString(), address.text.toString(), mobile.text.toString(), null, null, null, "",
            Gson().toJson(transactionItemList), transactionItemList, note.text.toString(), Constant.TRANSACTION_PRODUCT_SELL
        ).observe(this) {
            if (it.code == 200) {
                startActivity(Intent(this, DigitalPaymentShareActivity::class.java).putExtra("url", it.url).putExtra("amount", total))
                setResult(Activity.RESULT_OK)
                finish()
            } else Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Hands the saved transaction, the cart, the total and the received amount to the checkout
     * screen; RESULT_OK tells the caller the sale went through.
     */
    private fun checkout(transaction: Transaction, receivedAmount: Double) {
        startActivity(Intent(this, CheckOutActivity::class.java)
            .putExtra("total", total)
            .putExtra("received", receivedAmount)
            .putExtra("transaction", transaction)
            .putParcelableArrayListExtra("transaction_item_list", transactionItemList))
        setResult(Activity.RESULT_OK)
        finish()
    }
}
