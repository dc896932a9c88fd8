/*
 * Cancels a deletion prompt by only dismissing the dialog, so nothing is deleted.
 */
package com.wellera.business.Product.EditProduct

import com.afollestad.materialdialogs.MaterialDialog

object CancelDeleteAction : (MaterialDialog) -> Unit {

    override fun invoke(dialog: MaterialDialog) {
        dialog.dismiss()
    }

}
