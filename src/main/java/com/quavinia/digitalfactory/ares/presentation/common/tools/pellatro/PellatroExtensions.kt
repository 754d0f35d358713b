/*
 * Rounds doubles to Int; toDuration divides by 60 first, so 150.0 gives 3.
 */
package com.quavinia.digitalfactory.ares.presentation.common.tools.pellatro

fun Double.toDuration() = Math.round(this / 60).toInt()

fun Double.toDistance() = Math.round(this).toInt()
