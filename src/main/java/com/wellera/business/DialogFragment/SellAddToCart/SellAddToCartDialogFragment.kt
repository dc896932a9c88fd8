/*
 * Builds a dialog around one product read from the "product" Parcelable argument and reports the
 * chosen line to the host activity through CartListener. onCreateDialog looks up the views and
 * copies the product into plain fields. It then installs two text watchers that recompute the
 * shown total when the price or quantity changes, and buttons that step the quantity by one. VAT
 * is held in vatPercent as a fraction and added on top of the unit price; confirm derives every
 * amount it sends from productUnitPrice and the quantity text.
 */
package com.wellera.business.DialogFragment.SellAddToCart

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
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
import com.wellera.business.sell.Cart.CartListener
import com.wellera.business.util.ImageModule
import com.wellera.business.util.convertToEnglishDigits
import java.text.DecimalFormat

/**
 * Edits the unit price and quantity of one product and shows a running total. Confirm puts them
 * in the cart; cancel only dismisses.
 */
class SellAddToCartDialogFragment : DialogFragment() {

    /**
     * This is assigned from the hosting activity in onCreateDialog, so it can only be used after
     * the dialog is built.
     */
    lateinit var cartListener: CartListener
    lateinit var productListener: ProductListener
    private var product: Product? = null

    lateinit var name: TextView
    /**
     * VAT in currency units: the base price times vatPercent at creation, then unit price ×
     * quantity × vatPercent after each valid quantity edit.
     */
    var vatPrice = 0.0
    lateinit var qty: EditText
    lateinit var unitPrice: EditText
    lateinit var finalPrice: TextView
    lateinit var img: ImageView
    lateinit var cancel: ImageView
    lateinit var confirm: Button
    lateinit var plus: ImageView
    lateinit var minus: ImageView

    /**
     * Amount before VAT: it equals the unit price at first, then unit price × quantity after each
     * valid quantity edit.
     */
    var productRealPrice = 0.0
    var productUnitPrice = 0.0
    /**
     * A fraction such as 0.15 for 15%, never a whole percentage.
     */
    var vatPercent = 0.0
    private var vat = true

    private var clear = false
    private var clearPercentField = false
    private var clearAmountField = false

    var negotiable = true
    /**
     * These stay -1, and the name and image URL stay empty, when no product argument is supplied.
     */
    var pid = -1
    var pvid = -1
    var imgUrl = ""
    var productName = ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        Firebase.analytics.setCurrentScreen(
            context as Activity,
            this.javaClass.simpleName,
            null
        )
        // The cast throws ClassCastException if the host activity does not implement CartListener.
        cartListener = context as CartListener

        val inflater = (context as Activity).layoutInflater
        val dialogView: View =
            inflater.inflate(R.layout.quick_sell_done_dialog, null)

        name = dialogView.findViewById(R.id.add_to_cart_dialog_name)
        unitPrice = dialogView.findViewById(R.id.add_to_cart_dialog_unit_price)
        plus = dialogView.findViewById(R.id.add_to_cart_dialog_plus)
        minus = dialogView.findViewById(R.id.add_to_cart_dialog_minus)
        qty = dialogView.findViewById(R.id.add_to_cart_dialog_quantity)
        finalPrice = dialogView.findViewById(R.id.add_to_cart_dialog_final_price)
        img = dialogView.findViewById(R.id.add_to_cart_dialog_img)
        cancel = dialogView.findViewById(R.id.add_to_cart_dialog_cancel)
        confirm = dialogView.findViewById(R.id.add_to_cart_dialog_confirm)

        // This moves the cursor to the end of any preset quantity text.
        qty.setSelection(qty.text.length)

