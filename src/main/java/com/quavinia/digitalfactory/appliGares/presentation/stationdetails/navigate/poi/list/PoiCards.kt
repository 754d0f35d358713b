/*
 * Jetpack Compose cards for points of interest: a detail card and a "show all" card that share one
 * fixed size. CardPoiView picks one image from the POI's image list, preferring a logo over a
 * plain image. It loads that image with Coil and falls back to a bundled logo drawable, then
 * stacks the name, subcategory, location and opening status below it. TimeInformation draws the
 * status as a tinted bullet and text, and ShowAllCounter draws overlapping circles behind a "+ n"
 * count on the show-all card.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.list

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.tools.compose.TextCardWalletCategoryCompose
import com.quavinia.digitalfactory.appliGares.commons.tools.compose.TextCardWalletInfoTimeCompose
import com.quavinia.digitalfactory.appliGares.commons.tools.compose.TextCardWalletNameCompose
import com.quavinia.digitalfactory.appliGares.designsystem.theme.backgroundPoiCard
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.appliGares.designsystem.theme.grey100
import com.quavinia.digitalfactory.appliGares.designsystem.theme.grey50
import com.quavinia.digitalfactory.appliGares.designsystem.theme.mediumLabel
import com.quavinia.digitalfactory.appliGares.designsystem.theme.strongLabel
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.CardComponent
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.ImagesUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.InfoStatusOpeningUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.StatusOpeningPreview

/**
 * Both card composables read these sizes, so a show-all card and a POI card always have the same
 * 175 x 282 dp footprint.
 */
val cardHeight = 282.dp
val cardWidth = 175.dp

@Composable
fun CardPoiShowAll(
    cardComponent: CardComponent.CardShowAll,
    modifier: Modifier = Modifier
) {
    // The category is the format argument, so the spoken label of the whole card names the
    // category the card opens.
    val showAllAccessibility =
        stringResource(R.string.poi_card_show_all_accessibility, cardComponent.category)

    // The fixed height and width come after wrapContentSize, so the box is always cardWidth by
    // cardHeight whatever its content measures; the click calls the component's own callback.
    Box(
        modifier = modifier
            .clickable { cardComponent.onClickItem.invoke() }
            .clip(RoundedCornerShape(8.dp))
            .background(backgroundPoiCard)
            .wrapContentSize()
            .height(cardHeight)
            .width(cardWidth)
            .semantics {
                // The child texts below replace their own contentDescription, so this single
                // string is the description attached at card level.
                this.contentDescription = showAllAccessibility
            },
        contentAlignment = Alignment.TopStart
    ) {

        // Drawn first inside the Box, this decorative shape sits underneath the centred column and
        // is anchored to the top centre, tinted with the primary colour.
        Icon(
            painterResource(id = R.drawable.background_card_show_all),
            contentDescription = null,
            modifier = Modifier.align(Alignment.TopCenter),
            tint = colorResource(id = R.color.colorPrimary)
        )

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // numberList is shown as "+ n" over the stacked circles drawn by ShowAllCounter.
            ShowAllCounter(cardComponent.numberList)
            Spacer(modifier = Modifier.height(12.dp))
            // The category is held to one line and ellipsized so a long name cannot change the
            // fixed card height.
            Text(
                modifier = Modifier.semantics {
                    this.contentDescription = ""
                },
                text = cardComponent.category,
                color = colorResource(id = R.color.grey_category),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = mediumLabel
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                modifier = Modifier.semantics {
                    this.contentDescription = ""
                },
                text = stringResource(id = R.string.show_all),
                color = colorResource(id = R.color.colorPrimary),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = strongLabel
            )
        }
    }
}

