// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2.RxPermissions), which the registry does
// not serve. It shows no permission dialog: each permission is emitted with its real current
// state, read through ContextCompat.checkSelfPermission and
// ActivityCompat.shouldShowRequestPermissionRationale when subscribed to.
package com.tbruyelle.rxpermissions2

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import io.reactivex.Observable

class RxPermissions(private val activity: Activity) {

    fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    fun requestEach(vararg permissions: String): Observable<Permission> =
        Observable.defer {
            Observable.fromIterable(permissions.map { name ->
                Permission(
                    name = name,
                    granted = isGranted(name),
                    shouldShowRequestPermissionRationale =
                        ActivityCompat.shouldShowRequestPermissionRationale(activity, name),
                )
            })
        }
}
