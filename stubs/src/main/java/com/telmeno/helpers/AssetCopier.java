// Stand-in for an internal of the NAO indoor-positioning SDK, which the registry does not serve.
// Copies files the app ships in its assets to the SDK's folders.
package com.telmeno.helpers;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetCopier {
    private final AssetManager assets;

    public AssetCopier(Context context) {
        this.assets = context.getAssets();
    }

    /** Copies asset name into destDir; false when the app has no such asset or copying fails. */
    public boolean copyAssetFile(String name, String destDir) {
        new File(destDir).mkdirs();
        return copy(name, new File(destDir, new File(name).getName()));
    }

    private boolean copy(String assetPath, File destination) {
        try (InputStream in = assets.open(assetPath); OutputStream out = new FileOutputStream(destination)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Copies the files of asset folder into destDir/folder; existing ones only when overwrite. */
    public void copyAssetDirectory(String folder, String destDir, boolean overwrite) {
        String[] names;
        try {
            names = assets.list(folder);
        } catch (IOException e) {
            return;
        }
        if (names == null) {
            return;
        }
        File target = new File(destDir, folder);
        target.mkdirs();
        for (String name : names) {
            if (overwrite || !new File(target, name).exists()) {
                copy(folder + "/" + name, new File(target, name));
            }
        }
    }
}
