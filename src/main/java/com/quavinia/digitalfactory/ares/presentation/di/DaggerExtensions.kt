package com.quavinia.digitalfactory.ares.presentation.di

import android.app.Activity
import android.app.Service

import androidx.fragment.app.Fragment

/**
 *
 * Activity extension allowing to get specific [ActivitiesComponent],
 * permit to gain access to injection for the given activity
 * Without issues bind to application context injection
 */
val Activity.injector: ActivitiesComponent?
    get() = (applicationContext as? AppComponent)?.activitiesComponent()

/**
 *
 * Fragment extension allowing to get specific [FragmentsComponent],
 * permit to gain access to injection for the given fragment
 * Without issues bind to application context injection
 */
val Fragment.injector: FragmentsComponent?
    get() = (context?.applicationContext as? AppComponent)?.fragmentsComponent()

/**
 *
 * Service extension allowing to get specific [ServicesComponent],
 * permit to gain access to injection for the given service
 * Without issues bind to application context injection
 */
val Service.injector: ServicesComponent?
    get() = (applicationContext as? AppComponent)?.servicesComponent()

/*
 * The injectors called as functions: on the component itself (getInjector()) or with it as
 * argument (getInjector(this)).
 */
@JvmName("activityInjector")
fun Activity.getInjector(): ActivitiesComponent? = injector

@JvmName("fragmentInjector")
fun Fragment.getInjector(): FragmentsComponent? = injector

@JvmName("serviceInjector")
fun Service.getInjector(): ServicesComponent? = injector

@JvmName("injectorOf")
fun getInjector(activity: Activity): ActivitiesComponent? = activity.injector

@JvmName("injectorOf")
fun getInjector(fragment: Fragment): FragmentsComponent? = fragment.injector

@JvmName("injectorOf")
fun getInjector(service: Service): ServicesComponent? = service.injector
