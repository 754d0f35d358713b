package com.quavinia.digitalfactory.data;

/**
 * Empty placeholder resource class.
 */
public final class R {
    private R(){}
}
