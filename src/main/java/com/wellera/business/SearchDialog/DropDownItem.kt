/*
 * Carries a chosen dropdown entry's text and its index in the list.
 */
package com.wellera.business.SearchDialog

data class DropDownItem(
    val name: String,
    val position: Int
)
