/*
 * Enumerates six named VPS states, from success and errors to rescan.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.vps

enum class VPSState { SUCCESS, IN_PROGRESS, ERROR, LENGTHY, RESCAN, UNKNOWN }
