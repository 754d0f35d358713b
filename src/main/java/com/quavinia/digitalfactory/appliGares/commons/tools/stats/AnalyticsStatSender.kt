package com.quavinia.digitalfactory.appliGares.commons.tools.stats

/**
 * Shared key name, top-level so callers use it without a class prefix.
 */
const val LABEL = "label"
