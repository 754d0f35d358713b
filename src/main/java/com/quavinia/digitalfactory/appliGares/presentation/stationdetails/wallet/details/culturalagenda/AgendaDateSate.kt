/*
 * Says which agenda dates to display: end only, both, or none.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.culturalagenda

enum class AgendaDateSate {
    SHOW_END_DATE, SHOW_BOTH_DATE, EMPTY
}
