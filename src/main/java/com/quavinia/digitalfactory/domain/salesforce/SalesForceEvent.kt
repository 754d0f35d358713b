/*
 * Holds the string fields of one event passed to LogSfEventUseCase and its repository, all of them
 * non-null.
 */
package com.quavinia.digitalfactory.domain.salesforce

data class SalesForceEvent(
    val applicationID: String,
    val codeUIC: String,
    val redirection: String,
    val eventName: String,
    val deviceID: String,
    val contactId: String,
    val file: String,
    val card: String,
    val poi: String
)
