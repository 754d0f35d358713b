package com.quavinia.digitalfactory.appliGares.designsystem.theme

import androidx.compose.ui.graphics.Color

/**
 * Each value is Color(Long) with a 0xAARRGGBB literal. The first byte is alpha, so 0xFF makes
 * these scale colors fully opaque. Within each numbered scale the suffix rises from lighter to
 * darker: 000 is white and 950 is 0x202020.
 */
val Carbon_000 = Color(0xFFFFFFFF)
val carbon_050 = Color(0xFFF6F6F6)
val Carbon_100 = Color(0xFFEAEAEA)
val Carbon_200 = Color(0xFFD1D1D1)
val carbon_300 = Color(0xFFB0B0B0)
val Carbon_400 = Color(0xFF888888)
val carbon_500 = Color(0xFF6D6D6D)
val carbon_600 = Color(0xFF5D5D5D)
val Carbon_700 = Color(0xFF4F4F4F)
val Carbon_800 = Color(0xFF454545)
val Carbon_900 = Color(0xFF3C3732)
val  carbon_950= Color(0xFF202020)

val blue_050 = Color(0xFFEFF8FF)
val Blue_100 = Color(0xFFDEF0FF)
val blue_200 = Color(0xFFB6E2FF)
val Blue_300 = Color(0xFF76CBFF)
val Blue_400 = Color(0xFF2DB2FF)
val blue_500 = Color(0xFF0299F5)
val blue_600 = Color(0xFF0078D2)
val blue_700 = Color(0xFF0060AA)
val blue_800 = Color(0xFF005898)
val Blue_800_variant = Color(0xFF2661A5)
val blue_850 = Color(0xFF005296)
val Blue_900 = Color(0xFF074373)
val blue_900_dark = Color(0xFF064288)
val Blue_900_bold = Color(0xFF2F356F)

val Blue_950 = Color(0xFF042B4D)


val carnation_050 = Color(0xFFFFF1F2)
val carnation_100 = Color(0xFFFFE3E5)
val carnation_200 = Color(0xFFFFCCD1)
val Carnation_300 = Color(0xFFFFA1AC)
val Carnation_400 = Color(0xFFFF5269)
val Carnation_500 = Color(0xFFF93A59)
val carnation_600 = Color(0xFFE71743)
val Carnation_700 = Color(0xFFC30D37)
val Carnation_800 = Color(0xFFA30E35)
val Carnation_900 = Color(0xFF8B1035)
val Carnation_950 = Color(0xFF4E0317)
val green_700 = Color(0xFF079753)
val green_850 = Color(0xFF1C6B31)
val prune_900 = Color(0xFFA1006B)

val Purple40 = Color(0xFF6650A4)
val purple80 = Color(0xFFD0BCFF)
val purpleGrey80 = Color(0xFFCCC2DC)
val purple_700 = Color(0xFF7E2281)

val pink80 = Color(0xFFEFB8C8)

val PurpleGrey40 = Color(0xFF625b71)
val pink40 = Color(0xFF7D5260)

val bottomMenuUnselected = Color(0xFF4A4A4A)
val bottomMenuSelected = Color(0xFF0077BB)
val Primary = Color(0xFF0084D4)
val Secondary =  Color(0xFF048ACE)
/**
 * This alias holds whatever Carbon_900 holds, so editing Carbon_900 also changes this value and
 * toggleTextColor. Top-level vals in one file initialize in declaration order, so a referenced
 * color must be declared above any alias that uses it.
 */
val BlackCarbon = Carbon_900
val white = Color(0xFFFFFFFF)
val grey50 =  Color(0xFFD9D9D9)
val grey100 =  Color(0xFFBEBEBE)
val grey200 =  Color(0xFFB6B6B6)
/**
 * Alpha 0x33 is 51 of 255, so this is black at 20% opacity.
 */
val BLACK_05 =  Color(0x33000000)
/**
 * Alpha 0x26 is 38 of 255, about 15% white. The 0x1A on the next line is 26 of 255, about 10%.
 */
val White_05=  Color(0x26FFFFFF)
val white_10 = Color(0x1AFFFFFF)
/**
 * The RGB part is 000000, so this is black, not white, at alpha 0x0D: 13 of 255, about 5% opacity.
 */
val white_50 =  Color(0x0D000000)
/**
 * Alpha 0x99 is 153 of 255, exactly 60% white.
 */
