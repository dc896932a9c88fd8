package com.wellera.business.SearchDialog

/**
 * Implemented by the activity that shows a SearchDialog; told which row was tapped.
 */
interface DropdownListener {
    fun itemSelected(item: DropDownItem)
}
