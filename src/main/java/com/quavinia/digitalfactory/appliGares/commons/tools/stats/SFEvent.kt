/*
 * Salesforce event name and attributes, which logSfEvent sends as a custom event.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

data class SFEvent(val eventName : String, val attributes : Map<String, Any>)
