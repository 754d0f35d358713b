/*
 * Renders one cultural agenda entry as a clickable card: an image loaded asynchronously with a
 * shimmer while it loads, the title, and a row that pairs a formatted date with a tag chip. The
 * date text is resolved once from the entry's date state and reused both for display and for the
 * card's accessibility description, so the spoken label matches what is shown. Tapping the card
 * hands the whole entry back to the caller through the supplied callback.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.culturalagenda.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.component.shimmer.shimmerLoadingAnimation
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine14
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine16
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine18
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine4
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine8
import com.quavinia.digitalfactory.appliGares.designsystem.theme.maGareShapes
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.culturalagenda.AgendaDateSate
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.culturalagenda.AgendaUi

@Composable
fun CulturalAgendaItem(
    modifier: Modifier = Modifier,
    agendaUi: AgendaUi,
    openCulturalAgendaDetails: (AgendaUi) -> Unit
) {
    // Picks the date wording from the state: SHOW_BOTH_DATE fills agenda_date_format with start
    // then end, SHOW_END_DATE uses only the end date, and EMPTY yields an empty string, which
    // later suppresses the date Text entirely.
    val dateTxt = when (agendaUi.agendaDate.agendaDateSate) {
        AgendaDateSate.SHOW_END_DATE -> stringResource(
            id = R.string.agenda_end_date_format, agendaUi.agendaDate.endDate
        )
        AgendaDateSate.SHOW_BOTH_DATE -> stringResource(
            id = R.string.agenda_date_format,
            agendaUi.agendaDate.startDate,
            agendaUi.agendaDate.endDate,
        )
        AgendaDateSate.EMPTY -> ""
    }
    val accessCardAgenda = stringResource(id = R.string.access_card_agenda)

    // The clickable modifier sits on the card itself, so the whole card, image included, is the
    // tap target.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .semantics {
                // Separators are added even when a part is empty, so with an EMPTY date state the
                // label reads "tag : title ,  , description hint" with a doubled comma.
                contentDescription = agendaUi.tag + " : " + agendaUi.title + " , " + dateTxt + " , " + agendaUi.imageDescription + " " + accessCardAgenda
            }
            .clickable {
                openCulturalAgendaDetails(agendaUi)
            },
        shape = MaterialTheme.shapes.small,
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 6.dp)

    ) {
        Column(
            modifier = Modifier.padding(keyLine14)
        ) {
            val context = LocalContext.current
            // The request is rebuilt on each recomposition; SvgDecoder.Factory lets SVG image URLs
            // decode as well as bitmap formats.
            val request = ImageRequest.Builder(context).data(data = agendaUi.imageUrl)
                .decoderFactory(SvgDecoder.Factory()).build()
            // remember keeps the flag across recompositions; it starts true so the shimmer runs
            // until Coil reports a result.
            val isLoadingState = remember { mutableStateOf(true) }
            // This painter is used only as the error image, not while loading, so a pending image
            // shows the shimmer instead.
            val painter = painterResource(id = R.drawable.agenda_place_holder)
            AsyncImage(
                model = request,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(160.dp)
                    .clip(maGareShapes.small)
                    .shimmerLoadingAnimation(isLoading = isLoadingState.value),
                error = painter,
                onSuccess = {
                    isLoadingState.value = false
                },
                onError = {
                    isLoadingState.value = false
                },
                contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.height(keyLine16))
            // Only the Text is skipped for an empty title; both surrounding spacers stay, leaving
            // a 16 dp plus 12 dp gap above the date row.
            if (agendaUi.title.isNotEmpty()) {
                Text(
                    text = agendaUi.title,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                // Both references are created even when one of the Texts below is not emitted.
                val (dateRef, tagRef) = createRefs()
                if (dateTxt.isNotEmpty()) {
                    Text(
                        text = dateTxt,
                        modifier = Modifier
                            .constrainAs(dateRef) {
                                top.linkTo(parent.top)
                                start.linkTo(parent.start)
                                bottom.linkTo(parent.bottom)
                                // With a tag present the date ends at the chip's start, and
                                // fillToConstraints gives it the remaining width, so a long date
                                // wraps instead of running under the chip; without a tag it spans
                                // to the parent's end.
                                end.linkTo(if (agendaUi.tag.isNotEmpty()) tagRef.start else parent.end)
                                width = Dimension.fillToConstraints
                            }
                            .padding(end = keyLine4),
                        style = MaterialTheme.typography.titleSmall
                    )
                }
                if (agendaUi.tag.isNotEmpty()) {
                    // Clip, then background, then padding: the grey fill covers the padded area,
                    // giving a rounded chip around the text.
                    Text(
                        text = agendaUi.tag, modifier = Modifier
                            .clip(maGareShapes.extraLarge)
                            .background(color = colorResource(id = R.color.divider_color))
                            .padding(
                                start = keyLine8,
                                top = keyLine4,
                                end = keyLine8,
                                bottom = keyLine4
                            )
                            .constrainAs(tagRef) {
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                                end.linkTo(parent.end)
                            }, style = MaterialTheme.typography.titleSmall
                    )
                }
            }
        }
    }
    // Emitted after the Card, outside it, so the gap falls in the caller's layout between
    // consecutive items.
    Spacer(modifier = Modifier.height(keyLine18))
}
