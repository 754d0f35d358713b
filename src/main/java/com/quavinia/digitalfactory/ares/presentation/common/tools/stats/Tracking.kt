/*
 * Sends analytics to two SDKs side by side: Firebase Analytics and Batch. A caller builds a
 * Tracking from a Context and then calls methods on its Event() or Screen() inner instances, for
 * example Tracking(context).Event().clickFilterPIV(...). Each of those methods fills a Bundle with
 * string parameters and passes it to logEvent or recordScreenView. Those two log the Bundle to
 * Firebase first and then convert it for Batch: the "label" entry becomes Batch's event label and
 * the other string entries become BatchEventData. The only shared state is the FirebaseAnalytics
 * instance, since Batch is reached through its static User API. User-level values go through
 * setUserProperty, which writes to both SDKs, and through the tag helpers, which write to Batch
 * alone.
 */
package com.quavinia.digitalfactory.ares.presentation.common.tools.stats

import android.content.Context
import android.os.Bundle
import com.batch.android.Batch
import com.batch.android.BatchEventData
import com.google.firebase.analytics.FirebaseAnalytics
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The Context is used only to obtain the FirebaseAnalytics instance; every Batch call here is
 * static and needs no Context. Event and Screen are inner classes, so they can reach this
 * instance's firebaseAnalytics and its private helpers logEvent, recordScreenView, toBatchLabel
 * and toBatchEventData.
 */
class Tracking(val activity: Context) {

    /**
     * Fetched once, when the Tracking object is constructed, and then reused by every send made
     * through this object and its inner Event and Screen instances.
     */
    private var firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(activity)


    /**
     * Every screen view goes to Firebase under the same event name, "screen", so screens are told
     * apart there only by the bundle's "screen" entry. Batch instead receives screenName as its
     * label. The bundle's "label" entry is not used here, and toBatchEventData still drops it.
     */
    private fun recordScreenView(screenName: String, bundle: Bundle?) {
        firebaseAnalytics.logEvent("screen", bundle)
        // This line runs after the Firebase call, so a null bundle is handed to Firebase first and
        // only then does the !! throw a NullPointerException.
        Batch.User.trackEvent("screen", screenName, bundle!!.toBatchEventData())
    }

    /**
     * The sender behind most Event methods. Example: a bundle with category="train" and
     * label="Bus" reaches Firebase with both entries; Batch receives the event name, the label
     * "Bus", and event data holding only category.
     */
    private fun logEvent(eventName: String, bundle: Bundle) {
        firebaseAnalytics.logEvent(eventName, bundle)
        // toBatchLabel already returns "" when the bundle has no String label, so Batch always
        // gets a non-null label.
        val label = bundle.toBatchLabel()
        Batch.User.trackEvent(eventName, label ?: "", bundle.toBatchEventData())
    }

    /**
     * Writes the same key and value to a Firebase user property and to a Batch attribute. The
     * Batch edit opens its own editor and is saved on each call.
     */
    fun setUserProperty(property: String, value: String) {
        firebaseAnalytics.setUserProperty(property, value)
        Batch.User.editor().setAttribute(property, value).save()
    }

    fun setUserPropertyLocation(isActive: Boolean) {
        // Stored under "geolocalisation": true gives "active" and false gives "desactive".
        setUserProperty("geolocalisation", if (isActive) "active" else "desactive")
    }

    /**
     * Each tag gets its own editor and its own save(), so a list of three tags commits three times
     * and an empty list does nothing. Only Batch is written; nothing goes to Firebase.
     */
    fun setUserTagCollection(collection: String, tags: List<String>) {
        tags.forEach {
            Batch.User.editor().addTag(collection, it).save()
        }
    }

    /**
     * Mirror of setUserTagCollection: one editor and one save() per removed tag, and nothing
     * happens for an empty list.
     */
    fun removeUserTagCollection(collection: String, tags: List<String>) {
        tags.forEach {
            Batch.User.editor().removeTag(collection, it).save()
        }
    }

    /**
     * "label" is left out because logEvent and the other senders pass it to Batch separately as
     * the event label. Every other key is copied under the same name with its value unchanged.
     */
    private fun Bundle.toBatchEventData(): BatchEventData {
        val result = BatchEventData()
        // The filter first builds a list of keys, so the loop walks a snapshot of the key set and
        // not the live set.
        this.keySet().filter { it != "label" }.forEach { key ->
            this.get(key)?.let {
                // A null stored by putString(key, null) is skipped. Every other value must be a
                // String; a value of any other type fails this cast and throws.
                // Nothing here catches it, so the exception reaches the caller after Firebase has
                // already logged.
                result.put(key, it as String)
            }

        }

        return result
    }

    /**
     * Returns the "label" entry when it is a String, including an empty one. A missing key, a null
     * value or a value of any other type gives "". Each return@let leaves only the let lambda, and
     * the lambda's result becomes the function's result.
     */
    private fun Bundle.toBatchLabel(): String {
        return this.get("label").let {
            if (it is String) {
                return@let it.toString()
            } else {
                return@let ""
            }
        }
    }

