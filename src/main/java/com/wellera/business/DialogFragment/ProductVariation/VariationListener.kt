/*
 * The five callbacks cover asking for a new value, adding, updating or deleting a variation, and
 * cancelling the dialog.
 */
package com.wellera.business.DialogFragment.ProductVariation

/**
 * Receives the results of ProductVariationDialogFragment.
 */
interface VariationListener {
    fun showVariationAddingDialog(name: String, value: String)
    fun addVariation(name: String, variationList: ArrayList<Variation>)
    fun updateVariation(name: String, id: Int, variationList: ArrayList<String>, custom: Boolean)
    fun deleteVariation(position: Int, id: String)
    fun cancelled()
}
