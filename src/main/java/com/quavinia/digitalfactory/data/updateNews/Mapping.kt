/*
 * Converts a nullable JSON news item into the domain model, replacing each missing field with an
 * empty string.
 */
package com.quavinia.digitalfactory.data.updateNews

import com.quavinia.digitalfactory.domain.updateNews.api.repo.UpdateNewsModel

fun UpdateNewsJson.toUpdateNewsRepoModel(): UpdateNewsModel = UpdateNewsModel(
    title = this.title ?: "",
    description = this.description ?: "",
    imageUrl = this.imageUrl ?: "",
    lotifyUrl = this.lotifyUrl ?: ""
)
