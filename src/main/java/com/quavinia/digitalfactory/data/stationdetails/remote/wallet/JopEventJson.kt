package com.quavinia.digitalfactory.data.stationdetails.remote.wallet

/**
 * Defines a JOP event from the JSON from the Backend.
 */
class JopEventJson(
    val picto: String?,
) : EventJson()
