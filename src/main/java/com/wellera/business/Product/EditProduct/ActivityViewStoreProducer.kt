/*
 * Hands a fragment its host activity's view-model store, so view models kept there outlive the
 * fragment.
 */
package com.wellera.business.Product.EditProduct

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewStoreProducer(private val fragment: Fragment) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }

}
