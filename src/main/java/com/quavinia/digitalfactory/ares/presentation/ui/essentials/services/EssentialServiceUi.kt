/*
 * Carries what an essential-service tile shows plus its click data: serviceType picks the action,
 * using serviceUrl or poiList.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.essentials.services

import com.quavinia.digitalfactory.ares.domain.essentials.service.EssentialServiceType

data class EssentialServiceUi(
    val title: String,
    val iconResId: Int,
    val serviceType: EssentialServiceType,
    val category: String,
    val serviceUrl: String,
    val poiList: List<String>
)
