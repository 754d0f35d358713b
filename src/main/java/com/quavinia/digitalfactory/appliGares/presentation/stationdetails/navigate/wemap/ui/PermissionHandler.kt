package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

fun Activity.goToAppSetting() {
    // Opens the system details screen of this app's own package, where permissions can be changed.
    Intent(
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.fromParts("package", packageName, null)
    ).also {
        startActivity(it)
    }
}
