/*
 * Optional callback that takes a Bitmap when an image is sent; its default does nothing.
 */
package com.garviro.sdk.positioning.wemapvpsarcore

import android.graphics.Bitmap

interface WemapVPSARCoreLocationSourceObserver {
    fun onImageSend(bitmap: Bitmap) {}
}
