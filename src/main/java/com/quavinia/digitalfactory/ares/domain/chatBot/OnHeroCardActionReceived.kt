/*
 * Message state holding a list of hero cards and a flag marking a welcome message.
 */
package com.quavinia.digitalfactory.ares.domain.chatBot

data class OnHeroCardActionReceived(
        val heroCard: List<HeroCard>,
        val isWelcomeMessage: Boolean
) : MessageModelState()
