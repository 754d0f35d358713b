/*
 * Builds the Compose screen content for one point of interest. PoiInfoBulletSectionUi reads a
 * PoiDetailUi and draws a header image with a circular category badge. It then stacks sections for
 * address, train lines, opening hours, phone and websites, good-to-know notes and services, and
 * adds each one only when its data is present. Its tracking lambdas are passed down to those
 * sections along with the POI name. SectionItem, appSectionThemeModifier and SectionItemTemplate
 * are reusable pieces: a clickable icon-and-text row, and a padded white rounded card with an icon
 * and title row above free content.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poidetails

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.tools.compose.defaultRipple
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.appliGares.designsystem.theme.carbon_900
import com.quavinia.digitalfactory.appliGares.designsystem.theme.carbon_950
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine12
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine20
import com.quavinia.digitalfactory.appliGares.designsystem.theme.mediumLabel
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingLg
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingSm
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingXl
import com.quavinia.digitalfactory.appliGares.designsystem.theme.EnGareTheme
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.models.PoiDetailUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.models.shouldShowInfoBox
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.StatusOpening
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.TransportUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.openingTime.OpeningTimeItem

/**
 * Emits the header and the Column as siblings, so the caller's layout decides how they are placed.
 * The modifier only styles the Column.
 */
@Composable
fun PoiInfoBulletSectionUi(
    modifier: Modifier = Modifier,
    poiDetailUi: PoiDetailUi,
    expandPoiHoursDetailsTracking: (Boolean, String) -> Unit,
    showAllTracking: (String) -> Unit
) {
    // Drawn outside the Column, so the horizontal and vertical spacingLg padding below never
    // insets the header.
    ImageWithIconOverlay(poiDetailUi.poiLogoUrl, poiDetailUi.poiCategoryIconTint, poiDetailUi.trainLines, poiDetailUi.subCategoryId)
    Column(
        modifier = modifier
            .padding(horizontal = spacingLg, vertical = spacingLg),
        verticalArrangement = Arrangement.spacedBy(spacingLg),
        horizontalAlignment = Alignment.Start
    ) {
        // Every section is guarded by its own emptiness check. A POI with no address, lines,
        // phone, websites, notes or services shows only the header and, unless UNAVAILABLE, the
        // hours.
        if (poiDetailUi.infoUtils.addressUi.address.isNotEmpty()) {
            EmplacementSection(
                poiInfoUtils = poiDetailUi.infoUtils.addressUi
            )
        }
        if (poiDetailUi.trainLines.isNotEmpty()) {
            TrainLinesSection(poiDetailUi.trainLines, poiDetailUi.subCategoryId)
        }
        // Hours are shown for every status except UNAVAILABLE.
        if (poiDetailUi.infoUtils.poiInfoStatusOpening.status != StatusOpening.UNAVAILABLE) {
            OpeningTimeItem(
                poiInfoStatusOpening = poiDetailUi.infoUtils.poiInfoStatusOpening,
                openingTimesPoi = poiDetailUi.infoUtils.openingTimesPoi,
                onOpeningTimeClicked = { isExpand ->
                    poiDetailUi.infoUtils.trackingHours.invoke(isExpand)
                    expandPoiHoursDetailsTracking.invoke(isExpand, poiDetailUi.poiName)
                },
                modifier = Modifier.semantics(mergeDescendants = true) {}
            )
        }
        // One shared block, shown when there is a phone number or at least one website.
        if (poiDetailUi.infoUtils.telephoneUi.telephone.isNotEmpty() || poiDetailUi.infoUtils.websites.isNotEmpty()) {
            UseFulInformation(
                telephoneUi = poiDetailUi.infoUtils.telephoneUi,
                websites = poiDetailUi.infoUtils.websites,
            )
        }
        if (poiDetailUi.goodToKnowUIList.isNotEmpty()) {
            GoodToKnowSection(goodToKnowList = poiDetailUi.goodToKnowUIList)
        }
        if (poiDetailUi.poiDetailServices.shouldShowInfoBox()) {
            // The caller's showAllTracking receives only poiName. The item itself is not passed
            // back.
            unnamed.InfoPoi(item = poiDetailUi.poiDetailServices, showAllTracking = {
                showAllTracking.invoke(poiDetailUi.poiName)
            })
        }
    }
}

/**
 * The header is at least 224.dp high and 16:9. With any train lines it shows a badge for the first
 * line on carbon_900 instead of the logo. A circle holding the category icon sits across the
 * image's bottom edge.
 */
