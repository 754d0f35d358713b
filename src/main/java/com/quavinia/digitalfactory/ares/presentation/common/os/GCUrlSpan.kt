/*
 * Opens http and https links with an ACTION_VIEW intent and leaves every other scheme to URLSpan.
 */
package com.quavinia.digitalfactory.ares.presentation.common.os

import android.content.Intent
import android.net.Uri
import android.text.style.URLSpan
import android.view.View

class GCUrlSpan(url: String) : URLSpan(url) {
    override fun onClick(widget: View) {
        val scheme: Sequence<String> = sequenceOf("http", "https")
        val uri = Uri.parse(url)

        // The scheme test ignores case, and a URL with no scheme gives null and falls through to
        // super.
        if (scheme.contains(uri.scheme?.toLowerCase())) {
            widget.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } else super.onClick(widget)
    }
}
