/*
 * Renders one departure or arrival row of a Glance app widget from a PivUi. PivWidgetRow lays out
 * a fixed-width time and status column, a weighted middle column with the other end of the journey
 * and the train details, and an end-aligned platform area. It hands the details line to
 * TrainContentInfo and the platform area to Icon, Hall and Track. The whole row carries one
 * accessibility description and one click action, and most child texts and images blank their own
 * descriptions. Colors come from the row arguments, from PivUi fields and from app color resources
 * read through the Glance LocalContext.
 */
package com.quavinia.digitalfactory.appliGares.presentation.widget.ui

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.appwidget.background
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.layout.wrapContentHeight
import androidx.glance.layout.wrapContentSize
import androidx.glance.semantics.contentDescription
import androidx.glance.semantics.semantics
import androidx.glance.text.FontFamily
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.theme.Carbon_900
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine14
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine2
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine36
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine4
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine68
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine8
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLines48
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingMd
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingSm
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingXs
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.PivUi
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.baseComponent.getWidgetAccessibilityPivRowDesc
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.mapping.toColor
import java.util.Locale

/**
 * Takes its colors and a click factory from the caller. currentIndex and listSize are used only to
 * build the accessibility description, so the row's position in the list is spoken but never
 * drawn. currentColor is used only as the text color of the Track boxes.
 */
