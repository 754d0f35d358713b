/*
 * Starts activities from a Context: it opens URLs in the in-app web view or a browser, opens
 * WhatsApp or any app by package with a store fallback, and reads package data. Any URL containing
 * ".pdf" is sent to a PDF chooser instead of its normal destination. Install checks go through
 * PackageManager.getPackageInfo, and NameNotFoundException is treated as not installed. Only
 * openUrlInBrowser adds FLAG_ACTIVITY_NEW_TASK, so the other launches need a Context that may
 * start activities directly.
 */
package com.quavinia.digitalfactory.appliGares.commons.os

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import androidx.activity.ComponentActivity
import com.quavinia.digitalfactory.appliGares.presentation.webview.WebViewActivity
import java.time.Instant

/**
 * ComponentActivity is itself a ContextWrapper, so it must be matched first; wrappers are
 * unwrapped recursively, and contexts with no activity underneath yield null.
 */
fun Context.findActivity(): ComponentActivity? = when (this) {
    is ComponentActivity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

private const val PDF = ".pdf"

fun Context.goToWebViewActivity(url: String) {
    // This is a substring test, so ".pdf" anywhere in the URL, including the query, diverts it.
    if (url.contains(PDF)) return openPdfFromUrl(url)
    val intent = Intent(this, WebViewActivity::class.java)
    intent.putExtras(bundle {
        putString("WEB_VIEW_URL", url)
    })
    startActivity(intent)
}

fun Context.openUrlInBrowser(url: String) {
    if (url.contains(PDF)) return openPdfFromUrl(url)
    val intent = Intent(
        Intent.ACTION_VIEW, Uri.parse(url)
    ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

private fun Context.openPdfFromUrl(url: String) {
    try {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(Uri.parse(url), "application/pdf")
        // The chooser's title is the URL itself, and any failure, such as no PDF viewer being
        // present, is swallowed.
        startActivity(Intent.createChooser(intent, url))
    } catch (e: Exception) {
        //TODO show exception
    }
}

fun Context.openPlayStore(url: String) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: Throwable) {
        // Failure is ignored
    }
}

private const val WHATS_APP_PACKAGE_NAME = "com.whatsapp"
fun Context.handleWhatsAppClick(url: String) {
    val defaultIntent =
        Intent(
            Intent.ACTION_VIEW,
            Uri.parse("market://details?id=$WHATS_APP_PACKAGE_NAME")
        )
    val intent = if (isAppInstalled()) {
        Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
            setPackage(WHATS_APP_PACKAGE_NAME)
        }
    } else {
        defaultIntent.takeIf { it.resolveActivity(packageManager) != null }
            ?: Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$WHATS_APP_PACKAGE_NAME")
            )
    }
    startActivity(intent)
}

fun Context.openAppWithPackageName(packageName: String, uri: Uri) {
    try {
        val intent = if (isAppInstalled(packageName)) {
            Intent(Intent.ACTION_VIEW).apply {
                data = uri
                setPackage(packageName)
            }
        } else {
            // Opens the store web page for `packageName`.
            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
        }
        startActivity(intent)
    } catch (e: Throwable) {
        // Any failure from the launch above falls back to the store web page, and this second
        // start has no guard.
        Log.d("openAppWithPackageName ", "F---> $e")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
        startActivity(intent)
    }
}

fun Context.isAppInstalled(packageName: String = WHATS_APP_PACKAGE_NAME): Boolean {
    val pm: PackageManager = packageManager
    return try {
        pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

fun Context.getInstallTime(): Long {
    return try {
        packageManager.getPackageInfo(packageName, 0).firstInstallTime
    } catch (e: PackageManager.NameNotFoundException) {
        // Fallback when this app's own package lookup fails.
        Instant.now().epochSecond
    }
}
