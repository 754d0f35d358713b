package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigationhost

import kotlinx.serialization.Serializable

/**
 * Sealed, so a `when` over header params must cover all three variants.
 */
@Serializable
sealed interface HeaderParams {

    object MainHeader : HeaderParams

    @Serializable
    data class CustomHeader(
        val withBackIcon : Boolean,
    ) : HeaderParams

    object None : HeaderParams
}
