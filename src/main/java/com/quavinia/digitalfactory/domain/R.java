package com.quavinia.digitalfactory.domain;

public final class R {
    private R() {
    }

}
