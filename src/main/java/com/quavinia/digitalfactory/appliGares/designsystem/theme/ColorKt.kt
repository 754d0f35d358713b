package com.quavinia.digitalfactory.appliGares.designsystem.theme

import androidx.compose.ui.graphics.Color

/**
 * Each literal is 0xAARRGGBB: the top byte is alpha, so a leading FF means fully opaque.
 */
val Carbon_000 = Color(0xFFFFFFFF)
val Carbon_050 = Color(0xFFF6F6F6)
val Carbon_100 = Color(0xFFEAEAEA)
val Carbon_200 = Color(0xFFD1D1D1)
val Carbon_300 = Color(0xFFB0B0B0)
val Carbon_400 = Color(0xFF888888)
val Carbon_500 = Color(0xFF6D6D6D)
val Carbon_600 = Color(0xFF5D5D5D)
val Carbon_700 = Color(0xFF4F4F4F)
val Carbon_800 = Color(0xFF454545)
val Carbon_900 = Color(0xFF3C3732)
val  Carbon_950= Color(0xFF202020)

val Blue_050 = Color(0xFFEFF8FF)
val Blue_100 = Color(0xFFDEF0FF)
val Blue_200 = Color(0xFFB6E2FF)
val Blue_300 = Color(0xFF76CBFF)
val Blue_400 = Color(0xFF2DB2FF)
val Blue_500 = Color(0xFF0299F5)
val Blue_600 = Color(0xFF0078D2)
val Blue_700 = Color(0xFF0060AA)
val Blue_800 = Color(0xFF005898)
val Blue_800_variant = Color(0xFF2661A5)
val Blue_850 = Color(0xFF005296)
val Blue_900 = Color(0xFF074373)
val Blue_900_dark = Color(0xFF064288)
val Blue_900_bold = Color(0xFF2F356F)

val Blue_950 = Color(0xFF042B4D)


val Carnation_050 = Color(0xFFFFF1F2)
val Carnation_100 = Color(0xFFFFE3E5)
val Carnation_200 = Color(0xFFFFCCD1)
val Carnation_300 = Color(0xFFFFA1AC)
val Carnation_400 = Color(0xFFFF5269)
val Carnation_500 = Color(0xFFF93A59)
val Carnation_600 = Color(0xFFE71743)
val Carnation_700 = Color(0xFFC30D37)
val Carnation_800 = Color(0xFFA30E35)
val Carnation_900 = Color(0xFF8B1035)
val Carnation_950 = Color(0xFF4E0317)
val Green_700 = Color(0xFF079753)
val Green_850 = Color(0xFF1C6B31)
val Prune_900 = Color(0xFFA1006B)

val Purple40 = Color(0xFF6650A4)
val Purple80 = Color(0xFFD0BCFF)
val PurpleGrey80 = Color(0xFFCCC2DC)
val Purple_700 = Color(0xFF7E2281)

val Pink80 = Color(0xFFEFB8C8)

val PurpleGrey40 = Color(0xFF625b71)
val Pink40 = Color(0xFF7D5260)

val bottomMenuUnselected = Color(0xFF4A4A4A)
val bottomMenuSelected = Color(0xFF0077BB)
val Primary = Color(0xFF0084D4)
val Secondary =  Color(0xFF048ACE)
/**
 * An alias, not a copy of the value: changing Carbon_900 also changes BlackCarbon and
 * ToggleTextColor.
 */
val BlackCarbon = Carbon_900
val White = Color(0xFFFFFFFF)
val Grey50 =  Color(0xFFD9D9D9)
val Grey100 =  Color(0xFFBEBEBE)
val Grey200 =  Color(0xFFB6B6B6)
/**
 * Alpha 0x33 is 51/255, about 20% black over whatever lies beneath.
 */
val BLACK_05 =  Color(0x33000000)
/**
 * Alpha 0x26 is 38/255, about 15% white.
 */
val White_05=  Color(0x26FFFFFF)
/**
 * Alpha 0x1A is 26/255, about 10% white.
 */
val White_10 = Color(0x1AFFFFFF)
/**
 * The RGB part is black, not white: alpha 0x0D is 13/255, about 5% black.
 */
