/*
 * Loads a station's essentials data and pushes it to an `MvpView`. `attach` stores the view and
 * starts four independent Rx loads: services, tracked train, station info and page content. Each
 * load adds its subscription to one shared `CompositeDisposable`, does its work on the io
 * scheduler and delivers results on the ui scheduler. `detach` nulls the view and clears the
 * disposables, and every view call uses `view?.`, so late results are dropped. Page content
 * entries are turned into mixed-list items by their type; POI and station-access items get
 * formatted opening hours and a current open-time text and colour from two use cases.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.essentials.services

import com.quavinia.digitalfactory.ares.commons.android.ext.ioToMainThread
import com.quavinia.digitalfactory.ares.commons.android.tools.GCSchedulers
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.commons.tools.toDateTime
import com.quavinia.digitalfactory.ares.commons.tools.todayTime
import com.quavinia.digitalfactory.ares.domain.essentials.service.GetEssentialsServicesUseCase
import com.quavinia.digitalfactory.ares.domain.essentials.stationInformation.EssentialPageContent
import com.quavinia.digitalfactory.ares.domain.essentials.stationInformation.GetEssentialsPageContentUseCase
import com.quavinia.digitalfactory.ares.domain.poiDetails.GetActualTimePoiUseCase
import com.quavinia.digitalfactory.ares.domain.poiDetails.GetFormattedHoursPoiUseCase
import com.quavinia.digitalfactory.ares.domain.poiSearch.PoiHoursService
import com.quavinia.digitalfactory.ares.domain.sale.preorder.details.GetCurrentOrderDetailsUseCase
import com.quavinia.digitalfactory.ares.domain.stationDetails.DepartementService
import com.quavinia.digitalfactory.ares.domain.stationDetails.GetStationDetailsNetworkUseCase
import com.quavinia.digitalfactory.ares.domain.stationDetails.OpeningTimePoiService
import com.quavinia.digitalfactory.ares.domain.stationDetails.OpeningTimesService
import com.quavinia.digitalfactory.ares.domain.stationDetails.PointInteretService
import com.quavinia.digitalfactory.ares.domain.stationDetails.SaveStationDetailsUseCase
import com.quavinia.digitalfactory.ares.domain.trackedTrain.GetTrackedTrainUseCase
import com.quavinia.digitalfactory.ares.domain.trackedTrain.UnsaveTrackedTrainUseCase
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.ressources.Resources
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.MixedListAdapter
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.PointInteretUI
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.getActualTimes
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.toPoiHoursUI
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.toPointInteretUI
import com.quavinia.digitalfactory.ares.presentation.ui.trains.PivUi
import com.quavinia.digitalfactory.ares.presentation.ui.trains.toPivUiArrival
import com.quavinia.digitalfactory.ares.presentation.ui.trains.toPivUiDeparture
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

/**
 * Used only in the attach and detach log lines.
 */
private val TAG = EssentialsServicesPresenter::class.java.simpleName

private const val SERVICE = "serviceClient"
private const val POI = "poi"
private const val STATION = "accesGare"
private const val PLATFORM = "accesQuai"

