/*
 * A Markwon URL processor that returns every link destination unchanged.
 */
package com.quavinia.digitalfactory.ares.presentation.common.os

import io.noties.markwon.urlprocessor.UrlProcessor

internal object IdentityUrlProcessor : UrlProcessor {
    override fun process(destination: String): String {
        return destination
    }
}
