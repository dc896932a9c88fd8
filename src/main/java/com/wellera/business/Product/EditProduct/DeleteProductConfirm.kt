/*
 * Confirms a product deletion. It dismisses the dialog, shows loading, and asks the view model to
 * delete the product by id and variance id, using the stored token and shop ID. It then observes
 * the returned LiveData on the fragment's view lifecycle. On a non-null response it hides loading,
 * shows any message as a toast, and goes back when the code is 200.
 */
package com.wellera.business.Product.EditProduct

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.afollestad.materialdialogs.MaterialDialog
import com.wellera.business.Product.Product
import com.wellera.business.WebServiceClient.ErrorResponse
import com.wellera.business.util.TokenHelper
import com.wellera.business.util.nullableToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeleteProductConfirm(
    private val editProduct: EditProduct,
    private val context: FragmentActivity,
    private val productItem: Product
) : (MaterialDialog) -> Unit {

    override fun invoke(dialog: MaterialDialog) {
        dialog.dismiss()
        editProduct.showLoading()
        editProduct.productViewModel.delete(
            TokenHelper.getToken(context),
            TokenHelper.getShopID(context).toString(),
            productItem.id,
            productItem.productVarianceId
        ).observe(
            editProduct.viewLifecycleOwner,
            Observer {
                onDeleteResponse(context, editProduct, it)
            }
        )
    }

    private fun onDeleteResponse(
        context: FragmentActivity,
        editProduct: EditProduct,
        response: ErrorResponse?
    ) {
        // A null response leaves the loading indicator showing and stays on the screen.
        if (response != null) {
            CoroutineScope(Dispatchers.Main).launch {
                editProduct.hideLoading()
            }
            response.message?.let {
                it.nullableToast(context)
            }
            if (response.code == 200) {
                // The activity can be null once the fragment is detached, and then nothing
                // happens.
                editProduct.activity?.onBackPressed()
            }
        }
    }

}
