package com.quavinia.digitalfactory.appliGares.presentation.widget

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.glance.text.FontFamily
import androidx.glance.text.FontStyle
import androidx.glance.text.FontWeight
import androidx.glance.text.TextAlign
import androidx.glance.text.TextDecoration
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

/**
 * Text colours and styles of the widget (Glance). The widget is drawn on the departure blue or
 * arrival green, so its texts are white.
 */
val blanc600_dark = Color(0xFFF2F2F2)

/** Text colour of the widget's header and footer. */
val countryWidgetDay: ColorProvider = ColorProvider(Color.White)

/** Text colour of the widget's messages. */
val day: ColorProvider = ColorProvider(Color.White)

/** Board name in the header (departures or arrivals). */
fun countryTitle(color: ColorProvider) = TextStyle(
    color = color,
    fontSize = 14.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = FontFamily.SansSerif
)

/** Station name in the header. */
fun countrySubtitle(color: ColorProvider) = TextStyle(
    color = color,
    fontSize = 16.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = FontFamily.SansSerif
)

/** Transport filter in the header. */
fun countryLabel(color: ColorProvider) = TextStyle(
    color = color,
    fontSize = 12.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = FontFamily.SansSerif
)

/** Small notice text, such as the last update date of the footer. */
fun noticePrincipaleErreur(
    color: ColorProvider,
    textAlign: TextAlign = TextAlign.Start,
    fontStyle: FontStyle = FontStyle.Normal,
    textDecoration: TextDecoration = TextDecoration.None
) = TextStyle(
    color = color,
    fontSize = 11.sp,
    fontWeight = FontWeight.Normal,
    fontStyle = fontStyle,
    textAlign = textAlign,
    textDecoration = textDecoration,
    fontFamily = FontFamily.SansSerif
)

/** Body text, such as the message of a loading or error state. */
fun body3(color: ColorProvider) = TextStyle(
    color = color,
    fontSize = 14.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = FontFamily.SansSerif
)
