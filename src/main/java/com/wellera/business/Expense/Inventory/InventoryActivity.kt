/*
 * Records an inventory expense for the current shop, then offers to update product stock. onCreate
 * shows the shop name from TokenHelper and wires the save button. Save checks the form and
 * connectivity, then sends the expense through ExpenseViewmodel.addExpense with a local timestamp
 * and observes the result. A response code of 200 opens a dialog whose two buttons both finish
 * this screen, one after opening UpdateStockActivity. Touches outside a focused text field clear
 * its focus and hide the keyboard.
 */
package com.wellera.business.Expense.Inventory

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import com.afollestad.materialdialogs.MaterialDialog
import com.google.gson.Gson
import com.wellera.business.R
import com.wellera.business.Expense.ExpenseViewmodel
import com.wellera.business.Shop.Shop
import com.wellera.business.StockCount.UpdateStock.UpdateStockActivity
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.TokenHelper
import com.wellera.business.util.toast
import com.rommansabbir.networkx.core.NetworkXCore
import com.rommansabbir.networkx.dialog.NoInternetDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class InventoryActivity : BaseActivity() {
    /**
     * Lifecycle-scoped view model from the viewModels delegate, so it survives configuration
     * changes.
     */
    val expenseViewmodel:ExpenseViewmodel by viewModels()
    lateinit var back: ImageView
    lateinit var save: Button
    lateinit var shopName: TextView
    lateinit var purpose: EditText
    lateinit var details: EditText
    lateinit var amount: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inventory)
        back = findViewById(R.id.inventoryBack)
        shopName = findViewById(R.id.inventoryShopName)
        purpose = findViewById(R.id.inventoryPurpose)
        details = findViewById(R.id.inventoryDetails)
        amount = findViewById(R.id.inventoryAmount)
        save = findViewById<Button>(R.id.inventorySave)
        back.setOnClickListener { onBackPressed() }
        var gson=Gson()
        val shop: Shop? =TokenHelper. getShop(application)
        shop?.let {shopName.text=it.name }
        save.setOnClickListener {
            // Only purpose and amount are required; details may be empty, and whitespace-only text
            // passes this check.
            if (purpose.text.isNullOrEmpty()||amount.text.isNullOrEmpty()){
                toast("Please give purpose and amount",this)
                return@setOnClickListener
            }
            if (NetworkXCore.networkX.isInternetConnected()){
                showLoading()
                // Calendar.getInstance uses the device's default time zone, and the 24-hour
                // pattern always gives 19 characters; Locale.ENGLISH keeps the digits Latin on any
                // device language.
                var calendar: Calendar = Calendar.getInstance()
                var simpleDateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                var datetime: String =simpleDateFormat.format(calendar.time).toString()
                // Arguments go in order: token, shop ID as text, the fixed category "inventory",
                // purpose, details, the unparsed amount text, then the timestamp.
                expenseViewmodel.addExpense(
                    TokenHelper.getToken(this),
                    TokenHelper.getShopID(this).toString(),
                    "inventory",
                    purpose.text.toString(),
                    details.text.toString(),
                    amount.text.toString(),
                    datetime
                ).observe(this) {
                    // The loading indicator is hidden only once a non-null result arrives, and the
                    // server's message is toasted whatever the code.
                    if (it != null) {
                        hideLoading()
                        toast(it.message,this)
                        // Any other code leaves the form filled in so the user can save again.
                        if (it.code==200){
                            val dialog = MaterialDialog(this)
                            dialog.title(text = "Update Product Stock?")
                            dialog.message(text = "If you added new stock of existing product please update stock.")
                            dialog.positiveButton(R.string.update_stock) { showesult ->
                                startActivity(Intent(this,UpdateStockActivity::class.java))
                                finish()
                            }
                            dialog.negativeButton(R.string.cart_cancel) {
                                finish()
                            }
                            dialog.show()
                        }
                    }
                }
            }else{
                // With no connection nothing is sent; the dialog's empty callback means dismissing
                // it just returns to the form.
                NoInternetDialog.Companion.Builder().withActivity(this).withTitle("No internet!")
                    .withMessage("Your device is not connected to the internet!")
                    .withActionCallback { }.build().show()
            }
        }
    }
    /**
     * Acts only on ACTION_DOWN, and compares raw screen coordinates with the focused field's
     * global visible rect.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    v.clearFocus()
                    val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }
        // The event is always passed on, so the tap still reaches the view it landed on.
        return super.dispatchTouchEvent(ev)
    }
    /**
     * Sticky immersive mode hides the status and navigation bars; a swipe brings them back for a
     * short time, and the layout flags keep the content from resizing.
     */
    private fun hideSystemUI() {
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        // Set the content to appear under the system bars so that the
                        // content doesn't resize when the system bars hide and show.
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        // Hide the nav bar and status bar
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                )

    }

}
