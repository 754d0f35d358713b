/*
 * Pairs an integer version with the EnForce flag.
 */
package com.quavinia.digitalfactory.ares.domain.appversions

data class AppVersionsService(val version: Int, val EnForce: Boolean)
