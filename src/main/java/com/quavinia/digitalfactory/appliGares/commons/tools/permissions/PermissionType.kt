/*
 * Names permission scenarios as plain enum constants with no behaviour.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.permissions

enum class PermissionType {
    ONBOARDING_LOCATION,
    VPS_NAVIGATION,
    NAO_NAVIGATION,
    NOTIFICATION,
    MAP_NONE
}
