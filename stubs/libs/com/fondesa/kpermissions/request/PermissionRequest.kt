// Stand-in for KPermissions (not served here): asks for runtime permissions through the activity's result registry
// (which calls requestPermissions) unless ContextCompat.checkSelfPermission finds them all granted, then tells the
// listeners each permission's status.
package com.fondesa.kpermissions.request

import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.fondesa.kpermissions.PermissionStatus
import java.util.concurrent.atomic.AtomicInteger

class PermissionRequest internal constructor(private val activity: FragmentActivity, private val permissions: Array<out String>) {
    private val listeners = mutableListOf<Listener>()

    interface Listener {
        fun onPermissionsResult(result: List<PermissionStatus>)
    }

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    fun send() {
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            report { true }
            return
        }
        var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register("kpermissions#" + keys.incrementAndGet(), ActivityResultContracts.RequestMultiplePermissions()) { granted ->
            launcher?.unregister()
            report { granted[it] == true }
        }
        launcher.launch(arrayOf(*permissions))
    }

    private fun report(granted: (String) -> Boolean) {
        // Every refusal becomes a plain Denied in this stub, while KPermissions tells denials that
        // warrant a rationale apart from permanent ones.
        val result = permissions.map { if (granted(it)) PermissionStatus.Granted(it) else PermissionStatus.Denied(it) }
        listeners.toList().forEach { it.onPermissionsResult(result) }
    }

    private companion object {
        val keys = AtomicInteger()
    }
}
