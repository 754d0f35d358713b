/*
 * Sample state for previews, built once in the companion. The first entry has a description
 * containing an HTML link and no images. The second has one image URL. Neither passes a fifth
 * PoiDetailServices argument, so that parameter keeps its default.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.models.PoiDetailServices

/**
 * The info sections InfoPoiPreview draws: one with a description only, one with an image and a
 * description.
 */
data class PoiDetailsUiState(
    val poiDetailServices: PoiDetailServices,
    val poiDetailServicesWithImage: PoiDetailServices,
) {
    companion object {
        /**
         * Shared by every reader, since it is a single companion value rather than built per call.
         */
        val previewData = PoiDetailsUiState(
            poiDetailServices = PoiDetailServices(
                poiInfoTitle = "Informations",
                poiDescription = "Open every day. <a href=\"https://example.org\">More</a>",
                poiColorCategory = Color.Blue,
                images = emptyList()
            ),
            poiDetailServicesWithImage = PoiDetailServices(
                poiInfoTitle = "Informations",
                poiDescription = "Located in the main hall.",
                poiColorCategory = Color.Red,
                images = listOf("https://example.org/poi.png")
            )
        )
    }
}
