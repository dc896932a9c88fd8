/*
 * Hosts ProductSellFragment and CashSellFragment in sellContainer, and both get one argument
 * Bundle copied from the launching intent. The CartListener calls reach this activity and are
 * forwarded unchanged to productSellFragment, even while the cash tab is showing. In either
 * exchange mode the tab bar is hidden; only quick_exchange shows the delete button and opens on
 * the cash tab.
 */
package com.wellera.business.sell

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.wellera.business.CollectBill.CollectBillViewmodel
import com.wellera.business.Product.Product
import com.wellera.business.R
import com.wellera.business.Transaction.model.Transaction
import com.wellera.business.databinding.ActivityMarketBinding
import com.wellera.business.sell.Cart.CartListener
import com.wellera.business.sell.fragment.CashSellFragment
import com.wellera.business.sell.fragment.ProductSellFragment
import com.wellera.business.util.BaseActivity

/**
 * The sell screen: a product-sale tab and a quick (cash) sale tab. "exchange" picks replacement
 * products for ExchangeActivity; "quick_exchange" edits or deletes the quick sale "transaction".
 */
class SellActivity : BaseActivity(), CartListener {

    lateinit var binding: ActivityMarketBinding
    val sellViewModel: SellViewModel by viewModels()
    val collectBillViewmodel: CollectBillViewmodel by viewModels()
    val productSellFragment = ProductSellFragment()
    val cashSellFragment = CashSellFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_market)
        val quickExchange = intent.getBooleanExtra("quick_exchange", false)
        val exchange = intent.getBooleanExtra("exchange", false)
        // Both fragments read "exchange", "transaction" and "position" from their arguments.
        val args = Bundle(intent.extras ?: Bundle()).apply { putBoolean("exchange", exchange || quickExchange) }
        productSellFragment.arguments = args
        cashSellFragment.arguments = args

        binding.sellTab.visibility = if (exchange || quickExchange) View.GONE else View.VISIBLE
        binding.sellExchangeDelete.visibility = if (quickExchange) View.VISIBLE else View.GONE
        binding.sellBack.setOnClickListener { onBackPressed() }
        binding.sellProductSellTab.setOnClickListener { show(productSellFragment) }
        binding.sellQuickSellTab.setOnClickListener { show(cashSellFragment) }
        binding.sellExchangeDelete.setOnClickListener {
            // Deletes only when a transaction extra is present, but sets RESULT_OK and closes
            // either way.
            intent.getParcelableExtra<Transaction>("transaction")?.let { collectBillViewmodel.deleteTransaction(it) }
            setResult(Activity.RESULT_OK)
            finish()
        }
        // Runs on every onCreate, including recreation, and replaces whatever fragment was
        // restored in the container.
        show(if (quickExchange) cashSellFragment else productSellFragment)
    }

    private fun show(fragment: Fragment) {
        // replace is used without addToBackStack, so switching tabs adds no back entries and back
        // leaves the activity; the fragment objects are held in fields and reused on each switch.
        supportFragmentManager.beginTransaction().replace(R.id.sellContainer, fragment).commit()
    }

    // The list and grid adapters and the add-to-cart dialog reach the cart through this activity.
    override fun addToCart(
        pid: Int, pvid: Int, name: String, finalPrice: Double, discount: Double, qty: Double, vat: Double,
        pos: IntArray, adapter: Int?, single: Boolean, unitPrice: Double, profit: Double, unitCost: Double
    ) = productSellFragment.addToCart(pid, pvid, name, finalPrice, discount, qty, vat, pos, adapter, single, unitPrice, profit, unitCost)

    override fun showAddToCartDialog(product: Product) = productSellFragment.showAddToCartDialog(product)

    override fun deleteFromCart(position: Int) = productSellFragment.deleteFromCart(position)

    override fun updatePrice() = productSellFragment.updatePrice()
}
