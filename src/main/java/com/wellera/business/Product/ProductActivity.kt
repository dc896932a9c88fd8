/*
 * Hosts the product screens in one container and carries out the actions that ProductListener and
 * StockListener declare. It opens the edit, duplicate and details views on the back stack, shows
 * the stock dialog, shares a product and starts barcode scans. Before each scan, variationPosition
 * records who asked for it, and onActivityResult later uses it to send the scanned code to the
 * matching LiveData of ProductViewModel. Stock changes go to the server through StockViewModel,
 * and the reply's message is shown as a toast.
 */
package com.wellera.business.Product

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.wellera.business.DialogFragment.UpdateProductStock.ProductUpdateStockDialogFragment
import com.wellera.business.Product.AddProduct.AddProductFragment
import com.wellera.business.Product.EditProduct.EditProduct
import com.wellera.business.Product.ProductDetails.ProductDetailsFragment
import com.wellera.business.Product.ProductList.ProductListFragement
import com.wellera.business.R
import com.wellera.business.StockCount.StockListener
import com.wellera.business.StockCount.StockViewModel
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.BarcodeScannerActivity
import com.wellera.business.util.TokenHelper
import com.wellera.business.util.nullableToast

/**
 * Hosts the product screens: the list (no extras), the add form ("add_product"; the extras, such
 * as "onboarding", go on as its arguments) or one product's details ("details" with "product").
 */
class ProductActivity : BaseActivity(), ProductListener, StockListener {
    /**
     * Scoped to this activity, so scan results published here outlive a single fragment.
     */
    val productViewModel: ProductViewModel by viewModels()
    val stockViewModel: StockViewModel by viewModels()
    /**
     * Request code checked in onActivityResult, so results of any other request are ignored.
     */
    private val SCAN = 99
    /**
     * -1 means the scan was for the product's own barcode; any other value is the variation index
     * passed to scan(position).
     */
    private var variationPosition = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product)
        // On recreation the fragment manager restores the shown fragment by itself, and replacing
        // it again would throw away its state.
        if (savedInstanceState != null) return
        val product = intent.getParcelableExtra<Product>("product")
        val fragment = when {
            intent.getBooleanExtra("add_product", false) -> AddProductFragment().apply { arguments = intent.extras }
            // A details request without a product falls through to the list.
            intent.getBooleanExtra("details", false) && product != null -> detailsFragment(product)
            else -> ProductListFragement()
        }
        // The first screen is not put on the back stack, so Back from it finishes the activity.
        supportFragmentManager.beginTransaction().replace(R.id.productContainer, fragment).commit()
    }

    /**
     * The key is shopProductId followed by productVarianceId. For example, "12" and "-1" give
     * "12-1" for a simple product, which is the same concatenation that
     * ProductDao.getProductByVarianceId matches.
     */
    private fun detailsFragment(product: Product) =
        ProductDetailsFragment().apply { arguments = bundleOf("pid" to product.shopProductId + product.productVarianceId) }

    /**
     * Screens opened from here go on the back stack, so Back returns to the screen that opened
     * them.
     */
    private fun open(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.productContainer, fragment).addToBackStack(null).commit()
    }

    /**
     * Opens a new ProductActivity instead of a fragment here, so the add form runs with its own
     * fragment back stack.
     */
    override fun creataNewProduct() {
        startActivity(Intent(this, ProductActivity::class.java).putExtra("add_product", true))
    }

    override fun edit(product: Product) {
        open(EditProduct().apply { arguments = bundleOf("product" to product) })
    }

    override fun duplicate(product: Product) {
        // Uses the same form as edit and differs only by the duplicate flag in the arguments.
        open(EditProduct().apply { arguments = bundleOf("product" to product, "duplicate" to true) })
    }

    override fun updateStock(product: Product) {
        ProductUpdateStockDialogFragment().apply { arguments = bundleOf("product" to product) }
            .show(supportFragmentManager, "stock")
    }

    override fun share(product: Product) {
        // Shares plain text made of the storefront address and the product's slug. The chooser
        // title is the row's name, which for a variation includes its criteria.
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "http://storefront.example/product/" + product.slug)
        startActivity(Intent.createChooser(send, product.name))
    }

    override fun details(product: Product) {
        open(detailsFragment(product))
    }

    override fun scan() {
        // -1 marks this scan as being for the product itself.
        variationPosition = -1
        startActivityForResult(Intent(this, BarcodeScannerActivity::class.java), SCAN)
    }

    override fun scan(position: Int) {
        // Remembers the variation, so onActivityResult can send the code back to that row.
        variationPosition = position
        startActivityForResult(Intent(this, BarcodeScannerActivity::class.java), SCAN)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val code = data?.getStringExtra("barcode")
        // Drops results of other requests, cancelled scans, and results that have no barcode
        // extra.
        if (requestCode != SCAN || resultCode != Activity.RESULT_OK || code == null) return
        // A product scan sets barcode. A variation scan posts the position with the code, for
        // example Pair(2, code) after scan(2).
        if (variationPosition == -1) productViewModel.barcode.value = code
        else productViewModel.variationBarcode.value = Pair(variationPosition, code)
    }

    override fun takePhoto() {}

    override fun addProduct(
        name: String, price: String, negotiable: Boolean, description: String, image: String, stock: String,
        cost: String, color: String, vatApplicable: Boolean, vatPercent: Float
    ) {}

    // The stock dialog's new count is sent to the server; the local row follows on success.
    override fun updateStock(id: String, product: Product) {
        // Sends the product twice, as a map keyed by id and as a one-element JSON list; the toast
        // appears only when the reply has a message.
        stockViewModel.updateStock(
            TokenHelper.getToken(this), TokenHelper.getShopID(this).toString(),
            hashMapOf(id to product), Gson().toJson(listOf(product))
        ).observe(this) { it.message?.let { message -> nullableToast(message, this) } }
    }
}
