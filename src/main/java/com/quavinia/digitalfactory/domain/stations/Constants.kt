package com.quavinia.digitalfactory.domain.stations

class Constants {

    companion object {

        /**
         * These values are compared with Station.mapType by isMapVps and isMapTelmeNo.
         */
        const val PELLATRO = "pellatro"
        const val PELLATRO_WITHIOUT_NAVIGATION = "wemapWithoutNavigation"
        const val VPS = "vps"
        const val WEB_INTERNET = "SiteInterne"
        const val IMAGE_PICTO = "Picto"
        const val IMAGE_LOGO = "Logo"
        const val IMAGE_IMG = "Image"
    }
}
