/*
 * Holds five optional text fields, any of which may be null.
 */
package com.quavinia.digitalfactory.ares.domain.chatBot

data class Action  (val type: String?, val title: String?, val image: String?, val text:String?, val value:String?)
