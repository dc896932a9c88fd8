/*
 * Shows one product's details from the activity-scoped ProductViewModel, keyed by a "pid" argument
 * that is read on each resume. onCreateView binds the views and casts the host context to
 * ProductListener, so the host must implement it. onResume then calls updateProductDetails, which
 * detaches any earlier LiveData observer and observes a fresh one tied to the view lifecycle. Each
 * emission fills the fields with formatted amounts and wires the edit, stock update, duplicate and
 * share clicks back to the listener with that product.
 */
package com.wellera.business.Product.ProductDetails

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import com.wellera.business.R
import com.wellera.business.Product.ProductListener
import com.wellera.business.Product.ProductViewModel
import com.wellera.business.util.BaseFragment
import com.wellera.business.util.GlobalValueHelper
import com.wellera.business.util.ImageModule
import com.wellera.business.util.decimalString
import java.text.DecimalFormat

class ProductDetailsFragment : BaseFragment() {
    lateinit var name: TextView
    lateinit var stock: TextView
    lateinit var stockValue: TextView
    lateinit var price: TextView
    lateinit var cost: TextView
    lateinit var profit: TextView
    lateinit var description: TextView
    lateinit var updateStock: Button
    lateinit var shareLink: Button
    lateinit var duplicate: Button
    lateinit var img: ImageView
    lateinit var back: ImageView
    lateinit var edit: ImageView
    lateinit var category: TextView

    /**
     * Set in onCreateView from the context cast, which throws ClassCastException if the host does
     * not implement ProductListener.
     */
    lateinit var productListener:ProductListener

    val productViewModel: ProductViewModel by activityViewModels()

    /**
     * Keeps the last id, so a resume without a "pid" argument reloads the previous product, or
     * queries the empty id on the first resume.
     */
    var pid:String =""

    /**
     * Remembers the observed LiveData so the next call can detach it before observing another.
     */
    private var productLiveData: LiveData<*>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_product_details, container, false)
        productListener = context as ProductListener
        back = v.findViewById(R.id.productDetailsBack)
        edit = v.findViewById(R.id.productDetailsEdit)
        img = v.findViewById(R.id.productDetailsImg)
        name = v.findViewById(R.id.productDetailsName)
        category = v.findViewById(R.id.productDetailsCategory)
        price = v.findViewById(R.id.productDetailsPrice)
        cost = v.findViewById(R.id.productDetailsCost)
        profit = v.findViewById(R.id.productDetailsProfit)
        stock = v.findViewById(R.id.productDetailsStock)
        stockValue = v.findViewById(R.id.productDetailsStockValue)
        description = v.findViewById(R.id.productDetailsDescription)
        updateStock = v.findViewById(R.id.productDetailsUpdate)
        duplicate = v.findViewById(R.id.productDetailsDuplicate)
        shareLink = v.findViewById(R.id.productDetailsShare)
        back.setOnClickListener {
            activity?.onBackPressed()
        }
        return v
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the edit or stock screens queries the product
        // again.
        arguments?.getString("pid")?.let{
            pid = it
        }
        updateProductDetails(pid)
    }

    fun updateProductDetails(pid:String){
        // Without this, each resume would stack another observer and the views would be filled
        // once per stacked observer.
        productLiveData?.removeObservers(viewLifecycleOwner)
        val liveData = productViewModel.getProductByID(pid)
        productLiveData = liveData
        liveData.observe(viewLifecycleOwner) { product ->
            if(product != null){
                product.imageSrc?.let { imgSrc ->
                    ImageModule.show(
                        requireContext(), imgSrc, R.drawable.logo_simple,
                        ImageModule.CENTER_CROP, img
                    )
                }
                name.text = product.name
                // The pattern keeps at most one fraction digit, and the taka sign is appended
                // after the number.
                price.text = "${DecimalFormat("##,##,###.#").format(product.sellingPrice)}৳"
                stock.text = DecimalFormat("##,##,###.#").format(product.stock)

                // Zero or negative stock skips the multiplication and shows "0৳", so a stock of -3
                // never yields a negative value.
                stockValue.text = if(product.stock > 0) (product.stock * product.costPrice).decimalString()
                else "0৳"

                cost.text = "${DecimalFormat("##,##,###.#").format(product.costPrice)}৳"

                // A missing or non-numeric sub_category becomes the key -1; when the lookup gives
                // null, the category text keeps its previous value.
                val subCategory = GlobalValueHelper.productSubCategory[product.sub_category?.toIntOrNull() ?: -1]
                subCategory?.let {
                    // The inherited bn flag chooses bn_name over name.
                    category.text = "(${if (bn) subCategory.bn_name else subCategory.name})"
                }

                // Per-unit margin, which can be negative: a selling price of 80 with a cost of 100
                // shows "-20৳".
                profit.text = "${DecimalFormat("##,##,###.#").format(product.sellingPrice - product.costPrice)}৳"
                if (!product.description.isNullOrEmpty()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        // FROM_HTML_MODE_LEGACY requires min api 24
                        description.text=Html.fromHtml(product.description,Html.FROM_HTML_MODE_LEGACY)
                    } else{
                        description.text= Html.fromHtml(product.description)
                    }
                }
                else description.text = activity?.getString(R.string.not_given)

                // Handlers are replaced on each emission so the callbacks always get the latest
                // product.
                edit.setOnClickListener {
                    productListener.edit(product)
                }
                updateStock.setOnClickListener {
                    productListener.updateStock(product)
                }
                duplicate.setOnClickListener {
                    productListener.duplicate(product)
                }
                // The button is only ever hidden here and never shown again, so once hidden it
                // stays hidden for this view, even if a later product has a slug.
                if(product.slug.isNullOrEmpty()) shareLink.visibility = View.GONE
                shareLink.setOnClickListener {
                    productListener.share(product)
                }
            }
        }
    }


}
