package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigationhost

import kotlinx.serialization.Serializable

/**
 * The top bar a Screen asks for: the app's main header, a centred title (with a back arrow or
 * not), or none.
 */
@Serializable
sealed class HeaderParams {
    @Serializable
    data object MainHeader : HeaderParams()

    @Serializable
    data class CustomHeader(val withBackIcon: Boolean) : HeaderParams()

    @Serializable
    data object None : HeaderParams()
}
