/*
 * Holds one news entry: title and description text plus imageUrl and lotifyUrl strings.
 */
package com.quavinia.digitalfactory.domain.updateNews.api.repo

data class UpdateNewsModel(
    val title: String,
    val description: String,
    val imageUrl: String,
    val lotifyUrl: String
)
