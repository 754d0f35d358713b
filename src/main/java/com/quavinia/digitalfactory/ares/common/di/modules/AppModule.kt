/*
 * Supplies application-wide singletons to the Dagger graph, all built from the one AresApplication
 * passed in. Context and Application both resolve to that instance, and the other providers chain
 * off it: Context feeds the resources wrapper, the preferences and the analytics sender, and the
 * preferences in turn back the token storage. Every binding here is scoped to one instance per
 * component.
 */
package com.quavinia.digitalfactory.ares.common.di.modules

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.quavinia.digitalfactory.ares.app.AresApplication
import com.quavinia.digitalfactory.ares.common.tools.stats.FirebaseStatSender
import com.quavinia.digitalfactory.ares.data.sale.preorder.authentication.TokenStorage
import com.quavinia.digitalfactory.ares.presentation.common.tools.ressources.AndroidResources
import com.quavinia.digitalfactory.ares.presentation.common.tools.ressources.Resources
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.StatSender
import com.quavinia.digitalfactory.ares.presentation.ui.Router
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.ChatBotManager
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.MovableButtonChatbotManager
import com.quavinia.digitalfactory.ares.presentation.ui.discover.FilterListManager
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.MealListManager

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class AppModule(private val application: AresApplication) {

    /**
     * Context is bound to the application rather than an activity, so the providers here that take
     * a Context hold one that lives as long as the process.
     */
    @Provides
    @Singleton
    fun provideContext(): Context = application

    @Provides
    @Singleton
    fun provideApplicationContext(): Application = application

    @Provides
    @Singleton
    fun provideRessources(context: Context): Resources =
            AndroidResources(context)

    @Provides
    @Singleton
    fun provideGson(): Gson =
            GsonBuilder().create()


    /**
     * The preferences file is named after the package and opened private to this app. As a
     * singleton, it means TokenStorage and every other injectee read and write the same file.
     */
    @Provides
    @Singleton
    fun provideSharedPreferences(context: Context): SharedPreferences =
            context.getSharedPreferences(application.packageName, Context.MODE_PRIVATE)

    @Provides
    @Singleton
    fun provideStatSender(context: Context): StatSender =
            FirebaseStatSender(FirebaseAnalytics.getInstance(context))


    /**
     * Router and the manager objects below take no dependencies. One shared instance of each is
     * created on first request.
     */
    @Provides
    @Singleton
    fun provideRouter(): Router = Router()

    @Provides
    @Singleton
    fun provideTokenStorage(sharedPreferences: SharedPreferences): TokenStorage = TokenStorage(sharedPreferences)

    @Provides
    @Singleton
    fun providePreOrderManager(): MealListManager = MealListManager()

    @Provides
    @Singleton
    fun provideChatBotManager(): ChatBotManager = ChatBotManager()

    @Provides
    @Singleton
    fun provideMovableButtonChatbotManager(): MovableButtonChatbotManager = MovableButtonChatbotManager()

    @Provides
    @Singleton
    fun provideFilterManager(): FilterListManager = FilterListManager()
}
