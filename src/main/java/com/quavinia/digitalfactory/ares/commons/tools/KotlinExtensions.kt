/*
 * Provides one shared lambda that takes nothing and does nothing.
 */
package com.quavinia.digitalfactory.ares.commons.tools

val nothing: () -> Unit = {}
