/*
 * Shows the shop's products in a list whose adapter collects audit counts, and sends those counts
 * through the StockViewModel it shares with the host activity. Products come from getAllProduct,
 * which gives the local copy first and the refreshed one later; each emission replaces the list in
 * place. The submit button sends the adapter's auditList both as objects and as Gson JSON, and
 * clears the adapter when the reply's code is 200.
 */
package com.wellera.business.StockCount.Audit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.wellera.business.Category.AuditListAdapter
import com.wellera.business.Product.Product
import com.wellera.business.R
import com.wellera.business.StockCount.StockViewModel
import com.wellera.business.util.TokenHelper
import com.wellera.business.util.nullableToast

/**
 * Stock audit: the user counts each product, ticks it, and submits the ticked counts.
 */
class AuditFragment : Fragment() {
    val stockViewModel: StockViewModel by activityViewModels()
    val productList = ArrayList<Product>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_audit, container, false)
        val viewAdapter = AuditListAdapter(productList, requireContext())
        root.findViewById<RecyclerView>(R.id.auditRecyclerview).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = viewAdapter
        }
        val token = TokenHelper.getToken(context)
        val shopId = TokenHelper.getShopID(requireContext()).toString()
        stockViewModel.getAllProduct(token, shopId).observe(viewLifecycleOwner) {
            // The adapter was given this same list object, so the list is refilled in place
            // instead of being replaced.
            productList.clear()
            productList.addAll(it)
            viewAdapter.notifyDataSetChanged()
        }
        root.findViewById<Button>(R.id.auditSubmit).setOnClickListener {
            // Each tap starts a new request and a new observer, and the reply's message is toasted
            // whatever its code.
            stockViewModel.audit(token, shopId, viewAdapter.auditList, Gson().toJson(viewAdapter.auditList)).observe(viewLifecycleOwner) {
                nullableToast(it.message, context)
                if (it.code == 200) viewAdapter.clear()
            }
        }
        return root
    }
}
