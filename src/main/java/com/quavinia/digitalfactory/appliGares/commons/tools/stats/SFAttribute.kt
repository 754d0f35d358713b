/*
 * Pairs a profile attribute name with its string value for logSfAttribute.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

data class SFAttribute(val profileAttributeName: String, val attributes: String)
