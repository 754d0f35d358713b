package com.quavinia.digitalfactory.ares.presentation.ui

/**
 * The two string values a satisfaction answer can take.
 */
const val SATISFACTION_YES = "yes"
const val SATISFACTION_NO = "no"