@Composable
fun PivWidgetRow(
    piv: PivUi,
    currentColor: Color,
    backgroundColor: Color,
    onItemClicked: (PivUi) -> Action,
    listSize: Int,
    currentIndex: Int
) {
    // The Glance context builds the description and reads the piv_time_departure color resource
    // for the time text.
    val context = LocalContext.current
    // Built once from the row's data, its index and the list size, then used as the row's only
    // spoken text.
    val text = getWidgetAccessibilityPivRowDesc(piv, context, currentIndex, listSize)
    // The same backgroundColor is passed for both the day and night variants, so the row keeps one
    // color in either system theme. onItemClicked runs here, during composition, to build the
    // Action. A tap only fires that prebuilt Action.
    val modifier = GlanceModifier
        .fillMaxWidth()
        .wrapContentHeight()
        .background(backgroundColor, backgroundColor)
        .padding(spacingSm)
        .cornerRadius(keyLine8)
        .clickable(onItemClicked(piv))
        .semantics { contentDescription = text }
    // A single inner row is split into three parts: a keyLine68-wide time and status column, a
    // middle column that takes the remaining width through defaultWeight, and a platform column
    // sized to its content. The status pill reads its background from statusCompose.first, its
    // icon drawable from status.third and its label from status.second. The middle title shows
    // destination for departures and origin otherwise.
    Column(
        modifier = modifier,
        content = {
            Row(
                modifier = GlanceModifier.fillMaxWidth(),
                content = {
                    Column(
                        modifier = GlanceModifier.width(keyLine68),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        content = {
                            Text(
                                text = piv.time,
                                modifier = GlanceModifier.width(keyLines48).semantics { contentDescription = "" },
                                style = TextStyle(
                                    color = ColorProvider(Color(context.getColor(R.color.piv_time_departure))),
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.Bold,
                                    textAlign = TextAlign.Start,
                                    fontFamily = FontFamily.SansSerif
                                )
                            )
                            Row(
                                modifier = GlanceModifier
                                    .background(piv.statusCompose.first)
                                    .padding(top = spacingXs, bottom = spacingXs)
                                    .cornerRadius(16.dp),
                                horizontalAlignment = Alignment.CenterHorizontally,
                                verticalAlignment = Alignment.CenterVertically,
                                content = {
                                    Image(
                                        provider = ImageProvider(piv.status.third),
                                        contentDescription = "",
                                        modifier = GlanceModifier
                                            .size(keyLine14)
                                            .padding(start = 4.dp)
                                    )
                                    Text(
                                        text = piv.status.second,
                                        modifier = GlanceModifier
                                            .padding(start = keyLine4, end = keyLine4)
                                            .semantics { contentDescription = "" },
                                        style = TextStyle(
                                            color = ColorProvider(Color(piv.colorTextStatus)),
                                            fontSize = 10.sp,
                                            fontWeight = FontWeight.Normal,
                                            fontFamily = FontFamily.SansSerif
                                        )
                                    )
                                }
                            )
                        }
                    )
                    Column(
                        modifier = GlanceModifier
                            .defaultWeight()
                            .padding(spacingXs, 0.dp, spacingMd, 0.dp),
                        content = {
                            Text(
                                text = if (piv.isDeparture) piv.destination else piv.origin,
                                modifier = GlanceModifier
                                    .semantics { contentDescription = "" },
                                style = TextStyle(
                                    color = ColorProvider(Color.White),
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = FontFamily.SansSerif
                                )
                            )
                            TrainContentInfo(piv)
                        }
                    )
                    Column(
                        horizontalAlignment = Alignment.End,
                        content = {
                            Row(
                                modifier = GlanceModifier.wrapContentSize().background(Color.Transparent),
                                verticalAlignment = Alignment.CenterVertically,
                                content = {
                                    if (!piv.isStationCancelled && !piv.isTrainCancelled && !piv.isBusCancelled) {
                                        // The platform area is drawn only when none of the
                                        // station, train or bus cancellation flags is set. A
                                        // case-insensitive match on "car" (so "Car" or "CAR" as
                                        // well) wins over every platform case and shows the bus
                                        // icon instead.
                                        if (piv.trainMode.equals("car", true)) {
                                            Icon(R.drawable.car_bus_icon)
                                        } else if (piv.hallPlatform.isShowBothPlatform) {
                                            // When both platforms are to be shown, the hall box
                                            // comes first, with its title, number and color
                                            // string.
                                            Hall(
                                                piv.hallPlatform.trackTitle,
                                                piv.hallPlatform.trackNumber,
                                                piv.hallPlatform.backgroundColor
                                            )
                                            // Every Track in this block is gated by
                                            // isShowTrackPlaceHolder. Here it shows the real
                                            // wayNumber, after a keyLine4 gap from the hall.
                                            if (piv.hallPlatform.isShowTrackPlaceHolder) {
                                                Spacer(modifier = GlanceModifier.width(keyLine4))
                                                Track(piv.hallPlatform.wayNumber, textColor = currentColor)
                                            }
                                        } else {
                                            // Without isShowBothPlatform, a hall is drawn only if
                                            // both its title and its number are non-empty. The
                                            // track beside it is then the grey "-" box, so
                                            // wayNumber is not shown in this case.
                                            if (piv.hallPlatform.trackNumber.isNotEmpty() && piv.hallPlatform.trackTitle.isNotEmpty()) {
                                                Hall(
                                                    piv.hallPlatform.trackTitle,
                                                    piv.hallPlatform.trackNumber,
                                                    piv.hallPlatform.backgroundColor
                                                )
                                                if (piv.hallPlatform.isShowTrackPlaceHolder) {
                                                    Spacer(modifier = GlanceModifier.width(keyLine4))
                                                    Track("-", R.drawable.ic_bg_solid_grey_widget, currentColor)
                                                }
                                            } else if (piv.isTrackActive && piv.hallPlatform.wayNumber.isNotEmpty()) {
                                                // Reached only when no complete hall is known. An
                                                // active track with a non-empty wayNumber shows that
                                                // number on the default white background.
                                                if (piv.hallPlatform.isShowTrackPlaceHolder)
                                                    Track(piv.hallPlatform.wayNumber, textColor = currentColor)
                                            } else {
                                                // Covers every remaining case, for example an
                                                // inactive track or an empty wayNumber. It shows the
                                                // grey "-" box, and only when the placeholder flag
                                                // is set.
                                                if (piv.hallPlatform.isShowTrackPlaceHolder)
                                                    Track("-", R.drawable.ic_bg_solid_grey_widget, currentColor)
                                            }
                                        }
                                    }
                                }
                            )
                        })
                }
            )
        }
    )
}

/**
 * Draws a keyLine36 square image from a drawable resource, with a small bottom padding and an
 * empty description. The row uses it for the car mode in place of a platform box.
 */
