/*
 * Lists the shop's products for sale, lets the user narrow them by search text, sub-category
 * choices or a scanned barcode, and builds a cart of TransactionItem lines. mainList keeps the
 * last full load, while productList is the list the adapter draws, so every filter rewrites
 * productList and then notifies the adapter. The adapter and the add-to-cart dialog call back
 * through CartListener. addToCart merges each addition into transactionItemList and refreshes the
 * totals. goToCart either hands the list back to the calling activity in exchange mode or opens
 * CartActivity, whose result onActivityResult uses to clear or restore the cart.
 */
package com.wellera.business.sell.fragment

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsMultiChoice
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.wellera.business.Product.Product
import com.wellera.business.Product.ProductActivity
import com.wellera.business.Product.ProductViewModel
import com.wellera.business.DialogFragment.SellAddToCart.SellAddToCartDialogFragment
import com.wellera.business.R
import com.wellera.business.Transaction.model.Transaction
import com.wellera.business.Transaction.model.TransactionItem
import com.wellera.business.databinding.FragmentProductSellBinding
import com.wellera.business.sell.Cart.CartActivity
import com.wellera.business.sell.Cart.CartListener
import com.wellera.business.sell.SellProduct.SellSingleCategoryListAdapter
import com.wellera.business.sell.SellViewModel
import com.wellera.business.util.BarcodeScannerActivity
import com.wellera.business.util.BaseFragment
import com.wellera.business.util.GlobalValueHelper
import com.wellera.business.util.TokenHelper
import com.wellera.business.util.nullableToast
import com.wellera.business.util.setAllParentsClip
import java.text.DecimalFormat

/**
 * Passed to the adapter as its CartListener, so taps in the list reach addToCart and
 * showAddToCartDialog here.
 */
class ProductSellFragment : BaseFragment(), CartListener{

    lateinit var binding: FragmentProductSellBinding
    lateinit var viewAdapter: SellSingleCategoryListAdapter
    private lateinit var viewManager: RecyclerView.LayoutManager

    var exchange = false

    /**
     * Filled from the "transaction" argument, only when exchange is true.
     */
    var existingTransaction: Transaction? = null

    /**
     * Request codes for the barcode scanner and the cart screen; onActivityResult branches on
     * them.
     */
    private val BAR_CODE = 99
    var GOTO_CHECKOUT = 100

    /**
     * Window coordinates of the cart card, written by getLocationInWindow; it is where the item
     * clone flies to.
     */
    var nextPosition = IntArray(2)

    /**
     * Read from the "position" argument, or -1 when the argument is absent.
     */
    var position = -1

    /**
     * The cart lines. In exchange mode this starts as the list passed in arguments. It is emptied
     * after a successful checkout and replaced by the cart screen's list when checkout is
     * cancelled.
     */
    var transactionItemList = arrayListOf<TransactionItem>()
    val sellViewModel: SellViewModel by activityViewModels()
    val productViewModel: ProductViewModel by activityViewModels()

