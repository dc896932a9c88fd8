/*
 * Lists the shop's products through the StockViewModel loading path, collects edited rows in
 * updatedMap, and saves them all in one request. The adapter receives both the list and
 * updatedMap, and updateStock, the StockListener callback, also writes into the map. Save shows
 * the loading view, sends the map and the JSON of its values, and closes the screen on a 200
 * reply.
 */
package com.wellera.business.StockCount.UpdateStock

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.wellera.business.Category.UpdateStockListAdapter
import com.wellera.business.Product.Product
import com.wellera.business.R
import com.wellera.business.StockCount.StockListener
import com.wellera.business.StockCount.StockViewModel
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.TokenHelper
import com.wellera.business.util.nullableToast

/**
 * Bulk stock update: the changed rows, keyed by shopProductId followed by productVarianceId, are
 * sent together.
 */
class UpdateStockActivity : BaseActivity(), StockListener {
    val stockViewModel: StockViewModel by viewModels()
    val stockList = ArrayList<Product>()
    val updatedMap = HashMap<String, Product>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_stock)
        findViewById<ImageView>(R.id.updateStockBack).setOnClickListener { onBackPressed() }
        val viewAdapter = UpdateStockListAdapter(stockList, this, updatedMap)
        findViewById<RecyclerView>(R.id.updateStockRecyclerview).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = viewAdapter
        }
        val token = TokenHelper.getToken(this)
        val shopId = TokenHelper.getShopID(this).toString()
        stockViewModel.getAllProduct(token, shopId).observe(this) {
            // A refresh swaps the rows but keeps updatedMap, so edits made before it are still
            // sent.
            stockList.clear()
            stockList.addAll(it)
            viewAdapter.notifyDataSetChanged()
        }
        findViewById<Button>(R.id.updateStockSave).setOnClickListener {
            showLoading()
            // The JSON holds only the products, not their keys; with no edits it is an empty
            // array.
            stockViewModel.updateStock(token, shopId, updatedMap, Gson().toJson(updatedMap.values)).observe(this) {
                hideLoading()
                it.message?.let { message -> nullableToast(message, this) }
                if (it.code == 200) finish()
            }
        }
    }

    override fun scan() {}

    override fun updateStock(id: String, product: Product) {
        // A later edit of the same id overwrites the earlier one, so each row is sent once with
        // its last values.
        updatedMap[id] = product
    }
}
