/*
 * Converts the domain update-news model into the UI model by copying its four fields unchanged.
 */
package com.quavinia.digitalfactory.appliGares.presentation.news

import com.quavinia.digitalfactory.domain.updateNews.api.repo.UpdateNewsModel

fun UpdateNewsModel.toUpdateNewsUi(): UpdateNewsUi {
    return UpdateNewsUi(
        title = title,
        description = description,
        imageUrl = imageUrl,
        lotifyUrl = lotifyUrl
    )
}
