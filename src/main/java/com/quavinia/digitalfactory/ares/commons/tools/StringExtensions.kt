/*
 * Declares the empty string as a compile-time constant for reuse.
 */
package com.quavinia.digitalfactory.ares.commons.tools

const val emptyString = ""
