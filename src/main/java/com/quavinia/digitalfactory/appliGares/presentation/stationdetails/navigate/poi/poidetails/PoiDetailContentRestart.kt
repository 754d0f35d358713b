/*
 * Keeps all sixteen arguments of one PoiDetailContent call, including its changed, changed1 and
 * defaults masks, so invoking it with a composer repeats that exact call.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poidetails

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.models.PoiDetailUi

/**
 * Restart block for the POI detail content: hands every captured argument back together with the composer.
 */
class PoiDetailContentRestart(
    val poi: PoiDetailUi,
    val action: Function0<*>,
    val firstHandler: Function1<*, *>,
    val secondHandler: Function1<*, *>,
    val firstFlag: Boolean,
    val secondFlag: Boolean,
    val modifier: Modifier,
    val thirdHandler: Function1<*, *>,
    val biHandler: Function2<*, *, *>,
    val fourthHandler: Function1<*, *>,
    val fifthHandler: Function1<*, *>,
    val navController: NavHostController,
    val text: String,
    val changed: Int,
    val changed1: Int,
    val defaults: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Arguments go back in PoiDetailContent's order, which puts modifier seventh; the three masks
     * pass through unchanged, and the caller's force int follows composer.
     */
    override fun invoke(composer: Composer, force: Int) {
        PoiDetailContent(
            poi,
            action,
            firstHandler,
            secondHandler,
            firstFlag,
            secondFlag,
            modifier,
            thirdHandler,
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
