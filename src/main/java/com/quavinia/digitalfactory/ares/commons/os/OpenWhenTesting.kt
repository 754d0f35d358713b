package com.quavinia.digitalfactory.ares.commons.os

/* Marks a class that is meant to be non-final when testing. */


@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
annotation class OpenWhenTesting