@Composable
fun Icon(
    @DrawableRes resource: Int
) {
    Column(
        modifier = GlanceModifier.padding(bottom = spacingXs),
        verticalAlignment = Alignment.CenterVertically,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = {
            Image(
                provider = ImageProvider(resource),
                modifier = GlanceModifier.size(keyLine36),
                contentDescription = ""
            )
        },
    )
}

/**
 * Draws the hall box: a keyLine36 square with a small label on top and the number below. The color
 * string decides both the background drawable and the text color.
 */
@Composable
private fun Hall(
    hall: String,
    number: String,
    color: String,
) {
    // An empty color string selects the border drawable with white text. Any other value selects
    // the solid white drawable, tinted with the parsed color, with Carbon_900 text.
    val backgroundRes =
        if (color.isEmpty()) R.drawable.ic_bg_border_widget else R.drawable.ic_bg_solid_white_widget
    // Fixed heights of 11.dp and 15.dp for the two lines, each with defaultWeight, keep the label
    // and the number stacked inside the keyLine36 square.
    Column(
        modifier = GlanceModifier
            .background(
                imageProvider = ImageProvider(backgroundRes),
                colorFilter = ColorFilter.tint(ColorProvider(color.toColor()))
            )
            .size(keyLine36)
            .padding(bottom = spacingXs),
        verticalAlignment = Alignment.CenterVertically,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = {
            Text(
                text = hall,
                modifier = GlanceModifier.defaultWeight().height(11.dp).semantics { contentDescription = "" },
                style = TextStyle(
                    color = ColorProvider(if (color.isEmpty()) Color.White else Carbon_900),
                    fontSize = 10.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Start,
                    fontFamily = FontFamily.SansSerif
                )
            )
            Text(
                text = number,
                modifier = GlanceModifier.defaultWeight().height(15.dp).semantics {
                    contentDescription = ""
                },
                style = TextStyle(
                    color = ColorProvider(if (color.isEmpty()) Color.White else Carbon_900),
                    fontSize = 13.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Start,
                    fontFamily = FontFamily.SansSerif
                )
            )
        },
    )
}

/**
 * Draws the platform box: a keyLine36 square whose background is the given drawable, solid white
 * by default and grey for the "-" placeholder. It shows the localized piv_platform label above the
 * number, both in textColor.
 */
@Composable
private fun Track(
    number: String,
    @DrawableRes icon: Int = R.drawable.ic_bg_solid_white_widget,
    textColor: Color,
) {
    // Unlike Hall, the background drawable is not tinted, so it keeps its own color and only the
    // text follows the caller's currentColor.
    Column(
        modifier = GlanceModifier
            .background(imageProvider = ImageProvider(icon))
            .padding(bottom = spacingXs)
            .size(keyLine36),
        verticalAlignment = Alignment.CenterVertically,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = {
            Text(
                text = LocalContext.current.getString(R.string.piv_platform),
                modifier = GlanceModifier.defaultWeight().height(11.dp).semantics {
                    contentDescription = ""
                },
                style = TextStyle(
                    color = ColorProvider(textColor),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start,
                    fontFamily = FontFamily.SansSerif
                )
            )
            Text(
                text = number,
                modifier = GlanceModifier.defaultWeight().padding(horizontal = keyLine2).height(14.dp)
                    .semantics {
                        contentDescription = ""
                    },
                style = TextStyle(
                    color = ColorProvider(textColor),
                    fontSize = 13.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Start,
                    fontFamily = FontFamily.SansSerif
                ),
            )
        },
    )
}

/**
 * Builds the details line under the title from trainType, trainNumber, missionCode, imgTrainLine,
 * lineBackgroundColor and trainLength. Each part is appended only when its data is present, with
 * small spacers and white bars between the parts.
 */
