// Stand-in for the NAO indoor-positioning SDK (com.telmeno.naosdk), which the registry does not serve.
// What the running service holds: its data manager and its beacon configuration manager; and the
// readers of the geofences a site's data declares. The stand-in's site data is a JSON file per key,
// <dir>/<key>/app.json, with "geofences" and "pdbs_metacircle" lists of {"name", "lat", "lon",
// "radius", "locationTimeout"}; the data manager synchronizes a key by checking that file.
package com.telmeno.naosdk.managers;

import android.content.Context;

import com.telmeno.naosdk.api.GeofenceOS;
import com.telmeno.naosdk.api.INAOServiceManager;
import com.telmeno.naosdk.api.LocationFix;
import com.telmeno.naosdk.api.external.NAOERRORCODE;
import com.telmeno.naosdk.fota.service.BeaconConfManager;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sync.SyncListenerWrapper;

public class NaoContext {

    public final INAOServiceManager serviceManager;
    public final BeaconConfManager beaconConfManager = new BeaconConfManager();

    public NaoContext(Context context) {
        this.serviceManager = new LocalServiceManager(new File(context.getFilesDir(), "nao"));
    }

    /** The GPS geofences of the key's site data. */
    public static Collection<GeofenceOS> getGeofenceGPS(String dir, String key, LocationFix fix) {
        return readGeofences(dir, key, "geofences");
    }

    /** The metacircles around the key's sites (PDB data). */
    public static Collection<GeofenceOS> getPdbsMetaCircle(String dir, String key, LocationFix fix) {
        return readGeofences(dir, key, "pdbs_metacircle");
    }

    /** The listed geofences of the key's data; none when the data is missing or unreadable. */
    private static Collection<GeofenceOS> readGeofences(String dir, String key, String list) {
        try {
            return parseGeofences(new File(new File(dir, key), "app.json"), list);
        } catch (IOException | JSONException e) {
            android.util.Log.w("NaoContext", "Cannot read " + list + " of " + key + ": " + e.getMessage());
            return new ArrayList<>();
        }
    }

    private static Collection<GeofenceOS> parseGeofences(File file, String list) throws IOException, JSONException {
        Collection<GeofenceOS> geofences = new ArrayList<>();
        if (!file.exists()) {
            return geofences;
        }
        JSONArray array = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).optJSONArray(list);
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject geofence = array.getJSONObject(i);
            geofences.add(new GeofenceOS(geofence.getString("name"), geofence.getDouble("lat"), geofence.getDouble("lon"),
                    (float) geofence.getDouble("radius"), geofence.optInt("locationTimeout", -1)));
        }
        return geofences;
    }

    private static final class LocalServiceManager extends INAOServiceManager {
        private final File root;

        LocalServiceManager(File root) {
            this.root = root;
        }

        @Override
        public void synchronizeData(String apiKey, SyncListenerWrapper listener) {
            if (apiKey == null || apiKey.trim().isEmpty()) {
                listener.onSyncFailure(NAOERRORCODE.INVALID_API_KEY, "No NAO API key");
            } else if (!new File(getAppFilePath(apiKey)).exists()) {
                listener.onSyncFailure(NAOERRORCODE.GENERIC_ERROR, "No site data for this key");
            } else {
                listener.onSyncSuccess();
            }
        }

        @Override
        public void synchronizeMultiSitesData(String apiKey, SyncListenerWrapper listener, Boolean isMultisite) {
            synchronizeData(apiKey, listener);
        }

        @Override
        public void synchronizeDataForSites(String apiKey, SyncListenerWrapper listener, ArrayList<String> sites) {
            synchronizeData(apiKey, listener);
        }

        @Override
        public boolean hasServiceClients(String name) {
            return false;
        }

        @Override
        public String getRootDir() {
            root.mkdirs();
            return root.getAbsolutePath();
        }

        @Override
        public String getAppLocalDir(String apiKey) {
            return new File(root, apiKey).getAbsolutePath();
        }

        @Override
        public String getAppFilePath(String apiKey) {
            return new File(getAppLocalDir(apiKey), "app.json").getAbsolutePath();
        }
    }
}
