/*
 * Renders a station's wallet page: a greeting block with an optional countdown, a stack of
 * overlapping wallet cards, and an optional spacer at the bottom. WalletPageSuccess keeps the
 * displayed list in local state. Clicking a folder card that has items swaps the list for that
 * folder's cards and shows a close row; closing restores the station's top-level wallet. Each
 * CardList staggers its own entry animation by its index. BackgroundImage loads a card's SVG
 * background, showing a tinted resource icon if loading fails, and ListOfSectionIcons with
 * PictImage loads the tinted SVG icons.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet

import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.mapping.toCardWalletUi
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.tools.compose.TextSubtitleCompose
import com.quavinia.digitalfactory.appliGares.commons.tools.compose.TextTitleCompose
import com.quavinia.digitalfactory.appliGares.commons.tools.compose.defaultRipple
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine10
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine16
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine20
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine40
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingLg
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingMd
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingNone
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingSm
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.InAppReviewType
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.countDown.CountdownContent
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.countDown.WalletCountDownState

import java.time.LocalDateTime

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * sectionHeight is read on every recomposition to size the bottom spacer. With the default of 0.dp
 * the spacer stays hidden, and any positive value reserves that much height below the card list.
 */
@Composable
fun WalletPageSuccess(
    stationDetailsUi: StationDetailsUi,
    onClickItem: (CardWalletUi) -> Unit,
    modifier: Modifier = Modifier,
    sectionHeight: MutableState<Dp> = mutableStateOf(0.dp),
    onClickActionTracking: (String) -> Unit,
    onClickCloseActionTracking: (String) -> Unit,
    launchInAppReview: (InAppReviewType) -> Unit,
    walletCountDownState: WalletCountDownState

) {
    // Seeded from stationDetailsUi.wallet, and again when a new wallet comes (another station's,
    // say): a Success that follows a Success keeps this page composed.
    val walletList = remember(stationDetailsUi.wallet) { mutableStateOf(stationDetailsUi.wallet) }
    // Holds the title of the open folder. It is reported to onClickCloseActionTracking when the
    // folder is closed and is then cleared.
    val selectedFolder = remember { mutableStateOf("") }
    // This is true only while a folder's cards are shown, and it drives the AnimatedVisibility of
    // the close row.
    val showClear = remember { mutableStateOf(false) }
    // This scope is tied to this composition and runs the list swap when a folder is opened.
    val coroutineScope = rememberCoroutineScope()

    // The effect is keyed on the flag, so it restarts each time the flag changes. A review is
    // requested only when the flag has become true, and a restart with false does nothing.
    LaunchedEffect(walletCountDownState.shouldRequestInAppReview) {
        if (walletCountDownState.shouldRequestInAppReview)
            launchInAppReview(InAppReviewType.TRACKED_TRAIN)
    }


    Column(
        modifier = modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .background(Color.White)
    ) {
        // Weighted children are measured after the others, so this greeting box gets whatever
        // height is left after the close row, the card list and the spacer.
        Box(modifier = Modifier.weight(1f)) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .semantics(mergeDescendants = true) {},
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                TextTitleCompose(
                    stringResource(id = R.string.bonjour_text),
                    modifier = Modifier.padding(bottom = 14.dp)
                )

                if (walletCountDownState.shouldShowMessage) {
                    val localDateTime = walletCountDownState.localDateTime

                    // The LocalDateTime is rebuilt from its fields down to seconds, which drops
                    // any fraction of a second. For example, 10:15:30.750 is passed on as
                    // 10:15:30.
                    CountdownContent(
                        LocalDateTime.of(
                            /* year = */ localDateTime.year,
                            /* month = */ localDateTime.monthValue,
                            /* dayOfMonth = */ localDateTime.dayOfMonth,
                            /* hour = */ localDateTime.hour,
                            /* minute = */ localDateTime.minute,
                            /* second = */ localDateTime.second
                        )
                    )
                }
                TextSubtitleCompose(stringResource(id = R.string.bonjour_text_l2))
            }
        }
        AnimatedVisibility(visible = showClear.value) {
            // Closing restores the list from stationDetailsUi.wallet and hides the row. The folder
            // title is reported before selectedFolder is cleared; reversing those two steps would
            // report an empty title.
            ClearSection {
                walletList.value = stationDetailsUi.wallet
                showClear.value = false
                onClickCloseActionTracking(selectedFolder.value)
                selectedFolder.value = ""
            }
        }
        // Only folders with at least one item open in place. Empty folders and every other card
        // type go to onClickItem.
        CardWalletList(list = walletList.value, onClickItem = {
            if (it.type == CardWalletType.FOLDER && it.items.isNotEmpty()) {
                // The close row is shown at once, while the list swap and the tracking call run in
                // the launched coroutine.
                showClear.value = true
                coroutineScope.launch {
                    // Open the clicked folder: show its cards and remember which folder is open
                    walletList.value = it.items.map { walletItem -> walletItem.toCardWalletUi() }
                    selectedFolder.value = it.title
                    onClickActionTracking(it.title)
                }

            } else {
                onClickItem(
                    it
                )
            }
        })
        // Any height above 0.dp shows the spacer with a slide and expand. Going back to 0.dp
        // slides it out and shrinks it.
        val show = sectionHeight.value > 0.dp

        AnimatedVisibility(
            visible = show,
            enter = slideInVertically(initialOffsetY = { it }) + expandVertically(expandFrom = Alignment.Bottom),
            exit = slideOutVertically(targetOffsetY = { it }) + shrinkVertically(shrinkTowards = Alignment.Top)
        ) {
            Spacer(modifier = Modifier.height(sectionHeight.value))
        }
    }
}


