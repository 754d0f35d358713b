package com.quavinia.digitalfactory.di_layer;

public final class R {
    private R() {
    }

}
