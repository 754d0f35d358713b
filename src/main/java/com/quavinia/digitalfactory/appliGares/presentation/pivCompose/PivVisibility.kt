/*
 * Wraps a single delayed flag that is readable only inside this module.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose

data class PivVisibility(internal val isDelayed: Boolean)
