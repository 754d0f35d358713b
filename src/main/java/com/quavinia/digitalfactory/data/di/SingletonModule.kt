/*
 * Provides one application-wide AppState, built once from the SharedPreferences and the string
 * named "versionCode" in the graph; @Singleton makes every injection share that instance.
 */
package com.quavinia.digitalfactory.data.di

import android.content.SharedPreferences

import com.quavinia.digitalfactory.data.appstate.AppState

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Named
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class SingletonModule {
    @Provides
    @Singleton
    fun provideAppState(
        sharedPreferences: SharedPreferences,
        @Named("versionCode") versionCode: String
    ): AppState {
        return AppState(sharedPreferences, versionCode)
    }
}
