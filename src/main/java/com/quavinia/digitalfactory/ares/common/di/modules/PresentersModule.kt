/*
 * Supplies EssentialsServicesPresenter by handing it nine use cases and a Resources object, all
 * resolved by Dagger from bindings in the component.
 */
package com.quavinia.digitalfactory.ares.common.di.modules

import com.quavinia.digitalfactory.ares.domain.essentials.service.GetEssentialsServicesUseCase
import com.quavinia.digitalfactory.ares.domain.essentials.stationInformation.GetEssentialsPageContentUseCase
import com.quavinia.digitalfactory.ares.domain.poiDetails.GetActualTimePoiUseCase
import com.quavinia.digitalfactory.ares.domain.poiDetails.GetFormattedHoursPoiUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.details.GetCurrentOrderDetailsUseCase
import com.quavinia.digitalfactory.ares.domain.stationDetails.GetStationDetailsNetworkUseCase
import com.quavinia.digitalfactory.ares.domain.stationDetails.SaveStationDetailsUseCase
import com.quavinia.digitalfactory.ares.domain.trackedTrain.GetTrackedTrainUseCase
import com.quavinia.digitalfactory.ares.domain.trackedTrain.UnsaveTrackedTrainUseCase
import com.quavinia.digitalfactory.ares.presentation.common.tools.ressources.Resources
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.services.EssentialsServicesPresenter

import dagger.Module
import dagger.Provides

@Module
class PresentersModule {

    /**
     * The provider has no scope annotation, so Dagger calls it on every injection and each
     * consumer gets a fresh presenter that shares no state with earlier ones.
     */
    @Provides
    fun provideEssentialServicesPresenter(
        getEssentialsServicesUseCase: GetEssentialsServicesUseCase,
        getTrackedTrainUseCase: GetTrackedTrainUseCase,
        unSaveTrackedTrainUseCase: UnsaveTrackedTrainUseCase,
        getCurrentOrderDetailsUseCase: GetCurrentOrderDetailsUseCase,
        getStationDetailsNetworkUseCase: GetStationDetailsNetworkUseCase,
        saveStationDetailsUseCase: SaveStationDetailsUseCase,
        getEssentialsPageContentUseCase: GetEssentialsPageContentUseCase,
        getFormattedHoursPoiUseCase: GetFormattedHoursPoiUseCase,
        getActualTimePoiUseCase: GetActualTimePoiUseCase,
        androidResources: Resources
    ): EssentialsServicesPresenter {
        // Arguments are passed positionally in the order of the presenter's constructor. Resources
        // here is the type from the project's presentation tools package, not the Android
        // framework class, despite the androidResources parameter name.
        return EssentialsServicesPresenter(
            getEssentialsServicesUseCase,
            getTrackedTrainUseCase,
            unSaveTrackedTrainUseCase,
            getCurrentOrderDetailsUseCase,
            getStationDetailsNetworkUseCase,
            saveStationDetailsUseCase,
            getEssentialsPageContentUseCase,
            getFormattedHoursPoiUseCase,
            getActualTimePoiUseCase,
            androidResources
        )
    }
}
