/*
 * Maps a domain PivServices to PivDetailsUi and gets localized text from the Resources passed in.
 * The isDeparture flag picks the departure or arrival summary mapper. The same flag also drives
 * stop collapsing and each stop's UI mapping, so one service gives a different view for each board
 * side. JvmName sets the generated class name to PivDetailsUiKt.
 */
@file:JvmName("PivDetailsUiKt")

package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.tools.ressources.Resources
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.mapping.toPathStatusResString
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.mapping.toPivUiArrival
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.mapping.toPivUiDeparture
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.mapping.toSubStatusResString
import com.quavinia.digitalfactory.ares.commons.tools.date.toLocalDateTime
import com.quavinia.digitalfactory.ares.commons.tools.date.toTimeStamp
import com.quavinia.digitalfactory.domain.piv.PivServices

fun PivServices.toPivDetailsUi(androidResources: Resources, isDeparture: Boolean): PivDetailsUi {

	// Only the summary row and the stops depend on direction; the other fields are copied or
	// mapped the same way for both.
	val ui = if (isDeparture) {
		toPivUiDeparture(androidResources)
	} else {
		toPivUiArrival(androidResources)
	}

	// The info block shows when any short-term info exists or when the localized sub-status equals
	// the modified-course string, so both texts must come from the same Resources.
	return PivDetailsUi(
		pivUi = ui,
		stationsNumber = this.stopsNumber,
		trainShortTermsInfo = trainShortTermsInfo.map { it.toTrainShortTermsInfoUi(androidResources) },
		infoConjVisibility =
		trainShortTermsInfo.isNotEmpty() || informationStatus.trainStatus.toSubStatusResString(
				androidResources,
				informationStatus.trainSubStatus
		)
		== androidResources.getString(R.string.piv_modified_course),
		oldOriginStation = traffic.oldOrigin,
		originStation = traffic.origin,
		oldDestinationStation = traffic.oldDestination,
		destinationStation = traffic.destination,
		trafficDetailsUrl = trafficDetailsUrl,
		pathStatus = informationStatus.trainStatus.toPathStatusResString(
			androidResources,
			informationStatus.trainSubStatus
		),
		actualTime = actualTime.toTimeStamp().toLocalDateTime(),
		scheduledTime = scheduledTime.toTimeStamp().toLocalDateTime(),
		trainLength = generateTrainLengthStatus(androidResources, trainLength),
		services = services.map { service -> service.toServiceUi() },
		cars = composition.toCars(),
		reservationType = reservationType,
		journeyStops = journeyStops.toCollapsePreviousNextJourneyStop(
			uic,
			isDeparture
		).map {
			// Each remaining stop is styled with the service's presentation code colour.
			it.toUi(presentation.codeColor, androidResources, isDeparture)
		}
	)
}

const val S = "(s)"