@Composable
fun CardWalletList(list: List<CardWalletUi>, onClickItem: (item: CardWalletUi) -> Unit, modifier: Modifier = Modifier) {
    // The negative spacing pulls each card 45dp up over the previous one. With 150dp cards, about
    // 105dp of each card stays uncovered by the next, which gives the stacked look.
    LazyColumn(modifier = modifier.fillMaxWidth().padding(horizontal =10.dp), verticalArrangement = Arrangement.spacedBy((-45).dp)) {
        itemsIndexed(list) { index, item ->
            CardList(
                item = item,
                position = index,
                onClickItem = onClickItem,
                heightCard = 150.dp
            )
        }
    }
}

@Composable
fun CardList(
    item: CardWalletUi,
    position: Int,
    onClickItem: (CardWalletUi) -> Unit,
    modifier: Modifier = Modifier,
    heightCard: Dp
) {
    // Every card starts hidden and appears only through the enter animation once the delay below
    // has elapsed.
    val visible = remember { mutableStateOf(false) }

    // Black carbon is used when there is no presentation or its color is null; tagTextColor uses
    // the same fallback.
    val textColor = item.presentation?.txtColor ?: colorResource(id = R.color.blackCarbon)
    val tagTextColor = item.presentation?.tagTxtColor ?: colorResource(id = R.color.blackCarbon)
    val animation = expandVertically(
        expandFrom = Alignment.Bottom,
        animationSpec = tween(600)
    )
    // Stagger the appearance of each card according to its position
    LaunchedEffect(Unit) {
        // The delay is index × 100 ms: index 0 appears at once and index 3 after 300 ms. The key
        // is Unit, so the delay runs once per composition of the item and runs again if the lazy
        // list disposes the item and later composes it again.
        delay((position * 100).toDuration(DurationUnit.MILLISECONDS))
        visible.value = true
    }
    // NewBadge reports its height through onHeightBadge. For cards that are not new it stays at
    // 0.dp, so no top padding is added.
    val heightNewBadge = remember { mutableStateOf(0.dp) }


    AnimatedVisibility(
        visible = visible.value,
        enter = animation,
        exit = slideOutVertically(targetOffsetY = { it }) + shrinkVertically(shrinkTowards = Alignment.Top)
    ) {

        val interactionSource = remember { MutableInteractionSource() }
        val indication = defaultRipple()
        Box(
        ) {

            // The top padding is half the badge height, so the badge overlaps the card's top edge.
            // A folder whose badge is taller than spacingSm gets spacingSm less padding, and
            // folders are also spacingMd taller. For example, a 24dp badge on a non-folder card
            // gives 12dp of padding.
            Box(
                modifier = modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = interactionSource,
                        indication = indication,
                    ) { onClickItem(item) }
                    .padding(top = heightNewBadge.value / 2 - if (heightNewBadge.value > spacingSm && item.type == CardWalletType.FOLDER) spacingSm else spacingNone)
                    .height(heightCard + if (item.type == CardWalletType.FOLDER) {
                    spacingMd
                } else {
                    spacingNone
                })
            ) {
                // This description, built from the title, speaks for the whole card; the subtitle
                // and title below set an empty description of their own.
                val content = stringResource(id = R.string.access_folder_wallet, item.title)
                // The background is drawn first, so the text column is painted on top of it.
                BackgroundImage(item.type.idResources, item.presentation)
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .semantics { contentDescription = content },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The top spacer pushes the content down, and folders get the extra spacingMd
                    // that matches their added card height.
                    Spacer(modifier = Modifier.height(spacingLg + if (item.type == CardWalletType.FOLDER) {
                        spacingMd
                    } else {
                        spacingNone
                    }))
                    if (item.subtitle.isNotEmpty()) {
                        TextSubtitleCompose(
                            item.subtitle,
                            color = tagTextColor,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding( horizontal = keyLine16)
                                .semantics { contentDescription = "" }
                        )
                        // The 6dp gap is added only when a subtitle is shown, so a card without
                        // one has no stray space above its title.
                        Spacer(Modifier.height(6.dp))
                    }
                    if (item.title.isNotEmpty()) {
                        TextTitleCompose(
                            item.title, color = textColor, modifier = Modifier
                                .padding(horizontal = keyLine16)
                                .semantics { contentDescription = "" }
                        )
                    }
                    if (item.images.isNotEmpty()) {
                        ListOfSectionIcons(
                            item.images,
                            modifier = Modifier.padding(top = keyLine10)
                        )
                    }
                    // This weighted spacer takes all the remaining height, so the content sits
                    // just below the top spacer and Arrangement.Center has nothing left to centre.
                    Spacer(modifier = Modifier.weight(1f))

                }
            }
            // The badge is aligned to the top end of the outer Box, outside the padded card, so it
            // straddles the card's top edge.
            if (item.isNew) {
                val content = stringResource(id = R.string.badge_new)
                NewBadge(modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(end = 39.dp).semantics { contentDescription = content }, onHeightBadge = { heightNewBadge.value = it })
            }
        }
    }
}