@Composable
fun CardPoiView(
    item: CardComponent.CardPoi,
    onItemClick: (String,String) -> Unit,
    modifier: Modifier = Modifier,
    ) {

    // The POI name fills the format argument; this description is attached to the text column, not
    // to the whole Card.
    val cardAccessibility = stringResource(
        R.string.poi_card_accessibility, item.pointInterestUi.nom
    )

    // Définir l'ombre souhaitée
    val elevation = CardDefaults.cardElevation(
        defaultElevation = 6.dp
    )
    // The container is forced to white instead of the theme's default card colour.
    val colors = CardDefaults.cardColors(
        containerColor = colorResource(id = R.color.white)
    )

    // The click passes both the POI id and its name to the caller.
    Card(
        modifier = modifier
            .clickable { onItemClick(item.pointInterestUi.id, item.pointInterestUi.nom) }
            .wrapContentSize()
            .height(cardHeight)
            .width(cardWidth),
        colors = colors,
        elevation = elevation
    ) {
        // This is a var because the image selection below may switch it; with no images it stays
        // FillWidth.
        var contentScale = ContentScale.FillWidth
        // Returns null when the POI has no images, so the request below then has no URL.
        val image: ImagesUi? = item.let {
            if (it.pointInterestUi.images.isNotEmpty()) {
                var preferredImage: ImagesUi? = null
                // Logos first, then regular images; a failure leaves no image
                runCatching {
                    // Booleans sort false before true, so ascending order puts Logo last and Image
                    // just before it, and reversing puts a Logo first. Example: [Image A, untyped
                    // B, Logo C] have keys (false,true), (false,false) and (true,false). They sort
                    // to B, A, C, reverse to C, A, B, and C is picked. Without a logo an Image
                    // wins, and otherwise the first untyped entry of the reversed list.
                    preferredImage = it.pointInterestUi.images
                        .sortedWith(
                            compareBy<ImagesUi?>(
                                { image -> image?.typeImage == "Logo" },
                                { image -> image?.typeImage == "Image" })
                        )
                        .asReversed()
                        .firstOrNull()
                }
                // A logo is scaled to the card width without cropping, while any other image, or
                // none, is cropped to fill the 160 dp area.
                contentScale = if (preferredImage?.typeImage == "Logo") ContentScale.FillWidth
                else
                    ContentScale.Crop
                preferredImage
            }
            else null
        }
        // Create an ImageRequest for Coil to download the image
        val context = LocalContext.current
        // The painter is resolved once here because it serves both as the loading placeholder and
        // as the error image.
        val painterLogo = painterResource(id = R.drawable.logo_sncf)
        // SvgDecoder lets Coil decode SVG URLs as well as bitmaps. With no chosen image the data
        // falls back to an empty string, and any failed load shows the error painter.
        AsyncImage(model = ImageRequest.Builder(context)
            .data(image?.imageUrl ?: "")
            .decoderFactory(SvgDecoder.Factory())
            .build(),
            contentDescription = null,
            modifier = Modifier
                .width(cardWidth)
                .height(160.dp),
            placeholder = painterLogo,
            error = painterLogo,
            contentScale = contentScale
        )

        // Horizontal padding is 16 dp with 16 dp on top and 12 dp at the bottom; the semantics
        // block gives the text block the card description built above.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp, bottom = 12.dp)
                .semantics {
                    this.contentDescription = cardAccessibility
                },
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            with(item) {
                // Each text line is emitted only when its field is non-empty, so missing fields
                // take no vertical space.
                if (pointInterestUi.nom.isNotEmpty()) {
                    TextCardWalletNameCompose(
                        text = pointInterestUi.nom,
                        modifier = Modifier.semantics { 
                            this.contentDescription = ""
                        },
                    )
                }

                if (pointInterestUi.subCategoryGroupName.isNotEmpty()) {
                TextCardWalletCategoryCompose(
                text = pointInterestUi.subCategoryGroupName,
                color = colorResource(id = R.color.blackCarbon),
                modifier = Modifier.semantics { 
                this.contentDescription = ""
                },
            )
            }

            // The location line uses the grey category colour, which sets it apart from the black
            // subcategory line above.
            if (pointInterestUi.localisationPrincipal.isNotEmpty())
                TextCardWalletCategoryCompose(
                    text = pointInterestUi.localisationPrincipal,
                    color = colorResource(id = R.color.grey_category),
                    modifier = Modifier.semantics { 
                        this.contentDescription = ""
                    }
                )

                // TimeInformation emits its icon, spacer and text as siblings, so it must be
                // called inside this Row to lay them out horizontally.
                Spacer(modifier = Modifier.height(18.dp))
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    TimeInformation(pointInterestUi.poiInfoStatusOpening)
                }
            }

        }
    }
}


@Composable
fun TimeInformation(infoHoraire: InfoStatusOpeningUi) {
    // An UNAVAILABLE status renders nothing, leaving the surrounding Row empty.
    if (infoHoraire.statusPreview == StatusOpeningPreview.UNAVAILABLE)
        return

    val colorStatus = colorResource(infoHoraire.statusPreview.idColor)
    // The string and colour both come from resource ids carried by statusPreview. When minutes is
    // set it is passed as the format argument; otherwise the string is resolved with no arguments.
    val stringStatus = infoHoraire.minutes?.let {
        stringResource(
            id = infoHoraire.statusPreview.idString,
            it
        )
    } ?: stringResource(
        id = infoHoraire.statusPreview.idString,
    )

    // The bullet takes the same status colour as the text, so it signals the opening state as
    // well.
    Icon(
        painter = painterResource(id = R.drawable.ic_bullet),
        contentDescription = null,
        tint = colorStatus
    )
    Spacer(modifier = Modifier.width(4.dp))
    TextCardWalletInfoTimeCompose(
        text = stringStatus,
        color = colorStatus,
    )
}

@Composable
fun ShowAllCounter(
    number: Int
) {
    Box(
        modifier = Modifier
            .height(50.dp)
            .width(80.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // There are three 22 dp circles centred at x = 25, 40 and 55 dp, all at y = 25. They are
        // 15 dp apart against a 44 dp diameter, so they overlap. The leftmost spans 3 to 47 dp and
        // the rightmost 33 to 77 dp, inside the 80 x 50 box, and each later circle is painted over
        // the one before.
        Canvas(
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.Center),
            onDraw = {
                drawCircle(
                    color = grey50,
                    radius = 22.dp.toPx(),
                    center = Offset(25.dp.toPx(), 25.dp.toPx())
                )
                drawCircle(
                    color = grey100,
                    radius = 22.dp.toPx(),
                    center = Offset(40.dp.toPx(), 25.dp.toPx())
                )
                drawCircle(
                    color = grey50,
                    radius = 22.dp.toPx(),
                    center = Offset(55.dp.toPx(), 25.dp.toPx())
                )
            }
        )
        // End alignment plus the 10 dp trailing spacer sets the "+ n" text over the right-hand
        // circles.
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            TextCardWalletNameCompose(
                text = "+ $number",
                color = blackCarbon,
                textAlign = TextAlign.End,
                modifier = Modifier.semantics {
                    this.contentDescription = ""
                },
            )
            Spacer(modifier = Modifier.width(10.dp))
        }
    }
}

@Preview
@Composable
fun CardPoiShowAllPreview() {
    // Preview data: category "Services", a count of 15 and a click that does nothing.
    CardPoiShowAll(CardComponent.CardShowAll("Services", 15, {}))
}
