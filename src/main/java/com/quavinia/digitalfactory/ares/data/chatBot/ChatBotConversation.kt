/*
 * Retrofit interface for a conversation service that starts a conversation, fetches one by id with
 * or without a watermark, and posts activities to it. Every call passes its secret argument as the
 * Authorization header and returns an RxJava Single, so no request runs until the Single is
 * subscribed.
 */
package com.quavinia.digitalfactory.ares.data.chatBot

import com.quavinia.digitalfactory.ares.domain.chatBot.Id

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ChatBotConversation {
    @POST("conversations")
    fun startConversation(@Header("Authorization") secret: String?): Single<StartConversationJson>

    /**
     * Uses the same GET path as reconnect but adds the watermark query parameter.
     */
    @GET("conversations/{conversationId}")
    fun restartConversation(@Path("conversationId") conversationId: String, @Query("watermark" ) watermark: String, @Header("Authorization") secret: String?): Single<StartConversationJson>

    @GET("conversations/{conversationId}")
    fun reconnect(@Path("conversationId") conversationId: String, @Header("Authorization") secret: String?): Single<StartConversationJson>

    /**
     * The three send overloads share one path and header and differ only in body type.
     */
    @POST("conversations/{conversationId}/activities")
    fun send(@Body message: MessageJson, @Path("conversationId") conversationId: String, @Header("Authorization") secret: String?): Single<Id>

    @POST("conversations/{conversationId}/activities")
    fun send(@Body message: MessageEventJson, @Path("conversationId") conversationId: String, @Header("Authorization") secret: String?): Single<Id>

    @POST("conversations/{conversationId}/activities")
    fun send(@Body message: MessageActionJson, @Path("conversationId") conversationId: String, @Header("Authorization") secret: String?): Single<Id>
}
