/*
 * Holds a named holiday entry with an optional Date; only numeroMois and numeroJour can be
 * reassigned.
 */
package com.quavinia.digitalfactory.ares.domain.stationDetails

import java.util.Date

data class BankHolidaysServices (val nom:String, val dateJourFerieExceptionnel: Date?, val nbJourPaques : Int, var numeroMois: Int, var numeroJour : Int)
