/*
 * Defines the app's Compose text styles: a Material 3 Typography that sets fourteen slots, plus
 * top-level TextStyle values for text that those slots don't cover. displaySmall is not passed, so
 * it keeps the library default. Each style wraps a single bundled font resource in its own
 * FontFamily and fixes size, weight and line height. Every value is an immutable top-level val
 * with no shared state, so nothing depends on the order in which styles are read.
 */
package com.quavinia.digitalfactory.appliGares.designsystem.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.quavinia.digitalfactory.appliGares.R

// Set of Material typography styles to start with
val typography = Typography(
    displayLarge = TextStyle(
        fontSize = 34.sp,
        fontWeight = FontWeight.Black,
        fontFamily = FontFamily(Font(R.font.avenir_std_black)),
        lineHeight = 36.sp
    ),
    displayMedium = TextStyle(
        fontSize = 28.sp,
        fontWeight = FontWeight.Black,
        fontFamily = FontFamily(Font(R.font.avenir_std_heavy)),
        lineHeight = 32.sp
    ),
    headlineLarge = TextStyle(
        fontSize = 28.sp,
        fontWeight = FontWeight.ExtraBold,
        fontFamily = FontFamily(Font(R.font.avenir_std_black)),
        lineHeight = 32.sp
    ),
    headlineMedium = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.Black,
        fontFamily = FontFamily(Font(R.font.avenir_std_black)),
        lineHeight = 28.sp
    ),
    headlineSmall = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = FontFamily(Font(R.font.avenir_std_medium)),
        lineHeight = 28.sp
    ),
    titleLarge = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = FontFamily(Font(R.font.avenir_std_medium)),
        lineHeight = 24.sp
    ),
    titleMedium = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = FontFamily(Font(R.font.avenir_std_medium)),
        lineHeight = 22.sp
    ),
    titleSmall = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = FontFamily(Font(R.font.avenir_std_medium)),
        lineHeight = 22.sp

    ),
    bodyLarge = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Black,
        fontFamily = FontFamily(Font(R.font.avenir_std_black)),
        lineHeight = 24.sp
    ),
    bodyMedium = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Black,
        fontFamily = FontFamily(Font(R.font.avenir_std_black)),
        lineHeight = 22.sp
    ),
    bodySmall = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Black,
        fontFamily = FontFamily(Font(R.font.avenir_std_black)),
        lineHeight = 18.sp
    ),
    labelLarge = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.ExtraBold,
        fontFamily = FontFamily(Font(R.font.avenir_std_heavy)),
        lineHeight = 18.sp
    ),
    labelMedium = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = FontFamily(Font(R.font.avenir_std_medium)),
        lineHeight = 18.sp
    ),
    labelSmall = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = FontFamily(Font(R.font.avenir_std_medium)),
        lineHeight = 12.sp,
    )
)
/**
 * Line height equals font size (8sp on 8sp), so lines get no extra leading; wrapped text will sit
 * tight.
 */
val labelSmallHeavy = TextStyle(
    fontSize = 8.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = FontFamily(Font(R.font.avenir_std_heavy)),
    lineHeight = 8.sp
)

/**
 * The Black weight is asked of the medium face; a Font(resource) declares Normal weight by
 * default, so Compose may synthesize bold here rather than load a heavier file.
 */
val strongLabel = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight.Black,
    fontFamily = FontFamily(Font(R.font.avenir_std_medium)),
    lineHeight = 18.sp
)
/**
 * Same face and weight as typography.titleSmall at 14sp, but with an 18sp line height instead of
 * 22sp.
 */
val mediumLabel = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = FontFamily(Font(R.font.avenir_std_medium)),
    lineHeight = 18.sp
)
/**
 * Differs from mediumLabel only in weight, SemiBold instead of Medium, over the same medium font
 * file.
 */
val mediumLabelSemiBold = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight.SemiBold,
    fontFamily = FontFamily(Font(R.font.avenir_std_medium)),
    lineHeight = 18.sp
)

/**
 * The only style that uses the roman face; 18sp text on an 18sp line height leaves no leading.
 */
val xxsLabel = TextStyle(
    fontSize = 18.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = FontFamily(Font(R.font.avenir_std_roman)),
    lineHeight = 18.sp
)

/**
 * Identical in every field to typography.bodyLarge: 18sp, Black, black face, 24sp line height.
 */
val titleLargeBold = TextStyle(
    fontSize = 18.sp,
    fontWeight = FontWeight.Black,
    fontFamily = FontFamily(Font(R.font.avenir_std_black)),
    lineHeight = 24.sp
)

/**
 * Heavier sibling of typography.bodyMedium: heavy face at ExtraBold with a 20sp line height
 * instead of 22sp.
 */
val bodyMediumHeavy = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight.ExtraBold,
    fontFamily = FontFamily(Font(R.font.avenir_std_heavy)),
    lineHeight = 20.sp
)

/**
 * W800 is the same weight as ExtraBold; line height matches the 14sp size.
 */
val bodySmallH = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight.W800,
    fontFamily = FontFamily(Font(R.font.avenir_std_heavy)),
    lineHeight = 14.sp
)

/**
 * W900 equals Black; at 12sp it is smaller than typography.bodySmall's 14sp but uses the same
 * face.
 */
val hallAndVoie = TextStyle(
    fontSize = 12.sp,
    fontWeight = FontWeight.W900,
    fontFamily = FontFamily(Font(R.font.avenir_std_black)),
    lineHeight = 18.sp
)

/**
 * Matches typography.titleMedium except the line height grows from 22sp to 24sp.
 */
val bodySubTitleMedium = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = FontFamily(Font(R.font.avenir_std_medium)),
    lineHeight = 24.sp
)

/**
 * Only style using the light face, with SemiBold requested on top of it.
 */
val bodyMediumLight = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight.SemiBold,
    fontFamily = FontFamily(Font(R.font.avenir_std_light)),
    lineHeight = 24.sp
)

/**
 * At 20sp it sits between headlineMedium's 24sp and titleLarge's 18sp in size.
 */
val subHeadlineHeavy = TextStyle(
    fontSize = 20.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = FontFamily(Font(R.font.avenir_std_heavy)),
    lineHeight = 24.sp
)