@Composable
private fun TrainContentInfo(piv: PivUi) {
    // isTrain is a case-insensitive substring test. "RER B" or "TRANSILIEN" make it true, and then
    // the type text is blank, no spacer follows and the line badge is skipped. "TER" gives false
    // and is shown trimmed, as " TER " becomes "TER".
    Row(
        modifier = GlanceModifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalAlignment = Alignment.CenterVertically,
        content = {
            val isTrain = piv.trainType.contains("rer", true) || piv.trainType.contains("Transilien", true)
            Text(
                text = if (isTrain) "" else piv.trainType.trim(),
                modifier = GlanceModifier.semantics { contentDescription = "" },
                style = TextStyle(
                    color = ColorProvider(Color.White),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily.SansSerif
                ),
                maxLines = 1
            )
            if (!isTrain) Spacer(modifier = GlanceModifier.width(spacingXs))
            if (!(piv.missionCode.isEmpty() && piv.imgTrainLine.toString().isEmpty())) {
            } else {
                // This branch runs only when missionCode is empty and imgTrainLine's string form
                // is empty. The bus test lowercases trainType with the default locale and looks
                // for "bus" anywhere in it.
                val isBus = piv.trainType.lowercase(Locale.getDefault()).contains("bus")
                // A bus shows missionCode; any other type shows trainNumber.
                val trainOrTrainNumber = if (isBus) piv.missionCode else piv.trainNumber
                // Numbers of non-bus types are preceded by a 1.dp by 11.dp white bar and a
                // spacingXs gap, which separate them from the type text.
                if (!isBus) {
                    Spacer(
                        modifier = GlanceModifier.width(1.dp).height(11.dp)
                            .padding(top = 2.dp).background(Color.White)
                    )
                    Spacer(modifier = GlanceModifier.width(spacingXs))
                }
                Text(
                    text = trainOrTrainNumber, modifier = GlanceModifier.semantics { contentDescription = "" },
                    style = TextStyle(
                        color = ColorProvider(Color.White), fontSize = 12.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.SansSerif
                    ), maxLines = 1
                )
            }
            val trainSegment = piv.imgTrainLine
            if (!isTrain && trainSegment is String && trainSegment.isNotEmpty()) {
                // The badge needs imgTrainLine to be a non-empty String and isTrain to be false.
                // The is check also smart-casts the value so it can be passed to the Text below.
                Spacer(modifier = GlanceModifier.width(keyLine2))
                // The segmentation drawable is tinted with lineBackgroundColor and holds the line
                // text in white, centered, with keyLine4 horizontal and keyLine2 vertical padding.
                Column(
                    modifier = GlanceModifier
                        .background(
                            imageProvider = ImageProvider(R.drawable.ic_bg_solid_white_segmentation_widget),
                            colorFilter = ColorFilter.tint(
                                ColorProvider(
                                    Color(piv.lineBackgroundColor)
                                )
                            )
                        )
                        .padding(horizontal = keyLine4, vertical = keyLine2),
                    content = {
                        Text(
                            text = trainSegment,
                            modifier = GlanceModifier.semantics { contentDescription = "" },
                            style = TextStyle(
                                color = ColorProvider(Color.White), fontSize = 10.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Center,
                                fontFamily = FontFamily.SansSerif
                            ), maxLines = 1
                        )
                    })
            }

            if (piv.missionCode.isNotEmpty()) {
                // Any non-empty missionCode is shown. For non-isTrain types it is preceded by a
                // gap, a 1.dp white bar and another gap; for RER or Transilien it follows the
                // blank type text with no separator.
                if (!isTrain) {
                    Spacer(modifier = GlanceModifier.width(spacingXs))
                    Spacer(
                        modifier = GlanceModifier.width(1.dp).height(11.dp).background(Color.White)
                            .padding(start = 0.dp, top = spacingXs, end = 0.dp, bottom = 0.dp)
                    )
                }

                val missionCode = piv.missionCode
                if (!isTrain) {
                    Spacer(modifier = GlanceModifier.width(spacingXs))
                }
                Text(
                    text = missionCode, modifier = GlanceModifier,
                    style = TextStyle(
                        color = ColorProvider(Color.White), fontSize = 12.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.SansSerif
                    ), maxLines = 1
                )
            }

            if (piv.trainLength.isNotEmpty()) {
                // The length is appended to the same line after a dash, so a trainLength of "2"
                // renders as " - 2".
                Text(
                    text = " - " + piv.trainLength, modifier = GlanceModifier,
                    style = TextStyle(
                        color = ColorProvider(Color.White), fontSize = 12.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.SansSerif
                    ), maxLines = 1
                )
            }
        },
    )
}
