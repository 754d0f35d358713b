/*
 * Groups string constants for analytics labels and keys in the companion object of a class that
 * cannot be instantiated, so callers read them as AnalyticsConstants.PARAM_... with no object to
 * create. Every member is a const val, so the Kotlin compiler copies each value into the code that
 * reads it, and an edited value reaches a use site only once that site is recompiled. Most values
 * are French display-style labels with accents and spaces, while a few are lowercase identifiers
 * joined by dots or underscores. Many different names hold the same string, so code that compares
 * or keys on the value cannot tell those names apart.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

/**
 * Analytics constants definition.
 */
@Suppress("MemberVisibilityCanBePrivate", "HasPlatformType")
class AnalyticsConstants private constructor() {

    /**
     * Runs on any construction, including one forced through reflection past the private
     * constructor, so no instance can exist; every member lives in the companion object and needs
     * none.
     */
    init {
        throw UnsupportedOperationException()
    }

    /**
     * From Java, each const val here compiles to a static final field on AnalyticsConstants
     * itself, so Java callers read AnalyticsConstants.PARAM_PAGE directly without going through
     * Companion.
     */
    companion object {
        /**
         * PARAM_ON_BOARDING below holds the same string as PARAM_APP_CHOISE_GARE, so the two are
         * equal under == and interchangeable wherever the value is compared.
         */
        const val PARAM_PROPOSAL_CAPTURE = "Proposition captation"
        const val PARAM_CAPTURE = "Captation"
        const val PARAM_SUCCESS_CAPTURE = "Captation réussie"
        const val PARAM_FAILURE_CAPTURE = "Echec captation"
        const val PARAM_ON_BOARDING = "Choix gare"

        /**
         * Lowercase identifier-style value rather than a capitalised label; Kotlin String equality
         * is case-sensitive, so "page" and "Page" would be different values.
         */
        const val PARAM_PAGE = "page"

        /**
         * PARAM_APP_SECTION_DETAILS_TRAINS equals PARAM_DETAILS, PARAM_APP_SECTION_GARE equals
         * PARAM_TOOLTIP_STATION, PARAM_APP_SECTION_MAP equals PARAM_CLICK_NAVIGATE, and
         * PARAM_APP_SECTION_FICHE equals PARAM_PREVIEW_CLICK_BTN_PAGE.
         */
        const val PARAM_APP_SECTION_LANCEMENT = "Lancement"
        const val PARAM_APP_SECTION_GARE = "Gare"
        const val PARAM_APP_SECTION_DETAILS_TRAINS = "Détail"
        const val PARAM_APP_SECTION_TRAINS = "Train"
        const val PARAM_APP_SECTION_INFO_CONJ = "Infos conjoncturelles"
        const val PARAM_APP_SECTION_EN_GARE = "En gare"
        const val PARAM_APP_SECTION_CARTE = "Plan"
        const val PARAM_APP_SECTION_MAP = "Naviguer"
        const val PARAM_APP_SECTION_END_NAV = "Fin de guidage"
        const val PARAM_APP_SECTION_FICHE = "Fiche"
        const val PARAM_APP_SECTION_SETTINGS = "Paramètres"
        const val PARAM_BOT_PAGE = "Bot"

        const val PARAM_APP_POI = "POI"
        const val PARAM_APP_TAB_FAVORITES = "Vers gares favorites"
        const val PARAM_APP_TAB_PROXIMITY = "Vers gare à proximité"
        const val PARAM_APP_SERV_ESSENTIEL = "Services Essentiels"
        const val PARAM_APP_CHOISE_GARE = "Choix gare"
        /**
         * Shares "Localisation" with PARAM_APP_LOCALISATION, PARAM_LOCATION_VPS,
         * PARAM_ONBOARDING_LOCATION and PARAM_PERM_LOC_PAGE_NAME; editing one of these leaves the
         * others unchanged, so values that compared equal stop doing so.
         */
        const val PARAM_APP_LOCATION = "Localisation"
        const val PARAM_APP_FILTERED = "Filtre"
        const val PARAM_APP_LIST = "Liste"
        const val PARAM_APP_TO_POI = "Vers POI"
        /**
         * The \' escape yields a plain apostrophe in the stored value; the same holds for
         * PARAM_SHOW_ALL and PARAM_REVIEW_ARRIVALS_TRAIN.
         */
        const val PARAM_APP_OPENING_TIME = "Horaires d\'ouverture"
        const val PARAM_APP_ADDRESS = "Adresse sur plan"

        const val PARAM_APP_PARTNER_CTA = "CTA"
        const val PARAM_APP_PARTNER_LINK = "Lien"
        const val PARAM_APP_PARTNER_SITE = "Site/App partenaire"

        const val PARAM_BOT = "WhatsApp"
        /**
         * Same text as PARAM_STORES.
         */
        const val PARAM_BOT_STORES = "Stores"
        const val PARAM_BOT_AVATAR = "Avatar"
        const val PARAM_OPEN_DISCUSSION_WHATSAPP = "Ouvrir la conversation"

        const val PARAM_APP_LOCALISATION = "Localisation"

        /**
         * PARAM_APP_PROXIMITY equals PARAM_APP_PAGE_PROXIMITY_STATIONS,
         * PARAM_APP_TRAINS_DEPARTURES equals PARAM_DETAIL_DEPART, PARAM_APP_TRAINS_ARRIVALS equals
         * PARAM_DETAIL_ARRIVAL, and PARAM_APP_TRAINS_SEARCH equals both PARAM_CLICK_SEARCH_INPUT
         * and PARAM_WIDGET_SEARCH.
         */
        const val PARAM_APP_PROXIMITY = "A proximité"
        const val PARAM_APP_TRAINS_DEPARTURES = "Départs"
        const val PARAM_APP_TRAINS_ARRIVALS = "Arrivées"
        const val PARAM_APP_TRAINS_SEARCH = "Recherche"
        /**
         * The slash is part of the value itself; PARAM_TO_PIV holds the same text after "Vers ".
         */
        const val PARAM_APP_TRAINS_DEPARTURES_ARRIVALS = "Départs/Arrivées"

        const val PARAM_CLICK_SHOW = "Voir"
        const val PARAM_AGENDA_EVENT = "Evénement"

        const val PARAM_NAVIGATEUR_TO = "Vers Naviguer"
        const val PARAM_CLICK_CONSULT = "Consulter"

        const val PARAM_CLICK_ACCESS = "Accéder"
        const val PARAM_CLICK_SEARCH = "Rechercher"
        const val PARAM_CLICK_FOLLOW = "Suivre"
        const val PARAM_CLICK_NO_FOLLOW = "Ne plus suivre"
        const val PARAM_CLICK_GO = "Aller"
        const val PARAM_CLICK_REFRESH = "Actualiser"
        const val PARAM_CLICK_EVALUATE = "Evaluer"
        const val PARAM_CLICK_SEARCH_INPUT = "Recherche"
        /**
         * This value and the next three are dotted lowercase identifiers instead of labels; to
         * Kotlin a dot inside them is ordinary text with no meaning unless a consumer splits on
         * it.
         */
        const val PARAM_CLICK_SEARCH_RESULT = "internal_search_result.click"
        const val PARAM_CLICK_EXIT = "click.exit"
        const val PARAM_CLICK_ACTION = "click.action"
        const val PARAM_CLICK_NAVIGATION = "click.navigation"
        const val PARAM_CLICK_TRANSP_TYPE = "Modes de transport"
        const val PARAM_CLICK_TELEPHONE = "Téléphone"
        const val PARAM_CLICK_APPELER = "Appeler"
        const val PARAM_CLICK_CANCEL = "Annuler"
        const val PARAM_CLICK_APPLY = "Appliquer"
        const val PARAM_CLICK_TABS = "Clic_onglet"
        /**
         * Same text as PARAM_WEB_VIEW and PARAM_TOOLTIP_WEBVIEW.
         */
        const val PARAM_CLICK_WEBVIEW = "Webview"

        /**
         * Same text as PARAM_TOOLTIP_CLOSE and PARAM_CLICK_UPDATE_ONBOARDING.
         */
        const val PARAM_CLICK_CLOSE = "Fermer"

        const val PARAM_DEPARTS_PRECEDENT_STATION_VISIT = "Départs gare précédente visite"
        const val PARAM_DEPARTS_STATION_LOCALISED = "Départs gare localisée"

        /**
         * Same "Navigation" text as PARAM_NAV_CHOICE_NAV, PARAM_PERM_PAGE_CHAPTER2 and
         * PARAM_ROUTE_NAVIGATION; PARAM_NAVIGAITON_ITINERAIRE likewise equals
         * PARAM_NAV_CHOICE_ITINERARY and PARAM_ROUTE_ITINERARY.
         */
        const val PARAM_NAVIGAITON = "Navigation"
        const val PARAM_NAVIGAITON_STOP = "Arrêter"
        const val PARAM_NAVIGAITON_ITINERAIRE = "Itinéraire"

        const val PARAM_NOTIF_TRACKED_TRAIN = "Suivi train"
        const val PARAM_NOTIFICATION_LINK = "Notifications (lien)"
        const val PARAM_NOTIFICATION_ITEM = "Notifications (lame)"
        /**
         * PARAM_CLICK_NOTIFICATION and PARAM_CLICK_NOTIFICATIONS differ only by a final s, so an
         * exact match on one never matches the other, though
         * "Notifications".startsWith("Notification") is true.
         */
        const val PARAM_CLICK_NOTIFICATION = "Notification"
        const val PARAM_CLICK_NOTIFICATIONS = "Notifications"
        const val PARAM_NOTIF_TRAINS_ARRIVALS = "Notification Arrivées"
        const val PARAM_NOTIF_TRAINS_DEPARTURES = "Notification Départs"
        /**
         * Underscore-joined lowercase value, like PARAM_VOICE_OVER, PARAM_TRANSPORTER_NAME and
         * PARAM_TRANSPORT_TYPE, set apart in form from the capitalised labels.
         */
        const val PARAM_TYPE_NOTIF = "type_notification"

        const val PARAM_VOICE_OVER = "voice_over"
        const val PARAM_SHOW_ALL = "Plus d\'infos"
        const val PARAM_MODAL_PEDAG = "Modale pédagogique"

        const val PARAM_CLICK_UPDATE = "Modifier"
        const val PARAM_CLICK_CLEAR = "Effacer"
        const val PARAM_CLICK_ADD = "Ajouter"
        const val PARAM_CLICK_MOVE = "Déplacer"
        const val PARAM_REMOVE_FAVORITES = "Supprimer"

        /**
         * Same text as PARAM_WIDGET_INPUT.
         */
        const val PARAM_CLICK_INPUT = "Input"

        const val PARAM_FLOOR_LIST = "Composition étages"
        const val PARAM_FLOOR = "Etage"
        const val PARAM_ELEVATOR = "Ascenseur"
        const val PARAM_STATION_LOCATION = "Localisation gare"


        const val PARAM_DESTINATION = "Destination"
        const val PARAM_TO = "Vers"
        const val PARAM_TO_EN_GARE = "Vers En gare"
        const val PARAM_TO_CAPTURE = "Vers captation"
        const val PARAM_WEB_VIEW = "Webview"
        const val PARAM_FEEDBACK = "Feedback"
        const val PARAM_NOTE = "Note"
        const val PARAM_AGENDA = "Agenda culturel"
        const val PARAM_ORIGIN = "Origine"
        const val PARAM_CLICK_APP = "App"

        const val PARAM_SELECTION = "Selection"
        const val PARAM_FILTER_DEPARTURE_TRAIN = "Filtre horaire Départs"
        const val PARAM_FILTER_ARRIVALS_TRAIN = "Filtre horaire Arrivées"
        const val PARAM_FILTER_DAY = "Filtre Jour"
        const val PARAM_TIME_PICKER_TRAIN = "Filtre horaires"

        const val PARAM_DETAIL_DEPART = "Départs"
        const val PARAM_DETAIL_ARRIVAL = "Arrivées"
        const val PARAM_DETAILS = "Détail"

        const val PARAM_AGENDA_TO_MY_CALENDAR = "A mon agenda"
        /**
         * "Application" is shared with PARAM_VPS_APPLICATION and PARAM_ONBOARDING_APPLICATION.
         */
        const val PARAM_APP_APPLICATION = "Application"

        const val PARAM_COOKIE = "Cookie"
        const val PARAM_CUSTOMER_SERVICE = "Service Client"

        const val PARAM_TRAIN_DETAILS_JOURNEY = "Jalonnement"

        const val PARAM_TRANSPORTER_NAME = "nom_transporteur"
        const val PARAM_TRANSPORT_TYPE = "mode_transport"


        const val PARAM_NAV_CHOICE_ITINERARY = "Itinéraire"
        const val PARAM_NAV_CHOICE_NAV = "Navigation"
        const val PARAM_NAV_CHOICE_APP = "Choix app"
        const val PARAM_NAV_CHOICE_POC_ACCESS = "POC Accessibilité"
        const val PARAM_NAV_CHOICE_MEMORIZE = "Mémoriser"
        /**
         * PARAM_NAV_ITINERARY_TO_POI and PARAM_NAVIGAITON_ITINERAIRE_TO_POI hold identical text,
         * so either name yields the same value.
         */
        const val PARAM_NAV_ITINERARY_TO_POI = "Itinéraire vers POI"
        const val PARAM_NAVIGAITON_ITINERAIRE_TO_POI = "Itinéraire vers POI"

        const val PARAM_CONSENTS = "Gestion des consentements"

        const val PARAM_CONSENT_COOKIE = "Cookie Consent"
        const val PARAM_CONSENT_PAGE = "Gestion consentement"
        /**
         * "Popin" here is shared with PARAM_ONBOARDING_POP_IN, while the "Popup" values further
         * down are a different string.
         */
        const val PARAM_CONSENT_POP_IN = "Popin"

        const val PARAM_OPT_OUT = "Optout"

        const val PARAM_PREVIEW = "Preview"
        const val PARAM_QUICK_VIEW = "Vue rapide"

        const val PARAM_VPS = "VPS"
        const val PARAM_VPS_APPLICATION = "Application"
        /**
         * PARAM_VPS_AUTHORIZE equals PARAM_ONBOARDING_ALLOW_BTN_LOCATION, PARAM_APP_ALLOW_LOCATION
         * and PARAM_PERM_CLICK_OK; PARAM_VPS_DECLINE equals PARAM_PERM_CLICK_NOT_OK.
         */
        const val PARAM_VPS_AUTHORIZE = "Autoriser"
        const val PARAM_VPS_DECLINE = "Ne pas autoriser"
        const val PARAM_VPS_CAMERA = "Appareil photo"

        const val PARAM_VPS_POP_UP_RESCAN = "Popin rescan"

        const val PARAM_LOCATION_VPS = "Localisation"
        /**
         * "Configuration" is the value of this constant and of PARAM_SETTINGS_CONFIG_VPS,
         * PARAM_CONFIG, PARAM_SETTINGS_CONFIG, PARAM_PERM_PAGE_CHAPTER1,
         * PARAM_CLICK1_UPDATE_ONBOARDING and PARAM_PAGE_CH1_UPDATE_ONBOARDING, so all seven
         * compare equal.
         */
        const val PARAM_CONFIG_VPS = "Configuration"
        const val PARAM_SETTINGS_CONFIG_VPS = "Configuration"
        /**
         * "Popup" is also the value of PARAM_ONBOARDING_POP_UP, PARAM_PERM_PAGE_CHAPTER3 and
         * PARAM_PAGE_CH3_UPDATE_ONBOARDING.
         */
        const val PARAM_VPS_POP_UP = "Popup"

        const val PARAM_CONFIG = "Configuration"
        const val PARAM_SETTINGS_CONFIG = "Configuration"
        const val PARAM_SETTINGS_SCREEN = "Mon espace"

        const val PARAM_ONBOARDING_POP_IN = "Popin"
        const val PARAM_ONBOARDING_NEW_VISITOR = "Nouveau visiteur"
        const val PARAM_ON_DEPARTS_ARRIVALS_KNOWN_VISITOR = "Visiteur Connu"
        const val PARAM_ONBOARDING_ALLOW_BTN_LOCATION = "Autoriser"
        const val PARAM_ONBOARDING_NOT_ALLOW = "Refuser"
        /**
         * Same text as PARAM_CLICK_ENABLE.
         */
        const val PARAM_ONBOARDING_ACTIVATE = "Activer"
        const val PARAM_ONBOARDING_LOCATION = "Localisation"
        const val PARAM_ONBOARDING_ALLOW_WHEN_APP_ACTIVE_LOCATION = "Localisation si app active"
        const val PARAM_HIDE_TIMETABLES = "Masquer horaires"

        const val PARAM_ONBOARDING_APPLICATION = "Application"
        const val PARAM_ONBOARDING = "Onboarding"


        const val PARAM_ONBOARDING_POP_UP = "Popup"
        const val PARAM_CLOSE_POPIN = "Popin Localisation"


        const val PARAM_PAGE_CONSULT = "Consultation"

        const val PARAM_STORES = "Stores"
        /**
         * Identifier-style keys; PARAM_STATION_NAME and PARAM_OLD_STATION_NAME differ only in
         * their prefix, travel_ against od_, and are distinct strings.
         */
        const val PARAM_STATION_NAME = "travel_station_name"
        const val PARAM_OLD_STATION_NAME = "od_station_name"
        const val PARAM_CLICK_SELECT = "Sélectionner"

        const val PARAM_SEARCH_DEPARTURE_INPUT = "search_departure_input"
        const val PARAM_SEARCH_ARRIVAL_INPUT = "search_arrival_input"

        const val PARAM_FOLDER = "Dossier"
        const val PARAM_CLICK_ENABLE = "Activer"
        const val PARAM_CLICK_DISABLE = "Désactiver"

        const val PARAM_IN_PERIMETER = "Localisation dans le périmètre "
        const val PARAM_OUT_PERIMETER = "Localisation hors périmètre"
        const val PARAM_OUT_PERIMETER_LAUNCH = "Lancement itinéraire hors périmètre"
        const val PARAM_ITINERAIRE_WITH_EQUIPEMENT = "Itinéraire avec équipement"
        const val PARAM_PIV_WIDGET = "Widget"


        const val PARAM_LOCATED_STATION = "Gare localisée"

        const val PARAM_TO_TRACK = "Vers quai"
        const val PARAM_CLICK_ON_LINE_SERVICE = "Service en ligne"


        /**
         * Lowercase event-style identifiers; "click" is also the first word of PARAM_CLICK_EXIT,
         * PARAM_CLICK_ACTION and PARAM_CLICK_NAVIGATION, so a startsWith test on PARAM_EVENT_CLICK
         * matches those values too.
         */
        const val PARAM_EVENT_CLICK = "click"
        const val PARAM_EVENT_DISPLAY = "page.display"
        const val PARAM_EVENT_NOTIF = "click.campaign.offsite"


        const val PARAM_APP_ERROR = "Erreur"

        /**
         * The tooltip labels reuse text found elsewhere: PARAM_TOOLTIP_CONSULT equals
         * PARAM_CLICK_CONSULT, and PARAM_TOOLTIP_COMMUNICATION equals
         * PARAM_CLICK2_UPDATE_ONBOARDING.
         */
        const val PARAM_PAGE_TOOLTIP_STATION = "Place de la Gare"
        const val PARAM_TOOLTIP_NAME = "Tooltip"
        const val PARAM_TOOLTIP_STATION = "Gare"
        const val PARAM_TOOLTIP_WEBVIEW = "Webview"
        const val PARAM_TOOLTIP_COMMUNICATION = "Communication"
        const val PARAM_TOOLTIP_CONSULT = "Consulter"
        const val PARAM_TOOLTIP_DO_NOT_SHOW_AGAIN = "Ne plus afficher"
        const val PARAM_TOOLTIP_CLOSE = "Fermer"

        const val PARAM_APP_FILE = "Fichier"


        const val PARAM_PAGE_ALERT_DIALOG_TRAIN = "Modification suivi"
        const val PARAM_PAGE_ALERT_DIALOG_STATION = "Modale modification"
        const val PARAM_PAGE_NOTIF_DIALOG_TRAIN = "Notifications suivi"

        const val PARAM_CLICK_START = "Démarrer"

        const val PARAM_NOTIFICATION_SCREEN = "Gestion notifs"
        const val PARAM_SCREEN = "Plein écran"

        const val PARAM_REVIEW_POI = "Popin_parcours plusieurs POI"
        const val PARAM_REVIEW_ARRIVALS_TRAIN = "Popin_parcours train à l\'arrivée"
        const val PARAM_REVIEW_TRACKED_TRAIN = "Popin_parcours suivi train"

        const val PARAM_RECENT_SEARCH_HEADER = "Header choix gare"
        const val PARAM_RECENT_SEARCH = "Recherches récentes"

        const val PARAM_TO_PIV = "Vers Départs/Arrivées"

        /**
         * Chapter keys follow a prefix-plus-number pattern with no separator before the digit:
         * PARAM_PAGE_CHAPTER_2 is "page_chapter2" and PARAM_PAGE_CLICK_CHAPTER_2 is
         * "click_chapter2".
         */
        const val PARAM_PAGE_CHAPTER_1 = "page_chapter1"
        const val PARAM_PAGE_CHAPTER_2 = "page_chapter2"
        const val PARAM_PAGE_CHAPTER_3 = "page_chapter3"

        const val PARAM_PAGE_CLICK_CHAPTER_1 = "click_chapter1"
        const val PARAM_PAGE_CLICK_CHAPTER_2 = "click_chapter2"
        const val PARAM_PAGE_CLICK_CHAPTER_3 = "click_chapter3"

        const val PARAM_APP_PAGE_PROXIMITY_STATIONS = "A proximité"
        const val PARAM_APP_PAGE_FAVORITES = "Favoris"
        const val PARAM_APP_PAGE_SPLASH = "Splash"

        /**
         * location_from and location_to are identifier-style keys, whereas
         * PARAM_APP_ALLOW_LOCATION on the next line is a label equal to PARAM_PERM_CLICK_OK.
         */
        const val PARAM_APP_DEPARTURE_LOCATION_FROM = "location_from"
        const val PARAM_APP_DEPARTURE_LOCATION_TO = "location_to"
        const val PARAM_APP_ALLOW_LOCATION = "Autoriser"

        const val PARAM_USER_DETECTION = "Détection utilisateur"

        const val PARAM_SEE_TIMETABLES = "Voir horaires"

        /**
         * The three chapter labels hold Configuration, Navigation and Popup, each equal to a
         * constant declared earlier, so these names add no new values.
         */
        const val PARAM_PERM_PAGE_CHAPTER1 = "Configuration"
        const val PARAM_PERM_PAGE_CHAPTER2 = "Navigation"
        const val PARAM_PERM_PAGE_CHAPTER3 = "Popup"

        /**
         * PARAM_CLICK3_UPDATE_ONBOARDING equals PARAM_PAGE_UPDATE_ONBOARDING below, so the two
         * names are interchangeable wherever the value is compared.
         */
        const val PARAM_CLICK1_UPDATE_ONBOARDING = "Configuration"
        const val PARAM_CLICK2_UPDATE_ONBOARDING = "Communication"
        const val PARAM_CLICK3_UPDATE_ONBOARDING = "Nouveautés"
        const val PARAM_CLICK_UPDATE_ONBOARDING = "Fermer"


        const val PARAM_PAGE_CH1_UPDATE_ONBOARDING = "Configuration"
        const val PARAM_PAGE_CH2_UPDATE_ONBOARDING = "Communication"
        const val PARAM_PAGE_CH3_UPDATE_ONBOARDING = "Popup"


        const val PARAM_PAGE_UPDATE_ONBOARDING = "Nouveautés"

        const val PARAM_JOURNEY_NEXT_STOPS = "Arrêts suivants"
        const val PARAM_JOURNEY_PREVIOUS_STOPS = "Arrêts précédents"

        const val PARAM_CLICK_NAVIGATE = "Naviguer"

        const val PARAM_CLICK_SWITCH = "Basculer"
        const val PARAM_CLICK_FILTER = "Filtrer"
        const val PARAM_CLICK_DISPLAY = "Afficher"
        const val PARAM_CLICK_HIDE = "Masquer"
        const val PARAM_CLICK_OPEN = "Ouvrir"

        const val PARAM_CLICK_TIME = "Horaires"

        const val PARAM_PAGE_DISPLAY_NOTIF_TRACKED_TRAIN = "Suivi"

        const val PARAM_PERM_LOC_PAGE_NAME = "Localisation"
        /**
         * The only "Bluetooth" value in the companion.
         */
        const val PARAM_PERM_BLE_PAGE_NAME = "Bluetooth"
        const val PARAM_PERM_CLICK_OK = "Autoriser"
        const val PARAM_PERM_CLICK_NOT_OK = "Ne pas autoriser"
        const val PARAM_PERM_CLICK_CHAP_2 = "Téléphone et application"

        /**
         * PARAM_WIDGET equals PARAM_PIV_WIDGET, and PARAM_WIDGET_FAVORIS equals
         * PARAM_APP_PAGE_FAVORITES.
         */
        const val PARAM_WIDGET = "Widget"
        const val PARAM_WIDGET_CREATE = "Créer"
        const val PARAM_WIDGET_FAVORIS = "Favoris"
        const val PARAM_WIDGET_CHOIX = "Choix"
        const val PARAM_WIDGET_SEARCH = "Recherche"
        const val PARAM_WIDGET_INPUT = "Input"
        const val PARAM_NAV_PARTNER = "App partenaire"

        const val PARAM_WIDGET_PERSONNALISATION = "Personnalisation"

        const val PARAM_MENU = "Menu"

        const val PARAM_SWIPE_TO_DEPARTURES = "Swipe vers Départs"
        const val PARAM_SWIPE_TO_ARRIVALS = "Swipe vers Arrivées"

        const val PARAM_NAVIGATEUR_BACK = "Retour"

        const val PARAM_POPIN_INCITE_USER_GPS = "Popin incitation détection utilisateur"

        /**
         * PARAM_ROUTE_INDOOR is capitalised and PARAM_APP_CARTE_INDOOR is not, so "Indoor" and
         * "indoor" compare equal only through equals with ignoreCase = true.
         */
        const val PARAM_ROUTE_INDOOR = "Indoor"
        const val PARAM_APP_CARTE_INDOOR = "indoor"
        const val PARAM_APP_CARTE_OUTDOOR = "outdoor"
        const val PARAM_ROUTE_STEP = "Etapier"
        const val PARAM_ROUTE_NAVIGATION = "Navigation"
        const val PARAM_ROUTE_ITINERARY = "Itinéraire"
        const val PARAM_PREVIEW_STEPS_TO_POI = "Feuille de route vers POI"

        /**
         * Reuses "POI" from PARAM_APP_POI.
         */
        const val PARAM_PREVIEW_CLICK_BTN_CHAPTER = "POI"
        const val PARAM_PREVIEW_CLICK_BTN_PAGE = "Fiche"

        const val PARAM_JOP = "JOP"
        const val PARAM_SLIDE_UP = "Slide up"
        const val PARAM_SLIDE_DOWN = "Slide down"

        /**
         * Like many values above, these contain accented letters, so any encoding of them for
         * output has to go beyond ASCII.
         */
        const val PARAM_STATION_INFO_PAGE = "Info chaude"

        const val PARAM_EQUIPMENT_STATUS = "Etat des équipements"
        const val PARAM_SECURITY_INSTRUCTIONS = "Consignes de sécurité"

    }
}
