/*
 * Builds a fixed PoiDetailServices value with French sample text, a green color, an empty list and
 * null, then renders it through InfoPoi with an empty callback.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.models.PoiDetailServices

@Composable
private fun InfoPoiSample() {
    val services = PoiDetailServices(
        "Ce que propose ce service",
        "Vous avez perdu un objet ? Réalisez dès à présent votre déclaration de perte en cliquant ici ou auprès de l’un de nos bureaux d'objets trouvés en gare. Ce service en ligne est",
        Color.Green,
        listOf(),
        null
    )
    InfoPoi(
        services,
        {},
    )
}
