/*
 * A CarUi entry that carries a single flag named boolean.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details

data class EndCarUi(val boolean: Boolean) : CarUi()
