// Adds to the served PowerMenu 2.2.4 the lazy entry point the app uses and that version lacks: a PowerMenu made on
// first use by a new instance of the given PowerMenu.Factory, for the activity and its lifecycle.
package com.skydoves.powermenu.kotlin

import androidx.activity.ComponentActivity
import com.skydoves.powermenu.PowerMenu
import kotlin.reflect.KClass

fun <T : PowerMenu.Factory> ComponentActivity.activityPowerMenu(factory: KClass<T>): Lazy<PowerMenu> =
    lazy(LazyThreadSafetyMode.NONE) { factory.java.getDeclaredConstructor().newInstance().create(this, this) }
