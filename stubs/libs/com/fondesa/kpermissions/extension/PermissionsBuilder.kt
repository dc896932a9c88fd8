// Stand-in for KPermissions (not served here): builds a PermissionRequest from an activity or a fragment.
package com.fondesa.kpermissions.extension

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.fondesa.kpermissions.request.PermissionRequest

class PermissionRequestBuilder internal constructor(private val activity: FragmentActivity, private val permissions: Array<out String>) {
    fun build() = PermissionRequest(activity, permissions)
}

fun FragmentActivity.permissionsBuilder(vararg permissions: String) = PermissionRequestBuilder(this, permissions)

fun Fragment.permissionsBuilder(vararg permissions: String) = requireActivity().permissionsBuilder(*permissions)
