/*
 * Holds an ordered list of CarUi entries, which may mix subtypes.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details

data class CompositionUi(val list: List<CarUi>)
