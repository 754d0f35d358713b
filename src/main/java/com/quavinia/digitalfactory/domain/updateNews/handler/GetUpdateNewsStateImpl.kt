/*
 * Forwards both members to UpdateNewsDisplayRepository and holds no state of its own.
 */
package com.quavinia.digitalfactory.domain.updateNews.handler

import javax.inject.Inject

class GetUpdateNewsStateImpl @Inject constructor(
    private val updateNewsDisplayRepository: UpdateNewsDisplayRepository
) : GetUpdateNewsState {

    /**
     * Uses a getter, not a stored value, so each read asks the repository again.
     */
    override val shouldShowUpdateNews: Boolean
        get() {
            return updateNewsDisplayRepository.shouldShowUpdateNews
        }

    override fun setUpdateNewsAsShown() {
        updateNewsDisplayRepository.setUpdateNewsAsShown()
    }
}