val white_60 = Color(0x99FFFFFF)
/**
 * This is an alias of Primary and follows the same declaration-order rule as BlackCarbon.
 */
val expandableText = Primary
val Yellow = Color(0xFFFFD25C)
val Yellow20 = Color(0xFFFFC261)
val yellow_500 = Color(0xFFFB9C28)
val colorCommerce =  Color(0xFFF3E5F0)
val colorServices =  Color(0xFFFFF7E2)
val colorIntermodal =  Color(0xFFF8FAE7)
val bgCommerceColor =  Color(0xFFD5A3E5)
val bgServicesColor =  Color(0xFFFFEAB7)
val bgIntermodalColor =  Color(0xFFE2E89B)
val SettingItemsBackground =  Color(0xFFF9F9F9)
val backgroundPoiCard =  Color(0xFFF5F5F5)
val emptyFavoriteTextColor = Color(0xFF9E9E9E)
val greyColor = Color(0xFFAFAFAF)
val blackColor = Color(0xFF202020)
val Background_bottom = Color(0xFF0084D4)
val toggleTextColor = Carbon_900
val floorsTextBackgroundColor = Color(0xFFECF8FE)
val toggleElevatorTrackColor = Color(0xFFF3F3F3)
val toggleElevatorOffColor = Color(0xFF79747E)
/**
 * This tracks Secondary, so changing Secondary recolors the elevator toggle's on state too.
 */
val toggleElevatorOnColor = Secondary
val toggleElevatorLoadingColor = Color(0xFF79747E)
/**
 * The hex equals Carbon_900's but is written as its own literal, so editing Carbon_900 does not
 * update this value or colorTextStepActive.
 */
val toggleElevatorFailureColor = Color(0xFF3C3732)
val BackgroundTrainLinesColor = Color(0xFFFCFCFC)
val BackgroundLinesBorderColor = Color(0xFFF2F2F2)
val seeAllTrainLineTextColor = Color(0xFF048ACE)
val blackTextColor =   Color(0xFF202020)
val GrayColor =   Color(0xFFB6B6B6)
val backgroundStepsItem =   Color(0xFFF5F5F5)
val colorImageStepInactive =   Color(0xFF868380)
val colorTextStepInactive =   Color(0xFF868380)
val colorTextStepActive =   Color(0xFF3C3732)
val backgroundSelectedItem =   Color(0xFF0084D4)
val backgroundFirstItem =   Color(0xFFC7E4F5)
val backgroundQuitNavigation =   Color(0xFFCD0037)
val backgroundNextStepBanner =   Color(0xFF0084D4)
val backgroundNextNextStepBanner =   Color(0xFF46A6FF)
val trainBorderColor =   Color(0xFF9095B4)
val PurpleColor =   Color(0xFFA1006B)
val BleuColor =   Color(0xFF2DB2FF)
val Grey_66 =   Color(0xFF666666)
val backgroundColorToolTip =   Color(0xFFA1006B)
val validEquipmentBgrd = Color(0xFFEFFCF4)
val validEquipmentText = Color(0xFF095D2B)
val inValidEquipmentBgrd = Color(0xFFFCEFEF)
val inValidEquipmentText = Color(0xFFB44B4B)
val unknownEquipmentBgrd = Color(0xFFEAEAEA)
val badgeNewBackgroundColor = Color(0xFFC70573)
/**
 * Alpha 0x26 gives black at about 15% opacity for the badge shadow.
 */
val badgeNewShadowColor = Color(0x26000000)
val myStationItemBorderColor = Color(0xFFB6E2FF)
val myStationItemBackgroundColor = Color(0xFFEFF8FF)

val BlackTintColor = Color(0xFF020A2A)
val onlineColor =  Color(0xFF3CD578)

val orange_100 = Color(0xFFFEEAE2)
val orange_600 = Color(0xFFEA5B0F)
val Orange_800 = Color(0xFFCF4C06)
val red_status =  Color(0xFFCC1B00)
/**
 * copy(alpha = 0.2f) sets the alpha of the opaque grey 0x7F7F7F to 20%, replacing 0xFF rather than
 * scaling it. The value is computed once, when the file's top-level properties initialize.
 */
val vibrantFills = Color(0xFF7F7F7F).copy(alpha = 0.2f)
val VibrantTertiary = Color(0xFF3D3D3D)
