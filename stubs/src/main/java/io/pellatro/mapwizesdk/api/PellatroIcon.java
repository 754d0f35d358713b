// Stand-in for the pellatro indoor map SDK (io.pellatro.mapwizesdk), which the registry does not serve.
// An icon the map draws places with: its key in the style and its image.
package io.pellatro.mapwizesdk.api;

import android.graphics.Bitmap;

public class PellatroIcon {
    private final String iconKey;
    private final Bitmap bitmap;

    public PellatroIcon(String iconKey, Bitmap bitmap) {
        this.iconKey = iconKey;
        this.bitmap = bitmap;
    }

    public String getIconKey() {
        return iconKey;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
