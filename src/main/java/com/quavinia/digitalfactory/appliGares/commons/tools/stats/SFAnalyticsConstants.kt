/*
 * Holds Salesforce event and attribute names as compile-time constants in a companion object; the
 * class has only a private constructor whose init throws. Several values repeat literals that
 * AnalyticsStatSender writes inline, so changing a constant here does not change what those calls
 * send.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

class SFAnalyticsConstants private constructor() {

    // Constants holder, never instantiated
    init {
        throw UnsupportedOperationException()
    }

    companion object {

        // EVENTS
        const val EVENT_GARE_CONSULT = "Gare_consultee"
        const val EVENT_GARE_SEARCHED = "Gare_recherchee"
        const val EVENT_CLICK_POI = "Clic_POI"
        const val EVENT_CLICK_REDIRECT = "Clic_Redirection"

        // ATTRIBUTES
        const val ATTRIBUTE_CODE_UIC = "Code_UIC"
        const val ATTRIBUTE_FOLDER = "Dossier"
        const val ATTRIBUTE_POI = "POI"
        const val ATTRIBUTE_CARD = "Card"
        const val ATTRIBUTE_FILE = "Fichier"
        const val ATTRIBUTE_REDIRECT = "Redirection"
        const val ATTRIBUTE_CONSENT = "Consentement_Tracking"
        const val ATTRIBUTE_STATION_FAVORITES = "GaresFavorites"
        const val ATTRIBUTE_OPT_IN_MARKETING = "Push_Optin_Marketing"
        const val ATTRIBUTE_OPT_IN_SERVICE = "Push_Optin_Serviciel"
    }

}
