/*
 * Declares the storage contract behind the shown flag of GetUpdateNewsStateImpl and its setter.
 */
package com.quavinia.digitalfactory.domain.updateNews.handler

interface UpdateNewsDisplayRepository {
    val shouldShowUpdateNews: Boolean
    fun setUpdateNewsAsShown()
}
