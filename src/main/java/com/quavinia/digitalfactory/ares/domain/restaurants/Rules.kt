/*
 * Provides String extension checks for phone numbers, email addresses and names, each built on a
 * precompiled regex. Every check uses matches(), so the whole string must fit the pattern, not
 * just a prefix.
 */
package com.quavinia.digitalfactory.ares.domain.restaurants

import java.util.regex.Pattern

private val MOBILE_PHONE_NUMBER_PATTERN =
    Pattern.compile("^(\\+33|0)[123456789]\\p{Digit}{8}|^\\+(?:[0-9]●?){6,14}[0-9]$")
private val MOBILE_PHONE_NUMBER_INTERNATIONAL_PATTERN =
    Pattern.compile("^(\\+|00|0)(?:[0-9] ?){6,14}[0-9]$")
private val EMAIL_PATTERN = Pattern.compile(
    "^[a-zA-Z0-9][a-zA-Z0-9+_.$&-]*@[a-zA-Z0-9][a-zA-Z0-9_.$&-]*\\.([a-zA-Z0-9]{2,4})$",
    Pattern.CASE_INSENSITIVE
)
/**
 * With matches(), only letters, the accented range, apostrophes, spaces and hyphens pass: a
 * hyphenated name passes and any digit fails.
 */
private val NAME_PATTERN = Pattern.compile("^[a-zA-ZÀ-ÿ\\' -]+")

fun String.isValidMobilePhoneNumber(): Boolean {
    // Spaces are removed first, so "06 12 34 56 78" is tested as "0612345678", which fits the
    // first alternative: 0, then 6, then eight digits.
    return MOBILE_PHONE_NUMBER_PATTERN.matcher(this.replace(" ", "")).matches()
}

fun String.isValidMobilePhoneNumberInternational(): Boolean {
    return MOBILE_PHONE_NUMBER_INTERNATIONAL_PATTERN.matcher(this.replace(" ", "")).matches()
}

fun String.isValidEmail(): Boolean {
    // Unlike the phone checks, spaces are not stripped here, so any space makes the address fail.
    return EMAIL_PATTERN.matcher(this).matches()
}

fun String.isValidName(): Boolean {
    return NAME_PATTERN.matcher(this).matches()
}
