/*
 * Binds two MapToPivUi implementations to the same interface. The MapToArrival and MapToDeparture
 * qualifiers tell them apart, so an injection site picks the arrival or departure mapping by its
 * annotation.
 */
package com.quavinia.digitalfactory.appliGares.di

import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.mapping.mapstrategy.MapToArrivalPivUi
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.mapping.mapstrategy.MapToDeparturePivUi
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.mapping.mapstrategy.MapToPivUi
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class AppModuleAbstraction {
    /**
     * Without these qualifiers, both methods would bind the same MapToPivUi key, and Dagger would
     * reject the duplicate.
     */
    @MapToArrival
    @Binds
    abstract fun bindMapToArrivalPivUi(mapToArrivalPivUi: MapToArrivalPivUi): MapToPivUi

    @MapToDeparture
    @Binds
    abstract fun bindMapToDeparturePivUi(mapToDeparturePivUi: MapToDeparturePivUi): MapToPivUi
}
