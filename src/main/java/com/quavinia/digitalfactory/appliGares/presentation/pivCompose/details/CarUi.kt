/*
 * Sealed root type for the entries held in a CompositionUi list.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details

sealed class CarUi