        arguments?.let {
            product = it.getParcelable("product")
            product?.let {
                pid = it.shopProductId.toInt()
                pvid = it.productVarianceId.toInt()
                imgUrl = it.imageSrc ?: ""
                productName = it.name
                productUnitPrice = it.sellingPrice
                productRealPrice = productUnitPrice
                // The percentage is stored as a fraction: 15 becomes 0.15. A missing value, or VAT
                // switched off, means no VAT.
                vatPercent = (if (it.vat_applicable) it.vatPercent ?: 0.0 else 0.0)/100
            }

            // This also runs without a product, giving 0.0 because both factors keep their
            // defaults.
            vatPrice = (productRealPrice * vatPercent)
            if (imgUrl.isNotEmpty()) {
                ImageModule.show(
                    requireContext(),
                    imgUrl,
                    R.drawable.logo_simple,
                    ImageModule.CENTER_CROP,
                    img
                )
            }
            name.text = productName

            // "########.#" keeps at most one decimal and no grouping, so 10.0 shows as "10" and
            // 12.34 as "12.3".
            unitPrice.setText(DecimalFormat("########.#").format(productUnitPrice))
            // The starting total counts a quantity of one: a price of 100 with 0.15 VAT shows
            // "115".
            finalPrice.setText(DecimalFormat("########.#").format(productUnitPrice + (productUnitPrice * vatPercent)))
        }

        unitPrice.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                s?.let{
                    // Empty or non-numeric text counts as 0. This total is unit price times
                    // quantity with VAT added. An unparseable quantity also counts as 0.
                    productUnitPrice = it.toString().convertToEnglishDigits().toDoubleOrNull() ?: 0.0
                    val f = DecimalFormat("########.#")
                    // Example: unit price 20, quantity 3 and VAT 0.15 give 20 × 1.15 × 3 = 69,
                    // shown as "69".
                    finalPrice.text = f.format(
                                productUnitPrice * (1 + vatPercent) *
                            (qty.text.toString().convertToEnglishDigits().toDoubleOrNull() ?: 0.0)
                    )
                }
            }
        })

        qty.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                // Empty or unparseable quantity text leaves the total and stored amounts
                // unchanged, unlike the price watcher, which treats it as 0.
                if(!s.isNullOrEmpty()){
                    s.toString().convertToEnglishDigits().toDoubleOrNull()?.let {
                        vatPrice = (productUnitPrice * it) * vatPercent
                        // DecimalFormat applies only the last group size, so this groups by three:
                        // 1234567.8 shows as 1,234,567.8 in an English locale.
                        val decimalFormat = DecimalFormat("##,##,###.#")
                        finalPrice.text = decimalFormat.format(productUnitPrice * it + vatPrice)
                        productRealPrice = (productUnitPrice * it)
                    }
                }

            }
        })

        plus.setOnClickListener {
            // The new value is written as a Double string, so 2 becomes "3.0"; writing it fires
            // the quantity watcher, which refreshes the total.
            qty.setText(((qty.text.toString().convertToEnglishDigits().toDoubleOrNull()
                ?: 0.0) + 1).toString())
        }

        minus.setOnClickListener {
            val minus = (qty.text.toString().convertToEnglishDigits().toDoubleOrNull() ?: 0.0) - 1
            // A step is refused when the result would not be above 0, so from 1 the toast appears,
            // while 1.5 can still drop to 0.5.
            if (minus > 0) {
                qty.setText(minus.toString())
            } else {
                Toast.makeText(context, "Product quantity can not be 0", Toast.LENGTH_SHORT).show()
            }
        }

        cancel.setOnClickListener {
            dismiss()
        }

        confirm.setOnClickListener {
            // An empty or unparseable quantity is confirmed as 1.
            val quantity = qty.text.toString().convertToEnglishDigits().toDoubleOrNull() ?: 1.0
            val price = productUnitPrice * quantity
            // This sends the total with VAT, the VAT amount, the unit price, and a margin of
            // pre-VAT price minus costPrice × quantity. For example, unit 20, quantity 3, cost 12
            // and VAT 0.15 send 69, 9 and a margin of 60 − 36 = 24. Without a product nothing is
            // added, but the dialog still closes.
            product?.let { cartListener.addToCart(pid, pvid, productName, price * (1 + vatPercent), 0.0, quantity, price * vatPercent, IntArray(2), null, true, productUnitPrice, price - it.costPrice * quantity, it.costPrice) }
            dismiss()
        }

        builder.setView(dialogView)

        val dialog = builder.create()
        // Here the keyboard is hidden on the dialog's own window.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        return dialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun getTheme(): Int {
        return R.style.RoundedCornersDialog
    }
}
