// Stand-in for KPermissions (not served here): the answer for one runtime permission.
package com.fondesa.kpermissions

sealed class PermissionStatus(val permission: String) {
    class Granted(permission: String) : PermissionStatus(permission)

    class Denied(permission: String) : PermissionStatus(permission)
}

fun List<PermissionStatus>.allGranted() = all { it is PermissionStatus.Granted }
