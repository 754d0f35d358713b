/*
 * Aliases theme tokens so callers can use either capitalisation; each val is initialised from the
 * other spelling.
 */
package com.quavinia.digitalfactory.appliGares.designsystem.theme

// Tokens that callers name in both spellings: the second spelling points at the same value.

val background_bottom = Background_bottom
val blackCarbon = BlackCarbon
val blackTintColor = BlackTintColor
val blue_100 = Blue_100
val carbon_100 = Carbon_100
val carbon_200 = Carbon_200
val carbon_400 = Carbon_400
val carbon_900 = Carbon_900
val keyLine10 = KeyLine10
val keyLine12 = KeyLine12
val keyLine14 = KeyLine14
val keyLine2 = KeyLine2
val keyLine30 = KeyLine30
val keyLine60 = KeyLine60
val maGareShapes = MaGareShapes
val primary = Primary
val secondary = Secondary
val white_05 = White_05
/**
 * From here the direction is reversed: the capitalised name is the alias, and the lowercase one is
 * the token it reads.
 */
val MediumLabel = mediumLabel
val Spacing2Xl = spacing2Xl
val Spacing3Xl = spacing3Xl
val SpacingLg = spacingLg
val SpacingSm = spacingSm
val SpacingXl = spacingXl
val SpacingXs = spacingXs
