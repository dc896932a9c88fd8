/*
 * Cancels an image-change prompt by only dismissing the dialog, so the image stays.
 */
package com.wellera.business.Product.EditProduct

import com.afollestad.materialdialogs.MaterialDialog

object CancelImageChangeAction : (MaterialDialog) -> Unit {

    override fun invoke(dialog: MaterialDialog) {
        dialog.dismiss()
    }

}
