package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poidetails

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.quavinia.digitalfactory.appliGares.commons.flow.UiState

/**
 * Restart block for the POI detail state content: hands every captured argument back together with the composer.
 */
class PoiDetailStateContentRestart(
    val modifier: Modifier,
    val state: UiState<*>,
    val firstFlag: Boolean,
    val action: Function0<*>,
    val firstHandler: Function1<*, *>,
    val secondHandler: Function1<*, *>,
    val thirdHandler: Function1<*, *>,
    val secondFlag: Boolean,
    val biHandler: Function2<*, *, *>,
    val fourthHandler: Function1<*, *>,
    val fifthHandler: Function1<*, *>,
    val navController: NavHostController,
    val text: String,
    val changed: Int,
    val changed1: Int,
    val defaults: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        // The order here is not the one PoiDetailContentRestart uses, because modifier and state come
        // first. If the constructor parameters are reordered, this call must change with them. The
        // three masks pass through unchanged.
        PoiDetailStateContent(
            modifier,
            state,
            firstFlag,
            action,
            firstHandler,
            secondHandler,
            thirdHandler,
            secondFlag,
            biHandler,
            fourthHandler,
            fifthHandler,
            navController,
            text,
            changed,
            changed1,
            defaults,
            composer,
            force,
        )
    }
}
