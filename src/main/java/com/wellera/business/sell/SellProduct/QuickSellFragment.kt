/*
 * Gives a numeric keypad for selling an item that is not in the product list. Digit and point keys
 * build a price in a text view that begins with a two-character prefix. The add button puts one
 * unit at that price into the host activity's cart, under the typed name or a default name. The
 * display text is the only price state: numberTapped rebuilds it on each key, and the add handler
 * parses it back by stripping the prefix, normalising digits and removing commas.
 */
package com.wellera.business.sell.SellProduct

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.wellera.business.R
import com.wellera.business.sell.Cart.CartListener
import com.wellera.business.util.convertToEnglishDigits
import com.wellera.business.util.nullableToast
import java.text.DecimalFormat

/**
 * onCreateView binds the views, so the lateinit fields must not be read before it runs.
 */
class QuickSellFragment : Fragment() {
    lateinit var productName: EditText
    lateinit var productPrice: TextView
    lateinit var productPriceDelete: ImageView
    lateinit var number0: TextView
    lateinit var number1: TextView
    lateinit var number2: TextView
    lateinit var number3: TextView
    lateinit var number4: TextView
    lateinit var number5: TextView
    lateinit var number6: TextView
    lateinit var number7: TextView
    lateinit var number8: TextView
    lateinit var number9: TextView
    lateinit var numberPoint: TextView
    lateinit var add: RelativeLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_quick_sell, container, false)

        productName = view.findViewById(R.id.quickSellProductName)
        productPrice = view.findViewById(R.id.quickSellPrice)
        productPriceDelete = view.findViewById(R.id.quickSellPriceDelete)
        number0 = view.findViewById(R.id.quickSell0)
        number1 = view.findViewById(R.id.quickSell1)
        number2 = view.findViewById(R.id.quickSell2)
        number3 = view.findViewById(R.id.quickSell3)
        number4 = view.findViewById(R.id.quickSell4)
        number5 = view.findViewById(R.id.quickSell5)
        number6 = view.findViewById(R.id.quickSell6)
        number7 = view.findViewById(R.id.quickSell7)
        number8 = view.findViewById(R.id.quickSell8)
        number9 = view.findViewById(R.id.quickSell9)
        numberPoint = view.findViewById(R.id.quickSellPoint)
        add = view.findViewById(R.id.quickSellAdd)
        number0.setOnClickListener { numberTapped(it) }
        number1.setOnClickListener { numberTapped(it) }
        number2.setOnClickListener { numberTapped(it) }
        number3.setOnClickListener { numberTapped(it) }
        number4.setOnClickListener { numberTapped(it) }
        number5.setOnClickListener { numberTapped(it) }
        number6.setOnClickListener { numberTapped(it) }
        number7.setOnClickListener { numberTapped(it) }
        number8.setOnClickListener { numberTapped(it) }
        number9.setOnClickListener { numberTapped(it) }
        numberPoint.setOnClickListener { numberTapped(it) }
        // Delete clears the whole price, not one digit. It restores the prefix-plus-0 text that
        // both zero checks compare against.
        productPriceDelete.setOnClickListener { productPrice.text = "\u099f 0" }

        activity?.let {
            // The screen is reported only while the fragment is attached to an activity, and it
            // uses this class's simple name.
            Firebase.analytics.setCurrentScreen(it, javaClass.simpleName, null)
        }

        // The host activity must implement CartListener, because this handler casts it before
        // calling addToCart.
        add.setOnClickListener {
            // The first two characters are the prefix and its space, so the rest is the number as
            // displayed. A display of exactly 0 blocks the add and shows a toast instead.
            if (convertToEnglishDigits(productPrice.text.subSequence(2, productPrice.text.length)
                    .toString())  != "0") {

                val loc = IntArray(2)
                val name: String = if (productName.text.toString().isNotEmpty()) {
                    productName.text.toString()
                } else
                    getString(R.string.quick_sell)


                // This fills loc with the add button's x and y in window coordinates, which go to
                // addToCart.
                add.getLocationInWindow(loc)

                val price =
                    convertToEnglishDigits(productPrice.text.subSequence(2, productPrice.text.length)
                        .toString()).replace(",", "").toDouble()
                // One unit at the typed price goes to the host's cart; with no cost, all of it is profit.
                (activity as CartListener).addToCart(-1, -1, name, price, 0.0, 1.0, 0.0, loc, null, true, price, price, 0.0)
                // Both inputs are reset after each add, so the next empty name falls back to the
                // default string again.
                productPrice.text = "\u099f 0"
                productName.text.clear()
            } else {
                nullableToast("Product price can not be 0", context)
            }
        }


        return view
    }

    fun numberTapped(v: View) {
        // A display of 0 starts from an empty string, so the first key replaces the zero: tapping
        // 5 gives 5, not 05. Otherwise the current digits are taken without commas.
        var productPriceString =
            if (convertToEnglishDigits(productPrice.text.subSequence(2, productPrice.text.length)
                    .toString()) != "0")
                convertToEnglishDigits(productPrice.text.subSequence(2, productPrice.text.length)
                    .toString()).replace(",", "")
            else
                ""

        // Keys are ignored once the entered number reaches 7 characters; grouping separators
        // do not count toward that.
        if (productPriceString.length < 7) {
            when {
                // Tapping 0 on an empty entry gives "0", so the display still reads 0.
                v.id == R.id.quickSell0 -> productPriceString += "0"
                v.id == R.id.quickSell7 -> productPriceString += "7"
                v.id == R.id.quickSell8 -> productPriceString += "8"
                v.id == R.id.quickSell9 -> productPriceString += "9"
                v.id == R.id.quickSell1 -> productPriceString += "1"
                v.id == R.id.quickSell2 -> productPriceString += "2"
                v.id == R.id.quickSell3 -> productPriceString += "3"
                v.id == R.id.quickSell4 -> productPriceString += "4"
                v.id == R.id.quickSell5 -> productPriceString += "5"
                v.id == R.id.quickSell6 -> productPriceString += "6"
                // A second point is ignored, so the string never holds more than one.
                v.id == R.id.quickSellPoint -> if (!productPriceString.contains('.')) productPriceString += "."
            }
            // Keeps at most one fraction digit, so 12.5 stays 12.5; a typed point and fraction
            // digit are kept as entered.
            val formatter = DecimalFormat("##,##,###.#")
            // A lone point does not parse, so the value falls back to 0.0. Tapping the point on an
            // empty entry therefore shows "0.".
            val number = convertToEnglishDigits(productPriceString).toDoubleOrNull() ?: 0.0
            val point = productPriceString.indexOf('.')
            // When a point is present, only the integer part goes through the formatter. The point
            // and at most one following digit are then copied from the raw string, so "0.57"
            // becomes "0" plus ".5" and shows as 0.5.
            productPrice.text = "\u099f " + if (point >= 0)
                formatter.format(number.toLong()) + productPriceString.substring(point).take(2)
            else
                formatter.format(number)
        }
    }
}
