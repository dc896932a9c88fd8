/*
 * A no-argument callback that does nothing, for places that need an action.
 */
package com.wellera.business.Product.EditProduct

object NoOpAction : () -> Unit {

    override fun invoke() {
        doNothing()
    }

    private fun doNothing() {
    }

}