@Composable
fun ImageWithIconOverlay(logoUrl: String?, poiCategoryIconTint: Pair<Int, Color>, trainLines: List<TransportUi>, poiType: String) {
    val boxHeight = 224.dp
    // The badge is pushed down by half its size, so its centre lands on the image's lower edge.
    // For example, if spacingLg were 16.dp, the size would be 68.dp and the offset 34.dp.
    val imageSize = 84.dp - spacingLg
    val imageOffset = imageSize / 2

    Box(
        modifier = Modifier
            .heightIn(min = boxHeight)
            .fillMaxWidth()
            .background(Color.White)
            .padding(bottom = keyLine20 + imageOffset)
            .aspectRatio(16f / 9f)
    ) {
        if (trainLines.isNotEmpty()) {
            Box(
                modifier = Modifier
                    .heightIn(min = boxHeight).fillMaxWidth()
                    .align(Alignment.Center)
                    .background(carbon_900)
                    .aspectRatio(16f / 9f),
                contentAlignment = Alignment.Center
            ) {
                // Only trainLines.first() is drawn. poiType is passed through as the code, with
                // fixed 44×70.dp dimensions and 48.sp text.
                TransportLineImageGenerator(
                    trainLine = trainLines.first(),
                    code = poiType,
                    transportLineWidth = 44.dp,
                    transportLineHeight = 70.dp,
                    transportLineTextStyle =  TextStyle(
                        fontSize = 48.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = FontFamily(Font(R.font.avenir_std_black)),
                        lineHeight = 48.sp
                    ),
                    transportLineTextVerticalPadding = keyLine12
                )
            }

        } else {
            // The same placeholder drawable covers both loading and failure. FillWidth scales to
            // the width and can crop the height.
            AsyncImage(
                model = logoUrl,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = boxHeight)
                    .aspectRatio(16f / 9f),
                placeholder = painterResource(R.drawable.ic_station_place_holder),
                error = painterResource(id = R.drawable.ic_station_place_holder),
                contentScale = ContentScale.FillWidth
            )
        }
        // Clipping comes before the border and background, so both stay inside the circle. The
        // inner spacingLg padding shrinks the icon area within the ring.
        Box(
            modifier = Modifier
                .size(imageSize)
                .align(Alignment.BottomCenter)
                .offset(y = imageOffset)
                .clip(CircleShape)
                .border(width = 4.dp, color = poiCategoryIconTint.second, shape = CircleShape)
                .background(color = Color.White)
                .padding(spacingLg),
            contentAlignment = Alignment.Center
        ) {
            // The Pair's first value is the drawable id. The icon is always tinted carbon_950, so
            // the category colour (second) appears only in the ring.
            Image(
                painter = painterResource(id = poiCategoryIconTint.first),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White),
                contentScale = ContentScale.FillBounds,
                colorFilter = ColorFilter.tint(color = carbon_950)
            )
        }
    }
}

/**
 * Layout is an 18.dp leading icon, then text weighted to fill the remaining width, then an
 * optional 30.dp external-link icon. The whole Row is clickable with the shared ripple. Its
 * interaction source is remembered so it survives recomposition.
 */
@Composable
fun SectionItem(
    modifier: Modifier = Modifier,
    icon: Int,
    text: String,
    contentDescription: String? = null,
    showExternalLink: Boolean,
    onClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = defaultRipple(),
            onClick = onClick
        ),
        horizontalArrangement = Arrangement.spacedBy(spacingSm),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = blackCarbon
        )
        Text(
            text = text,
            modifier = Modifier
                .weight(1f)
                .semantics(mergeDescendants = false) {
                    // Both icons have null descriptions, so only this label is announced: the
                    // given contentDescription, or the visible text when it is null.
                    this.contentDescription = contentDescription ?: text
                },
            color = blackCarbon,
            style = mediumLabel
        )
        if (showExternalLink) {
            Icon(
                painter = painterResource(R.drawable.external_link),
                contentDescription = null,
                modifier = Modifier.size(30.dp),
                tint = blackCarbon
            )
        }
    }
}

/**
 * Order matters: fillMaxWidth, then the rounded background, then padding. This keeps the content
 * inset by spacingXl inside the coloured card. Padding first would shrink the background itself.
 */
@Composable
fun Modifier.appSectionThemeModifier(backgroundColor: Color = Color.White): Modifier {
    return this
        .fillMaxWidth()
        .background(backgroundColor, RoundedCornerShape(spacingSm))
        .padding(spacingXl)
}

/**
 * Stacks a header Row (icon, then title) above content inside the card style. Header arrangement
 * and alignment can be overridden, with defaults of spacedBy(spacingSm) and vertical centring.
 */
@Composable
fun SectionItemTemplate(
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.White,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.spacedBy(spacingSm),
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    icon: @Composable RowScope.() -> Unit,
    title: @Composable RowScope.() -> Unit,
    content: @Composable ColumnScope.() -> Unit
){
    Column(
        modifier = modifier
            .appSectionThemeModifier(backgroundColor),
        verticalArrangement = Arrangement.spacedBy(spacingLg),
        horizontalAlignment = Alignment.Start
    ) {
        // The header spans the full card width, so a SpaceBetween arrangement can push the title
        // to the far edge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = horizontalArrangement,
            verticalAlignment = verticalAlignment
        ) {
            icon()
            title()
        }
        // Content goes directly into the Column, so its children are spaced spacingLg apart, like
        // the header and content.
        content()
    }
}


@Preview
@Composable
fun PoiInfoUtilsPreview() {
    EnGareTheme {

    }
}
