// Replaces the class of the served PowerMenu 2.2.4 that Kotlin callers cannot reach there (it is internal): a
// PowerMenu made on first use by a new instance of the given PowerMenu.Factory, for the fragment and its lifecycle.
package com.skydoves.powermenu.kotlin

import androidx.fragment.app.Fragment
import com.skydoves.powermenu.PowerMenu
import kotlin.reflect.KClass

class FragmentPowerMenuLazy<T : PowerMenu.Factory>(private val fragment: Fragment, private val clazz: KClass<T>) : Lazy<PowerMenu> {
    private var cached: PowerMenu? = null

    override val value: PowerMenu
        get() = cached ?: clazz.java.getDeclaredConstructor().newInstance().create(fragment.requireContext(), fragment).also { cached = it }

    override fun isInitialized() = cached != null
}
