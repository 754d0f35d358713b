/*
 * Shows one cultural agenda event in a full-height modal bottom sheet and reports each user action
 * on it to CulturalAgendaViewModel. The public composable owns the sheet state and the view model,
 * and it builds callbacks that first call the model with the event title and then act: open the
 * browser or hide the sheet. It passes these callbacks to a private composable that only lays out
 * the title, date, buttons, image, credit, description and tag from the AgendaUi. Both ways of
 * closing the sheet share one callback, whose Boolean tells a sheet dismissal (true) from the
 * close button (false). The formatted date text decides both the date label and whether the
 * calendar button appears.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.culturalagenda.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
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
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.os.openUrlInBrowser
import com.quavinia.digitalfactory.appliGares.commons.tools.compose.CustomCloseButton
import com.quavinia.digitalfactory.appliGares.designsystem.component.button.ButtonContent
import com.quavinia.digitalfactory.appliGares.designsystem.component.button.ButtonPrincipalComponent
import com.quavinia.digitalfactory.appliGares.designsystem.component.button.ButtonSecondaryComponent
import com.quavinia.digitalfactory.appliGares.designsystem.component.button.ButtonTypeEnum
import com.quavinia.digitalfactory.appliGares.designsystem.component.shimmer.shimmerLoadingAnimation
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackColor
import com.quavinia.digitalfactory.appliGares.designsystem.theme.greyColor
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine10
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine16
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine18
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine4
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine8
import com.quavinia.digitalfactory.appliGares.designsystem.theme.maGareShapes
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.culturalagenda.AgendaDateSate
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.culturalagenda.AgendaUi

@Composable
fun CulturalAgendaDetails(
    modifier: Modifier = Modifier,
    agendaUi: AgendaUi,
    onHideAgenda: () -> Unit,
    model: CulturalAgendaViewModel = hiltViewModel()
) {
    // skipPartiallyExpanded = true removes the half-height stop, so the sheet opens straight to
    // full expansion, which matches fillMaxHeight below.
    val state = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val context = LocalContext.current

    // The lambda is keyed on model, agendaUi and onHideAgenda so it is rebuilt when any of them
    // changes; a stale agendaUi would report the wrong title. True calls slideDownAgendaDetails
    // and false calls closeAgendaDetails. In both cases the model call runs before onHideAgenda.
    val onDismiss = remember(model, agendaUi, onHideAgenda) {
        { showAgenda: Boolean ->
            if (showAgenda) model.slideDownAgendaDetails(agendaUi.title)
            else model.closeAgendaDetails(agendaUi.title)
            onHideAgenda()
        }
    }

    // onDismissRequest is the sheet's own dismissal and maps to onDismiss(true). The close button
    // inside the content maps to false instead. The scrim is transparent, and the empty dragHandle
    // lambda removes the default handle.
    ModalBottomSheet(
        onDismissRequest = remember(onDismiss) { { onDismiss(true) } },
        modifier = modifier
            .statusBarsPadding()
            .fillMaxHeight(),
        sheetState = state,
        containerColor = Color.White,
        scrimColor = Color.Transparent,
        dragHandle = {},
    ) {

        // The model records the opening of the event URL before the URL is passed to
        // openUrlInBrowser. Keying on context gives the lambda the current context.
        val onReadMore = remember(model, agendaUi, context) {
            {
                model.openUrlAgendaEvent(agendaUi.title, agendaUi.eventUrl)
                context.openUrlInBrowser(agendaUi.eventUrl)
            }
        }

        // The content calls this only after the calendar entry has been passed to
        // context.addEventToCalendar.
        val onAddToCalendar = remember(model, agendaUi) {
            { model.addAgendaEventToCalendar(agendaUi.title) }
        }

        CulturalAgendaDetailsContent(agendaUi, onReadMore, onAddToCalendar, onDismiss)
    }
}

@Composable
private fun CulturalAgendaDetailsContent(
    ui: AgendaUi,
    onReadMoreClicked: () -> Unit,
    onAddToCalendarClicked: () -> Unit,
    onDismiss: (Boolean) -> Unit
) {
    val context = LocalContext.current

    // The when covers every AgendaDateSate value. SHOW_END_DATE formats only endDate, and
    // SHOW_BOTH_DATE formats startDate and endDate into one string. EMPTY yields "", which hides
    // both the date label and the add-to-calendar button.
    val dateTxt = when (ui.agendaDate.agendaDateSate) {
        AgendaDateSate.SHOW_END_DATE -> stringResource(
            id = R.string.agenda_end_date_format,
            ui.agendaDate.endDate
        )

        AgendaDateSate.SHOW_BOTH_DATE -> stringResource(
            id = R.string.agenda_date_format,
            ui.agendaDate.startDate,
            ui.agendaDate.endDate
        )

        AgendaDateSate.EMPTY -> ""
    }

    LazyColumn(
        modifier = Modifier.padding(keyLine16),
        verticalArrangement = Arrangement.spacedBy(24.dp)
    ) {

        //Title + Date
        item {
            // The semantics modifier sets a single description made of the title, " , " and the
            // date. When dateTxt is empty, the description ends with the bare separator.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .semantics { contentDescription = ui.title + " , " + dateTxt }
            ) {

                // Each of the three references is a constraint anchor for one child. The date is
                // placed below the title reference.
                val (title, btnClose, date) = createRefs()

                // The close button passes false, so the model records a close and not a
                // slide-down.
                CustomCloseButton(
                    onDismiss = { onDismiss(false) },
                    iconId = R.drawable.btn_cancel,
                    modifier = Modifier.constrainAs(btnClose) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    }
                )

                if (ui.title.isNotEmpty()) {
                    Text(
                        text = ui.title,
                        modifier = Modifier
                            .constrainAs(title) {
                                top.linkTo(parent.top)
                                start.linkTo(parent.start)
                                // The title spans from the parent's start to the close button's
                                // start. With fillToConstraints, a long title wraps inside that
                                // span instead of running under the button.
                                end.linkTo(btnClose.start)
                                width = Dimension.fillToConstraints
                            }
                            .padding(top = keyLine18)
                            .wrapContentHeight(),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }

                if (dateTxt.isNotEmpty()) {
                    Text(
                        text = dateTxt,
                        modifier = Modifier
                            .constrainAs(date) {
                                // Only the top and start are constrained, so the date keeps its
                                // own width and sits left-aligned below the title.
                                top.linkTo(title.bottom)
                                start.linkTo(parent.start)
                            }
                            .padding(top = keyLine10)
                            .wrapContentHeight(),
                        style = MaterialTheme.typography.titleSmall
                    )
                }
            }
        }

        //Buttons
        item {
            // The row holds two items. The 7dp spacer lives inside the first item and appears only
            // with the learn-more button, so the calendar button has no leading gap when that
            // button is absent.
            LazyRow {

                item {
                    // With an empty eventUrl, no learn-more button is drawn and onReadMoreClicked
                    // cannot be triggered.
                    if (ui.eventUrl.isNotEmpty()) {
                        ButtonPrincipalComponent(
                            item = ButtonContent(
                                type = ButtonTypeEnum.PRINCIPAL,
                                text = stringResource(id = R.string.agenda_btn_learn_more),
                                accessText = stringResource(id = R.string.access_agenda_btn_learn_more),
                                icon = null
                            ),
                            onItemClick = { onReadMoreClicked() },
                        )
                        Spacer(modifier = Modifier.width(7.dp))
                    }

                }
                item {
                    if (dateTxt.isNotEmpty()) {
                        // The click passes the title and the raw start and end dates to
                        // context.addEventToCalendar, and only then calls onAddToCalendarClicked.
                        // This is the reverse of the read-more order, where the model is told
                        // first. The lambda is keyed on context, ui and the callback.
                        val onCalendarClick = remember(context, ui, onAddToCalendarClicked) {
                            {
                                context.addEventToCalendar(
                                    ui.title,
                                    ui.agendaDate.startDate,
                                    ui.agendaDate.endDate
                                )
                                onAddToCalendarClicked()
                            }
                        }

                        ButtonSecondaryComponent(
                            item = ButtonContent(
                                type = ButtonTypeEnum.GENERIC,
                                text = stringResource(id = R.string.agenda_btn_add_to_calendar),
                                accessText = stringResource(id = R.string.access_agenda_btn_add_to_calendar),
                                icon = R.drawable.ic_calendar,
                                onClickAction = onCalendarClick
                            ),
                        )
                    }

                }
            }
        }

        //Image
        item {
            // This context shadows the one read at the top of the content composable.
            val context = LocalContext.current
            // Registering SvgDecoder.Factory lets Coil decode SVG sources from imageUrl as well as
            // bitmap formats. The request is rebuilt on every recomposition of this item.
            val request = ImageRequest.Builder(context)
                .data(ui.imageUrl)
                .decoderFactory(SvgDecoder.Factory())
                .build()

            // The flag starts true, so the shimmer runs until Coil reports a success or an error.
            // It is remembered without keys, so it does not reset to true if imageUrl changes.
            val isLoading = remember { mutableStateOf(true) }

            // On failure, the error painter shows the agenda placeholder and onError stops the
            // shimmer, so a broken URL never leaves the item shimmering. Crop fills the fixed
            // 202dp height and trims any overflow.
            AsyncImage(
                model = request,
                contentDescription = ui.imageDescription,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(202.dp)
                    .clip(maGareShapes.small)
                    .shimmerLoadingAnimation(isLoading.value),
                error = painterResource(id = R.drawable.agenda_place_holder),
                onSuccess = { isLoading.value = false },
                onError = { isLoading.value = false },
                contentScale = ContentScale.Crop
            )

            // The photo credit is drawn only with a non-empty author. The 8dp spacer is added with
            // it, so no gap is left when the credit is absent.
            if (ui.imageAuthor.isNotEmpty()) {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.agenda_photo_format, ui.imageAuthor),
                    color = greyColor,
                    style = MaterialTheme.typography.labelMedium
                )
            }
        }

        //Description
        item {
            // An empty description still produces a list item. That item draws nothing but still
            // takes part in the 24dp spacing.
            if (ui.description.isNotEmpty())
                Text(
                    text = ui.description,
                    color = blackColor,
                    style = MaterialTheme.typography.titleMedium
                )
        }

        //Tag
        item {
            if (ui.tag.isNotEmpty()) {
                // The formatted accessibility string replaces the bare tag text for screen
                // readers, while the pill shows only the tag itself.
                val tagDescription = stringResource(id = R.string.access_tag_agenda, ui.tag)
                Text(
                    text = ui.tag,
                    modifier = Modifier
                        .clip(maGareShapes.extraLarge)
                        .background(colorResource(R.color.divider_color))
                        .padding(
                            start = keyLine8,
                            top = keyLine4,
                            end = keyLine8,
                            bottom = keyLine4
                        )
                        .semantics { contentDescription = tagDescription },
                    style = MaterialTheme.typography.titleSmall
                )
            }
        }
    }
}
