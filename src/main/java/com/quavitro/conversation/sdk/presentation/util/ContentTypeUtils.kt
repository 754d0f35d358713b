package com.quavitro.conversation.sdk.presentation.util

/**
 * MIME type checks of attachments.
 */
internal object ContentTypeUtils {
    /**
     * Animated or vector images (GIF, WebP, SVG) are loaded as drawables so they keep their
     * animation; other images are decoded as bitmaps.
     */
    fun isDrawableType(contentType: String?): Boolean =
        when (contentType?.lowercase()) {
            "image/gif", "image/webp", "image/svg+xml" -> true
            else -> false
        }
}
