/*
 * Shows the shop's products as a list, newest first, and returns that list to the caller on exit.
 * onCreate wires the back and add buttons, binds the adapter to productList, then observes
 * productViewModel.getAllProduct. Each non-null result replaces the contents of productList,
 * sorted by created_at descending, and refreshes the adapter. An empty result shows a tap-target
 * prompt on the add button. The adapter calls back through both listener interfaces: details opens
 * ProductActivity, and price, stock and delivery-charge changes go to updateProductLocally.
 * onBackPressed puts productList, serialized as JSON, into the RESULT_OK intent.
 */
package com.wellera.business.OnlineShop.Product

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.annotation.NonNull
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.wellera.business.Category.OnlineProductListAdapter
import com.wellera.business.OnlineShop.OnlineShopViewModel
import com.wellera.business.Product.Product
import com.wellera.business.Product.ProductActivity
import com.wellera.business.Product.ProductListener
import com.wellera.business.Product.ProductViewModel
import com.wellera.business.R
import com.wellera.business.databinding.ActivityOnlineProductBinding
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.Constant
import com.wellera.business.util.TokenHelper
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt

class OnlineProductActivity : BaseActivity(), ProductListener, OnlineProductListener {
    lateinit  var binding: ActivityOnlineProductBinding

    private lateinit var viewAdapter: OnlineProductListAdapter
    private lateinit var viewManager: RecyclerView.LayoutManager
    val productViewModel: ProductViewModel by viewModels()
    val viewModel: OnlineShopViewModel by viewModels()

    /**
     * The adapter holds this same instance, so it is changed in place with clear and addAll and
     * never reassigned; a new list would leave the adapter showing the old one.
     */
    val productList = ArrayList<Product>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= DataBindingUtil.setContentView(this,R.layout.activity_online_product)
        val context = this
        Constant.logEvent(context,Constant.onlineProduct)

        binding.onlineProductBack.setOnClickListener { onBackPressed() }
        // Read once and captured by the add-button listener, then forwarded to ProductActivity; it
        // is false when the extra or the intent is absent.
        var onboarding = intent?.getBooleanExtra("onboarding", false) ?: false
        binding.onlineProductAddNew.setOnClickListener {
            val intent = Intent(this, ProductActivity::class.java)
            intent.putExtra("add_product", true)
            intent.putExtra("onboarding", onboarding)
            startActivity(intent)
        }
        viewManager = LinearLayoutManager(context)
        viewAdapter = OnlineProductListAdapter(productList, context, this)
        binding.onlineProductRecyclerview.apply {
            setHasFixedSize(true)
            layoutManager = viewManager
            adapter = viewAdapter
        }

        showLoading()
        val token = TokenHelper.getToken(context)
        productViewModel.getAllProduct(token, TokenHelper.getShopID(context).toString())
            .observe(this, Observer {

                // Runs on every emission, including a null one, so the loader from showLoading
                // always closes once the first result arrives.
                hideLoading()

                if (it != null) {
                    productList.clear()
                    // Largest created_at comes first; for example values 3, 9, 5 end up in the
                    // order 9, 5, 3.
                    productList.addAll(it.sortedByDescending { it.created_at })
                    viewAdapter.notifyDataSetChanged()
                    // Only a non-null, empty result shows the prompt; a null result leaves the
                    // list and the screen unchanged.
                    if(productList.size<=0){
                        startOnBording()
                    }
                }
            })
    }

    fun startOnBording() {

        MaterialTapTargetPrompt.Builder(this)
            .setTarget(R.id.onlineProductAddNew)
            .setPrimaryText("Tap to add new product")
            .setPromptStateChangeListener(object : MaterialTapTargetPrompt.PromptStateChangeListener {
                override fun onPromptStateChanged(@NonNull prompt: MaterialTapTargetPrompt, state: Int) {
                }
            })
            .show()
    }

    override fun onBackPressed() {

        val intent = Intent()
        // Sends the whole current list, so a caller gets "[]" when nothing was loaded.
        intent.putExtra("productList", getGson().toJson(productList))
        // The result must be set before super.onBackPressed finishes the activity, or it would not
        // reach the caller.
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }

    override fun creataNewProduct() {

    }

    override fun edit(product: Product) {

    }

    override fun duplicate(product: Product) {

    }

    override fun updateStock(product: Product) {

    }

    override fun share(product: Product) {

    }

    override fun details(product: Product) {
        val intent = Intent(this, ProductActivity::class.java)
        intent.putExtra("details", true)
        // The product is passed whole as an extra, which needs Product to be Serializable or
        // Parcelable.
        intent.putExtra("product", product)
        startActivity(intent)
    }

    override fun scan() {

    }

    override fun scan(position: Int) {

    }

    override fun takePhoto() {

    }

    override fun addProduct(name: String, price: String, negotiable: Boolean, description: String, image: String, stock: String, cost: String, color: String, vatApplicable: Boolean, vatPercent: Float) {

    }

    override fun priceUpdated(product: Product, price: Double) {
        // Only the product is forwarded; the separate price argument is not passed on.
        productViewModel.updateProductLocally(product)
    }

    override fun stockUpdated(product: Product, stock: Double) {
        productViewModel.updateProductLocally(product)
    }

    override fun deliveryChargeUpdated(product: Product, charge: Double) {
        productViewModel.updateProductLocally(product)
    }
}
