/*
 * Closed set of three view dimensions, each a singleton object.
 */
package com.quavinia.digitalfactory.appliGares.commons.os

sealed class ViewAttribute {
    object TOP_MARGIN : ViewAttribute()
    object HEIGHT : ViewAttribute()
    object WIDTH : ViewAttribute()
}
