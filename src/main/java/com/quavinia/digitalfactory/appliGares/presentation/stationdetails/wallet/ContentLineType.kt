/*
 * Names the layouts a content line can take: with an image, without one, or a default.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet

enum class ContentLineType {
    LINE_WITHOUT_IMAGE,
    LINE_WITH_IMAGE,
    DEFAULT
}
