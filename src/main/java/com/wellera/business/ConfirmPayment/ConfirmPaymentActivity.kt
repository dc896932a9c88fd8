/*
 * Collects a discount and a payment method for a list of transactions, then hands them to the
 * bill-collection screen. The transaction list arrives as a parcelable extra; its prices are
 * summed into the bill and grand-total views. Two text watchers and the discountType LiveData keep
 * percent and amount discounts mutually exclusive: typing in one field sets discountType, whose
 * observer empties the other field, with the clear flag telling that field's watcher to skip
 * recomputing. The chosen payment id, discount and list are passed on, and a RESULT_OK from the
 * next screen is passed back to the caller.
 */
package com.wellera.business.ConfirmPayment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.wellera.business.CollectBill.CollectBillActivity
import com.wellera.business.R
import com.wellera.business.Transaction.model.TransactionItem
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.GlobalValueHelper
import com.wellera.business.util.convertToEnglishDigits
import com.skydoves.powermenu.OnMenuItemClickListener
import com.skydoves.powermenu.PowerMenuItem
import com.skydoves.powermenu.kotlin.activityPowerMenu
import java.text.DecimalFormat

class ConfirmPaymentActivity : BaseActivity() {
    lateinit var back : ImageView
    lateinit var bill : TextView
    lateinit var percentDiscount : EditText
    lateinit var amountDiscount : EditText
    lateinit var grandTotal : TextView
    lateinit var paymentMethod : TextView
    lateinit var paymentMethodLayout : LinearLayout
    lateinit var next : Button
    /**
     * Set true by the discountType observer just before it empties a field; the emptied field's
     * watcher sees it, resets it to false and skips its calculation.
     */
    private var clear = false
    private val moreMenu by activityPowerMenu(MoreMenuFactory::class)
    val transactionItemList = ArrayList<TransactionItem>()
    /**
     * Always an absolute amount, even when the user typed a percent, so the next screen gets a
     * currency value.
     */
    var discount = 0.0
    /**
     * Id of the chosen payment type, sent on as a string extra.
     */
    var paymentTypeSelected = 1
    val GOTO_CHECKOUT = 100

    /**
     * -1 means no discount typed yet, 0 a percent discount, 1 an amount discount.
     */
    var discountType = MutableLiveData<Int>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_confirm_payment)
        discountType.value = -1
        back = findViewById(R.id.confirmPaymentBack)
        bill = findViewById(R.id.confirmPaymentTotalBill)
        percentDiscount = findViewById(R.id.confirmPaymentPercentDiscount)
        amountDiscount = findViewById(R.id.confirmPaymentAmountDiscount)
        grandTotal = findViewById(R.id.confirmPaymentGrandTotal)
        paymentMethod = findViewById(R.id.confirmPaymentMethod)
        paymentMethodLayout = findViewById(R.id.confirmPaymentMethodLayout)
        next = findViewById(R.id.confirmPaymentNext)


        back.setOnClickListener {
            onBackPressed()
        }
         window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        // Menu positions follow the map's iteration order, which the click handler relies on when
        // it indexes the map's values by position; the entry named "cash" starts out marked as
        // selected.
        for (entry in GlobalValueHelper.paymentType.entries){
            val textName = when(entry.key){
                1 -> resources.getString(R.string.cash)
                2-> resources.getString(R.string.bkash)
                3 -> resources.getString(R.string.partial_payment)
                else -> entry.value.name
            }
            moreMenu.addItem(PowerMenuItem(textName,entry.value.name == "cash"))
        }
        next.setOnClickListener {
            val intent = Intent(this, CollectBillActivity::class.java)
            intent.putExtra("payment_method",paymentTypeSelected.toString())
            intent.putExtra("discount",discount.toString())
            intent.putExtra("discount",discount.toString())
            intent.putParcelableArrayListExtra("transactionList", transactionItemList)
            // The request code is checked in onActivityResult to decide whether to finish.
            startActivityForResult(intent,GOTO_CHECKOUT)
        }

        val intent = intent.extras
        if (intent != null){
            val trans = intent.getParcelableArrayList<TransactionItem>("transactionList")
            if (trans != null){
                transactionItemList.addAll(trans)
                var total = 0.0
                for(item in transactionItemList){
                    total += item.price.toDouble()
                }
                grandTotal.text=total.toString()
                bill.text=total.toString()
            }
        }

        discountType.observe(this) {
            if (it != null) {
                // Set before clearing the other field so its watcher skips the change
                if (it != -1){
                    clear = true
                }
                // -1 falls into the else branch without setting clear, so emptying the percent
                // field lets its watcher run with a zero discount and the grand total equals the
                // bill.
                when(it){
                    0 ->{
                        amountDiscount.text= Editable.Factory.getInstance().newEditable("")
                    }
                    else ->{
                        percentDiscount.text= Editable.Factory.getInstance().newEditable("")
                    }
                }
            }
        }

        percentDiscount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    if (!clear){
                        // Unparseable or empty input counts as 0 percent. For a bill of 200 and
                        // "10", discount is 20 and the grand total 180.
                        var percent = s.toString().convertToEnglishDigits().toDoubleOrNull()?:0.0
                        // Set before the discount is computed; the observer runs now and empties
                        // the amount field, whose watcher only resets clear.
                        discountType.value=0
                        discount = (percent/100)*bill.text.toString().convertToEnglishDigits().toDouble()
                        val gt = bill.text.toString().convertToEnglishDigits().toDouble() - discount
                        // DecimalFormat groups by the last group size (three) and keeps one
                        // fractional digit, so 1234.56 shows as "1,234.6"; a discount at or above
                        // the bill shows "0".
                        grandTotal.text = if(gt > 0) DecimalFormat("##,##,###.#").format(gt).toString() else "0"
                    }else clear = false
                }
            }

            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        amountDiscount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    if (!clear){
                        discount = s.toString().convertToEnglishDigits().toDoubleOrNull()?:0.0
                        // As with the percent field, this synchronously empties the percent field
                        // through the observer.
                        discountType.value=1

                        val gt = bill.text.toString().convertToEnglishDigits().toDouble() - discount
                        grandTotal.text = if(gt > 0) DecimalFormat("##,##,###.#").format(gt).toString() else "0"
                    }else clear = false
                }
            }

            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        paymentMethod.setOnClickListener {
            moreMenu.showAsDropDown(it,200,-100)


            // The listener is set again on every click; position indexes the payment-type values
            // in the same order the menu was built.
            moreMenu.setOnMenuItemClickListener(
                OnMenuItemClickListener<PowerMenuItem> { position, item ->
                    moreMenu.setSelectedPosition(position)

                    val paymentType = GlobalValueHelper.paymentType.values.toList()[position]
                    paymentTypeSelected = paymentType.id
                    paymentMethod.text = paymentType.name
                })

        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful checkout closes this screen and reports success upward; any other
        // result leaves it open for edits.
        if (requestCode == GOTO_CHECKOUT){
            if (resultCode == Activity.RESULT_OK){
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }
    /**
     * Hides the status and navigation bars in sticky immersive mode while keeping the layout
     * stable.
     */
    private fun hideSystemUI() {
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }
}
