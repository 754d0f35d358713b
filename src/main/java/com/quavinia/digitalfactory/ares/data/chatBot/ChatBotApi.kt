/*
 * Retrofit GET of bot availability, emitting one ChatBotJson through an RxJava Single.
 */
package com.quavinia.digitalfactory.ares.data.chatBot

import io.reactivex.Single

import retrofit2.http.GET

interface ChatBotApi {
    @GET("/API/V2/BotAvailability")
    fun getIsBotEnabled(): Single<ChatBotJson>
}
