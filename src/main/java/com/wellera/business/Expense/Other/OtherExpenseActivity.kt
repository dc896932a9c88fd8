/*
 * Records an "other" category expense for the shop stored by TokenHelper. onCreate binds the form
 * views and shows the shop name. The save button checks the input and the connection, then sends
 * the entry with a timestamp through ExpenseViewmodel and observes the reply. Tapping outside a
 * focused text field clears its focus and hides the keyboard.
 */
package com.wellera.business.Expense.Other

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
import com.google.gson.Gson
import com.wellera.business.Expense.ExpenseViewmodel
import com.wellera.business.R
import com.wellera.business.Shop.Shop
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.TokenHelper
import com.wellera.business.util.toast
import com.rommansabbir.networkx.core.NetworkXCore
import com.rommansabbir.networkx.dialog.NoInternetDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class OtherExpenseActivity : BaseActivity() {
    lateinit var back : ImageView
    lateinit var shopName : TextView
    lateinit var purpose : EditText
    lateinit var details : EditText
    lateinit var amount : EditText
    lateinit var save : Button
    /**
     * Scoped to this activity by viewModels(), so the same instance survives configuration changes
     * such as rotation.
     */
    val expenseViewmodel : ExpenseViewmodel by viewModels()



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_other_expense)
        back = findViewById(R.id.otherExpenseBack)
        shopName = findViewById(R.id.otherExpenseShopName)
        purpose = findViewById(R.id.otherExpensePurpose)
        details =findViewById(R.id.otherExpenseDetails)
        amount =findViewById(R.id.otherExpenseAmount)
        save =  findViewById(R.id.otherExpenseSave)
        back.setOnClickListener {
            onBackPressed()
        }
        val gson = Gson()
        val shop: Shop? = TokenHelper.getShop(application)
        // When no shop is stored, the label keeps whatever text the layout gives it.
        shop?.let { shopName.text = it.name }
        save.setOnClickListener {
            // Only purpose and amount are required, and details may be empty; amount is sent as
            // raw text without being parsed as a number.
            if(!purpose.text.isNullOrEmpty() && !amount.text.isNullOrEmpty()){
                if(NetworkXCore.getNetworkX().isInternetConnected()){
                    showLoading()
                    val currentDate: Date = Calendar.getInstance().getTime()
                    // Locale.ENGLISH keeps the month and digits in ASCII whatever the device
                    // language is; the time is taken in the device's default time zone.
                    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                    // The shop id is stringified and the category is fixed to "other"; observing
                    // with this activity as owner stops delivery once it is destroyed.
                    expenseViewmodel.addExpense(TokenHelper.getToken(this),TokenHelper.getShopID(this).toString(), "other", purpose.text.toString(), details.text.toString(), amount.text.toString(), simpleDateFormat.format(currentDate)).observe(this){response ->
                        if(response!=null) {
                            hideLoading()
                            toast(response.message, this)
                            // Only code 200 closes the screen; any other code shows the server
                            // message and leaves the form filled for another try.
                            if(response.code == 200){
                                finish()
                            }
                        }
                    }
                }
                else{
                    // When offline, nothing is sent and the loading indicator is never shown; the
                    // dialog's action callback does nothing.
                    NoInternetDialog.Companion.Builder()
                        .withActivity(this)
                        .withTitle("No internet!")
                        .withMessage("Your device is not connected to the internet!")
                        .withActionCallback {

                        }
                        .build()
                        .show()
                }
            }
            else toast("Please give purpose and amount", this)

        }



    }
    /**
     * Runs before child views receive the touch, so a tap can hide the keyboard first.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                // Both the rect and the raw coordinates are in screen space, so they can be
                // compared directly.
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())!!) {
                    v.clearFocus()
                    val imm: InputMethodManager =
                        getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0)
                }
            }
        }
        // The event is always passed on, so the tapped view still gets its click.
        return super.dispatchTouchEvent(ev)
    }
    private fun hideSystemUI() {
        // Enables sticky immersive mode.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                // Set the content to appear under the system bars so that the
                // content doesn't resize when the system bars hide and show.
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                // Hide the nav bar and status bar
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }
}
