/*
 * Callbacks a screen implements to react to attribute actions: opening the add or edit dialog,
 * adding or updating a value list flagged as custom or not, cancelling, and deleting by position.
 */
package com.wellera.business.Product.ProductAttribute

import java.util.ArrayList

interface AttributeListener {
    fun showAttributeAddingDialog(
        itemPosition: Int,
        defaultAttribute: String,
        defaultAttributeName:String,
        isUpdating: Boolean
    )

    fun addAttribute(
        attribute: String,
        position: Int,
        attributeList: ArrayList<String>,
        isCustom: Boolean
    )

    /**
     * Targets an existing entry by variable id plus adapter index, where addAttribute takes an
     * attribute string and position.
     */
    fun updateAttribute(
        variableId: String,
        indexInAdapter: Int,
        attributeList: ArrayList<String>,
        isCustom: Boolean
    )

    fun cancelled()
    fun deleteAttribute(itemPosition: Int,attributeValue:String)

}
