/*
 * Shows the shop's expenses. The adapter is created once over expenseList. Each LiveData emission
 * clears and refills that list and tells the adapter to redraw, so one list and one adapter serve
 * every update. The header shows the stored shop's name when one is saved.
 */
package com.wellera.business.Expense.ExpenseList

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.wellera.business.Category.ExpenseListAdapter
import com.wellera.business.Expense.Expense
import com.wellera.business.Expense.ExpenseViewmodel
import com.wellera.business.R
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.TokenHelper

/**
 * The shop's expenses, newest first, from the local table that the server's list refreshes.
 */
class ExpenseListActivity : BaseActivity() {
    lateinit var back: ImageView
    lateinit var shopName: TextView
    lateinit var recyclerview: RecyclerView
    val expenseViewmodel: ExpenseViewmodel by viewModels()
    /** The adapter keeps this list, so it is refilled in place. */
    val expenseList = ArrayList<Expense>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_expense_list)
        back = findViewById(R.id.expenseListBack)
        shopName = findViewById(R.id.expenseListShopName)
        recyclerview = findViewById(R.id.expenseListRecyclerview)

        back.setOnClickListener { onBackPressed() }
        // When no shop is stored, the name view keeps the text from its layout.
        TokenHelper.getShop(this)?.let { shopName.text = it.name }

        val viewAdapter = ExpenseListAdapter(expenseList, this)
        recyclerview.layoutManager = LinearLayoutManager(this)
        recyclerview.adapter = viewAdapter
        // The shop id is passed as a String, and observing with this activity ties updates to its
        // lifecycle.
        expenseViewmodel.getAllExpense(TokenHelper.getToken(this), TokenHelper.getShopID(this).toString()).observe(this) {
            // Clearing first keeps rows from doubling when the LiveData emits again, such as when
            // the refreshed server list arrives after the stored rows.
            expenseList.clear()
            expenseList.addAll(it)
            viewAdapter.notifyDataSetChanged()
        }
    }
}
