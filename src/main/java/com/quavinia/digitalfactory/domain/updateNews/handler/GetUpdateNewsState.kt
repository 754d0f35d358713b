/*
 * Exposes whether update news should be shown and lets callers mark it as shown.
 */
package com.quavinia.digitalfactory.domain.updateNews.handler

interface GetUpdateNewsState {
    val shouldShowUpdateNews: Boolean
    fun setUpdateNewsAsShown()
}
