// Stand-in for the Didomi consent SDK (io.didomi.sdk.events), which the registry does not serve:
// the listener of the consent notice's clicks and the events it receives. Every method does
// nothing by default; apps override the ones they follow.
package io.didomi.sdk.events

class NoticeClickAgreeEvent

class NoticeClickDisagreeEvent

class PreferencesClickAgreeToAllEvent

class PreferencesClickDisagreeToAllEvent

class PreferencesClickSaveChoicesEvent

open class EventListener {
    open fun noticeClickAgree(event: NoticeClickAgreeEvent) {}
    open fun noticeClickDisagree(event: NoticeClickDisagreeEvent) {}
    open fun preferencesClickAgreeToAll(event: PreferencesClickAgreeToAllEvent) {}
    open fun preferencesClickDisagreeToAll(event: PreferencesClickDisagreeToAllEvent) {}
    open fun preferencesClickSaveChoices(event: PreferencesClickSaveChoicesEvent) {}
}
