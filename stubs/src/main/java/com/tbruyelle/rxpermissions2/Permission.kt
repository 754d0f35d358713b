// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which the registry does not serve:
// the state of one runtime permission.
package com.tbruyelle.rxpermissions2

data class Permission(
    val name: String,
    val granted: Boolean,
    val shouldShowRequestPermissionRationale: Boolean = false,
)
