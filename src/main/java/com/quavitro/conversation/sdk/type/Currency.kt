package com.quavitro.conversation.sdk.type

/**
 * Currency of a Transaction; its raw value is the ISO 4217 code.
 */
enum class Currency {
    EUR,
    USD,
    GBP,
    CHF;

    fun rawValue(): String = name
}
