/*
 * Dialog callback that drops the chosen product image and puts the camera placeholder back on the
 * edit screen.
 */
package com.wellera.business.Product.EditProduct

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.wellera.business.R
import com.wellera.business.util.ImageModule

class ClearImageAction(private val editProduct: EditProduct) : (MaterialDialog) -> Unit {

    override fun invoke(dialog: MaterialDialog) {
        dialog.dismiss()
        editProduct.productImageFile = null
        // Hides the clear button because there is no image left to clear.
        editProduct.productImageCancel.visibility = View.GONE
        // Marks the image as changed even though no file remains.
        editProduct.productImageChanged = true
        ImageModule.show(
            editProduct.requireContext(),
            R.drawable.ic_camera_plus_outline_black_24dp,
            editProduct.productImage
        )
    }


}
