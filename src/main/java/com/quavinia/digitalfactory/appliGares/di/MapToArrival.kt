/*
 * Qualifier that selects the arrival binding of MapToPivUi for injection.
 */
package com.quavinia.digitalfactory.appliGares.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(
    AnnotationRetention.BINARY
)
annotation class MapToArrival
