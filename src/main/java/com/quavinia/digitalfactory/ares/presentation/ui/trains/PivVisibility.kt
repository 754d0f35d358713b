/*
 * Three module-internal flags: delayed, deleted and alternate.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains

data class PivVisibility(internal val isDelayed: Boolean, internal val isDeleted: Boolean, internal val isAlternate: Boolean)
