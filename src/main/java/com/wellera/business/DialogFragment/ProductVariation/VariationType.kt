/*
 * Plain value holder pairing a variation type with its category and id.
 */
package com.wellera.business.DialogFragment.ProductVariation

data class VariationType(
    val category_id : String,
    val id:String,
    val type:String
)
