/*
 * Transport kinds used to choose a discover tile icon. No label in toTransportCategory maps to
 * TAXIS.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.discover

enum class TransportCategory {
    DEFAULT, METRO, TAXIS, CAR_INTERURBAINS, BUS_URBAINS, RER, NAVETTES
}
