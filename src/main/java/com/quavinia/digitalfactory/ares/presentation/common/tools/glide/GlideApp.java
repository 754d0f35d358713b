package com.quavinia.digitalfactory.ares.presentation.common.tools.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Entry point of Glide's generated API for the app: the app defines no AppGlideModule, so it
 * hands out Glide's own request managers.
 */
public final class GlideApp {

    private GlideApp() {
    }

    @NonNull
    public static RequestManager with(@NonNull Context context) {
        return Glide.with(context);
    }
}
