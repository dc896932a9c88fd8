/*
 * Lets a user record a rent expense for the current shop. The screen shows the stored shop name
 * and requires a purpose and an amount. When the device is online, it sends the entry with a
 * timestamp through ExpenseViewmodel and closes once the reply reports code 200. BaseActivity's
 * loading indicator is shown before the request and hidden when a non-null reply arrives. A touch
 * outside a focused text field clears its focus and hides the keyboard.
 */
package com.wellera.business.Expense.Rent

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import com.google.gson.Gson
import com.wellera.business.Expense.ExpenseViewmodel
import com.wellera.business.R
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.TokenHelper
import com.wellera.business.util.toast
import com.rommansabbir.networkx.core.NetworkXCore
import com.rommansabbir.networkx.dialog.NoInternetDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class RentExpenseActivity : BaseActivity() {

    lateinit var back: ImageView
    lateinit var shopName: TextView
    lateinit var purpose: EditText
    lateinit var details: EditText
    lateinit var amount: EditText
    lateinit var save: Button
    /**
     * Scoped to this activity by viewModels(), so the same instance survives configuration changes
     * such as rotation.
     */
    val expenseViewmodel : ExpenseViewmodel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rent_expense)
        // All lateinit views must be bound here before the listeners below read them, or access
        // throws.
        back = findViewById(R.id.rentExpenseBack)
        shopName = findViewById(R.id.rentExpenseShopName)
        purpose = findViewById(R.id.rentExpensePurpose)
        details = findViewById(R.id.rentExpenseDetails)
        amount = findViewById(R.id.rentExpenseAmount)
        save = findViewById(R.id.rentExpenseSave)


        back.setOnClickListener {
            onBackPressed()
        }

        var gson = Gson()
        val shopData = TokenHelper.getShop(application)
        // With no stored shop, the name view keeps whatever text the layout gives it.
        if (shopData!=null){
            shopName.text = shopData.name
        }

        save.setOnClickListener {
            // Only purpose and amount are required. Details may be blank and is sent as an empty
            // string, and amount is passed as raw text with no numeric check here.
            if (purpose.text.isNullOrEmpty() || amount.text.isNullOrEmpty()) {
                toast("Please give purpose and amount",this@RentExpenseActivity)
            } else {
                if (NetworkXCore.networkX.isInternetConnected()) {
                    showLoading()
                    val d = Calendar.getInstance().time
                    // The pattern gives a 19-character, 24-hour local timestamp. Locale.ENGLISH
                    // keeps the digits ASCII whatever the device locale is.
                    val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                    val formattedDate = df.format(d)
                    // The token is asserted non-null with !!, and the shop ID is sent in its
                    // string form. The expense type is fixed to "rent".
                    expenseViewmodel.addExpense(TokenHelper.getToken(this@RentExpenseActivity)!!,
                        TokenHelper.getShopID(this@RentExpenseActivity).toString(),
                        "rent",
                        purpose.text.toString(),
                        details.text.toString(),
                        amount.text.toString(),
                        formattedDate
                    ).observe(this){
                        // A null emission leaves the loading indicator up. A non-200 code shows
                        // the message but keeps the screen open for another try.
                        if(it != null){
                            hideLoading()
                            toast(it.message,this@RentExpenseActivity)
                            if(it.code==200){
                                finish()
                            }
                        }
                    }

                } else {
                    // Offline, no request is made and no loading is shown. The dialog's action
                    // callback does nothing.
                    NoInternetDialog.Builder()
                        .withActivity(this)
                        .withTitle("No internet!")
                        .withMessage("Your device is not connected to the internet!")
                        .withActionCallback {
                        }
                        .build()
                        .show()
                }
            }
        }
    }

    private fun hideSystemUI() {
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

    /**
     * Runs before any child view sees the touch, so focus can be dropped on each press.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                // A press inside the focused field's visible area keeps focus and the keyboard.
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt()))
                {
                    v.clearFocus()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as
                            android.view.inputmethod.InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }
        // The event is still passed on, so the tapped view handles it after the keyboard closes.
        return super.dispatchTouchEvent(event)
    }
}
