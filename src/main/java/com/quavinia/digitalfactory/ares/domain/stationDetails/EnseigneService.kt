/*
 * Holds text fields plus an optional LogoService list, where null and empty are distinct cases
 * that readers must both handle.
 */
package com.quavinia.digitalfactory.ares.domain.stationDetails

data class EnseigneService(val id: String,
                           val title: String,
                           val localization: String,
                           val creationDate: String,
                           val description:String,
                           val logo: List<LogoService>?)
