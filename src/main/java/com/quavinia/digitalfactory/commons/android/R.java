package com.quavinia.digitalfactory.commons.android;

/**
 * Empty placeholder resource class.
 */
public final class R {
    private R(){}
}
