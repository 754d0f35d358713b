/*
 * Pairs a stream with its md5; both are nullable and empty by default.
 */
package com.quavinia.digitalfactory.ares.domain.station

data class StreamVersion (var stream: String? = "",
                    var md5: String? = "")