val White_50 =  Color(0x0D000000)
/**
 * Alpha 0x99 is 153/255, 60% white.
 */
val White_60 = Color(0x99FFFFFF)
/**
 * Follows Primary, so retuning Primary recolors expandable text too.
 */
val ExpandableText = Primary
val Yellow = Color(0xFFFFD25C)
val Yellow20 = Color(0xFFFFC261)
val Yellow_500 = Color(0xFFFB9C28)
val ColorCommerce =  Color(0xFFF3E5F0)
val ColorServices =  Color(0xFFFFF7E2)
val ColorIntermodal =  Color(0xFFF8FAE7)
val BgCommerceColor =  Color(0xFFD5A3E5)
val BgServicesColor =  Color(0xFFFFEAB7)
val BgIntermodalColor =  Color(0xFFE2E89B)
val SettingItemsBackground =  Color(0xFFF9F9F9)
val BackgroundPoiCard =  Color(0xFFF5F5F5)
val EmptyFavoriteTextColor = Color(0xFF9E9E9E)
val GreyColor = Color(0xFFAFAFAF)
val BlackColor = Color(0xFF202020)
val Background_bottom = Color(0xFF0084D4)
val ToggleTextColor = Carbon_900
val FloorsTextBackgroundColor = Color(0xFFECF8FE)
val ToggleElevatorTrackColor = Color(0xFFF3F3F3)
val ToggleElevatorOffColor = Color(0xFF79747E)
/**
 * Follows Secondary rather than holding its own value.
 */
val ToggleElevatorOnColor = Secondary
val ToggleElevatorLoadingColor = Color(0xFF79747E)
val ToggleElevatorFailureColor = Color(0xFF3C3732)
val BackgroundTrainLinesColor = Color(0xFFFCFCFC)
val BackgroundLinesBorderColor = Color(0xFFF2F2F2)
val SeeAllTrainLineTextColor = Color(0xFF048ACE)
val BlackTextColor =   Color(0xFF202020)
val GrayColor =   Color(0xFFB6B6B6)
val BackgroundStepsItem =   Color(0xFFF5F5F5)
val ColorImageStepInactive =   Color(0xFF868380)
val ColorTextStepInactive =   Color(0xFF868380)
val ColorTextStepActive =   Color(0xFF3C3732)
val BackgroundSelectedItem =   Color(0xFF0084D4)
val BackgroundFirstItem =   Color(0xFFC7E4F5)
val BackgroundQuitNavigation =   Color(0xFFCD0037)
val BackgroundNextStepBanner =   Color(0xFF0084D4)
val BackgroundNextNextStepBanner =   Color(0xFF46A6FF)
val TrainBorderColor =   Color(0xFF9095B4)
val PurpleColor =   Color(0xFFA1006B)
val BleuColor =   Color(0xFF2DB2FF)
val Grey_66 =   Color(0xFF666666)
val BackgroundColorToolTip =   Color(0xFFA1006B)
val validEquipmentBgrd = Color(0xFFEFFCF4)
val validEquipmentText = Color(0xFF095D2B)
val inValidEquipmentBgrd = Color(0xFFFCEFEF)
val inValidEquipmentText = Color(0xFFB44B4B)
val unknownEquipmentBgrd = Color(0xFFEAEAEA)
val badgeNewBackgroundColor = Color(0xFFC70573)
/**
 * Alpha 0x26, about 15% black, for a soft shadow.
 */
val badgeNewShadowColor = Color(0x26000000)
val MyStationItemBorderColor = Color(0xFFB6E2FF)
val MyStationItemBackgroundColor = Color(0xFFEFF8FF)

val BlackTintColor = Color(0xFF020A2A)
val OnlineColor =  Color(0xFF3CD578)

val Orange_100 = Color(0xFFFEEAE2)
val Orange_600 = Color(0xFFEA5B0F)
val Orange_800 = Color(0xFFCF4C06)
val Red_status =  Color(0xFFCC1B00)
/**
 * copy keeps the gray RGB and sets alpha to 0.2, i.e. 51/255, the same as writing 0x337F7F7F.
 */
val VibrantFills = Color(0xFF7F7F7F).copy(alpha = 0.2f)
val VibrantTertiary = Color(0xFF3D3D3D)
