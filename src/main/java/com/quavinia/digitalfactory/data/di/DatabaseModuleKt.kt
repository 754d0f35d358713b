/*
 * Name of the Room database file opened by the database module.
 */
@file:JvmName("DatabaseModuleKt")

package com.quavinia.digitalfactory.data.di

const val DATA_BASE_NAME: String = "MaGareSNCFV3"