@Composable
fun ListOfSectionIcons(
    list: List<String>, modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.wrapContentHeight(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Empty strings are skipped, so they get neither a Box nor an image request.
        list.forEach { image ->
            if (image.isNotEmpty()) {
                Box(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(horizontal = keyLine20),
                    contentAlignment = Alignment.Center
                ) {
                    PictImage(image)
                }
            }
        }
    }
}

@Composable
fun PictImage(imageUrl: String) {
    val context = LocalContext.current
    // The SvgDecoder factory lets SVG URLs decode, and each icon is tinted blackCarbon at
    // keyLine40 size.
    val imageRequest = ImageRequest.Builder(context).data(imageUrl).decoderFactory(SvgDecoder.Factory()).build()


    AsyncImage(
        model = imageRequest,
        contentDescription = null,
        modifier = Modifier.size(keyLine40),
        contentScale = ContentScale.Inside,
        colorFilter = ColorFilter.tint(blackCarbon),
    )
}

@Composable
fun BackgroundImage(iconRes: Int, presentation: CardPresentationUi?) {
    val bgImage = presentation?.bgImage
    // This tint is applied only after a load error, so it colours the fallback resource icon. If
    // there is no default background colour, LightGray is used.
    val colorFilter = presentation?.defaultBgColor?.let { ColorFilter.tint(color = it) } ?: ColorFilter.tint(Color.LightGray)
    // onError sets this flag, which switches the colour filter on; a successfully loaded
    // background is drawn untinted.
    val hasError = remember {
        mutableStateOf(false)
    }
    val context = LocalContext.current
    val imageRequest = ImageRequest.Builder(context)
            .data(bgImage)
            .decoderFactory(SvgDecoder.Factory())
            .build()
        // FillBounds stretches the image to the card's size whatever its aspect ratio, and the
        // error painter is the resource passed in as iconRes.
        AsyncImage(
            model = imageRequest,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            error = painterResource(iconRes),
            onError = { hasError.value = true },
            contentScale = ContentScale.FillBounds,
            colorFilter = if (hasError.value) colorFilter else null,
        )
}

@Composable
fun ClearSection(clear: () -> Unit) {
    val content = stringResource(id = R.string.access_close_folder_wallet)
    // The whole row and the icon both call clear(). The row uses a bounded ripple, and the icon
    // uses an unbounded ripple with an 18dp radius.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                end = 20.dp,
                bottom = 8.dp
            )
            .semantics { contentDescription = content }
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = defaultRipple(bounded = true)
            ) { clear() },
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top,
    ) {
        // The icon is marked with the Button role and has its own description, separate from the
        // description of the row.
        Image(
            painter = painterResource(id = R.drawable.ic_close_folder),
            contentDescription = stringResource(id = R.string.access_close),
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = defaultRipple(bounded = false, radius = 18.dp)
                ) { clear() }
                .size(40.dp)
                .semantics { role = Role.Button }
        )
    }
}
