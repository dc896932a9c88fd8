/*
 * Shows an alert dialog where the user edits a variation type name and a list of value rows, then
 * reports them to a VariationListener. Rows are seeded from the "name" and "variation" arguments,
 * added on demand with Add More, and read back into variationList when Done is pressed.
 * addProductVariationListener must run before the dialog is used, because Done, Cancel and every
 * dismissal call the listener.
 */
package com.wellera.business.DialogFragment.ProductVariation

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

import com.wellera.business.R
import com.wellera.business.util.nullableToast

class ProductVariationDialogFragment : DialogFragment() {

    /**
     * Set only by addProductVariationListener; as a lateinit property, reading it before then
     * throws.
     */
    lateinit var variationListener: VariationListener
    lateinit var defaultNameLayout: LinearLayout
    lateinit var defaultName: EditText
    lateinit var variationLayout : LinearLayout
    lateinit var addMore : TextView
    lateinit var done : TextView
    lateinit var cancel : TextView

    /**
     * Filled by updateVariationList on each Done press; entries are only appended, never cleared.
     */
    var variationList : ArrayList<Variation> = arrayListOf()
    var viewId = -1
    var customAtrribute = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder : AlertDialog.Builder = AlertDialog.Builder(requireContext())
        val activity = context as Activity
        val inflater : LayoutInflater = activity.layoutInflater

        val v : View = inflater.inflate(R.layout.fragment_product_variation_dialog,null)

        defaultNameLayout = v.findViewById(R.id.productVariationDialogDefaultNameLayout)
        defaultName = v.findViewById(R.id.productVariationDialogDefaultName)
        variationLayout = v.findViewById(R.id.productVariationDialogVariationLayout)
        addMore = v.findViewById(R.id.productVariationDialogAddMore)
        done = v.findViewById(R.id.productVariationDialogDone)
        cancel = v.findViewById(R.id.productVariationDialogCancel)

        arguments?.getString("name")?.let { defaultName.setText(it) }
        // A present but empty list seeds three blank rows, while a missing argument leaves the row
        // area empty.
        arguments?.getParcelableArrayList<Variation>("variation")?.let { it ->
            if(it.size>0){
                for(i in it){
                    addVariationValue(i.name)
                }
            }
            else{
                for(i in 0..2){
                    addVariationValue("")
                }
            }
        }

        addMore.setOnClickListener {
            addVariationValue("")
        }

        cancel.setOnClickListener {
            dismiss()
        }

        // The rows are read first so variationList is current. An empty type name only shows a
        // toast, and the dialog closes either way, which also fires cancelled() through the
        // dismiss override.
        done.setOnClickListener {
            updateVariationList()
            variationListener?.let {
                if(defaultName.text.toString().isNotEmpty()) {
                    it.addVariation(defaultName.text.toString(), variationList)
                }
                else{
                    "Please give a type name for the variation".nullableToast(context)
                }
                dismiss()
            }
        }

        builder.setView(v)

        val dialog = builder.create()
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        return dialog
    }

    fun AdminDialogFragment(){

    }

    /**
     * Inflates one row with no parent and appends it; the text is set only for a non-empty name,
     * so blank rows keep the layout's default.
     */
    private fun addVariationValue(name : String){
        val newView = (activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.variation_item_dialog_layout,null)

        newView?.let {
            if(name.isNotEmpty()) {
                val newText = it.findViewById<EditText>(R.id.productVariationValue)
                newText?.setText(name)
            }
        }

        variationLayout.addView(newView)

    }

    /**
     * Runs for Cancel and after Done alike, so the listener gets cancelled() even after
     * addVariation.
     */
    override fun dismiss() {
        super.dismiss()
        variationListener?.cancelled()
    }


    /**
     * A back press or outside touch that cancels the dialog also notifies the listener.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        variationListener?.cancelled()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * Every child must be a LinearLayout holding productVariationValue, or the cast fails. Blank
     * rows are skipped, and each value takes the type name as its criteria: rows "S", "", "M" with
     * type "Size" add Variation("S","Size") and Variation("M","Size").
     */
    fun updateVariationList(){
        for(child in variationLayout.children){
            val current = (child as LinearLayout)
            val temp = current.findViewById<EditText>(R.id.productVariationValue)
            if(temp.text.isNotEmpty()){
                variationList.add(Variation(temp.text.toString(),defaultName.text.toString()))
            }
        }
    }

    fun addProductVariationListener(listener: VariationListener){
        variationListener = listener
    }
}
