/*
 * Holds the fixed strings used when tagging analytics: parameter names, screen names, actions,
 * categories, labels and event names, grouped by feature. The class cannot be instantiated, and
 * every value is a compile-time const in the companion. Each value is therefore inlined at its use
 * sites, so a change takes effect only once callers are recompiled. Several constants in different
 * groups share the same text, so such tags cannot be told apart by value alone.
 */
package com.quavinia.digitalfactory.ares.presentation.common.tools.stats

/**
 * Analytics constants used for tagging
 */
@Suppress("MayBeConstant")
class AnalyticsConstants private constructor() {

    /**
     * The private constructor already blocks outside callers; throwing here also stops creation
     * through reflection.
     */
    init {
        throw UnsupportedOperationException()
    }

    /**
     * Constants for tagging parameters
     */
    companion object {
        // general constant
        const val PARAM_ENVIRONMENT = "sncfGlobal_environnement"
        const val PARAM_SCREEN = "screen"
        const val PARAM_ACTION = "action"
        const val PARAM_CATEGORY = "category"
        const val PARAM_LABEL = "label"
        const val PARAM_USER_GARE = "user_gare"

        /**
         * Every screen value in this group begins with "bbg " and a space, like the bbg onboarding
         * screens further down.
         */
        const val PARAM_SCREEN_BBG_CART = "bbg panier"
        const val PARAM_SCREEN_BBG_CONFIRMATION = "bbg confirmation"
        const val PARAM_SCREEN_BBG_MENU = "bbg menu"
        const val PARAM_SCREEN_BBG_PAYMENT = "bbg paiement"
        const val PARAM_SCREEN_BBG_HISTORY = "bbg historique"
        const val PARAM_SCREEN_BBG_SIGN_UP = "bbg creation compte"
        const val PARAM_SCREEN_BBG_SIGN_IN = "bbg connexion compte"
        const val PARAM_SCREEN_BBG_DETAILS_MEAL = "bbg fiche produit"

        // Bebeguy section
        const val PARAM_POI_CATEGORY = "poi_category"
        const val PARAM_POI_NAME = "poi_name"
        const val PARAM_POI_ID = "poi_id"
        const val PARAM_RESERVATION_NP = "reservation_np"
        const val PARAM_RESERVATION_DATE = "reservation_date"
        const val PARAM_RESERVATION_TIME = "reservation_time"
        /**
         * Unlike its neighbours, this value is a French phrase with spaces and a typographic
         * apostrophe (’), not the ASCII one, so matching it elsewhere needs that exact character.
         */
        const val PARAM_NAVIGATION_FROM_POI = "navigation à partir d’un POI"
        const val PARAM_LABEL_BBG = "commande_repas"
        const val PARAM_LABEL_TOILETTE = "toilettes"
        const val PARAM_LABEL_OBOTO = "objets_perdus"
        const val PARAM_LABEL_PARKING = "reservation_parking"
        const val PARAM_LABEL_RESTAURANT = "reservation_table"
        const val PARAM_LABEL_PARKING_BIKE = "parking_velo"
        const val PARAM_LABEL_PMR = "assistance_pmr_psh"
        const val PARAM_LABEL_INSTRUCTIONS = "consignes"

        // Essentials
        const val PARAM_CATEGORY_SERVICES = "services"

        // Search POI
        const val PARAM_SCREEN_SEARCH_NO_MAP = "recherche pois sans carte"
        /**
         * The map and no-map variants differ only in their final word, and the numbered list
         * screens carry their index as a trailing digit after a space, e.g. "liste pois 2".
         */
        const val PARAM_SCREEN_SEARCH_WITH_MAP = "recherche pois avec carte"
        const val PARAM_SCREEN_LIST_POI_2 = "liste pois 2"
        const val PARAM_SCREEN_LIST_POI_3 = "liste pois 3"
        const val PARAM_SCREEN_LIST_POI_1 = "liste pois 1"
        const val PARAM_SCREEN_LIST_MOMENT_2 = "liste moments 2"
        const val PARAM_SCREEN_LIST_MOMENT_1 = "liste moments 1"
        const val PARAM_SCREEN_POI_NO_MAP = "fiche POI sans carte"
        const val PARAM_SCREEN_POI_WITH_MAP = "fiche POI avec carte"
        /**
         * These two end in a digit with no space before it, unlike the list screens above ("liste
         * pois 1").
         */
        const val PARAM_SCREEN_SEARCH_STATION_1 = "recherche une gare1"
        const val PARAM_SCREEN_SEARCH_STATION_2 = "recherche une gare2"

        // Restaurant booking
        const val PARAM_SCREEN_RESTAURANT_BOOKING_FORM = "informations de reservation"
        const val PARAM_SCREEN_RESTAURANT_BOOKING = "reservation de table"
        const val PARAM_SCREEN_RESTAURANT_BOOKING_CONFIRMATION = "confirmation de reservation"

        // Information Train
        const val PARAM_SCREEN_INFORMATION_TRAIN = "informations du train"
        /**
         * This is the exact text that starts each PARAM_SCREEN_PAGE_* value in the station group;
         * those values append a space and a transport mode.
         */
        const val PARAM_SCREEN_TRAIN_DEPARTURE_ARRIVAL = "departs_arrivees"

        // Information Station
        const val PARAM_SCREEN_INFORMATION_STATION = "informations en gare"
        const val PARAM_SCREEN_PAGE_CONTENT = "detail horaires gare"
        const val PARAM_SCREEN_PAGE_TRAIN = "departs_arrivees Trains"
        const val PARAM_SCREEN_PAGE_TRAM = "departs_arrivees Tram Trains"
        const val PARAM_SCREEN_PAGE_CAR = "departs_arrivees Cars"
        const val PARAM_SCREEN_PAGE_BUS = "departs_arrivees Bus"
        const val PARAM_SCREEN_PAGE_RER = "departs_arrivees RER"
        const val PARAM_SCREEN_PAGE_TL = "departs_arrivees Transilien"
        const val PARAM_SCREEN_PAGE_GL = "departs_arrivees TGL"

        // Essentials
        const val PARAM_SCREEN_ESSENTIALS = "fiche gare"

        // Param ACTION
        const val PARAM_ACTION_CONFIRM_BOOKING = "confirmer_reservation"
        /**
         * The retry, continue, service access and train schedule actions share their exact text
         * with the matching event names below; confirm and edit use verb forms that differ from
         * their noun-form events, e.g. "confirmer_reservation" against "confirmation_reservation".
         */
        const val PARAM_ACTION_EDIT_BOOKING = "modifier_reservation"
        const val PARAM_ACTION_RETRY_BOOKING = "reessayer_creneau"
        const val PARAM_ACTION_CONTINUE = "information_reservation"
        const val PARAM_ACTION_SWITCH_STATION = "changer_gare"
        const val PARAM_ACTION_TRAIN_SCHEDULE = "consultation_horaires_trains"
        const val PARAM_ACTION_FAVORIS_ADD_STATION = "ajouter_favoris_gare"
        const val PARAM_ACTION_FAVORIS_REMOVE_STATION = "retirer_favoris_gare"
        const val PARAM_ACTION_SERVICE_ACCESS = "acces_service"

        // Param CATEGORY
        const val PARAM_CATEGORY_CONFIRM_BOOKING = "point_interet"
        /**
         * The four booking categories share one value, so tags from confirm, edit, retry and
         * continue carry the same category and differ only by action or event name.
         */
        const val PARAM_CATEGORY_EDIT_BOOKING = "point_interet"
        const val PARAM_CATEGORY_RETRY_BOOKING = "point_interet"
        const val PARAM_CATEGORY_CONTINUE = "point_interet"
        const val PARAM_CATEGORY_RESTURANTS = "Restauration"
        const val PARAM_CATEGORY_SWITCH_STATION = "gare"
        const val PARAM_CATEGORY_FAVORIS = "gare"
        const val PARAM_CATEGORY_TRAIN_SCHEDULE = "train"

        // Param LABELS
        const val PARAM_LABEL_CGU = "Conditions générales d'utilisation"
        /**
         * Label values are full readable page titles with spaces, capitals and accents rather than
         * snake_case words.
         */
        const val PARAM_LABEL_LEGAL = "Mentions légales"
        const val PARAM_LABEL_CREDITS = "Crédits"
        const val PARAM_LABEL_PRIVACY = "Données personnelles"

        // Event
        const val PARAM_EVENT_BBG_NAME_GO = "start_bbg"
        /**
         * Pairs with PARAM_EVENT_BBG_NAME_GO just above; that variant puts bbg at the end, while
         * the skip pair below puts it at the start.
         */
        const val PARAM_EVENT_NAME_GO = "start_engare"
        const val PARAM_EVENT_BBG_NAME_SKIP = "bbg_saut_onboarding"
        const val PARAM_EVENT_NAME_SKIP = "saut_onboarding"
        const val PARAM_EVENT_NAME_CONFIRM_BOOKING = "confirmation_reservation"
        const val PARAM_EVENT_NAME_CONTINUE = "information_reservation"
        const val PARAM_EVENT_NAME_EDIT_BOOKING = "modification_reservation"
        const val PARAM_EVENT_NAME_ESSENTIALS = "acces_service"
        /**
         * Only an add event exists; removal from favourites has an action constant but no event
         * name of its own.
         */
        const val PARAM_EVENT_NAME_FAVORIS = "ajout_favoris_gare"
        const val PARAM_EVENT_NAME_RETRY_BOOKING = "reessayer_creneau"

        // Param SCREEN
        const val PARAM_SCREEN_DETAILS_TRAIN = "detail du train"

        // Others
        const val PARAM_EVENT_NAME_SWITCH_STATION = "changement_gare"
        const val PARAM_EVENT_NAME_TRAIN_SCHEDULE = "consultation_horaires_trains"

        const val PARAM_APP_SECTION = "screen_app_section"
        /**
         * PARAM_ACTION_GO and PARAM_ACTION_SKIP repeat the GO and SKIP event names exactly, and
         * their categories share the value "parametres".
         */
        const val PARAM_ACTION_GO = "start_engare"
        const val PARAM_CATEGORY_GO = "parametres"


        /**
         * Onboarding screens here are numbered 1 to 4, while the bbg onboarding screens below stop
         * at 3.
         */
        const val PARAM_SCRENN_ONBOARDING_1 = "onboarding 1"
        const val PARAM_SCRENN_ONBOARDING_2 = "onboarding 2"
        const val PARAM_SCRENN_ONBOARDING_3 = "onboarding 3"
        const val PARAM_SCRENN_ONBOARDING_4 = "onboarding 4"

        /**
         * This is the third constant with the value "gare", alongside
         * PARAM_CATEGORY_SWITCH_STATION and PARAM_CATEGORY_FAVORIS.
         */
        const val PARAM_CATEGORY_GARE = "gare"

        /**
         * Section values are readable words, some with spaces or accents, such as "découvrir" and
         * "mon espace".
         */
        const val PARAM_APP_SECTION_SEARCH = "recherche"
        const val PARAM_APP_SECTION_TRAINS = "trains"
        const val PARAM_APP_SECTION_ESSENTIALS = "essentiels"
        const val PARAM_APP_SECTION_DISCOVER = "découvrir"
        const val PARAM_APP_SECTION_STATION = "consultation gare"
        const val PARAM_APP_SECTION_ONBOARDING = "onboarding"
        const val PARAM_APP_SECTION_SETTINGS = "mon espace"
        const val PARAM_ACTION_SKIP = "saut_onboarding"
        const val PARAM_CATEGORY_SKIP = "parametres"
        const val PARAM_SCRENN_BBG_ONBOARDING_1 = "bbg onboarding 1"
        const val PARAM_SCRENN_BBG_ONBOARDING_2 = "bbg onboarding 2"
        const val PARAM_SCRENN_BBG_ONBOARDING_3 = "bbg onboarding 3"

    }
}
