package com.quavinia.digitalfactory.ares.presentation.di

/**
 * The application must implement this, or every injector extension returns null.
 */
interface AppComponent {

    /*
     ***** SPECIF INJECTOR ARE USED IN ACTIVITY / FRAGMENT OR ANYTHING ELSE *****
     */

    // activities
    fun activitiesComponent(): ActivitiesComponent

    // fragments
    fun fragmentsComponent(): FragmentsComponent

    // services
    fun servicesComponent(): ServicesComponent
}
