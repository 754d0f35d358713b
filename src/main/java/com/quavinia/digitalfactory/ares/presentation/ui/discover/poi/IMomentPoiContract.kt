/*
 * Exposes a moment's POI screen model to observers as read-only LiveData.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.discover.poi

import androidx.lifecycle.LiveData

interface IMomentPoiContract {
    fun observeMoment(): LiveData<MomentPoiUi>
}
