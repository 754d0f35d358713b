package com.garviro.sdk.positioning.wemapvpsarcore.internal.model.entities

import kotlinx.serialization.Serializable

/**
 * Serializable error with a numeric code, a message and an optional list of details.
 * {
 *     "code": ...,
 *     "message": "...",
 *     "details": []
 * }
 */
@Serializable
data class VPSError internal constructor(
	val code: Int,
	override val message: String,
	val details: List<Detail> = emptyList()
) : Throwable(message = message) {
	
	/**
	 * Each entry needs "type", "loc" and "msg" keys, since none has a default; a missing key fails
	 * decoding.
	 */
	@Serializable
	data class Detail(
		val type: String,
		val loc: List<String>,
		val msg: String
	)
}
