package com.quavinia.digitalfactory.appliGares.presentation.pivCompose

/**
 * Keys are matched as exact strings, so renaming a value changes behaviour.
 */
const val ALL = "all"
const val BUS = "bus"
const val CAR = "car"
const val GL = "gl"
const val TL = "tl"
const val RER = "rer"
const val TRAM = "tram"
