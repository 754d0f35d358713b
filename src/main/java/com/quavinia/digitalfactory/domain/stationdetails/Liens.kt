/*
 * Holds three nullable strings with no defaults, so each must be passed, possibly as null.
 */
package com.quavinia.digitalfactory.domain.stationdetails

data class Liens(
	val nom: String?,
	val url: String?,
	val type: String?,
)