    //Events
    inner class Event {

        /**
         * Each Event method creates a fresh Bundle inside apply, so `this` is that Bundle and
         * logEvent is called as the last step, after all entries are in place. Example: label
         * "Paris" makes Batch receive trackEvent("acces_onglet_departs_arrivees", "Paris", data)
         * where data holds every other entry except label.
         */
        fun clickTrainDepartureArrival(userGare: String, label: String, screenName: String) {
            Bundle().apply {
                putString("category", "train")
                putString("action", "acceder_onglet_departs_arrivees")
                putString("screen", screenName)
                putString("screen_app_section", "trains")
                putString("user_gare", userGare)
                putString("label", label)
                putString("sncfGlobal_environnement", "prod")
                logEvent("acces_onglet_departs_arrivees", this)
            }
        }

        /**
         * The section is fixed to "consultation gare"; only the screen and label vary with the
         * caller.
         */
        fun clickNearestFavoriteStation(label: String, screenName: String) {
            Bundle().apply {
                putString("category", "gare")
                putString("action", "acceder_onglet_type_gare")
                putString("screen", screenName)
                putString("screen_app_section", "consultation gare")
                putString("label", label)
                putString("sncfGlobal_environnement", "prod")
                logEvent("acces_onglet_type_gare", this)
            }
        }

        /**
         * Logs the same event name and action as applyFilterMoment, but here the screen is fixed
         * to "liste moments 1" and the selected tag becomes the label, so it is the Batch label
         * and not part of the event data.
         */
        fun clickFilterMoments(userGare: String, tag: String) {
            Bundle().apply {
                putString("category", "point_interet")
                putString("action", "appliquer_filtre_categorie_poi")
                putString("screen_app_section", "découvrir")
                putString("screen", "liste moments 1")
                putString("user_gare", userGare)
                putString("label", tag)
                putString("sncfGlobal_environnement", "prod")
                logEvent("application_filtre_categorie_poi", this)
            }
        }

        /**
         * isOpened chooses two strings. For true the event is "ouverture_filtre_categorie_poi"
         * with action "ouvrir_filtre_categorie_poi"; for false it is "fermeture_..." with
         * "fermer_...". actionVal is the event name and action is the parameter.
         */
        fun clickButtonOpenFilterMoments(userGare: String, isOpened: Boolean) {
            val action = if (isOpened) "ouvrir_filtre_categorie_poi" else "fermer_filtre_categorie_poi"
            val actionVal = if (isOpened) "ouverture_filtre_categorie_poi" else "fermeture_filtre_categorie_poi"
            Bundle().apply {
                putString("category", "point_interet")
                putString("action", action)
                putString("screen_app_section", "découvrir")
                putString("screen", "liste moments 1")
                putString("user_gare", userGare)
                // An explicit empty label makes Batch receive "" as the label, the same result as
                // leaving the key out.
                putString("label", "")
                putString("sncfGlobal_environnement", "prod")
                logEvent(actionVal, this)
            }
        }

        /**
         * The chosen button text is the label, so Batch gets it as the event label and not as a
         * data entry.
         */
        fun clickMultipleChoiceFromBot(stationName: String, text: String) {
            Bundle().apply {
                putString("category", "selfcare_chatbot")
                putString("action", "selection_bouton")
                putString("sncfGlobal_environnement", "prod")
                putString("screen_app_section", "chatbot")
                putString("screen", "chatbot conversation")
                putString("label", text)
                putString("user_gare", stationName)
                logEvent("selection_bouton", this)
            }
        }

        /**
         * The selected station becomes the label, while stationName, the current station, fills
         * user_gare.
         */
        fun openStationMapFromBot(stationName: String, stationSelected: String) {
            Bundle().apply {
                putString("category", "selfcare_chatbot")
                putString("action", "selection_plan_gare")
                putString("sncfGlobal_environnement", "prod")
                putString("screen_app_section", "chatbot")
                putString("label", stationSelected)
                putString("screen", "chatbot conversation")
                putString("user_gare", stationName)
                logEvent("selection_plan_gare", this)
            }
        }

        /**
         * The chosen POI name is the label; the caller supplies the screen.
         */
        fun clickListPoiMoment(userGare: String, poiName: String, screenName: String) {
            Bundle().apply {
                putString("category", "point_interet")
                putString("action", "recherche_poi_par_moment")
                putString("screen_app_section", "découvrir")
                putString("screen", screenName)
                putString("user_gare", userGare)
                putString("label", poiName)
                putString("sncfGlobal_environnement", "prod")
                logEvent("recherche_poi_par_moment", this)
            }
        }

        /**
         * No label is put, so toBatchLabel returns "" and Batch gets an empty label for this
         * event.
         */
        fun applyFilterMoment(userGare: String, screenName: String) {
            Bundle().apply {
                putString("category", "point_interet")
                putString("action", "appliquer_filtre_categorie_poi")
                putString("screen_app_section", "découvrir")
                putString("screen", screenName)
                putString("user_gare", userGare)
                putString("sncfGlobal_environnement", "prod")
                logEvent("application_filtre_categorie_poi", this)
            }
        }

        /**
         * There is no label entry, so poi_name, poi_category and poi_id all go to Batch as event
         * data and the Batch label is "".
         */
        fun openPoiFromBot(stationName: String, poiName: String, poiCategory: String, poiId: String) {
            Bundle().apply {
                putString("category", "selfcare_chatbot")
                putString("action", "selection_poi")
                putString("sncfGlobal_environnement", "prod")
                putString("screen_app_section", "chatbot")
                putString("screen", "chatbot conversation")
                putString("user_gare", stationName)
                putString("poi_name", poiName)
                putString("poi_category", poiCategory)
                putString("poi_id", poiId)
                logEvent("selection_poi", this)
            }
        }

        /**
         * The station argument becomes the label and stationName becomes user_gare; train_number
         * goes into Batch event data.
         */
        fun openTrainDetailsFromBot(station: String, trainNumber: String, stationName: String) {
            Bundle().apply {
                putString("category", "selfcare_chatbot")
                putString("action", "selection_train")
                putString("sncfGlobal_environnement", "prod")
                putString("screen_app_section", "chatbot")
                putString("label", station)
                putString("screen", "chatbot conversation")
                putString("user_gare", stationName)
                putString("train_number", trainNumber)
                logEvent("selection_train", this)
            }
        }

        /**
         * Logs the station's opening-hours detail action without a label, so the Batch label is
         * "".
         */
        fun clickPageContent(stationName: String) {
            Bundle().apply {
                putString("user_gare", stationName)
                putString("category", "point_interet")
                putString("action", "voir_detail_horaires_gare")
                putString("screen_app_section", "essentiels")
                putString("screen", "fiche gare")
                putString("sncfGlobal_environnement", "prod")
                logEvent("detail_horaires_gare", this)
            }
        }

        /**
         * Both screen values come from the caller; there is no label entry.
         */
        fun clickCustomerService(stationName: String, screenName: String, section: String) {
            Bundle().apply {
                putString("user_gare", stationName)
                putString("category", "parametres")
                putString("action", "contacter_sc")
                putString("screen_app_section", screenName)
                putString("screen", section)
                putString("sncfGlobal_environnement", "prod")
                logEvent("contact_sc", this)
            }
        }

        /**
         * The caller gives both the section and the screen, and label is the piece of information
         * opened.
         */
        fun clickInfoStation(stationName: String, label: String, sectionName: String, screenName: String) {
            Bundle().apply {
                putString("user_gare", stationName)
                putString("category", "gare")
                putString("action", "acces_infos")
                putString("screen_app_section", sectionName)
                putString("screen", screenName)
                putString("label", label)
                putString("sncfGlobal_environnement", "prod")
                logEvent("acces_infos", this)
            }
        }

        /**
         * The event name and the action are the same string, and it contains a space and an
         * accented letter.
         */
        fun clickBackFilterPIV(stationName: String, screen: String) {
            Bundle().apply {
                putString("user_gare", stationName)
                putString("category", "train")
                putString("action", "back_écran précédent")
                putString("screen_app_section", "trains")
                putString("screen", screen)
                putString("sncfGlobal_environnement", "prod")
                logEvent("back_écran précédent", this)
            }
        }

        fun clickFilterPIV(stationName: String, isOpened: Boolean) {
            // Here eventName holds the event name and action holds the action parameter. For
            // example, isOpened = false logs event "fermeture_filtre_mode_transport" with action
            // "fermer_filtre_mode_transport".
            val eventName = if (isOpened) "ouverture_filtre_mode_transport" else "fermeture_filtre_mode_transport"
            val action = if (isOpened) "ouvrir_filtre_mode_transport" else "fermer_filtre_mode_transport"
            Bundle().apply {
                putString("user_gare", stationName)
                putString("category", "train")
                putString("action", action)
                putString("screen_app_section", "trains")
                putString("screen", "departs_arrivees")
                putString("sncfGlobal_environnement", "prod")
                logEvent(eventName, this)
            }
        }

        /**
         * The chosen transport-mode filter becomes the label; the screen is fixed to
         * "departs_arrivees" like the other filter methods.
         */
        fun clickItemFilterPIV(stationName: String, label: String) {
            Bundle().apply {
                putString("user_gare", stationName)
                putString("category", "train")
                putString("action", "appliquer_filtre_mode_transport")
                putString("screen_app_section", "trains")
                putString("screen", "departs_arrivees")
                putString("label", label)
                putString("sncfGlobal_environnement", "prod")
                logEvent("application_filtre_mode_transport", this)
            }
        }

        /**
         * Same shape as clickItemFilterPIV; only the action and the event name differ.
         */
        fun clickSeeMoreFilterPIV(stationName: String, label: String) {
            Bundle().apply {
                putString("user_gare", stationName)
                putString("category", "train")
                putString("action", "voir_plus_mode_transport")
                putString("screen_app_section", "trains")
                putString("screen", "departs_arrivees")
                putString("label", label)
                putString("sncfGlobal_environnement", "prod")
                logEvent("voir_plus_mode_transport", this)
            }
        }

        /**
         * The chosen contact channel is the label, under the fixed screen "canaux de contact sc".
         */
        fun clickItemCTASettings(userGare: String, label: String) {
            Bundle().apply {
                putString("category", "parametres")
                putString("action", "choisir_canal_sc")
                putString("screen_app_section", "mon espace")
                putString("screen", "canaux de contact sc")
                putString("user_gare", userGare)
                putString("label", label)
                putString("sncfGlobal_environnement", "prod")
                logEvent("choix_canal_sc", this)
            }
        }

        /**
         * Same screen as clickItemCTASettings but with no label, so the Batch label is "".
         */
        fun clickItemCTASettingsTransporter(userGare: String) {
            Bundle().apply {
                putString("category", "parametres")
                putString("action", "contacter_transporteur")
                putString("screen_app_section", "mon espace")
                putString("screen", "canaux de contact sc")
                putString("user_gare", userGare)
                putString("sncfGlobal_environnement", "prod")
                logEvent("contact_transporteur", this)
            }
        }

        /**
         * The label names the document consulted; screen and section are both "mon espace".
         */
        fun clickAboutSettings(userGare: String, label: String) {
            Bundle().apply {
                putString("category", "parametres")
                putString("action", "consulter_conditions")
                putString("screen_app_section", "mon espace")
                putString("screen", "mon espace")
                putString("user_gare", userGare)
                putString("label", label)
                putString("sncfGlobal_environnement", "prod")
                logEvent("consultation_conditions", this)
            }
        }

        /**
         * No label entry; Batch gets "" as the label.
         */
        fun openNotification(userGare: String) {
            Bundle().apply {
                putString("category", "parametres")
                putString("action", "gerer_notif")
                putString("screen_app_section", "mon espace")
                putString("screen", "mon espace")
                putString("user_gare", userGare)
                putString("sncfGlobal_environnement", "prod")
                logEvent("gestion_notif", this)
            }

        }

        /**
         * poi_category and poi_name are fixed constants, so only user_gare varies between calls;
         * with no label, Batch gets "".
         */
        fun bbgLogOut(userGare: String) {
            Bundle().apply {
                putString("category", "point_interet")
                putString("action", "bbg_se_deconnecter")
                putString("screen_app_section", "mon espace")
                putString("screen", "mon espace")
                putString("user_gare", userGare)
                putString("poi_category", "Restauration")
                putString("poi_name", "BimBimGo")
                putString("sncfGlobal_environnement", "prod")
                logEvent("bbg_deconnexion", this)
            }
        }

        /**
         * Same fixed POI constants as bbgLogOut; only the action and the event name differ.
         */
        fun bbgDisplayHistory(userGare: String) {
            Bundle().apply {
                putString("category", "point_interet")
                putString("action", "bbg_consulter_historique")
                putString("screen_app_section", "mon espace")
                putString("screen", "mon espace")
                putString("user_gare", userGare)
                putString("poi_category", "Restauration")
                putString("poi_name", "BimBimGo")
                putString("sncfGlobal_environnement", "prod")
                logEvent("bbg_consulation_historique", this)
            }
        }

        /**
         * All nine arguments are strings, so cart_amount, reservation_date and reservation_time
         * must already be formatted text. label goes to Batch as the event label and every other
         * entry goes to Batch as data.
         */
        fun bbgDisplayRecap(userGare: String, label: String, screenName: String, sectionName: String, cartAmount: String, date: String, hour: String, orderId: String, poiId: String) {
            Bundle().apply {
                putString("category", "point_interet")
                putString("action", "bbg_consulter_commande")
                putString("screen_app_section", sectionName)
                putString("screen", screenName)
                putString("user_gare", userGare)
                putString("label", label)
                putString("cart_amount", cartAmount)
                putString("reservation_date", date)
                putString("reservation_time", hour)
                putString("poi_category", "Restauration")
                putString("poi_name", "BimBimGo")
                putString("poi_id", poiId)
                putString("order_id", orderId)
                putString("sncfGlobal_environnement", "prod")
                logEvent("bbg_consultation_commande", this)
            }
        }

        /**
         * The screen is fixed to "bbg menu"; label is the product shown, and poiId identifies the
         * outlet.
         */
        fun bbgMealDetails(userGare: String, label: String, poiId: String) {
            Bundle().apply {
                putString("category", "point_interet")
                putString("action", "bbg_consulter_fiche_produit")
                putString("screen", "bbg menu")
                putString("screen_app_section", "essentiels")
                putString("user_gare", userGare)
                putString("label", label)
                putString("poi_category", "Restauration")
                putString("poi_name", "BimBimGo")
                putString("poi_id", poiId)
                putString("sncfGlobal_environnement", "prod")
                logEvent("bbg_consultation_fiche_produit", this)
            }
        }

        /**
         * Carries the same order fields as bbgDisplayRecap, but the parameters come in a different
         * order (screenName first, idPoi last), so positional callers must follow this signature.
         */
        fun bbgHelp(screenName: String, screenAppSection: String, userGare: String, label: String, cartAmount: String, date: String, hour: String, orderId: String, idPoi: String) {
            Bundle().apply {
                putString("category", "point_interet")
                putString("action", "bbg_consulter_aide")
                putString("screen", screenName)
                putString("screen_app_section", screenAppSection)
                putString("user_gare", userGare)
                putString("label", label)
                putString("poi_category", "Restauration")
                putString("poi_name", "BimBimGo")
                putString("poi_id", idPoi)
                putString("cart_amount", cartAmount)
                putString("reservation_date", date)
                putString("reservation_time", hour)
                putString("order_id", orderId)
                putString("sncfGlobal_environnement", "prod")
                logEvent("bbg_consultation_aide", this)
            }
        }

        /**
         * The date text is the label, so Batch gets it as the event label; there are no screen or
         * station entries.
         */
        fun connexionApp(date: String) {
            Bundle().apply {
                putString("category", "parametres")
                putString("action", "connecter_app")
                putString("label", date)
                putString("sncfGlobal_environnement", "prod")
                logEvent("connexion_app", this)
            }
        }

        /**
         * The caller gives both the screen and the section; there is no label.
         */
        fun openChatbot(userGare: String, screenName: String, screenAppSection: String) {
            Bundle().apply {
                putString("category", "selfcare_chatbot")
                putString("action", "ouvrir_conversation_chatbot")
                putString("sncfGlobal_environnement", "prod")
                putString("screen_app_section", screenAppSection)
                putString("screen", screenName)
                putString("user_gare", userGare)
                logEvent("ouvrir_conversation_chatbot", this)
            }
        }

        /**
         * Uses "retirer_favoris_gare" as the event name, unlike sendFavoriteStationEvent, which
         * always logs "ajout_favoris_gare". It also does not touch the favorite_stations tags.
         */
        fun removeFavoriteStationEvent(userGare: String, screenName: String, screenAppSection: String) {
            Bundle().apply {
                putString("category", "gare")
                putString("action", "retirer_favoris_gare")
                putString("screen", screenName)
                putString("screen_app_section", screenAppSection)
                putString("user_gare", userGare)
                putString("sncfGlobal_environnement", "prod")
                logEvent("retirer_favoris_gare", this)
            }
        }

        /**
         * The explicit empty label gives Batch "" as the label; poi_name is a fixed constant.
         */
        fun selectSeeMoreRestaurantBooking(userGare: String, idPoi: String, screenAppSection: String) {
            Bundle().apply {
                putString("category", "point_interet")
                putString("action", "voir_plus_creneaux")
                putString("screen_app_section", screenAppSection)
                putString("label", "")
                putString("screen", "réservation de table")
                putString("user_gare", userGare)
                putString("poi_category", "Restauration")
                putString("poi_name", "Lazare")
                putString("poi_id", idPoi)
                putString("sncfGlobal_environnement", "prod")
                logEvent("voir_plus_creneaux", this)
            }
        }

        /**
         * The stationName argument is the label, and the separate userGare argument fills
         * user_gare.
         */
        fun openDetailsTrainFromUrl(stationName: String, trainNumber: String, userGare: String) {
            Bundle().apply {
                putString("category", "train")
                putString("action", "consulter_info_voyageur_train")
                putString("label", stationName)
                putString("user_gare", userGare)
                putString("train_number", trainNumber)
                putString("screen", "detail du train")
                putString("screen_app_section", "trains")
                putString("sncfGlobal_environnement", "prod")
                logEvent("consultation_info_voyageur_train", this)
            }
        }

        /**
         * The destination is the label; the screen is fixed to "detail du train".
         */
        fun openShortInfoDetailsTrain(destination: String, trainNumber: String, userGare: String) {
            Bundle().apply {
                putString("category", "train")
                putString("action", "consulter_informations_train")
                putString("user_gare", userGare)
                putString("label", destination)
                putString("train_number", trainNumber)
                putString("screen", "detail du train")
                putString("screen_app_section", "trains")
                putString("sncfGlobal_environnement", "prod")
                logEvent("consultation_informations_train", this)
            }
        }

        /**
         * Same parameter layout as openShortInfoDetailsTrain; only the action and the event name
         * differ.
         */
        fun activateAlertTrain(destination: String, trainNumber: String, userGare: String) {
            Bundle().apply {
                putString("category", "train")
                putString("action", "activer_alerte")
                putString("label", destination)
                putString("user_gare", userGare)
                putString("train_number", trainNumber)
                putString("screen", "detail du train")
                putString("screen_app_section", "trains")
                putString("sncfGlobal_environnement", "prod")
                logEvent("activation_alerte", this)
            }
        }

        /**
         * No label and no train number; only the station is recorded.
         */
        fun openShortInfo(stationName: String) {
            Bundle().apply {
                putString("category", "gare")
                putString("action", "consulter_information_gare")
                putString("user_gare", stationName)
                putString("screen", "departs_arrivees")
                putString("screen_app_section", "trains")
                putString("sncfGlobal_environnement", "prod")
                logEvent("consultation_information_gare", this)
            }
        }

        /**
         * stationName is the label and userGare is user_gare, like openDetailsTrainFromUrl, but
         * the screen here is "departs_arrivees".
         */
        fun openDetailsTrain(stationName: String, trainNumber: String, userGare: String) {
            Bundle().apply {
                putString("category", "train")
                putString("action", "consulter_voyage")
                putString("label", stationName)
                putString("user_gare", userGare)
                putString("train_number", trainNumber)
                putString("screen", "departs_arrivees")
                putString("screen_app_section", "trains")
                putString("sncfGlobal_environnement", "prod")
                logEvent("consultation_voyage", this)
            }

        }

        /**
         * The clicked call-to-action text is the label.
         */
        fun openInterstitiel(label: String) {
            Bundle().apply {
                putString("category", "parametres")
                putString("action", "CTA_interstitiel")
                putString("label", label)
                putString("sncfGlobal_environnement", "prod")
                logEvent("CTA_interstitiel", this)
            }
        }

        /**
         * No label; Batch gets "" as the label.
         */
        fun closeInterstitiel() {
            Bundle().apply {
                putString("category", "parametres")
                putString("action", "fermer_interstitiel")
                putString("sncfGlobal_environnement", "prod")
                logEvent("fermeture_interstitiel", this)
            }
        }

        /**
         * The label carries the answer given, and userGare the station.
         */
        fun detectionGareTelmeNo(userGare: String, label: String) {
            Bundle().apply {
                putString("category", "parametres")
                putString("action", "detection_gare")
                putString("label", label)
                putString("user_gare", userGare)
                putString("sncfGlobal_environnement", "prod")
                logEvent("detection_gare", this)
            }
        }

        /**
         * The screen "recherche une gare1" matches what searchStation(1) records.
         */
        fun clickStartLocationService() {
            Bundle().apply {
                putString("category", "parametres")
                putString("action", "activer_localisation_tel")
                putString("screen_app_section", "consultation gare")
                putString("screen", "recherche une gare1")
                putString("sncfGlobal_environnement", "prod")
                logEvent("popin_native_activation_localisation", this)
            }
        }

        /**
         * The caller gives the answer as the label, along with the screen and the section.
         */
        fun clickAlertNotificationStat(label: String, screenName: String, screenAppSection: String) {
            Bundle().apply {
                putString("category", "parametres")
                putString("action", "repondre_sollicitation")
                putString("screen_app_section", screenAppSection)
                putString("screen", screenName)
                putString("label", label)
                putString("sncfGlobal_environnement", "prod")
                logEvent("popin_native_sollicitation", this)
            }
        }


        /**
         * Parameters appear in a different order from selectPoiOnDiscover, and here the section is
         * fixed to "essentiels".
         */
        fun selectPoiFromPage(poiCategory: String, poiName: String, id: String, stationName: String,screen:String, label:String) {
            Bundle().apply {
                putString("category", "point_interet")
                putString("action", "choisir_poi")
                putString("poi_name", poiName)
                putString("poi_category", poiCategory)
                putString("poi_id", id)
                putString("screen", screen)
                putString("label",label)
                putString("sncfGlobal_environnement", "prod")
                putString("user_gare", stationName)
                putString("screen_app_section", "essentiels")
                logEvent("choisir_poi", this)
            }
        }


        /** Order and Reservation **/

        fun sendRestaurantBookingRecapEvent(userGare: String, isWithComment: Boolean, restaurantId: String, screenAppSection: String,
                                            reservationDate: String,
                                            reservationTime: String,
                                            reservationNp: String
        ) {
            // isWithComment becomes the text "true" or "false" in the label, so Batch receives
            // that word as the event label.
            val bundle = params(
                "category" to "point_interet",
                "action" to "confirmer_reservation",
                "label" to if (isWithComment) "true" else "false",
                "screen" to "informations de reservation",
                "screen_app_section" to screenAppSection,
                "sncfGlobal_environnement" to "prod",
                "poi_id" to restaurantId,
                "poi_category" to "Restauration",
                "poi_name" to "Lazare",
                "reservation_date" to reservationDate,
                "reservation_time" to reservationTime,
                "reservation_np" to reservationNp,
                "user_gare" to userGare
            ).toBundle()

            // The !! throws a NullPointerException if the built bundle is null, before either SDK
            // sees the event.
            logEvent("confirmation_reservation", bundle!!)
        }

        /**
         * Firebase stores the date as the raw string; Batch stores it as a Date parsed from that
         * string. Because the two steps are separate, a string that fails to parse still reaches
         * Firebase.
         */
        fun sendRestaurantBookingDateEvent(date: String) {
            firebaseAnalytics.setUserProperty("restaurant_reservation_date", date)

            try {
                // The month abbreviation (MMM) and the AM/PM marker (aaa) are read in the device's
                // default locale, so the same string can parse on one device and fail on another.
                // A new formatter per call means no SimpleDateFormat instance is shared between
                // calls.
                val format = SimpleDateFormat("d-MMM-yyyy,HH:mm:ss aaa", Locale.getDefault())

                // parse throws a ParseException when the text does not match the pattern, and then
                // nothing is saved to Batch.
                Batch.User.editor().setAttribute("restaurant_reservation_date", format.parse(date)).save()

            } catch (e: Exception) {
                // The error is only logged; the Firebase property set above stays in place.
                Logger.e(e)
            }
        }

        /**
         * The delivery point name is the label; cart_amount and the reservation fields are sent as
         * text.
         */
        fun sendOrderValidation(stationName: String, sectionName: String, deliveryPointName: String, deliveryPointId: String, poiId: String, date: String, hour: String, cartAmount: String) {
            val bundle = params(
                "category" to "point_interet",
                "action" to "bbg_finaliser_panier",
                "user_gare" to stationName,
                "screen" to "bbg panier",
                "label" to deliveryPointName,
                "poi_category" to "Restauration",
                "poi_name" to "BimBimGo",
                "poi_id" to poiId,
                "reservation_date" to date,
                "reservation_time" to hour,
                "cart_amount" to cartAmount,
                "screen_app_section" to sectionName,
                "sncfGlobal_environnement" to "prod"
            ).toBundle()
            logEvent("bbg_finalisation_panier", bundle!!)
        }

        /**
         * Same fields as sendOrderValidation, but the screen is "bbg menu" and the action and
         * event name are "bbg_voir_panier".
         */
        fun openOrderValidation(stationName: String, sectionName: String, deliveryPointName: String, deliveryPointId: String, date: String, hour: String, idPoi: String, cartAmount: String) {
            val bundle = params(
                "category" to "point_interet",
                "action" to "bbg_voir_panier",
                "user_gare" to stationName,
                "screen" to "bbg menu",
                "label" to deliveryPointName,
                "poi_category" to "Restauration",
                "poi_name" to "BimBimGo",
                "poi_id" to idPoi,
                "reservation_date" to date,
                "reservation_time" to hour,
                "cart_amount" to cartAmount,
                "screen_app_section" to sectionName,
                "sncfGlobal_environnement" to "prod"
            ).toBundle()
            logEvent("bbg_voir_panier", bundle!!)
        }

        /**
         * The empty label gives Batch "" as the label; only the screen, the section and the
         * station vary.
         */
        fun sendSwitchStationEvent(screenName: String, screenAppSection: String, userGare: String) {
            val bundle = params(
                "category" to "gare",
                "action" to "changer_gare",
                "label" to "",
                "screen" to screenName,
                "screen_app_section" to screenAppSection,
                "user_gare" to userGare,
                "sncfGlobal_environnement" to "prod"
            ).toBundle()
            logEvent("changement_gare", bundle!!)
        }

        /**
         * Adds order_id to the fields sent by sendOrderValidation; the screen is fixed to "bbg
         * paiement".
         */
        fun sendOrderPayment(stationName: String, deliveryPointName: String, poiId: String, date: String, hour: String, orderId: String, sectionName: String, cartAmount: String) {
            val bundle = params(
                "category" to "point_interet",
                "action" to "bbg_finaliser_paiement",
                "user_gare" to stationName,
                "label" to deliveryPointName,
                "poi_category" to "Restauration",
                "poi_name" to "BimBimGo",
                "poi_id" to poiId,
                "reservation_date" to date,
                "reservation_time" to hour,
                "cart_amount" to cartAmount,
                "order_id" to orderId,
                "screen" to "bbg paiement",
                "screen_app_section" to sectionName,
                "sncfGlobal_environnement" to "prod"
            ).toBundle()
            logEvent("bbg_paiement", bundle!!)
        }

        /**
         * label fills both screen_app_section and label. Firebase therefore sees it twice, while
         * Batch keeps it only in the section entry and as its label.
         */
        fun clickNavigationBottom(userGare: String, label: String, screenName: String) {
            Bundle().apply {
                putString("category", "parametres")
                putString("action", "acceder_section")
                putString("screen", screenName)
                putString("screen_app_section", label)
                putString("user_gare", userGare)
                putString("label", label)
                putString("sncfGlobal_environnement", "prod")
                logEvent("acces_section", this)
            }
        }

        /**
         * Carries the order fields, but no cart_amount.
         */
        fun bbgRegister(stationName: String, deliveryPointName: String, poiId: String, date: String, hour: String, orderId: String, sectionName: String) {
            val bundle = params(
                "category" to "point_interet",
                "action" to "bbg_valider_creation_compte",
                "user_gare" to stationName,
                "label" to deliveryPointName,
                "poi_category" to "Restauration",
                "poi_name" to "BimBimGo",
                "poi_id" to poiId,
                "reservation_date" to date,
                "reservation_time" to hour,
                "order_id" to orderId,
                "screen" to "bbg creation compte",
                "screen_app_section" to sectionName,
                "sncfGlobal_environnement" to "prod"
            ).toBundle()
            logEvent("bbg_validation_creation_compte", bundle!!)
        }

        /**
         * The caller's label and the section vary; the screen is fixed to "bbg connexion compte".
         */
        fun sendPreOrderSignUp(stationName: String, poiId: String, label: String, sectionName: String) {
            val bundle = params(
                "category" to "point_interet",
                "action" to "bbg_creer_compte",
                "screen_app_section" to sectionName,
                "screen" to "bbg connexion compte",
                "user_gare" to stationName,
                "poi_category" to "Restauration",
                "poi_name" to "BimBimGo",
                "poi_id" to poiId,
                "label" to label,
                "sncfGlobal_environnement" to "prod"
            ).toBundle()
            logEvent("bbg_creation_compte", bundle!!)
        }

        /**
         * This event carries no user_gare entry.
         */
        fun sendPreOrderSignIn(sectionName: String, screenName: String, label: String, poiId: String) {
            val bundle = params(
                "category" to "point_interet",
                "action" to "bbg_se_connecter",
                "label" to label,
                "poi_category" to "Restauration",
                "poi_name" to "BimBimGo",
                "poi_id" to poiId,
                "screen" to screenName,
                "screen_app_section" to sectionName,
                "sncfGlobal_environnement" to "prod"
            ).toBundle()
            logEvent("bbg_connexion", bundle!!)
        }

        /**
         * poi_id and label are both sent as empty strings, so Batch gets "" as the label and an
         * empty poi_id entry.
         */
        fun sendPreOrderSignInFromSettings(sectionName: String) {
            val bundle = params(
                "category" to "point_interet",
                "action" to "bbg_acces_connexion",
                "label" to "",
                "poi_category" to "Restauration",
                "poi_name" to "BimBimGo",
                "poi_id" to "",
                "screen" to "mon espace",
                "screen_app_section" to sectionName,
                "sncfGlobal_environnement" to "prod"
            ).toBundle()
            logEvent("bbg_acces_connexion", bundle!!)
        }

        /**
         * isAdded only chooses the action parameter. For example, removing a station still logs
         * the event "ajout_favoris_gare", with action "retirer_favoris_gare".
         */
        fun sendFavoriteStationEvent(stationName: String, isAdded: Boolean, screenName: String, screenAppSection: String) {
            val bundle = params(
                "category" to "gare",
                "action" to if (isAdded) "ajouter_favoris_gare" else "retirer_favoris_gare",
                "user_gare" to stationName,
                "screen" to screenName,
                "screen_app_section" to screenAppSection,
                "sncfGlobal_environnement" to "prod"
            ).toBundle()
            logEvent("ajout_favoris_gare", bundle!!)
            // This is set on both add and remove, so the property holds the last station touched,
            // not the list of favorites.
            firebaseAnalytics.setUserProperty("garesEnregistrees", stationName)
            // The Batch tag collection "favorite_stations" holds the set of favorites, with one
            // tag per station name.
            if (isAdded) {
                setUserTagCollection("favorite_stations", listOf(stationName))
            } else {
                removeUserTagCollection("favorite_stations", listOf(stationName))
            }
        }

        /**
         * Same event as the other choisir_poi methods; here the caller supplies the screen, the
         * section, the label and the category.
         */
        fun selectPoiOnDiscover(namePoi: String, screenName: String, section: String, userGare: String, label: String, poiId: String, poiCategory: String) {
            Bundle().apply {
                putString("category", "point_interet")
                putString("action", "choisir_poi")
                putString("label", label)
                putString("poi_name", namePoi)
                putString("screen", screenName)
                putString("user_gare", userGare)
                putString("poi_category", poiCategory)
                putString("poi_id", poiId)
                putString("sncfGlobal_environnement", "prod")
                putString("screen_app_section", section)
                logEvent("choisir_poi", this)
            }
        }

        /**
         * Calls the two SDKs directly instead of using logEvent, so Firebase and Batch receive
         * different labels. withNumber is appended without a space, so 2 gives screen "recherche
         * une gare2".
         */
        fun selectStationFromSearch(name: String, withNumber: Int) {
            Bundle().apply {
                putString("category", "gare")
                putString("action", "choisir_gare")
                putString("label", "choix par input")
                putString("user_gare", name)
                putString("screen", "recherche une gare$withNumber")
                putString("sncfGlobal_environnement", "prod")
                putString("screen_app_section", "consultation gare")
                // At this call the bundle's label is "choix par input"; the overwrite below comes
                // after it.
                firebaseAnalytics.logEvent("choix_gare", this)
                // Batch receives the station name as label
                putString("label", name)
                // This now reads the station name just put in place of the earlier label.
                val label = toBatchLabel()
                Batch.User.trackEvent("choix_gare", label, toBatchEventData())
            }
        }

        /**
         * poi_category may be null. putString then stores a null value, which Firebase receives as
         * a null entry and toBatchEventData leaves out of Batch's data. isGrouped only chooses
         * between the two label texts.
         */
        fun selectPoiByBrand(poi_category: String?, poiName: String, poi_id: String, stationName: String, screenAppSection: String, isGrouped: Boolean) {
            Bundle().apply {
                putString("category", "point_interet")
                putString("action", "choisir_poi")
                putString("poi_name", poiName)
                putString("poi_category", poi_category)
                putString("poi_id", poi_id)
                putString("screen", "liste pois 2")
                putString("label", if (isGrouped) "choix poi groupé par vignette" else "choix poi unique par vignette")
                putString("sncfGlobal_environnement", "prod")
                putString("user_gare", stationName)
                putString("screen_app_section", screenAppSection)
                logEvent("choisir_poi", this)
            }
        }

        /**
         * For a grouped result, poi_id is sent as "" and the label says "groupé". withMap only
         * chooses between the two screen names.
         */
        fun selectPoiFromSearch(poiName: String, poi_category: String?, poi_id: String, withMap: Boolean, stationName: String, isGrouped: Boolean) {
            Bundle().apply {
                putString("category", "point_interet")
                putString("action", "choisir_poi")
                putString("poi_name", poiName)
                putString("poi_category", poi_category)
                putString("poi_id", if (isGrouped) "" else poi_id)
                putString("label", if (isGrouped) "choix poi groupé par input" else "choix poi unique par input")
                if (withMap) {
                    putString("screen", "recherche pois avec carte")
                } else {
                    putString("screen", "recherche pois sans carte")
                }
                putString("sncfGlobal_environnement", "prod")
                putString("screen_app_section", "recherche")
                putString("user_gare", stationName)
                logEvent("choisir_poi", this)
            }
        }

        /**
         * A POI picked from a map pin always uses the screen "recherche pois avec carte" and the
         * fixed label "choix poi par pin".
         */
        fun selectPoi(poi_category: String?, poiName: String, poi_id: String, stationName: String) {
            Bundle().apply {
                putString("category", "point_interet")
                putString("action", "choisir_poi")
                putString("poi_name", poiName)
                putString("poi_category", poi_category)
                putString("poi_id", poi_id)
                putString("user_gare", stationName)
                putString("label", "choix poi par pin")
                putString("screen", "recherche pois avec carte")
                putString("screen_app_section", "recherche")
                putString("sncfGlobal_environnement", "prod")
                logEvent("choisir_poi", this)
            }
        }

        /**
         * isReadMore gives the label "lire_plus" or "horaires". withMap gives the screen "fiche
         * poi avec carte" or "fiche poi sans carte".
         */
        fun selectPoiReadDescription(poi_category: String?, poiName: String, poi_id: String, withMap: Boolean, screenAppSection: String, userGare: String, isReadMore: Boolean) {
            Bundle().apply {
                putString("category", "point_interet")
                putString("action", "consulter_info_sup_poi")
                putString("poi_name", poiName)
                putString("poi_id", poi_id)
                putString("label", if (isReadMore) "lire_plus" else "horaires")
                putString("poi_category", poi_category)
                putString("sncfGlobal_environnement", "prod")
                putString("user_gare", userGare)
                putString("screen_app_section", screenAppSection)
                if (withMap) {
                    putString("screen", "fiche poi avec carte")
                } else {
                    putString("screen", "fiche poi sans carte")
                }
                logEvent("consultation_info_sup_poi", this)
            }
        }

        /**
         * The parameter named category fills poi_category; the bundle's own "category" entry is
         * fixed to "point_interet". The label is always "horaires".
         */
        fun selectScheduleTime(category: String?, poiName: String, id: String, userGare: String, screenName: String) {
            Bundle().apply {
                putString("category", "point_interet")
                putString("action", "consulter_info_sup_poi")
                putString("poi_name", poiName)
                putString("poi_id", id)
                putString("label", "horaires")
                putString("poi_category", category)
                putString("user_gare", userGare)
                putString("screen", screenName)
                putString("screen_app_section", "essentiels")
                putString("sncfGlobal_environnement", "prod")
                logEvent("consultation_info_sup_poi", this)
            }
        }

        /**
         * The caller supplies the label, the screen and the section; poi_category may be null,
         * with the same effect as in selectPoiByBrand.
         */
        fun startNavigation(poi_category: String?, poiName: String, poi_id: String, label: String, stationName: String, screenAppSection: String, screen: String) {
            Bundle().apply {
                putString("category", "point_interet")
                putString("action", "lancer_itineraire_gare")
                putString("poi_name", poiName)
                putString("poi_category", poi_category)
                putString("poi_id", poi_id)
                putString("screen", screen)
                putString("user_gare", stationName)
                putString("label", label)
                putString("sncfGlobal_environnement", "prod")
                putString("screen_app_section", screenAppSection)
                logEvent("lancement_itineraire_gare", this)
            }
        }

        /**
         * The action is "activer_bluetooth"; the section is "navigation".
         */
        fun enableBluetooth(userGare: String) {
            Bundle().apply {
                putString("category", "parametres")
                putString("action", "activer_bluetooth")
                putString("screen", "activation bluetooth")
                putString("user_gare", userGare)
                putString("sncfGlobal_environnement", "prod")
                putString("screen_app_section", "navigation")
                logEvent("activation_bluetooth", this)
            }
        }

        /**
         * The screen is "activation localisation". The same event name is also used by
         * activateLocation, which records a different screen.
         */
        fun enableLocalisation(userGare: String) {
            Bundle().apply {
                putString("category", "parametres")
                putString("action", "activer_localisation")
                putString("screen", "activation localisation")
                putString("user_gare", userGare)
                putString("sncfGlobal_environnement", "prod")
                putString("screen_app_section", "navigation")
                logEvent("activation_localisation", this)
            }
        }

        /**
         * Logs "refus_activation" like refuseActivationLocalisation; the two differ only in the
         * screen entry.
         */
        fun refuseActivationBluetooth(userGare: String) {
            Bundle().apply {
                putString("category", "parametres")
                putString("action", "refuser_activation")
                putString("screen", "activation bluetooth")
                putString("user_gare", userGare)
                putString("sncfGlobal_environnement", "prod")
                putString("screen_app_section", "navigation")
                logEvent("refus_activation", this)
            }
        }

        /**
         * Twin of refuseActivationBluetooth: it differs only in the screen entry, "activation
         * localisation".
         */
        fun refuseActivationLocalisation(userGare: String) {
            Bundle().apply {
                putString("category", "parametres")
                putString("action", "refuser_activation")
                putString("screen", "activation localisation")
                putString("user_gare", userGare)
                putString("sncfGlobal_environnement", "prod")
                putString("screen_app_section", "navigation")
                logEvent("refus_activation", this)
            }
        }

        /**
         * The button name is the label. This screen string uses a straight apostrophe, while
         * navigationFromPoi's screen uses a typographic ’, so the two strings are not equal.
         */
        fun backToActivationFromPoiNavigation(nameButton: String, userGare: String) {
            Bundle().apply {
                putString("category", "parametres")
                putString("action", "retourner_activation")
                putString("screen", "navigation à partir d'un POI")
                putString("sncfGlobal_environnement", "prod")
                putString("label", nameButton)
                putString("user_gare", userGare)
                putString("screen_app_section", "navigation")
                logEvent("retour_pour_activation", this)
            }
        }

        /**
         * withNumber == 1 gives the label "choix gares favorites" and screen "recherche une
         * gare1". Any other value gives "choix gares proches", for example 2 gives screen
         * "recherche une gare2".
         */
        fun selectStationFromNearby(stationName: String, withNumber: Int) {
            val label = if (withNumber == 1) {
                "choix gares favorites"
            } else {
                "choix gares proches"
            }
            Bundle().apply {
                putString("category", "gare")
                putString("action", "choisir_gare")
                putString("screen", "recherche une gare$withNumber")
                putString("label", label)
                putString("user_gare", stationName)
                putString("sncfGlobal_environnement", "prod")
                putString("screen_app_section", "consultation gare")
                // Firebase receives the list label chosen above; Batch later receives the station
                // name instead.
                firebaseAnalytics.logEvent("choix_gare", this)
                // Batch receives the station name as label
                putString("label", stationName)
                // This val shadows the outer label inside the apply lambda, so trackEvent gets the
                // station name and not "choix gares favorites" or "choix gares proches".
                val label = toBatchLabel()
                Batch.User.trackEvent("choix_gare", label, toBatchEventData())
            }
        }

        /**
         * Same event name and action as enableLocalisation, but the screen is "recherche une
         * gare1" and there is no user_gare entry.
         */
        fun activateLocation() {
            Bundle().apply {
                putString("category", "parametres")
                putString("action", "activer_localisation")
                putString("screen", "recherche une gare1")
                putString("sncfGlobal_environnement", "prod")
                putString("screen_app_section", "consultation gare")
                logEvent("activation_localisation", this)
            }
        }

        /**
         * isFromSearch gives the label "categorie poi" when true and "voir tout poi" when false.
         */
        fun searchPoiByCategory(poi_category: String, screenName: String, screenAppSection: String, userGare: String, isFromSearch: Boolean) {
            Bundle().apply {
                putString("category", "point_interet")
                putString("action", "recherche_poi_par_categorie")
                putString("poi_category", poi_category)
                putString("label", if (isFromSearch) "categorie poi" else "voir tout poi")
                putString("user_gare", userGare)
                putString("screen", screenName)
                putString("sncfGlobal_environnement", "prod")
                putString("screen_app_section", screenAppSection)
                logEvent("recherche_poi_par_categorie", this)
            }
        }
    }


