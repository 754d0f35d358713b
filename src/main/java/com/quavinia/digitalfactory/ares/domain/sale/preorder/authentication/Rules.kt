/*
 * Regex-based String extensions shared by the validation use cases. The patterns compile once when
 * the file loads, and each check needs the whole string to match.
 */
package com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication

import java.util.regex.Pattern

private val MOBILE_PHONE_NUMBER_PATTERN = Pattern.compile("^(\\+33|0)[123456789]\\p{Digit}{8}|^\\+(?:[0-9]●?){6,14}[0-9]$")
private val EMAIL_PATTERN = Pattern.compile("^[a-zA-Z0-9]([a-zA-Z0-9+_.$&-]*)@[a-zA-Z0-9]([a-zA-Z0-9_.$&-]*)\\.([a-zA-Z0-9]{2,4})$", Pattern.CASE_INSENSITIVE)
private val NAME_PATTERN = Pattern.compile("^[a-zA-ZÀ-ÿ\\' ]+")

/**
 * Spaces are stripped first, so "06 12 34 56 78" becomes "0612345678" and matches.
 */
fun String.isValidMobilePhoneNumber(): Boolean = MOBILE_PHONE_NUMBER_PATTERN.matcher(this.replace(" ", "")).matches()

fun String.isValidEmail(): Boolean = EMAIL_PATTERN.matcher(this).matches()

fun String.isValidName(): Boolean = NAME_PATTERN.matcher(this).matches()
