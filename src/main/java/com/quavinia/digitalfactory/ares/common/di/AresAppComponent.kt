/*
 * Declares the app-wide Dagger component that combines the app, network, repository, use case,
 * view model and presenter modules into one graph. Any injection entry points it offers come from
 * the inherited AppComponent.
 */
package com.quavinia.digitalfactory.ares.common.di

import com.quavinia.digitalfactory.ares.common.di.modules.AppModule
import com.quavinia.digitalfactory.ares.common.di.modules.NetworkModule
import com.quavinia.digitalfactory.ares.common.di.modules.PresentersModule
import com.quavinia.digitalfactory.ares.common.di.modules.RepositoriesModule
import com.quavinia.digitalfactory.ares.common.di.modules.UseCasesModule
import com.quavinia.digitalfactory.ares.common.di.modules.ViewModelsModule
import com.quavinia.digitalfactory.ares.presentation.di.AppComponent

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(
        modules = [
            AppModule::class,
            NetworkModule::class,
            RepositoriesModule::class,
            UseCasesModule::class,
            ViewModelsModule::class,
            PresentersModule::class]
)
interface AresAppComponent : AppComponent
