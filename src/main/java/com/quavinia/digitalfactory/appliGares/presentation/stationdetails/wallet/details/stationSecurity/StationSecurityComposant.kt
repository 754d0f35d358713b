/*
 * Renders the station-security entry of a station's wallet details: a tappable card that passes
 * its click to the caller, and the content of a bottom sheet that lists security rules.
 * StationSecurityItem shows nothing when its title is empty. Otherwise it forwards the title, the
 * optional subtitle and the icon to BasicCardWrapperItem. ModalBottomSheetContent builds the rule
 * list from string and drawable resources, then stacks a close button, a title, a subtitle and a
 * lazy list of DropdownCardItem rows. The only place onHide is invoked is the close button.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.stationSecurity

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.tools.compose.CustomCloseButton
import com.quavinia.digitalfactory.appliGares.designsystem.component.cardWrapper.BasicCardWrapperItem
import com.quavinia.digitalfactory.appliGares.designsystem.component.cardWrapper.DropdownCardItem
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine24
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine30
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacing2Xl
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacing4XL
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingLg
import com.quavinia.digitalfactory.appliGares.designsystem.theme.white
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon

/**
 * Stateless card: the caller decides what a click does, usually opening the rules sheet.
 */
@Composable
fun StationSecurityItem(
    displayTitle: String,
    subtitle: String?,
    iconRes: Int?,
    clickOnStationSecurityRulesCard: () -> Unit,
    modifier: Modifier = Modifier
) {
    // An empty title skips the whole card, so no blank clickable card is left in the layout. A
    // null subtitle still renders, because orEmpty turns it into an empty string.
    if (displayTitle.isEmpty()) {
        return
    }
    // Bottom padding of spacingLg is appended to the caller's modifier, so consecutive cards keep
    // a gap. The click lambda calls the callback with no arguments.
    BasicCardWrapperItem(
        modifier.padding(bottom = spacingLg),
        displayTitle,
        startIcon = iconRes,
        subtitle = subtitle.orEmpty(),
        onClick = { clickOnStationSecurityRulesCard() },
        backgroundColor = white,
        titleStyle = MaterialTheme.typography.titleMedium,
        startIconSize = 26.dp
    )
}

/**
 * Fills a bottom sheet but does not show or hide the sheet itself. It only reports a dismiss
 * request through onHide.
 */
@Composable
fun ModalBottomSheetContent(
    onHide: () -> Unit,
) {
    val context = LocalContext.current
    // Each entry pairs a drawable with a title and a description read through the current context.
    // The order here is the order of the rows in the list, eight entries in all.
    val securityRulesList = listOf(
        SecurityItem(
            R.drawable.rule1_icon,
            context.getString(R.string.rules_title_1),
            context.getString(R.string.rules_desc_1)
        ),
        SecurityItem(
            R.drawable.rule2_icon,
            context.getString(R.string.rules_title_2),
            context.getString(R.string.rules_desc_2)
        ),
        SecurityItem(
            R.drawable.rule3_icon,
            context.getString(R.string.rules_title_3),
            context.getString(R.string.rules_desc_3)
        ),
        SecurityItem(
            R.drawable.rule4_icon,
            context.getString(R.string.rules_title_4),
            context.getString(R.string.rules_desc_4)
        ),
        SecurityItem(
            R.drawable.rule5_icon,
            context.getString(R.string.rules_title_5),
            context.getString(R.string.rules_desc_5)
        ),
        SecurityItem(
            R.drawable.rule6_icon,
            context.getString(R.string.rules_title_6),
            context.getString(R.string.rules_desc_6)
        ),
        SecurityItem(
            R.drawable.rule7_icon,
            context.getString(R.string.rules_title_7),
            context.getString(R.string.rules_desc_7)
        ),
        SecurityItem(
            R.drawable.rule5_icon,
            context.getString(R.string.rules_title_8),
            context.getString(R.string.rules_desc_8)
        )
    )

    // The height wraps its content, and navigation-bar padding keeps the last rows clear of the
    // system bar. The container is given an empty content description.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .wrapContentHeight()
            .semantics { contentDescription = "" }
            .padding(
                start = spacingLg,
                top = 0.dp,
                end = spacingLg,
                bottom = spacing2Xl
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Aligned to the end edge and placed first, so it sits above the title.
        CustomCloseButton(
            onDismiss = onHide,
            iconId = R.drawable.btn_cancel,
            Modifier.align(Alignment.End)
        )
        // Title
        Text(
            text = context.getString(R.string.station_security_first_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = keyLine30,
                    top = 0.dp,
                    end = spacingLg,
                    keyLine30
                )
                .focusable()
                .semantics {
                    // Being focusable, with its own text as content description, lets
                    // accessibility services stop on the title. The bottom padding of keyLine30 is
                    // passed positionally.
                    contentDescription =
                        context.getString(R.string.station_security_first_title)
                },
            color = blackCarbon,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium,
        )
        // Subtitle
        Text(
            text = context.getString(R.string.station_security_second_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = spacing4XL,
                    top = 0.dp,
                    end = keyLine24,
                    spacing4XL
                )
                .focusable()
                .semantics {
                    // Focusable and described by its own text, like the title. The bottom padding
                    // is spacing4XL, and the font family is overridden with a font resource on top
                    // of displayMedium.
                    contentDescription =
                        context.getString(R.string.station_security_second_title)
                },
            color = blackCarbon,
            style = MaterialTheme.typography.displayMedium.copy(fontFamily = FontFamily(Font(R.font.avenir_std_black))),
            textAlign = TextAlign.Center,
        )
        // Rules List
        LazyColumn(
            modifier = Modifier.fillMaxHeight()
        ) {
            // items(size) yields the indexes 0 through 7. Each index picks a SecurityItem from
            // securityRulesList, which is handed to DropdownCardItem.
            items(securityRulesList.size) {
                DropdownCardItem(
                    securityRulesList[it]
                )
            }
        }
    }
}
