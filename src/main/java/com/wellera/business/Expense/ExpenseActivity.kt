/*
 * Landing screen of the expense section. On creation it binds its views, logs an expense event,
 * sets up a help balloon and shows the current shop's name. Each tile then opens its own expense
 * screen. The views are lateinit and get their values only in onCreate, before any listener is
 * attached, so reading them earlier would throw.
 */
package com.wellera.business.Expense

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson
import com.wellera.business.Expense.ExpenseList.ExpenseListActivity
import com.wellera.business.Expense.Inventory.InventoryActivity
import com.wellera.business.Expense.Other.OtherExpenseActivity
import com.wellera.business.Expense.Rent.RentExpenseActivity
import com.wellera.business.Expense.Salary.SalaryActivity
import com.wellera.business.Expense.Utilities.UtilitiesExpenseActivity
import com.wellera.business.R
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.Constant
import com.wellera.business.util.TokenHelper

class ExpenseActivity : BaseActivity() {
    lateinit var expenseList: Button
    lateinit var salary: RelativeLayout
    lateinit var help: LottieAnimationView
    lateinit var newInventory: RelativeLayout
    lateinit var utilities: RelativeLayout
    lateinit var other: RelativeLayout
    lateinit var back: ImageView
    lateinit var shopName: TextView
    lateinit var rent: RelativeLayout

    /**
     * The findViewById lookups below only find views once setContentView has inflated the layout,
     * so this order must stay.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_expense)
        Constant.logEvent(this, Constant.expense)
        expenseList = findViewById(R.id.expenseList)
        salary = findViewById(R.id.expenseSalary)
        newInventory = findViewById(R.id.expenseInventory)
        utilities = findViewById(R.id.expenseUtilities)
        rent = findViewById(R.id.expenseRent)
        other = findViewById(R.id.expenseOther)
        help = findViewById(R.id.expenseHelpAnimation)
        back = findViewById(R.id.expenseBack)
        shopName = findViewById(R.id.expenseShopName)
        // The balloon set up here and the help shown on tapping the animation get the same key and
        // count, so both refer to the same help entry.
        createBallon(Constant.EXPENSE_ADD, Constant.EXPENSE_ADD_COUNT, help)
        help.setOnClickListener {
            showHelp(Constant.EXPENSE_ADD, Constant.EXPENSE_ADD_COUNT)
        }

        back.setOnClickListener {
            onBackPressed()
        }
        val gson = Gson()
        val shop = TokenHelper.getShop(this.application)
        // When no shop is stored, apply is skipped and the shop name text keeps whatever the
        // layout gives it; inside apply, name is read from the shop.
        shop?.apply {
            shopName.text = name
        }


        // Each listener launches with startActivity and reads no result back; this screen stays on
        // the back stack, so pressing back on a child screen returns here.
        expenseList.setOnClickListener {
            val intent = Intent(this, ExpenseListActivity::class.java)
            startActivity(intent)
        }
        salary.setOnClickListener {
            val intent = Intent(this, SalaryActivity::class.java)
            startActivity(intent)
        }
        newInventory.setOnClickListener {
            val intent = Intent(this, InventoryActivity::class.java)
            startActivity(intent)
        }
        utilities.setOnClickListener {
            val intent = Intent(this, UtilitiesExpenseActivity::class.java)
            startActivity(intent)
        }
        rent.setOnClickListener {
            val intent = Intent(this, RentExpenseActivity::class.java)
            startActivity(intent)
        }
        other.setOnClickListener {
            val intent = Intent(this, OtherExpenseActivity::class.java)
            startActivity(intent)
        }
    }

    private fun hideSystemUI() {
        // Hide the status bars
        val decorView = window.decorView
        val uiOptions = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        // Set the content to appear under the system bars so that the
        // content doesn't resize when the system bars hide and show.
        decorView.systemUiVisibility = uiOptions
    }

}
