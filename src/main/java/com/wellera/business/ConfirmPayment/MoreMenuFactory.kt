package com.wellera.business.ConfirmPayment

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.skydoves.powermenu.PowerMenu

/**
 * An empty drop-down menu; each screen adds its own items (payment types, print, VAT).
 */
class MoreMenuFactory : PowerMenu.Factory() {
    override fun create(context: Context, lifecycle: LifecycleOwner): PowerMenu =
        PowerMenu.Builder(context).setLifecycleOwner(lifecycle).setSelectedEffect(true).build()
}
