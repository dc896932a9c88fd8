/*
 * Builds the due list screen. The list gets a vertical layout manager, the back and add buttons
 * are wired, and the view model's LiveData for the stored token and shop id is observed. Each
 * emission sets a new DueListAdapter over a copy of the emitted list, with this activity passed as
 * its DueListener.
 */
package com.wellera.business.Due.DueList

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.wellera.business.Category.DueListAdapter
import com.wellera.business.Due.DueAdd.DueAddActivity
import com.wellera.business.Due.DueViewModel
import com.wellera.business.R
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.TokenHelper

/**
 * The shop's dues, one row per customer with what the customer owes; a row opens its details.
 */
class DueListActivity : BaseActivity(), DueListener {
    val dueViewModel: DueViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_due_list)
        val recyclerView = findViewById<RecyclerView>(R.id.dueListRecyclerview)
        recyclerView.layoutManager = LinearLayoutManager(this)
        findViewById<View>(R.id.dueListBack).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.dueListAdd).setOnClickListener { startActivity(Intent(this, DueAddActivity::class.java)) }
        dueViewModel.getDueList(TokenHelper.getToken(this), TokenHelper.getShopID(this).toString()).observe(this) {
            // ArrayList(it) gives the adapter its own mutable copy of the emitted list.
            recyclerView.adapter = DueListAdapter(ArrayList(it), this)
        }
    }
}
