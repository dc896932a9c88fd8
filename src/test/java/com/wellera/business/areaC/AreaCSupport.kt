package com.wellera.business.areaC

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.haroldadmin.cnradapter.NetworkResponse
import com.wellera.business.TestSupport
import com.wellera.business.WebServiceClient.WebServiceClient
import com.wellera.business.areaA.app
import com.wellera.business.util.GlobalValueHelper
import com.wellera.business.util.TokenHelper
import kotlinx.coroutines.runBlocking

/** A signed-in shop with the server's categories loaded, as the dashboard leaves them; returns the shop id. */
fun signIn(): Int {
    TestSupport.online()
    val shop = TestSupport.login()
    runBlocking { GlobalValueHelper.updateAllGlobals(app as Application) }
    return shop.id
}

/** A product of the shop added on the server (sub category 11 unless given). */
fun seed(shopId: Int, name: String, price: String, stock: String, cost: String, attribute: String = "", barcode: String = "", sub: String = "11") = runBlocking {
    val added = WebServiceClient.webservice.addProduct(TokenHelper.getToken(app), "$shopId", sub, name, price, "", stock, cost, false, 0.0, null, attribute, "SIMPLE", barcode, false, null)
    (added as NetworkResponse.Success).body.product.id.toInt()
}

/** The row of the list that shows exactly the text, with the list laid out tall enough to hold every row. */
fun row(list: RecyclerView, text: String): View {
    fun shows(v: View): Boolean = (v as? TextView)?.text?.toString() == text || (v as? ViewGroup)?.let { g -> (0 until g.childCount).any { shows(g.getChildAt(it)) } } == true
    var found: View? = null
    TestSupport.waitUntil {
        list.measure(0, 0)
        list.layout(0, 0, 1000, 100000)
        found = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { shows(it) }
        found != null
    }
    return found!!
}