    /**
     * productList is the very list handed to the adapter, so it is changed in place and then
     * notifyDataSetChanged redraws it; mainList is never filtered and is the source for search and
     * reset.
     */
    val productList = arrayListOf<Product>()
    val mainList = arrayListOf<Product>()
    /**
     * The LiveData sources observed for the current category filter, kept so the next selection
     * can stop observing them.
     */
    private val filterSources = arrayListOf<LiveData<List<Product>>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_product_sell,container,false) as FragmentProductSellBinding

        arguments?.let { args ->
            exchange = args.getBoolean("exchange", false)
        }

        // exchange must be read before this point; the existing transaction and its items are
        // loaded only when exchange is true.
        if (exchange){
            existingTransaction = arguments?.getParcelable("transaction")
            arguments?.getParcelableArrayList<TransactionItem>("transactionList")?.let {
                transactionItemList = it
            }
        }

        arguments?.let { args ->
            position = args.getInt("position", -1)
        }

        viewManager = LinearLayoutManager(context)
        // The adapter keeps this productList reference, so the list must never be reassigned, only
        // cleared and refilled.
        viewAdapter = SellSingleCategoryListAdapter(productList, requireContext(), this)
        binding.productSellRecyclerview.apply {
            setHasFixedSize(true)
            layoutManager = viewManager
            adapter = viewAdapter
        }

        val token = TokenHelper.getToken(context)
        // Each emission replaces both lists and the shared view model's productList with the full
        // set, so it also discards any search, filter or barcode result on screen.
        productViewModel.getAllProduct(token, "${TokenHelper.getShopID(requireContext())}").observe(viewLifecycleOwner){
            productList.clear()
            productList.addAll(it)
            mainList.clear()
            mainList.addAll(it)
            viewAdapter.notifyDataSetChanged()
            productViewModel.productList.clear()
            productViewModel.productList.addAll(it)
        }

        // Both buttons open ProductActivity with the add_product flag set.
        binding.productSellDidNotFind.setOnClickListener {
            val intent = Intent(context, ProductActivity::class.java)
            intent.putExtra("add_product", true)
            startActivity(intent)
        }
        binding.productSellAddProduct.setOnClickListener {
            val intent = Intent(context, ProductActivity::class.java)
            intent.putExtra("add_product", true)
            startActivity(intent)
        }

        binding.productSellSearch.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Rebuilds productList from mainList by a case-insensitive substring match on the
            // name, so "mil" keeps "Milk Powder". Empty text matches every product, which restores
            // the full list and hides the result label.
            override fun afterTextChanged(s: Editable?) {
                s?.let { it ->
                    productList.clear()
                    val result = ArrayList<Product>()
                    mainList.forEach { product ->
                        if (product.name.contains(it,true)){
                            result.add(product)
                        }
                    }
                    productList.addAll(
                        result
                    )
                    viewAdapter.notifyDataSetChanged()
                    if (it.isEmpty()){
                        binding.productSellSearchTextLayout.visibility = View.GONE
                    }else{
                        if (binding.productSellSearchTextLayout.visibility == View.GONE){
                            binding.productSellSearchTextLayout.visibility = View.VISIBLE
                        }
                        binding.productSellSearchText.text = "Search result for '$it'"
                    }
                }
            }
        })

        // The scanner's barcode comes back through onActivityResult under BAR_CODE.
        binding.productSellScan.setOnClickListener { startActivityForResult(
            Intent(context, BarcodeScannerActivity::class.java),
            BAR_CODE
        ) }

        binding.productSellFilter.setOnClickListener {
            context?.let { cxt ->
                val dialog = MaterialDialog(cxt)
                val subCategoryNames = ArrayList<String>()
                val selectedSubCategoryIds = ArrayList<String>()
                // Collects the distinct sub-category names of all loaded products
                run {
                    // associateBy keeps one product per sub_category, giving the distinct keys. A
                    // null or non-numeric sub_category is looked up as -1, and subCategoryNames holds each
                    // name once.
                    mainList.associateBy { it.sub_category }.keys.forEach { key ->
                        val productSubCategory = GlobalValueHelper.productSubCategory [key?.toIntOrNull()?:-1]
                        productSubCategory?.name?.let {
                            if (!subCategoryNames.contains(it)){
                                subCategoryNames.add(it)
                            }
                        }
                    }
                }
                // Receives the chosen names. Each name is turned back into an id by taking the
                // last sub-category with that name, so when two sub-categories share a name, only
                // the later one's id is used.
                dialog.listItemsMultiChoice (items = subCategoryNames){_, _, items->
                    selectedSubCategoryIds.clear()
                    items.forEach {
                        GlobalValueHelper.productSubCategory.values.last { subCategory ->
                            subCategory.name == it
                        }?.let { category ->
                            selectedSubCategoryIds.add(category.id.toString())
                        }
                    }

                    // The previous selection's sources are dropped, then each emission refills the
                    // list from every selected category, so it shows the union of the selections.
                    filterSources.forEach { source -> source.removeObservers(viewLifecycleOwner) }
                    filterSources.clear()
                    productList.clear()

                    // Each selected id gets its own source. When any one emits, productList is
                    // rebuilt from the current values of all sources, so picking A and B shows A's
                    // products followed by B's once both have loaded.
                    selectedSubCategoryIds.forEach {
                        val categorySource = productViewModel.getProductBySingleCategory(it)
                        filterSources.add(categorySource)
                        categorySource.observe(viewLifecycleOwner){ list ->
                            productList.clear()
                            filterSources.forEach { source -> source.value?.let { products -> productList.addAll(products) } }
                            viewAdapter.notifyDataSetChanged()
                            if (list.toString().isEmpty()){
                                binding.productSellSearchTextLayout.visibility = View.GONE
                            }else{
                                binding.productSellSearchTextLayout.visibility = View.VISIBLE
                                binding.productSellSearchText.text = "Search result for 'Filter'"
                            }
                        }
                    }

                }
                // Both buttons only dismiss the dialog; the filter is applied in the multi-choice
                // callback above.
                dialog.positiveButton(text = "Done") {
                    dialog.dismiss()
                }
                dialog.negativeButton(text = "Cancel"){
                    dialog.dismiss()
                }
                dialog.cancelable(true)
                dialog.cancelOnTouchOutside(true)
                dialog.show()
            }
        }

        // Restores the full list from mainList. Clearing the search text then fires
        // afterTextChanged with empty text, which refills from mainList again and hides the label.
        binding.productSellSearchTextCancel.setOnClickListener {
            binding.productSellSearchTextLayout.visibility = View.GONE
            productList.clear()
            productList.addAll(mainList)
            viewAdapter.notifyDataSetChanged()
            binding.productSellSearch.text.clear()
        }

        binding.productSellCartCard.setOnClickListener {
            goToCart()
        }

        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Three outcomes are handled: a scanned barcode, a completed checkout and a cancelled
        // checkout.
        if (requestCode == BAR_CODE && resultCode == Activity.RESULT_OK){
            // A missing barcode extra is looked up as an empty string. The source is observed with
            // the fragment itself as lifecycle owner, not the view's.
            productViewModel.getProductByBarcode(data?.getStringExtra("barcode") ?: "").observe(this){
                it?.let { it ->
                    if (it.isEmpty()){
                        nullableToast("No product associated with this Barcode", context)
                    }else{
                        productList.clear()
                        productList.addAll(it)
                        viewAdapter.notifyDataSetChanged()
                        if (it.isEmpty()){
                            binding.productSellSearchTextLayout.visibility = View.GONE
                        }else{
                            binding.productSellSearchTextLayout.visibility = View.VISIBLE
                            binding.productSellSearchText.text = "Search result for: Barcode"
                        }
                    }
                }
            }
        }else if (requestCode == GOTO_CHECKOUT && resultCode == Activity.RESULT_OK){
            binding.productSellCartCard.visibility = View.GONE
            transactionItemList.clear()
            binding.productSellSearch.text.clear()
            binding.productSellSearchTextLayout.visibility = View.GONE
            binding.productSellTotalPrice.text = "0"
            binding.productSellTotalItem.text = "0"
        }else if (requestCode == GOTO_CHECKOUT && resultCode == Activity.RESULT_CANCELED){
            // A cancelled checkout returns the cart screen's edited list. It replaces the local
            // cart, and the totals are recomputed the same way as in addToCart.
            data?.let { it ->
                val list = it.getParcelableArrayListExtra<TransactionItem>("transactionList")
                list?.let { list2 ->
                    transactionItemList.clear()
                    transactionItemList.addAll(list2)
                    // The pattern groups digits in threes and keeps at most one decimal:
                    // 1234567.25 is shown as "1,234,567.2" under the default half-even rounding.
                    binding.productSellTotalItem.text = DecimalFormat("##,##,###.#").format(transactionItemList.sumByDouble { trans -> trans.quantity.toDoubleOrNull()?:0.0 })
                    binding.productSellTotalPrice.text = "৳" + DecimalFormat("##,##,###.#").format(transactionItemList.sumByDouble { trans -> trans.price.toDouble() })
                    viewAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * pos holds the window coordinates of the tapped item. On the first addition the cart card is
     * only revealed and its position recorded. On later additions a clone card flies from pos to
     * the cart card before the line is merged.
     */
    override fun addToCart(
        pid: Int,
        pvid: Int,
        name: String,
        finalPrice: Double,
        discount: Double,
        qty: Double,
        vat: Double,
        pos: IntArray,
        adapter: Int?,
        single: Boolean,
        unitPrice: Double,
        profit: Double,
        unitCost: Double

    ) {
        Log.e("PROFIT", profit.toString())
        Log.e("COST", unitCost.toString())
        if (binding.productSellCartCard.visibility == View.GONE){
            binding.productSellCartCard.visibility = View.VISIBLE
            binding.productSellItemCard.getLocationInWindow(nextPosition)
            binding.mainLayout?.let { it.setAllParentsClip(false) }
        }else{
            val inflater = LayoutInflater.from(requireContext())
            // Inflated without a parent and added to mainLayout; the withEndAction below removes
            // it again after 700 ms.
            val view = inflater.inflate(R.layout.sell_list_image_clone, null, false) as CardView
            binding.mainLayout?.addView(view)
            binding.productSellItemCard.getLocationInWindow(nextPosition)
            binding.mainLayout?.let { it.setAllParentsClip(false) }

            view.alpha = 1F
            view.visibility = View.VISIBLE

            // The update listener is attached after start, which still receives every later frame
            // of the 700 ms run.
            val translationXCart = ValueAnimator.ofFloat(pos[0].toFloat(), nextPosition[0].toFloat())
            translationXCart.duration = 700
            translationXCart.start()
            translationXCart.addUpdateListener {
                view.translationX = it.animatedValue as Float
            }

            // Both ends of the vertical path are shifted up by the same convertDpToPixel(160F)
            // offset.
            val translationYCart = ValueAnimator.ofFloat(pos[1].toFloat() - convertDpToPixel(160F), nextPosition[1].toFloat() - convertDpToPixel(160F))
            translationYCart.duration = 700
            translationYCart.start()
            translationYCart.addUpdateListener {
                view.translationY = it.animatedValue as Float
            }

            val transitionAlpha = ValueAnimator.ofFloat(1F, 0F)
            transitionAlpha.duration = 500
            transitionAlpha.start()
            transitionAlpha.addUpdateListener {
                view.alpha = it.animatedValue as Float
            }

            // Raises the clone's Z by 100 while it fades, so it draws above the list, then
            // detaches it when the animation ends.
            view.animate()
                .alpha(0.0f)
                .translationZBy(100f)
                .setDuration(700)
                .withEndAction { binding.mainLayout?.removeView(view) }

            // Bounces the cart card for 1.5 s to mark the arrival.
            YoYo.with(Techniques.Bounce)
                .duration(1500)
                .playOn(binding.productSellItemCard)
        }

        // singleOrNull gives null when no product or more than one product matches, and then the
        // new line gets no image or selling price.
        val item = productList.singleOrNull { it.id == pid.toString() && it.productVarianceId == pvid.toString() }
        // A line matches on product id. With pvid -1, any line of that product matches; otherwise
        // the variance id must match too. When nothing matches, a new line is added.
        val trans = transactionItemList.firstOrNull { it.shop_product_id == pid.toString() && (pvid == -1 || it.shop_product_variance_id == pvid.toString())}
        if (trans == null){
            // unitVat is vat divided by qty as doubles, so a qty of 0 gives Infinity or NaN and no
            // exception.
            transactionItemList.add(
                TransactionItem(
                    discount = discount.toString(),
                    local_id = null,
                    price = finalPrice.toString(),
                    shop_product_id = pid.toString(),
                    shop_product_variance_id = if (pvid != -1) pvid.toString() else null,
                    quantity = qty.toString(),
                    vat = vat.toString(),
                    unitVat = vat / qty,
                    imageSrc = item?.imageSrc,
                    name = name,
                    sellingPrice = item?.sellingPrice?.toFloat(),
                    unit_price = unitPrice,
                    profit = profit,
                    unit_cost = unitCost
                )
            )
        }else{
            // A merge adds to the stored strings, and text that does not parse counts as 0. Adding
            // qty 2 at price 100 to a line of qty 1 and price 50 gives quantity "3.0" and price
            // "150.0". Unit price, unitVat and unit_cost keep their first values.
            trans.discount = ((trans.discount.toDoubleOrNull()?:0.0) + discount).toString()
            trans.price = ((trans.price.toDoubleOrNull()?:0.0) + finalPrice).toString()
            trans.quantity = ((trans.quantity.toDoubleOrNull()?:0.0) + qty).toString()
            trans.vat = ((trans.vat.toDoubleOrNull()?:0.0) + vat).toString()
            trans.profit = ((trans.profit?:0.0) + profit)
        }
        binding.productSellTotalItem.text = DecimalFormat("##,##,###.#").format(transactionItemList.sumByDouble { trans -> trans.quantity.toDoubleOrNull()?:0.0 })
        binding.productSellTotalPrice.text = "৳" + DecimalFormat("##,##,###.#").format(transactionItemList.sumByDouble { trans -> trans.price.toDouble() })
    }

    override fun showAddToCartDialog(product: Product) {
        // Opens the add-to-cart dialog with the product as a parcel under the tag "add_to_cart".
        SellAddToCartDialogFragment().apply { arguments = Bundle().apply { putParcelable("product", product) } }.show(parentFragmentManager, "add_to_cart")
    }

    private fun goToCart(){
        // An empty cart only shows a notice. Otherwise exchange mode returns the list to the
        // calling activity as RESULT_OK and finishes it, and normal mode opens CartActivity under
        // GOTO_CHECKOUT.
        if (transactionItemList.isEmpty()){
            val dialog = MaterialDialog(requireContext())
            dialog.title(text = "Cart Empty!")
            dialog.message(text = "Cart is empty. please add items to cart to proceed.")
            dialog.positiveButton (text = "Okay")
            dialog.show()
        }else{
            if (exchange){
                val intent = Intent()
                intent.putParcelableArrayListExtra("transactionList", transactionItemList)
                activity?.setResult(Activity.RESULT_OK, intent)
                activity?.finish()
            }else{
                startActivityForResult(
                    Intent(context, CartActivity::class.java).also { inner ->
                        inner.putParcelableArrayListExtra("transactionList", transactionItemList)
                    }, GOTO_CHECKOUT
                )
            }
        }
    }

    /**
     * Both remaining CartListener callbacks do nothing here.
     */
    override fun updatePrice() {

    }

    override fun deleteFromCart(position: Int) {
        return
    }
}
