/*
 * Dialog for editing one product attribute, made up of a name and a stack of value rows that the
 * user types into. Arguments pick the mode: "custom" shows an editable name with one blank row,
 * otherwise the name comes from "attribute" and the rows are split from "value". On Done,
 * updateAttributeList collects the non-empty rows into variationList and hands them to the
 * AttributeListener, through addAttribute for a custom attribute or updateAttribute for a preset
 * one. addProductAttributeListener must be called before the dialog is shown, because cancel and
 * dismiss call the listener without a check.
 */
package com.wellera.business.DialogFragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import com.wellera.business.Product.ProductAttribute.AttributeListener
import com.wellera.business.R
import com.wellera.business.Shop.ShopListener
import com.wellera.business.util.FragmentListener
import com.wellera.business.util.nullableToast

class ProductAttributeDialogFragment : DialogFragment() {

    lateinit var defaultNameLayout: LinearLayout
    lateinit var defaultName: TextView
    lateinit var customName: TextView
    lateinit var attributeLayout: LinearLayout
    lateinit var done: TextView
    lateinit var cancel: TextView
    /**
     * Read from the "id" argument with a default of -1. It is not used again in this class.
     */
    var viewId = -1
    lateinit var productAttributeListener: AttributeListener
    /**
     * Slot index passed back to the listener unchanged, with -1 when no "pos" argument is given.
     */
    var pos = -1
    /**
     * Collected values handed to the listener. Entries are only added here.
     */
    var variationList = ArrayList<String>()
    var customAtrribute = false
    lateinit var fragmentListener : FragmentListener
    lateinit var shopListener: ShopListener


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val build = AlertDialog.Builder(requireContext())
        // The host context is cast to Activity, so the dialog has to be attached to an activity.
        val inflater = (context as Activity)
        arguments?.let {
            customAtrribute = it.getBoolean("custom", false)
        }
        // This changes the soft input mode of the host activity's window, not only the dialog's.
        inflater.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        val layoutInflater = inflater.layoutInflater
        val view: View = layoutInflater.inflate(R.layout.fragment_product_attribute_dialog, null)
        defaultNameLayout = view.findViewById(R.id.productAttributeDialogDefaultNameLayout)
        defaultName = view.findViewById(R.id.productAttributeDialogDefaultName)
        customName = view.findViewById(R.id.productAttributeDialogCustomName)
        attributeLayout = view.findViewById(R.id.productAttributeDialogVariationLayout)
        done = view.findViewById(R.id.productAttributeDialogDone)
        cancel = view.findViewById(R.id.productAttributeDialogCancel)

        if (arguments != null) {
            viewId = requireArguments().getInt("id", -1)
        }

        if (arguments != null) {
            pos = requireArguments().getInt("pos", -1)
        }

        if (customAtrribute) {
            //for custom attribute
            defaultNameLayout.visibility = View.GONE

            customName.visibility = View.VISIBLE

            // Custom mode starts with a single blank value row.
            for (i in 0 until 1) {
                addAttributeValue("")
            }
        } else {

            if (arguments != null) {
                val attr = arguments?.getString("attribute")


                if (attr != null) {
                defaultName.text = attr
                }


            }


            if (arguments != null) {

                val value = arguments?.getString("value")

                if (value != null) {
                    if (value.trim().isNotEmpty()) {
                        // Each space-separated token becomes a row, so "Red Blue" gives two
                        // prefilled rows. A double space yields an empty token, which becomes a
                        // blank row.
                        for (item in value.split(" ").toList()) {
                            addAttributeValue(item)
                        }
                    } else {
                        // A blank or whitespace-only value gives three empty rows, while a missing
                        // value adds no rows.
                        for (i in 0 until 3)
                            addAttributeValue("")
                    }
                }
            }
        }

        cancel.setOnClickListener {
            dismiss()
        }

        done.setOnClickListener {
            // Values are gathered before the mode branch, so both listener calls receive the same
            // list.
            updateAttributeList()
            if (productAttributeListener != null) {

                if (customAtrribute) {
                    // An empty custom name shows a toast and returns before dismiss, so the dialog
                    // stays open for correction.
                    if (customName.text.toString().isEmpty()) {
                        nullableToast("Please specify a name for the attribute", context)
                    } else {
                        productAttributeListener.addAttribute(
                            customName.text.toString(),
                            pos,
                            variationList,
                            customAtrribute
                        )
                    }

                } else {

                    productAttributeListener.updateAttribute(
                        defaultName.text.toString(),
                        pos,
                        variationList,
                        customAtrribute
                    )
                }

                // Because dismiss is overridden, this also calls cancelled on the listener right
                // after the add or update.
                dismiss()

            }
        }

        build.setView(view)
        val create = build.create()
        return create

    }

    /**
     * This needs an attached activity, since the cast fails if the inflater service is null. Empty
     * items leave the row's field blank.
     */
    private fun addAttributeValue(item: String) {
        val inflater =
            (activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE)) as LayoutInflater

        val view: View = inflater.inflate(R.layout.attribute_dialog_layout, null)
        if (item.isNotEmpty()) {
            view.findViewById<EditText>(R.id.productAttributeValue)?.setText(item)
        }
        attributeLayout.addView(view)

    }

    @SuppressLint("SuspiciousIndentation")
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        // Back press or an outside tap reports cancellation to the listener.
        productAttributeListener.cancelled()
    }

    fun addProductAttributeListener(listener: AttributeListener) {
        productAttributeListener = listener
    }

    override fun dismiss() {

        super.dismiss()

        productAttributeListener.cancelled()

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

    }


    /**
     * Every child of attributeLayout is cast to LinearLayout, so each inflated row needs that root
     * type. Rows are read in display order and blank ones are skipped.
     */
    fun updateAttributeList() {
        for (item in attributeLayout.children) {
            val attrValue = (item as LinearLayout).findViewById<EditText>((R.id.productAttributeValue))
            if (attrValue.text.isNotEmpty()) {
                variationList.add(attrValue.text.toString())
            }
        }
    }

    fun AdminDialogFragment() {}
}
