/*
 * Shows a dialog for editing one product's stock quantity. onCreateDialog inflates the layout,
 * reads a Product from the "product" argument, fills the name, price, category and quantity views,
 * and wires the listeners. Typing and the plus and minus buttons all change the quantity field.
 * Its text watcher writes the parsed value back into product.stock, so the stock always follows
 * the field. Confirm passes the edited product to the hosting context, which must implement
 * StockListener, and then dismisses the dialog.
 */
package com.wellera.business.DialogFragment.UpdateProductStock

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.wellera.business.Product.Product
import com.wellera.business.Product.ProductListener
import com.wellera.business.R
import com.wellera.business.StockCount.StockListener
import com.wellera.business.util.Constant
import com.wellera.business.util.GlobalValueHelper
import com.wellera.business.util.convertToEnglishDigits

class ProductUpdateStockDialogFragment : DialogFragment() {
     /**
      * Stays null when no "product" argument is given, and then confirm does nothing.
      */
     var product: Product? = null
    lateinit var productListener: ProductListener
    private var vat = true
    private var clear = false
    private var clearAmountField = false
    private var clearPercentField = false

    lateinit var qty: EditText
    lateinit var minus: ImageView
    lateinit var plus: ImageView
    lateinit var img: ImageView
    lateinit var confirm: Button
    lateinit var price: TextView
    lateinit var name: TextView
    lateinit var category: TextView
    lateinit var stockListener: StockListener
    var negotiable = true
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        val activity = context as Activity
        Firebase.analytics.setCurrentScreen(activity, javaClass.simpleName,null)
        // The host context is cast to both Activity and StockListener, so a host lacking either
        // throws ClassCastException here.
        stockListener = context as StockListener
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        val inflater = activity.layoutInflater
        val view = inflater.inflate(R.layout.fragment_update_stock_dialog, null)
        name = view.findViewById(R.id.update_stock_dialog_name)
        price = view.findViewById(R.id.update_stock_dialog_price)
        category = view.findViewById(R.id.update_stock_dialog_category)
        plus = view.findViewById(R.id.update_stock_dialog_plus)
        minus = view.findViewById(R.id.update_stock_dialog_minus)
        qty = view.findViewById(R.id.update_stock_dialog_quantity)
        img = view.findViewById(R.id.update_stock_dialog_img)
        confirm = view.findViewById(R.id.update_stock_dialog_confirm)
        Constant.logEvent(context, Constant.updateStock)
        arguments?.let {
            val product1 = it.getParcelable<Product>("product")
            product1?.let { it1 ->
                product = it1
                name.text  = it1.name
                price.text  = it1.sellingPrice.toString()
                // A missing or non-numeric sub_category becomes key -1, and any null along the
                // chain shows the select_category text instead.
                category.text  =GlobalValueHelper.productSubCategory?.get(it1.sub_category?.toIntOrNull()?:-1)?.name?: getString(R.string.select_category)
                // This runs before the watcher below is attached, so the initial fill does not
                // rewrite the stock.
                qty.setText(it1.stock.toString())
            }
        }
        qty.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Keep the product's stock in sync with the typed quantity
            override fun afterTextChanged(s: Editable?) {
                // Localized digits are converted before parsing, and empty or unparseable text
                // sets the stock to 0.0.
                product?.stock = s?.toString()?.convertToEnglishDigits()?.toDoubleOrNull()?:0.0
            }
        })
        plus.setOnClickListener {
            // Uses the same parsing as the watcher, for example "2.0" becomes "3.0". The setText
            // then triggers the watcher, which updates the stock.
            val qty1 = qty.text.toString().convertToEnglishDigits().toDoubleOrNull()?:0.0
            qty.setText((qty1 + 1).toString())
        }
        minus.setOnClickListener {
            val qty1 = qty.text.toString().convertToEnglishDigits().toDoubleOrNull()?:0.0
            // Only a result above zero is accepted. For example, 1.5 goes to 0.5, but 1.0 is
            // refused with a toast.
            if((qty1-1)>0){
                qty.setText((qty1 - 1).toString())
            }else{
                Toast.makeText(context,"Product quantity can not be 0",Toast.LENGTH_SHORT).show()
            }
        }
        confirm.setOnClickListener {
            // The host receives both the id and the edited product object itself.
            product?.let { it1 ->
                stockListener.updateStock(it1.id, it1)
                dismiss()
            }
        }
        builder.setView(view)
        return builder.create()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    fun AdminDialogFragment(){

    }
    /**
     * Gives the dialog the RoundedCornersDialog style as its theme.
     */
    override fun getTheme(): Int {
        return R.style.RoundedCornersDialog
    }
}
