/*
 * Open base class with no members, which gives state types such as OnCallActionReceived one shared
 * supertype.
 */
package com.quavinia.digitalfactory.ares.domain.chatBot

open class MessageModelState()
