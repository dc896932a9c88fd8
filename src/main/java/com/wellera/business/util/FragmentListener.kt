package com.wellera.business.util

import androidx.fragment.app.Fragment

/** A host that shows the next step of a flow in one of its containers (BaseActivity is one). */
interface FragmentListener {
    fun changeFragment(containerId: Int, fragment: Fragment)
}
