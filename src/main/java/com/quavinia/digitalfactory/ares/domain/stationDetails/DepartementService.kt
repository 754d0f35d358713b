/*
 * Groups a list of BankHolidaysServices under an id and nom.
 */
package com.quavinia.digitalfactory.ares.domain.stationDetails

data class DepartementService(val id:String, val nom: String, val holidays: List<BankHolidaysServices>)
