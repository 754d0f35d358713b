/*
 * Declares an empty class with no constructor parameters, members or behavior.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings

class SettingScreenRoot
