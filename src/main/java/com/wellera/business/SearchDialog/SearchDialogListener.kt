package com.wellera.business.SearchDialog

/**
 * Implemented by SearchDialog, which closes once a row was tapped.
 */
interface SearchDialogListener {
    fun itemSelected()
}