class EssentialsServicesPresenter(
    private val getEssentialsServicesUseCase: GetEssentialsServicesUseCase,
    private val getTrackedTrainUseCase: GetTrackedTrainUseCase,
    private val unSaveTrackedTrainUseCase: UnsaveTrackedTrainUseCase,
    private val getCurrentOrderDetailsUseCase: GetCurrentOrderDetailsUseCase,
    private val getStationDetailsNetworkUseCase: GetStationDetailsNetworkUseCase,
    private val saveStationDetailsUseCase: SaveStationDetailsUseCase,
    private val getEssentialsPageContentUseCase: GetEssentialsPageContentUseCase,
    private val getFormattedHoursPoiUseCase: GetFormattedHoursPoiUseCase,
    private val getActualTimePoiUseCase: GetActualTimePoiUseCase,
    private val resources: Resources
) {

    private var view: MvpView? = null

    private var stationUic: String = ""

    /**
     * `clear()` in `detach` disposes the subscriptions but keeps the container usable, so the next
     * `attach` can add new ones.
     */
    private var disposables = CompositeDisposable()

    fun attach(view: MvpView, stationUic: String) {
        Logger.log("Presenter $TAG : attached")
        this.view = view
        this.stationUic = stationUic

        // The four loads run concurrently and finish in any order; two of them show and hide the
        // shared loader, so it may be hidden while the other is still running.
        retrieveEssentialsServices(stationUic)
        getTrackedTrain(stationUic)
        getAllInfoStation(stationUic)
        getAllEssentialsPageContent(stationUic)
    }

    fun detach() {
        view = null
        disposables.clear()
        Logger.log("Presenter $TAG : detached")
    }

    private fun getCurrentOrder() {
        disposables += getCurrentOrderDetailsUseCase.execute()
            .ioToMainThread()
            .subscribe(
                {
                    view?.showOrder(it.map { it.toUi() }.plus(PreOrderUi()))
                }, {
                    view?.showOrder(emptyList())
                    Logger.e(it)
                }
            )
    }

    /**
     * Public so the fragment's refresh can rerun it. It uses the UIC passed in, not the stored
     * one. A failure shows the network error on the view.
     */
    fun retrieveEssentialsServices(stationUic: String) {
        disposables += getEssentialsServicesUseCase.execute(stationUic)
            .map { services -> services.map { it.toUi() } }
            .subscribeOn(GCSchedulers.io)
            .observeOn(GCSchedulers.ui)
            .subscribe(
                { essentialsServices ->
                    view?.showEssentialsServices(essentialsServices)
                },
                {
                    Logger.e(it)
                    view?.showErrorNetwork()
                }
            )
    }

    /**
     * Only the first tracked entry is examined. If its actual time is later than now, it is shown
     * as an arrival or departure. Otherwise it is unsaved. The loader is shown on subscribe and
     * hidden on both success and error.
     */
    private fun getTrackedTrain(uic: String) {
        disposables += getTrackedTrainUseCase.execute(uic)
            .ioToMainThread()
            .doOnSubscribe {
                view?.showLoader()
            }
            .subscribe(
                {
                    var pivUi: PivUi? = null
                    // When `pivServices`, `actualTime` or the parsed date is null, the comparison
                    // `null == true` is false and the code takes the else branch, as with a past
                    // time. An empty list also lands there but unsaves nothing.
                    if (it.isNotEmpty()
                        && it[0].pivServices?.actualTime?.toDateTime()?.isAfter(todayTime()) == true
                    ) {
                        // The direction is matched against a localized resource string, so only an
                        // exact match with `directionTrainArr` maps as an arrival; any other value
                        // maps as a departure.
                        pivUi = if (it[0].pivServices?.direction == resources.getString(R.string.directionTrainArr)) {
                            it[0].pivServices?.toPivUiArrival(resources)
                        } else {
                            it[0].pivServices?.toPivUiDeparture(resources)
                        }
                        pivUi?.let {
                            view?.showTrackedTrain(it)
                        }

                    } else {
                        // A tracked train that has already passed is no longer followed
                        if (it.isNotEmpty()) {
                            it[0].pivServices?.trainNumber?.let { trainNumber -> unsubscribeTrackedTrain(uic, trainNumber) }
                        }
                    }
                    view?.hideLoader()
                }, {
                    view?.hideLoader()
                    Logger.e(it)
                }
            )
    }

    /**
     * On success the view hides the tracked train. A failure is only logged and the train stays
     * displayed.
     */
    private fun unsubscribeTrackedTrain(stationUic: String, trainNumber: String) {
        disposables += unSaveTrackedTrainUseCase.execute(stationUic, trainNumber)
            .subscribeOn(GCSchedulers.io)
            .observeOn(GCSchedulers.ui)
            .subscribe(
                {
                    view?.hideTrackedTrain()
                }, {
                    Logger.e(it)
                }
            )
    }

    /**
     * Station info errors are only logged, so the info section and the Moments and GP flags are
     * left unchanged on failure.
     */
    private fun getAllInfoStation(stationUic: String) {
        disposables += getStationDetailsNetworkUseCase.execute(stationUic)
            .subscribeOn(GCSchedulers.io)
            .observeOn(GCSchedulers.ui)
            .subscribe(
                {
                    view?.showInfo(it.infoStation.map { it.toUi() })
                    saveStationDetailsUseCase.execute(it)
                    // Moments counts as available when the station lists at least one.
                    view?.checkMomentsIsAvailable(!it.moments.isEmpty())
                    view?.checkIsGPAvailable(it.isGP)
                }, {
                    Logger.e(it)
                }
            )
    }

    /**
     * `showLoader` is called once here, synchronously, and again when subscribed. It is hidden on
     * completion or error but not after each emitted list.
     */
    private fun getAllEssentialsPageContent(stationUic: String) {
        view?.showLoader()
        disposables += getEssentialsPageContentUseCase
            .execute(stationUic)
            .doOnSubscribe {
                view?.showLoader()
            }
            .subscribeOn(GCSchedulers.io)
            .observeOn(GCSchedulers.ui)
            .doOnComplete {
                view?.hideLoader()
            }
            .subscribe(
                {
                    view?.showEssentialsPageContent(generatePageContent(it))
                },
                {
                    Logger.e(it)
                    view?.hideLoader()
                }
            )
    }

    /**
     * Example: the entries [poi with 2 POIs, "accesGare", "x"] give [GroupedPoiServiceUI with 2
     * POIs, StationServiceUI, customer-service item], three items in that order.
     */
    private fun generatePageContent(list: List<EssentialPageContent>): List<MixedListAdapter.Item> {
        val mixedList = mutableListOf<MixedListAdapter.Item>()
        // Each content becomes at most one list item, in input order. Unrecognised types fall back
        // to the customer-service layout.
        list.forEach { service ->
            when (service.type) {
                "poi" -> {
                    // Only more than one POI gives a grouped item. Exactly one takes the single
                    // path; an empty POI list adds no item.
                    if (service.poiList.size > 1) {
                        mixedList.add(
                            GroupedPoiServiceUI(
                                service.title,
                                service.description,
                                service.poiList.map {
                                    it.toPoiUi()
                                })
                        )
                    } else if (service.poiList.isNotEmpty()) {
                        mixedList.add(
                            PoiServiceUI(
                                service.title,
                                service.description,
                                service.poiList.first().toPoiUi()
                            )
                        )
                    }
                }
                "accesGare" -> mixedList.add(service.toStationServiceUI())
                "accesQuai" -> mixedList.add(service.toPlatformStationServiceUI())
                "serviceClient" -> mixedList.add(service.toCustomerServiceUI())
                else -> mixedList.add(service.toCustomerServiceUI())
            }
        }
        return mixedList
    }

    /**
     * Reorders the arguments to the use case's department-first order and adds the localized
     * public-holiday notice and schedules-unavailable strings.
     */
    private fun getFormattedHoursPoiUseCase(openingTimesPoi: List<OpeningTimePoiService>, openingTime: List<OpeningTimesService>, departementService: DepartementService): List<PoiHoursService> =
        getFormattedHoursPoiUseCase.execute(
            departementService,
            openingTimesPoi,
            openingTime,
            resources.getString(R.string.poi_publicholiday_notice),
            resources.getString(R.string.poi_schedules_unavailable)
        )

    /**
     * Returns the current opening text and its colour as the resource-mapped pair from
     * `getActualTimes`.
     */
    private fun checkIntervalOpening(departmentService: DepartementService, openingTimesPoi: List<OpeningTimePoiService>, openingTime: List<OpeningTimesService>): Pair<String, Int> =
        getActualTimePoiUseCase.execute(
            departmentService, openingTimesPoi, openingTime
        ).getActualTimes(resources)

    /**
     * A POI without a department gets an empty `DepartementService` for both the hours and the
     * current-time calculation.
     */
    private fun PointInteretService.toPoiUi(): PointInteretUI =
        toPointInteretUI().apply {
            // `this@toPoiUi` is needed because inside `apply`, `this` is the new `PointInteretUI`,
            // not the source POI.
            poiHoursUI = getFormattedHoursPoiUseCase(this@toPoiUi.openingTimesPoi, this@toPoiUi.openingTime, this@toPoiUi.departement ?: DepartementService("", "", emptyList()))
                .map { it.toPoiHoursUI(resources) }
                .toMutableList()

            val actualTimes = checkIntervalOpening(this@toPoiUi.departement ?: DepartementService("", "", emptyList()), this@toPoiUi.openingTimesPoi, this@toPoiUi.openingTime)
            textTodayOvertures = actualTimes.first
            colorTodayOvertures = actualTimes.second
        }

    /**
     * The address is built as "address, postal code city". The current-time text and colour and
     * the formatted hours come from the same helpers as POIs, with an empty department when none
     * is set.
     */
    private fun EssentialPageContent.toStationServiceUI(): StationServiceUI {
        val address =
            "${stationInformation.address}, ${stationInformation.codePostal} ${stationInformation.ville}"

        val actualTimes = checkIntervalOpening(
            stationInformation.department ?: DepartementService("", "", emptyList()),
            stationInformation.openingTimesPoi,
            stationInformation.openingTimes
        )

        val horaires = getFormattedHoursPoiUseCase(
            stationInformation.openingTimesPoi,
            stationInformation.openingTimes,
            stationInformation.department ?: DepartementService("", "", emptyList())
        ).map { it.toPoiHoursUI(resources) }.toMutableList()

        return StationServiceUI(title, address, actualTimes.first, actualTimes.second, horaires)
    }


    /**
     * Callbacks the presenter uses. Those with `= Unit` bodies are optional; `showLoader`,
     * `hideLoader`, `showErrorNetwork` and `showEssentialsPageContent` must be implemented.
     */
    interface MvpView {
        fun showEssentialsServices(essentialsServicesUi: List<EssentialServiceUi>) = Unit
        fun showTrackedTrain(pivUi: PivUi) = Unit
        fun hideTrackedTrain() = Unit
        fun showOrder(orders: List<MixedListAdapter.Item>) = Unit
        fun showInfo(info: List<InfoStationUi>) = Unit
        fun showLoader()
        fun hideLoader()
        fun showErrorNetwork()
        fun checkMomentsIsAvailable(isMomentsAvailable: Boolean) = Unit
        fun checkIsGPAvailable(isGP: Boolean) = Unit
        fun showEssentialsPageContent(contents: List<MixedListAdapter.Item>)
    }
}
