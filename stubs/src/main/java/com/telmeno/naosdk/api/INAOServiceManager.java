// Stand-in for an internal of the NAO indoor-positioning SDK, which the registry does not serve.
// The positioning service's data side: synchronizes a key's site data and tells where it lies
// (root dir/<key>/app.json).
package com.telmeno.naosdk.api;

import java.io.File;
import java.util.ArrayList;

import sync.SyncListenerWrapper;

public abstract class INAOServiceManager {

    public abstract void synchronizeData(String apiKey, SyncListenerWrapper listener);

    public abstract void synchronizeMultiSitesData(String apiKey, SyncListenerWrapper listener, Boolean isMultisite);

    public abstract void synchronizeDataForSites(String apiKey, SyncListenerWrapper listener, ArrayList<String> sites);

    public abstract boolean hasServiceClients(String name);

    public abstract String getRootDir();

    public abstract String getAppLocalDir(String apiKey);

    public abstract String getAppFilePath(String apiKey);

    /** The bundled assets are copied when the app file is missing or older than the asset. */
    public static boolean needsToCopyAssets(String appFilePath, String assetFilePath, String apiKey) {
        File appFile = new File(appFilePath);
        File assetFile = new File(assetFilePath);
        return !appFile.exists() || (assetFile.exists() && assetFile.lastModified() > appFile.lastModified());
    }
}
