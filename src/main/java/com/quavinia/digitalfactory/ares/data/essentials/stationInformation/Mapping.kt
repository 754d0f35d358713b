/*
 * Turns essentials page JSON into domain content, substituting empty strings, empty lists and a
 * blank StationInformation for missing data. The station, department, opening-time and
 * point-of-interest conversions reuse the stationDetails mappers.
 */
package com.quavinia.digitalfactory.ares.data.essentials.stationInformation

import com.quavinia.digitalfactory.ares.data.stationDetails.toDepartmentService
import com.quavinia.digitalfactory.ares.data.stationDetails.toOpeningTimePoiService
import com.quavinia.digitalfactory.ares.data.stationDetails.toOpeningTimeService
import com.quavinia.digitalfactory.ares.data.stationDetails.toPointInteretService
import com.quavinia.digitalfactory.ares.domain.essentials.stationInformation.EssentialPageContent
import com.quavinia.digitalfactory.ares.domain.essentials.stationInformation.StationInformation
import com.quavinia.digitalfactory.ares.domain.stationDetails.DepartementService

fun EssentialPageContentJson.toEssentialPageContent() =
        EssentialPageContent(
                type = type ?: "",
                title = title ?: "",
                description = description ?: "",
                poiList = poiList?.map { it.toPointInteretService("")} ?: listOf(),
                stationInformation = stationInformation?.toStationInformation() ?: StationInformation(
                        uic = "",
                        name = "",
                        address = "",
                        codePostal = "",
                        ville = "",
                        department = DepartementService("", "", listOf()),
                        openingTimes = listOf(),
                        openingTimesPoi = listOf()
                )
        )

fun StationInformationJson.toStationInformation() =
        StationInformation(
                uic = uic ?: "",
                name = name ?: "",
                address = address ?: "",
                codePostal = codePostal ?: "",
                ville = ville ?: "",
                department = departement?.toDepartmentService() ?: DepartementService("","", listOf()),
                openingTimes = openingTime?.map { it.toOpeningTimeService() } ?: listOf(),
                openingTimesPoi = openingTimesPoi?.map {it.toOpeningTimePoiService()} ?: listOf()
        )
