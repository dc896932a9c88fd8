/*
 * Lets a user record a utility expense for the current shop and submit it through
 * ExpenseViewmodel. onCreate binds the views, shows the stored shop name and wires the save
 * button. The button checks that purpose and amount are filled, checks connectivity, stamps the
 * current time, then observes the result returned by addExpense, hiding the loading indicator and
 * closing the screen on code 200. When offline, a no-internet dialog is shown instead. Touches
 * outside a focused text field clear its focus and dismiss the keyboard.
 */
package com.wellera.business.Expense.Utilities

import android.content.Context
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
import com.wellera.business.R
import com.wellera.business.Expense.ExpenseViewmodel
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.TokenHelper
import com.wellera.business.util.toast
import com.rommansabbir.networkx.core.NetworkXCore
import com.rommansabbir.networkx.dialog.NoInternetDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class UtilitiesExpenseActivity : BaseActivity() {
    lateinit var back:ImageView
    lateinit var shopName:TextView
    lateinit var purpose:EditText
    lateinit var details:EditText
    lateinit var amount:EditText
    lateinit var save:Button
    /**
     * viewModels() scopes the view model to this activity, so it survives configuration changes
     * such as rotation.
     */
    val expenseViewmodel: ExpenseViewmodel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_utilities_expense)
        back = findViewById(R.id.utilityExpenseBack)
        shopName = findViewById(R.id.utilityExpenseShopName)
        purpose = findViewById(R.id.utilityExpensePurpose)
        details = findViewById(R.id.utilityExpenseDetails)
        amount = findViewById(R.id.utilityExpenseAmount)
        save = findViewById(R.id.utilityExpenseSave)

        back.setOnClickListener{
            onBackPressed()
        }
        val gson = Gson()
        // When no shop is stored, the label keeps whatever text the layout gives it.
        val shop = TokenHelper.getShop(application)
        if (shop != null) {
            shopName.text = shop.name
        }

        save.setOnClickListener {
            // Details is optional. isNullOrEmpty does not trim, so a purpose or amount of only
            // spaces passes this check.
            if (purpose.text.isNullOrEmpty() || amount.text.isNullOrEmpty()){
                toast("Please give purpose and amount", this);
            }else{
                if (NetworkXCore.networkX.isInternetConnected()) {
                    showLoading()
                    // The timestamp uses the device's local time zone. Locale.ENGLISH keeps the
                    // digits ASCII whatever the device language is.
                    val calendar = Calendar.getInstance()
                    val time = calendar.time
                    val simpleDateFormat =
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                    val date = simpleDateFormat.format(time)
                    // The category is fixed to "utility", and the amount is sent as typed, without
                    // numeric parsing.
                    expenseViewmodel.addExpense(
                        TokenHelper.getToken(this),
                        TokenHelper.getShopID(this).toString(),
                        "utility",
                        purpose.text.toString(),
                        details.text.toString(),
                        amount.text.toString(),
                        date,
                    ).observe(this) {
                        // Null emissions are ignored, so the loading indicator stays up until a
                        // non-null result arrives. A code other than 200 shows the message but
                        // keeps the screen open for another try.
                        if (it != null) {
                            hideLoading()
                            toast(it.message, this)
                            if (it!!.code == 200) {
                                finish()
                            }
                        }
                    }
                }
                else{
                    // The action callback is empty, so the dialog only informs; the user must tap
                    // save again after reconnecting.
                    val noInternetDialog: NoInternetDialog = NoInternetDialog.Companion.Builder()
                        .withActivity(this)
                        .withTitle("No internet!")
                        .withMessage("Your device is not connected to the internet!")
                        .withActionCallback(
                            {})
                        .build()
                    noInternetDialog.show()
                }
            }
        }
    }

    /**
     * Combines flags for sticky immersive fullscreen, hiding the status and navigation bars while
     * the layout stays laid out as if they were shown.
     */
    private fun hideSystemUI() {
        val decorView = window.decorView
        val uiOptions = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        decorView.systemUiVisibility = uiOptions
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            // Only a press down is checked, and only when an EditText holds focus.
            // getGlobalVisibleRect yields screen coordinates, which match rawX and rawY.
            val v = currentFocus
            if (v is EditText) {
                val r = Rect()
                v.getGlobalVisibleRect(r)
                if (!r.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    v.clearFocus()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0)
                }
            }
        }

        // The event is always passed on, so a tap that dismisses the keyboard still reaches the
        // view under it.
        return super.dispatchTouchEvent(event)
    }
}
