/*
 * Dagger qualifier that selects the GetPivArrivalUseCaseImp binding of GetPivServicesUseCase.
 */
package com.quavinia.digitalfactory.domain.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class GetPivArrival
