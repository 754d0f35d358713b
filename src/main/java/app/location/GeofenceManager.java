/*
 * Registers Android geofences with the Play services geofencing client and keeps the ids it
 * registered in preferences under a provider key: "geofences_provider" for GPS geofences and
 * "pdb_provider" for a single PDB geofence. monitorGeofences and monitorPdbs fetch geofence
 * descriptions from NaoContext for a key, either at once or around a one-shot fix from
 * FusedLocationRequester. registerGeofencesList then passes them to resetRegisteredGeofences,
 * which removes the ids stored before, fills the in-memory geofence list or PDB geofence and calls
 * registerGeofences. Outcomes go to the wake-up listener, mostly for the GPS key only, and
 * transitions arrive as a broadcast for the receiver registered in the constructor.
 */
package app.location;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import app.util.ManifestUtils;
import app.util.PermissionUtil;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.telmeno.helpers.Log;
import com.telmeno.helpers.PrefHelper;
import com.telmeno.models.GeofenceTransitionReceiver;
import com.telmeno.naosdk.api.GeofenceOS;
import com.telmeno.naosdk.api.IGPSGeofencingManager;
import com.telmeno.naosdk.api.IOSLocationRequestListener;
import com.telmeno.naosdk.api.LocationFix;
import com.telmeno.naosdk.api.external.NAOWakeUpRegistrationListener;
import com.telmeno.naosdk.api.external.TNAOWAKEUP_REGISTER_STATUS;
import com.telmeno.naosdk.managers.NaoContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class GeofenceManager extends IGPSGeofencingManager {

    /**
     * Optional; notifyStatus drops every status while this is null.
     */
    NAOWakeUpRegistrationListener wakeUpListener;

    private final String logTag = this.getClass().getSimpleName();
    private Context context;
    private GeofencingClient geofencingClient;
    /**
     * GPS geofences being registered, possibly including the "sites_metacircle" one; addGeofence
     * appends, and only a successful removal for the GPS key clears the list.
     */
    private ArrayList<Geofence> geofences;
    /**
     * The one PDB geofence; replaced on each PDB registration and null until then.
     */
    private Geofence pdbGeofence;

    public GeofenceManager(Context pContext){

        // The application context is kept so the receiver and client are not tied to a
        // shorter-lived context.
        context = pContext.getApplicationContext();
        geofences = new ArrayList<>();
        pdbGeofence = null;
        geofencingClient = LocationServices.getGeofencingClient(context);
        try{
            // The action matches the broadcast built by createTransitionIntent; a registration
            // failure is only logged.
            context.registerReceiver(new GeofenceTransitionReceiver(), new IntentFilter("android.intent.action.event_new_geofence_transition"), Context.RECEIVER_NOT_EXPORTED);
        } catch (Exception e){
            Log.alwaysWarn(logTag,e.getMessage());
        }
    }

    /**
     * Validates the state for the key, then adds the geofences on the main thread; preference ids
     * are written only in the success listener, so a failed add leaves the stored ids unchanged.
     */
    private void registerGeofences(final String pPreferencesKey){
        if (!PermissionUtil.hasPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)){
            Log.alwaysWarn(logTag , "Geofencing registration needs ACCESS_BACKGROUND_LOCATION permission ");
            notifyStatus(TNAOWAKEUP_REGISTER_STATUS.REGISTER_ERROR,
                         "Geofencing registration needs ACCESS_BACKGROUND_LOCATION permission ");
        }

        if(!isGeofencingServiceDeclared()){
            Log.alwaysWarn(logTag,
                           "AndroidGeofencingService must be declared in the application Manifest.xml");
            notifyStatus(TNAOWAKEUP_REGISTER_STATUS.REGISTER_ERROR,
                         "AndroidGeofencingService must be declared in the application Manifest.xml");
            return;
        }

        // A missing PDB geofence is only logged, with no status sent.
        if(pPreferencesKey.equals("pdb_provider") &&
           pdbGeofence == null){
            Log.alwaysWarn(logTag , "No PDB Geofences to register ...");
            return;
        }

        if(pPreferencesKey.equals("geofences_provider") &&
           geofences.isEmpty()){
            notifyStatus(TNAOWAKEUP_REGISTER_STATUS.REGISTER_ERROR, "No GPS Geofences to register ...");
            Log.alwaysWarn(logTag , "No GPS Geofences to register ...");
            return;
        }

        // Posting to the main looper makes the add calls and their listeners run there whatever
        // thread called in.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            geofencingClient.addGeofences(buildRequest(pPreferencesKey), createTransitionIntent())
                    .addOnSuccessListener(pVoid -> {
                        storeRegisteredIds(pPreferencesKey);
                        String infoText = pPreferencesKey + " registered!";
                        // notify the wake-up listener of the GPS geofencing status
                        if(pPreferencesKey.equals("geofences_provider")){
                            notifyStatus(TNAOWAKEUP_REGISTER_STATUS.REGISTERED, infoText);
                        }
                        Log.writeToLog(logTag, infoText);
                    }).addOnFailureListener(pE -> {
                        String errorText = pPreferencesKey + " registering failed: " + pE.getMessage();
                        // notify the wake-up listener of the GPS geofencing status
                        if(pPreferencesKey.equals("geofences_provider")){
                            notifyStatus(TNAOWAKEUP_REGISTER_STATUS.REGISTER_ERROR, errorText);
                        }
                        Log.alwaysError(logTag, errorText);
                    });

            // When the number of geofences is overloaded, the metacircle geofence is registered as well
            if(PrefHelper.get(context,
                              "geofences_number_overload",
                              PrefHelper.getSecure(context, "[naosdk]logs_app_key", null), false) &&
               pPreferencesKey.equals("geofences_provider")) {
                // The metacircle is left out of the GPS request by buildRequest and sent here in
                // its own request, only for the GPS key and only when the overload flag is set;
                // its result is logged but not reported to the wake-up listener.
                geofencingClient.addGeofences(buildRequest("metacircle_provider"), createTransitionIntent())
                        .addOnSuccessListener(pVoid -> Log.writeToLog(logTag, "metacircle_provider registered!"))
                        .addOnFailureListener(pE -> {
                            String errorText = "Registering metacircle failed: " + pE.getMessage();
                            Log.alwaysError(logTag, errorText);
                        });
            }
        });
    }

    /**
     * Writes the registered ids as one string: the PDB geofence id alone, or every GPS id joined
     * by commas, metacircle included, so a later removal also drops it. Example: ids a, b and
     * sites_metacircle build "a,b,sites_metacircle," and the substring cuts the last comma. For
     * the GPS key registerGeofences only gets here with a non-empty list.
     */
    private void storeRegisteredIds(String pPreferencesKey){

        if(pPreferencesKey.equals("pdb_provider")){

            PrefHelper.put(context, pPreferencesKey, pdbGeofence.getRequestId());
        } else {

            StringBuilder builder = new StringBuilder();
            geofences.forEach(geofence -> builder.append(geofence.getRequestId()).append(","));
            PrefHelper.put(context, pPreferencesKey, builder.substring(0, builder.length() - 1));
        }
        Log.restricted(logTag,"registering geofences: " + PrefHelper.get(context, pPreferencesKey,""));
    }


    /**
     * Looks up the fence by name, ignoring case, among the geofences NaoContext returns for a fix
     * at coordinates 0, and returns its location timeout; returns -1 when the external ".nao"
     * directory is missing, no name matches or the lookup throws.
     */
    public int getLocationTimeout(String pFenceName){

        if(context.getExternalFilesDir(".nao") != null) {
            try {
                String deviceInfo = PrefHelper.getSecure(context, "[naosdk]logs_app_key", null);
                double zeroAltitude = 0.0;
                LocationFix fix = new LocationFix(0, 0, 0, zeroAltitude, zeroAltitude, zeroAltitude, zeroAltitude,
                                                  false, false);
                Collection<GeofenceOS> geoOS = NaoContext
                        .getGeofenceGPS(context.getExternalFilesDir(".nao").getAbsolutePath(),
                                        deviceInfo, fix);

                for (GeofenceOS geo : geoOS) {
                    if (geo.getName().equalsIgnoreCase(pFenceName)) {
                        return geo.getLocationTimeout();
                    }
                }
            } catch (Exception e) {
                Log.alwaysWarn(logTag, e.toString());
            }
        }
        return -1;
    }

    /**
     * Keys that are null or two characters or shorter are ignored without any status.
     */
    public void monitorPdbs(String pKey){

        if(pKey != null && pKey.length() > 2){
            monitorPdbGeofencesFromKey(pKey);
        }
    }

    public void monitorGeofences(String pKey){

        if(pKey != null && pKey.length() > 2){
            monitorGeofencesFromKey(pKey);
        }
    }

    @Override
    public void registerGPSGeofences(ArrayList<GeofenceOS> pGeofences, String pKey) {
        registerGeofencesList(pGeofences,pKey);
    }

    /**
     * GPS key: every GPS geofence except the metacircle, with an initial ENTER trigger so a device
     * already inside a fence gets an event at once. Metacircle key: the metacircle alone. PDB key:
     * the stored PDB geofence.
     */
    private GeofencingRequest buildRequest(String pPreferencesKey) {

        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
        if(pPreferencesKey.equals("geofences_provider")){
            // trigger ENTER right away when the device is already inside a geofence on addition
            builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);
            geofences.forEach(geofence -> {
                if(!geofence.getRequestId().equals("sites_metacircle")){ // skip the metacircle geofence
                    builder.addGeofence(geofence);
                }
            });
        }
        else if(pPreferencesKey.equals("metacircle_provider")){
            geofences.forEach(geofence -> {
                if(geofence.getRequestId().equals("sites_metacircle")){ // only register metacircle geofence
                    builder.addGeofence(geofence);
                }
            });
        } else if(pPreferencesKey.equals("pdb_provider")){
           builder.addGeofence(pdbGeofence);
        }
        return builder.build();
    }

    /**
     * Answers from the stored ids, not from the geofencing client; the entry is emptied only after
     * a successful removal.
     */
    public boolean hasPdbRegistered() {

        String pdbs = PrefHelper.get(context,"pdb_provider","");
        return !pdbs.isEmpty();
    }

    /**
     * Removes the stored GPS geofences without registering new ones; sends UNREGISTERED on success
     * and nothing when no ids are stored.
     */
    public void clearGeofences() {
        resetRegisteredGeofences(null, "geofences_provider");
    }

    /**
     * Also stores the circle as "lat,long,radius", e.g. "48.85,2.35,200.0"; the geofence fires on
     * EXIT only and never expires.
     */
    private void storePdbGeofence(String pId, double pLat, double pLong, float pRadius) {

        // store PDB metacircle geofence in prefs
        PrefHelper.put(context, "android_pdb_metacircle",
                       pLat + "," + pLong + "," + pRadius);

        pdbGeofence = new Geofence.Builder()
                .setRequestId(pId)
                .setCircularRegion(pLat, pLong, pRadius)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT)
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .build();
    }

    public boolean hasGpsRegistered() {

        String geofences = PrefHelper.get(context,"geofences_provider","");
        return !geofences.isEmpty();
    }

    // Monitored geofences
    private void monitorGeofencesFromKey(String pKey){

        Log.restricted(logTag,"getAndMonitorGeofencesListFromKey");
        List<GeofenceOS> registrationList = new ArrayList<>();
        if(pKey != null && pKey.length() > 2) {
            try {
                if(context.getExternalFilesDir(".nao") != null) {
                    // when the geofences are overloaded, they are fetched around the current location
                    if (!PrefHelper.get(context,
                                        "geofences_number_overload",
                                        pKey,
                                        false)){
                        double zeroAltitude = 0.0;
                        LocationFix fix = new LocationFix(0, 0, 0, zeroAltitude, zeroAltitude,
                                                          zeroAltitude, zeroAltitude, false, false);
                        Collection<GeofenceOS> geoOS = NaoContext.getGeofenceGPS(context.getExternalFilesDir(".nao").getAbsolutePath(),
                                pKey, fix);
                        registrationList.addAll(geoOS);
                        registerGeofencesList(registrationList,"geofences_provider");
                    } else {

                        FusedLocationRequester geofenceRequester = new FusedLocationRequester(context);
                        geofenceRequester.requestLocation(new IOSLocationRequestListener() {
                            @Override
                            public void onLocationResponse(LocationFix pFix, String pProvider) {
                                Collection<GeofenceOS> geoOS = NaoContext.getGeofenceGPS(context.getExternalFilesDir(".nao").getAbsolutePath(),
                                                    pKey, pFix);
                                registrationList.addAll(geoOS);
                                registerGeofencesList(registrationList,"geofences_provider");
                            }
                        });
                    }
                } else {
                    // A missing external ".nao" directory is reported as a registration error.
                    notifyStatus(TNAOWAKEUP_REGISTER_STATUS.REGISTER_ERROR,
                                "No GPS geofences to add found, app.json might be missing");
                    Log.alwaysWarn(logTag, "No GPS geofences to add found, app.json might be missing");
                }

            } catch (UnsatisfiedLinkError e) {
                // UnsatisfiedLinkError is an Error, not an Exception, so it needs its own catch to
                // be reported; both catches cover only the synchronous part, not the location
                // callback.
                notifyStatus(TNAOWAKEUP_REGISTER_STATUS.REGISTER_ERROR,
                             e.toString());
                Log.alwaysWarn(logTag, "UnsatisfiedLinkError getGeofenceGPS");
            }
            catch (Exception e) {
                notifyStatus(TNAOWAKEUP_REGISTER_STATUS.REGISTER_ERROR,
                             e.toString());
                Log.alwaysWarn(logTag, e.toString());
            }
        }
    }

    /**
     * Replaces what is registered for the key with pGeofences, or only removes it when pGeofences
     * is null. With no stored ids the new geofences are added and registered at once; otherwise
     * the stored ids are removed first and the new ones are registered only in the success
     * listener, so a failed removal leaves the old set in place and registers nothing.
     */
    private void resetRegisteredGeofences(List<GeofenceOS> pGeofences, String pKey){

        Log.restricted(logTag, "resetRegisteredGeofences >> " + pKey + (pGeofences != null ? "-> size: " + pGeofences.size() : ""));

        if(PrefHelper.get(context, pKey, "").isEmpty()){

            if (pGeofences != null) {
                addGeofencesFromList(pGeofences,pKey);
                registerGeofences(pKey);
            }
            return;
        }

        // The stored string is split back into request ids, e.g. "a,b" into a and b.
        List<String> geofenceIds = Arrays.asList(PrefHelper.get(context, pKey, "").split(","));

        try {
            context.unregisterReceiver(new GeofenceTransitionReceiver());
        } catch (Exception e) {
            Log.restricted(logTag, e.getMessage());
        }

        geofencingClient.removeGeofences(geofenceIds)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void pVoid) {

                        // Emptying the stored ids keeps hasGpsRegistered and hasPdbRegistered in
                        // step with the removal.
                        PrefHelper.put(context, pKey, "");

                        String infoText = "Geofences removed for: " + pKey;
                        if(geofenceIds.contains("sites_metacircle")){
                            infoText += ", " + "metacircle_provider";
                        }
                        if(pKey.equals("geofences_provider")) {
                            // Clearing here keeps old GPS geofences from being registered again
                            // with the new ones, since addGeofence appends.
                            geofences.clear();
                        }
                        // UNREGISTERED is sent only when GPS geofences are removed with nothing to
                        // replace them; a replacement reports through registerGeofences instead.
                        if(pKey.equals("geofences_provider") &&
                                (pGeofences == null || pGeofences.isEmpty())) {
                            notifyStatus(TNAOWAKEUP_REGISTER_STATUS.UNREGISTERED, infoText);
                        }
                        if(pGeofences != null) {
                            addGeofencesFromList(pGeofences,pKey);
                            registerGeofences(pKey);
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if(pKey.equals("geofences_provider") &&
                                (pGeofences == null || pGeofences.isEmpty())) {
                            notifyStatus(TNAOWAKEUP_REGISTER_STATUS.UNREGISTER_ERROR, "Removing geofencesGPS failed !");
                        }
                        Log.alwaysError(logTag, "Removing geofencesGPS failed !");
                    }});
    }

    /**
     * The metacircle fires on EXIT only and its circle is also stored in preferences; every other
     * geofence fires on ENTER and EXIT. None expire.
     */
    private void addGeofence(String pId, double pLat, double pLong, float pRadius){

        if(Objects.equals(pId, "sites_metacircle")){

            // store metacircle geofence in prefs
            PrefHelper.put(context, "android_geofence_metacircle",
                           pLat + "," + pLong + "," + pRadius);

            geofences.add(new Geofence.Builder()
                    .setRequestId(pId)
                    .setCircularRegion(pLat, pLong, pRadius)
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT)
                    .setExpirationDuration(Geofence.NEVER_EXPIRE)
                    .build());
        } else {
            geofences.add(new Geofence.Builder()
                    .setRequestId(pId)
                    .setCircularRegion(pLat, pLong, pRadius)
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                    .setExpirationDuration(Geofence.NEVER_EXPIRE)
                    .build());
        }
    }

    public boolean isGeofencingServiceDeclared(){
        return ManifestUtils.isServiceDeclared(context, "com.telmeno.naosdk.controllers.AndroidGeofencingService");
    }

    /**
     * For the PDB key only the last list entry is used; registerGeofencesList never passes an
     * empty list.
     */
    private void addGeofencesFromList(List<GeofenceOS> pGeofences, String pKey){

        if(pKey.equals("pdb_provider")){
            // only the last PDB geofence is kept
            GeofenceOS geofenceOS = pGeofences.get(pGeofences.size() - 1);
            storePdbGeofence(geofenceOS.getName(),
                    geofenceOS.getLat(),
                    geofenceOS.getLon(),
                    geofenceOS.getRadius());
        } else {

            pGeofences.forEach(geofenceOS ->
                    addGeofence(geofenceOS.getName(),
                            geofenceOS.getLat(),
                            geofenceOS.getLon(),
                            geofenceOS.getRadius()));
        }
    }

    /**
     * An empty list is logged and, for the GPS key only, reported as a registration error; nothing
     * stored is removed.
     */
    private void registerGeofencesList(List<GeofenceOS> pGeofences, String pKey) {

        if (pGeofences.isEmpty()) {
            if(pKey.equals("geofences_provider")) {
                notifyStatus(TNAOWAKEUP_REGISTER_STATUS.REGISTER_ERROR,"No GPS Geofences to register ...");
            }
            Log.restricted(logTag, "No GPS Geofences to register ...");
        } else {
            resetRegisteredGeofences(pGeofences,pKey);
        }
   }

    /**
     * Acts only when the PDB overload flag is set for the key: it then requests one location and
     * registers the PDB circles NaoContext returns around that fix. With the flag unset nothing is
     * fetched or reported.
     */
    private void monitorPdbGeofencesFromKey(String pKey){

        Log.restricted(logTag,"getAndMonitorGeofencePdbListFromKey");
        List<GeofenceOS> registrationList = new ArrayList<>();
        if(pKey != null && pKey.length() > 2) {
            try {
                if(context.getExternalFilesDir(".nao") != null) {

                    if (PrefHelper.get(context,
                            "pdbs_size_overload",
                            pKey,
                            false)) {
                        FusedLocationRequester geofenceRequester = new FusedLocationRequester(context);
                        geofenceRequester.requestLocation(new IOSLocationRequestListener() {
                            @Override
                            public void onLocationResponse(LocationFix pFix, String pProvider) {
                                Collection<GeofenceOS> geoOS = NaoContext.getPdbsMetaCircle(context.getExternalFilesDir(".nao").getAbsolutePath(),
                                        pKey, pFix);
                                registrationList.addAll(geoOS);
                                registerGeofencesList(registrationList, "pdb_provider");
                            }
                        });
                    }
                }
            } catch (UnsatisfiedLinkError e) {
                notifyStatus(TNAOWAKEUP_REGISTER_STATUS.REGISTER_ERROR,
                             e.toString());
                Log.alwaysWarn(logTag, "UnsatisfiedLinkError getGeofenceGPS");
            }
            catch (Exception e) {
                notifyStatus(TNAOWAKEUP_REGISTER_STATUS.REGISTER_ERROR,
                             e.toString());
                Log.alwaysWarn(logTag, e.toString());
            }
        }
    }

    // Helper functions
    private PendingIntent createTransitionIntent() {

        // An explicit package keeps the broadcast inside the app. Request code 0 with
        // FLAG_UPDATE_CURRENT yields the same PendingIntent on every call, so every registration
        // shares it; a mutability flag is required when targeting Android 12 and later.
        Intent intent = new Intent("android.intent.action.event_new_geofence_transition");
        intent.setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(
                context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private void notifyStatus(TNAOWAKEUP_REGISTER_STATUS pStatus, String pLog){

        if(wakeUpListener != null) {
            wakeUpListener.onStatusChanged(pStatus, pLog);
        }

    }

    public void setWakeUpListener(NAOWakeUpRegistrationListener pListener){
        wakeUpListener = pListener;
    }

}
