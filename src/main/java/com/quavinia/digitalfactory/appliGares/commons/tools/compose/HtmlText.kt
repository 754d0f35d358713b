/*
 * Renders an HTML string as Compose text with clickable links. The HTML is parsed once per html
 * value into plain text. Each URLSpan is then reapplied as a link-coloured style plus a
 * LinkAnnotation that opens the URL through LocalUriHandler.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.compose

import android.text.style.URLSpan
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.core.text.HtmlCompat

@Composable
fun HtmlText(
    html: String,
    linkColor: Color = Color.Blue,
    style: TextStyle,
    color: Color
) {
    val uriHandler = LocalUriHandler.current
    val annotatedString = remember(html) {
        val spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Only the characters survive here, so formatting other than links is dropped; span
        // offsets read from spanned still index this same string.
        val rawText = spanned.toString()

        buildAnnotatedString {
            append(rawText)

            val urlSpans = spanned.getSpans(0, spanned.length, URLSpan::class.java)

            urlSpans.forEach { span ->
                val start = spanned.getSpanStart(span)
                val end = spanned.getSpanEnd(span)
                val url = span.url

                addStyle(
                    style = style.toSpanStyle().copy(color = linkColor),
                    start = start,
                    end = end
                )

                val listener = LinkInteractionListener {
                    // runCatching discards any failure from openUri, such as no handler for the
                    // URI, so a tap does not crash the screen.
                    runCatching { uriHandler.openUri(url) }
                }

                // Because a listener is supplied, the tap runs it instead of the annotation's
                // default opening behaviour.
                addLink(
                    url = LinkAnnotation.Url(url, linkInteractionListener = listener),
                    start = start,
                    end = end
                )
            }
        }
    }

    Text(
        text = annotatedString,
        color = color,
        style = style
    )
}