    //Screens
    inner class Screen {

        /**
         * Screen methods send through recordScreenView, which logs to Firebase under the event
         * "screen" and to Batch with the screen name as label. Here the built bundle is passed
         * without !!, so a null value first reaches Firebase and then throws inside
         * recordScreenView.
         */
        fun sendEssentialScreenEvent(userGare: String) {
            val bundle = params(
                "sncfGlobal_environnement" to "prod",
                "screen" to "fiche gare",
                "screen_app_section" to "essentiels",
                "user_gare" to userGare
            ).toBundle()
            recordScreenView("fiche gare", bundle)
        }

        /**
         * The !! here throws before either SDK is called if the built bundle is null.
         */
        fun sendRestaurantBookingScreenEvent(poiId: String, poiCat: String, poiName: String, userGare: String, screenAppSection: String) {
            val bundle = params(
                "sncfGlobal_environnement" to "prod",
                "screen" to "reservation de table",
                "poi_id" to poiId,
                "screen_app_section" to screenAppSection,
                "user_gare" to userGare
            ).toBundle()
            recordScreenView("reservation de table", bundle!!)
        }

        /**
         * Records the booking form with its date, time and reservation_np values as text.
         */
        fun sendRestaurantBookingConfirmationScreenEvent(poiId: String,
                                                         poiCat: String,
                                                         poiName: String,
                                                         reservationDate: String,
                                                         reservationTime: String,
                                                         reservationNp: String,
                                                         userGare: String, screenAppSection: String) {
            val bundle = params(
                "sncfGlobal_environnement" to "prod",
                "screen" to "informations de reservation",
                "screen_app_section" to screenAppSection,
                "poi_id" to poiId,
                "reservation_date" to reservationDate,
                "reservation_time" to reservationTime,
                "reservation_np" to reservationNp,
                "user_gare" to userGare
            ).toBundle()
            recordScreenView("informations de reservation", bundle!!)
        }

        /**
         * Same entries as the confirmation screen above, but the screen name is "confirmation de
         * reservation".
         */
        fun sendRestaurantBookingRecapScreenEvent(poiId: String,
                                                  poiCat: String,
                                                  poiName: String,
                                                  reservationDate: String,
                                                  reservationTime: String,
                                                  reservationNp: String,
                                                  userGare: String, screenAppSection: String) {
            val bundle = params(
                "sncfGlobal_environnement" to "prod",
                "screen" to "confirmation de reservation",
                "screen_app_section" to screenAppSection,
                "poi_id" to poiId,
                "reservation_date" to reservationDate,
                "reservation_time" to reservationTime,
                "reservation_np" to reservationNp,
                "user_gare" to userGare
            ).toBundle()
            recordScreenView("confirmation de reservation", bundle!!)
        }

        fun sendOnBoardingScreenEvent(screenName: String, userGare: String, poiCategory: String = "", poiName: String = "") {
            // Without a station, the user_gare entry is sent under an empty key
            val bundle = params(
                "sncfGlobal_environnement" to "prod",
                "screen" to screenName,
                "poi_category" to poiCategory,
                "poi_name" to poiName,
                "screen_app_section" to "onboarding",
                (if (userGare.isNotEmpty()) "user_gare" else "") to userGare
            ).toBundle()
            // The screen name the caller gives is used both as the bundle's screen entry and as
            // the Batch label.
            recordScreenView(screenName, bundle!!)
        }

        /**
         * The screen name is fixed, so Batch always gets "chatbot conversation" as the label.
         */
        fun chatBotScreen(userGare: String) {
            Bundle().apply {
                putString("sncfGlobal_environnement", "prod")
                putString("screen_app_section", "chatbot")
                putString("screen", "chatbot conversation")
                putString("user_gare", userGare)
                recordScreenView("chatbot conversation", this)
            }
        }

        /**
         * trainNumber defaults to "", so a train_number entry is always present, possibly empty,
         * and Batch receives it as an empty data entry.
         */
        fun sendPivScreenEvent(screenName: String, userGare: String, trainNumber: String = "") {
            Bundle().apply {
                putString("sncfGlobal_environnement", "prod")
                putString("screen_app_section", "trains")
                putString("screen", screenName)
                putString("train_number", trainNumber)
                putString("user_gare", userGare)
                recordScreenView(screenName, this)
            }
        }

        /**
         * Adds the same fixed POI category and name used by the ordering events, so the screen is
         * tied to that outlet.
         */
        fun sendScreenEvent(screenName: String, appScreen: String, userGare: String) {
            Bundle().apply {
                putString("sncfGlobal_environnement", "prod")
                putString("screen_app_section", appScreen)
                putString("screen", screenName)
                putString("user_gare", userGare)
                putString("poi_category", "Restauration")
                putString("poi_name", "BimBimGo")
                recordScreenView(screenName, this)
            }
        }

        /**
         * Same as sendScreenEvent but without the fixed POI entries.
         */
        fun sendScreenEventSettings(screenName: String, appScreen: String, userGare: String) {
            Bundle().apply {
                putString("sncfGlobal_environnement", "prod")
                putString("screen_app_section", appScreen)
                putString("screen", screenName)
                putString("user_gare", userGare)
                recordScreenView(screenName, this)
            }
        }

        /**
         * The section is fixed to "trains"; the screen name comes from the caller.
         */
        fun sendScreenEventFilterPIV(screenName: String, userGare: String) {
            Bundle().apply {
                putString("sncfGlobal_environnement", "prod")
                putString("screen_app_section", "trains")
                putString("screen", screenName)
                putString("user_gare", userGare)
                recordScreenView(screenName, this)
            }
        }

        /**
         * Records "detail horaires gare", the screen reached after clickPageContent.
         */
        fun sendScreenPageContent(userGare: String) {
            Bundle().apply {
                putString("sncfGlobal_environnement", "prod")
                putString("screen_app_section", "essentiels")
                putString("screen", "detail horaires gare")
                putString("user_gare", userGare)
                recordScreenView("detail horaires gare", this)
            }
        }

        /**
         * The screen text uses the typographic apostrophe ’. Reports must match that exact
         * character, which differs from the straight ' used in backToActivationFromPoiNavigation.
         */
        fun navigationFromPoi(userGare: String) {
            Bundle().apply {
                putString("sncfGlobal_environnement", "prod")
                putString("screen_app_section", "navigation")
                putString("screen", "navigation à partir d’un POI")
                putString("user_gare", userGare)
                recordScreenView("navigation à partir d’un POI", this)
            }
        }

        /**
         * Records the same screen value that enableBluetooth and refuseActivationBluetooth send as
         * their screen entry.
         */
        fun bluetoothActivation(userGare: String) {
            Bundle().apply {
                putString("sncfGlobal_environnement", "prod")
                putString("screen_app_section", "navigation")
                putString("screen", "activation bluetooth")
                putString("user_gare", userGare)
                recordScreenView("activation bluetooth", this)
            }
        }

        /**
         * Records the same screen value that enableLocalisation and refuseActivationLocalisation
         * send as their screen entry.
         */
        fun locationActivation(userGare: String) {
            Bundle().apply {
                putString("sncfGlobal_environnement", "prod")
                putString("screen_app_section", "navigation")
                putString("screen", "activation localisation")
                putString("user_gare", userGare)
                recordScreenView("activation localisation", this)
            }
        }

        /**
         * withMap true gives "fiche poi avec carte" and false gives "fiche poi sans carte". The
         * same text is used for the screen entry and for the Batch label.
         */
        fun poiDescription(withMap: Boolean, poiName: String, poi_category: String, poi_id: String, sectionApp: String, userGare: String) {
            val withLabel = if (withMap) "avec" else "sans"
            Bundle().apply {
                putString("sncfGlobal_environnement", "prod")
                putString("screen_app_section", sectionApp)
                putString("screen", "fiche poi $withLabel carte")
                putString("poi_name", poiName)
                putString("poi_category", poi_category)
                putString("poi_id", poi_id)
                putString("user_gare", userGare)
                recordScreenView("fiche poi $withLabel carte", this)
            }
        }

        /**
         * nbr selects which POI details are attached and numbers the screen. For example, nbr=3
         * records "liste pois 3" with both poi_name and poi_category; nbr=1 sends neither.
         */
        fun poisList(nbr: Int, poi_category: String, poiName: String, isFromStationDetails: Boolean, userGare: String) {
            Bundle().apply {
                putString("sncfGlobal_environnement", "prod")
                // Only the values 2 and 3 add entries; any other nbr falls through the when
                // without adding any POI entry.
                when (nbr) {
                    2 -> {
                        putString("poi_category", poi_category)
                    }
                    3 -> {
                        putString("poi_name", poiName)
                        putString("poi_category", poi_category)
                    }
                }
                // isFromStationDetails chooses the section: "recherche" when true, "découvrir"
                // when false.
                if (isFromStationDetails) {
                    putString("screen_app_section", "recherche")
                } else {
                    putString("screen_app_section", "découvrir")
                }
                putString("screen", "liste pois $nbr")
                putString("user_gare", userGare)
                recordScreenView("liste pois $nbr", this)
            }
        }

        /**
         * withMap gives "recherche pois avec carte" or "recherche pois sans carte". The section is
         * fixed to "recherche".
         */
        fun searchPoi(withMap: Boolean, userGare: String) {
            val withLabel = if (withMap) "avec" else "sans"
            Bundle().apply {
                putString("sncfGlobal_environnement", "prod")
                putString("screen_app_section", "recherche")
                putString("screen", "recherche pois $withLabel carte")
                putString("user_gare", userGare)
                recordScreenView("recherche pois $withLabel carte", this)
            }
        }

        /**
         * There is no user_gare entry. withNumber is appended with no space, so 1 records
         * "recherche une gare1", the same screen used by clickStartLocationService and
         * activateLocation.
         */
        fun searchStation(withNumber: Int) {
            Bundle().apply {
                putString("sncfGlobal_environnement", "prod")
                putString("screen_app_section", "consultation gare")
                putString("screen", "recherche une gare$withNumber")
                recordScreenView("recherche une gare$withNumber", this)
            }
        }

    }
}
