/*
 * Renders a point of interest's useful-information section as a titled template wrapping a column
 * of tappable rows. A phone row appears only when the number is non-empty and opens the dialer.
 * Each website row hands its click to that site's own callback. Dividers separate the rows. The
 * preview feeds sample data through the public entry point.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poidetails

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.appliGares.designsystem.theme.carbon_100
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingMd
import com.quavinia.digitalfactory.appliGares.designsystem.theme.typography
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.models.PoiWebSites
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.models.TelephoneUi

@Composable
fun UseFulInformation(telephoneUi: TelephoneUi, websites: List<PoiWebSites>) {
    // The context is captured here because the semantics lambda below runs outside composable
    // scope and cannot read LocalContext itself.
    val context = LocalContext.current
    SectionItemTemplate(
        icon = {},
        title = {
            Text(
                text = stringResource(R.string.poi_title_info_utiles),
                style = typography.bodyLarge,
                color = blackCarbon,
                modifier =
                    Modifier.semantics {
                        // Screen readers announce text from a separate resource instead of the
                        // visible title string.
                        this.contentDescription =
                            context.getString(R.string.poi_title_info_utiles_access)
                    },
            )
        },
        content = {
            UsefulInformationContent(telephoneUi, websites)
        },
    )
}

@Composable
internal fun UsefulInformationContent(telephoneUi: TelephoneUi, websites: List<PoiWebSites>) {
    Column(
        verticalArrangement = Arrangement.spacedBy(spacingMd),
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
    ) {
        val context = LocalContext.current
        // An empty number hides both the phone row and the divider that follows it.
        if (telephoneUi.telephone.isNotEmpty()) {
            SectionItem(
                text = telephoneUi.telephone,
                contentDescription = telephoneUi.telephoneAccessibility,
                icon = R.drawable.ic_phone,
                showExternalLink = false,
                onClick = {
                    // L'intention d'appeler un numéro de téléphone
                    val intent = Intent(Intent.ACTION_DIAL).apply {
                        // ACTION_DIAL only opens the dialer with the number filled in, so the user
                        // still has to place the call.
                        data = Uri.parse("tel:${telephoneUi.telephone}")
                    }
                    context.startActivity(intent)
                }
            )
            // This divider is drawn whenever the phone row is, even if the website list is empty.
            HorizontalDivider(thickness = 0.5.dp, color = carbon_100)
        }

        websites.forEachIndexed { index, website ->
            val siteName = website.name.ifBlank {
                website.url
            }

            // Il y a au moins un site web à filer
            SectionItem(
                text = siteName,
                contentDescription = context.getString(R.string.poi_info_website_accessibility, website.url),
                icon = R.drawable.ic_portal,
                showExternalLink = true,
                onClick = {
                    website.onItemClick()
                },
            )
            // Séparateurs entre les sites à afficher, sauf après le dernier
            if (index < websites.size - 1) {
                HorizontalDivider(thickness = 0.5.dp, color = carbon_100)
            }
        }
    }
}

@Preview
@Composable
private fun UseFulInformationPreview() {
    // Only the number is overridden; every other field keeps its initialValue default.
    val fakeTelephone = TelephoneUi.initialValue.copy(
        telephone = "07897754"
    )
    val stuffedPuppy = PoiWebSites("stuffedPuppy", "railway.example", {})
    val stuffedKitten = PoiWebSites("stuffedKitten", "Hell.com", {})
    val fakeWebSites = listOf(stuffedPuppy, stuffedKitten)
    UseFulInformation(telephoneUi = fakeTelephone, websites = fakeWebSites)
}
