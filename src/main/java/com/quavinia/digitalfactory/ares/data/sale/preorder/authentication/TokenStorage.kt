/*
 * Persists the access and refresh tokens in SharedPreferences under prefixed keys and reads them
 * back. Saving writes each key in its own edit, refresh token first. Clearing writes empty strings
 * rather than removing keys, so readers treat empty as signed out. The value getters query
 * preferences on every call.
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder.authentication

import android.content.SharedPreferences
import androidx.core.content.edit
import com.quavinia.digitalfactory.ares.commons.android.os.getString
import com.quavinia.digitalfactory.ares.commons.os.Optional
import com.quavinia.digitalfactory.ares.commons.os.empty
import com.quavinia.digitalfactory.ares.commons.os.some
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import io.reactivex.Observable

private const val SHARED_PREFS_PREFIX = "bbg_prefs_"
private const val KEY_ACCESS_TOKEN = "${SHARED_PREFS_PREFIX}access_token"
private const val KEY_REFRESH_TOKEN = "${SHARED_PREFS_PREFIX}refresh_token"

class TokenStorage(private val preferences: SharedPreferences) {

    // Values read once at construction
    private val accessToken: String? = preferences.getString(KEY_ACCESS_TOKEN)
    private val refreshToken: String? = preferences.getString(KEY_REFRESH_TOKEN)

    fun saveToken(accessToken: String, refreshToken: String) {
        Logger.d("TokenStorage::saveToken")
        // Two separate edit blocks mean two separate writes, so a reader between them can see the
        // new refresh token alongside the old access token.
        preferences.edit { putString(KEY_REFRESH_TOKEN, refreshToken) }
        preferences.edit { putString(KEY_ACCESS_TOKEN, accessToken) }
    }

    fun clear() {
        // Empty strings make getAuthenticationState report false and getAccessToken emit an empty
        // Optional.
        saveToken("", "")
    }

    /**
     * Emits the value stored at subscription time, so later saves or clears are reflected.
     */
    fun getAccessToken(): Observable<Optional<String>> =
            Observable.fromCallable<Optional<String>> {
                val token = getAccessTokenValue()
                if (token.isNullOrEmpty()) empty() else some(token)
            }

    fun getAccessTokenValue(): String? = preferences.getString(KEY_ACCESS_TOKEN)
    fun getRefreshTokenValue(): String? = preferences.getString(KEY_REFRESH_TOKEN)
}
