package com.quavinia.digitalfactory.ares.presentation.common.os

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.ui.deepLink.DeepLinkActivity
import com.quavinia.digitalfactory.ares.presentation.ui.favorites.FavoriteStationUi

/**
 * Extension to create a shortcut for each of the last three favorites
 * and remove the shortcuts of the older ones
 *
 * @param listFavorites is a data list.
 */
fun Context.createShortcut(listFavorites: List<FavoriteStationUi>) {
    // Returns on API 24 and below. ShortcutManager exists from API 25, so every function in this
    // file uses this same guard.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
        // ShortcutManager is only used above Android N
        return
    }
    // Any failure is swallowed, so callers get no signal whether shortcuts were added or removed.
    try {
        var favoritesToRemove: List<FavoriteStationUi> = listOf()
        val shortcutManager = getSystemService(ShortcutManager::class.java)
        val shortcuts = ArrayList<ShortcutInfo>()
        // Keeps shortcuts only for the last three entries, treating the list as oldest first. For
        // example, with 5 favorites the first 2 lose their shortcuts and the last 3 are added.
        val favorites =
            if (listFavorites.isNotEmpty() && listFavorites.size > 3) {
                favoritesToRemove =
                        listFavorites.take(listFavorites.size - 3)
                listFavorites.takeLast(3)
            } else {
                listFavorites
            }
        // Remove the shortcuts of the older favorites
        for (item in favoritesToRemove) {
            // The shortcut id is the station uic, so removal by uic matches the id set when the
            // shortcut was built.
            removeShortcut(item.uic)
        }
        for (item in favorites) {
            val intent = Intent(this, DeepLinkActivity::class.java)
            intent.action = Intent.ACTION_VIEW
            // Each shortcut type puts its value under its own extra key ("UIC", "KEY_BOT",
            // "KEY_TRAIN", "MOMENTS") on the same DeepLinkActivity intent.
            intent.putExtra("UIC", item.uic)
            // I create shortcut here
            val shortcut = ShortcutInfo.Builder(this, item.uic)
                .setIntent(intent)
                .setShortLabel(item.name)
                .setLongLabel(item.name)
                .setShortLabel(item.name)
                .setDisabledMessage(item.name)
                .setIcon(Icon.createWithResource(this, R.drawable.ic_essentials))
                .build()

            // Adding an id that already exists updates that shortcut instead of duplicating it.
            shortcuts.add(shortcut)
        }
        // Call ShortcutManager to register the shortcuts
        (shortcutManager).addDynamicShortcuts(
            shortcuts
        )
    } catch (e: Exception) {
    }
}

/**
 * Extension to create bot shortcut
 *
 * @param key is a key string.
 */
fun Context.createBotShortcut(key: String) {
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
        return
    }
    try {
        // setDynamicShortcuts below replaces every dynamic shortcut, so calling this drops
        // favorite, train and moments shortcuts. The fixed id "bot" keeps at most one bot
        // shortcut.
        val shortcutManager = getSystemService(ShortcutManager::class.java)
        val intent =
            Intent(
                this,
                DeepLinkActivity::class.java
            )
        intent.action = Intent.ACTION_VIEW
        intent.putExtra("KEY_BOT", key)

        // I create a bot shortcut here
        val shortcutInfo = ShortcutInfo.Builder(this, "bot")
            .setIntent(intent)
            .setShortLabel(getString(R.string.short_cut_bot))
            .setLongLabel(getString(R.string.short_cut_bot))
            .setShortLabel(getString(R.string.short_cut_bot))
            .setDisabledMessage(getString(R.string.short_cut_bot))
            .setIcon(Icon.createWithResource(this, R.drawable.ic_bot_send))
            .build()

            // Replace the dynamic shortcuts with the bot shortcut
            (shortcutManager!!).setDynamicShortcuts(
                listOf(shortcutInfo)
            )
    } catch (e: Exception) {
    }
}

/**
 * Extension to create train shortcut
 *
 * @param uic is a uic string.
 * @param trainNumber is a train number string.
 * @param trainType is a type string.
 */
fun Context.createTrainShortcut(uic: String, trainNumber: String, trainType: String) {
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
        return
    }
    try {
        // Train and favorite station shortcuts share one id space, so a train uic equal to a
        // favorite's uic replaces that favorite's shortcut.
        removeShortcut(uic)
        val shortcutManager = getSystemService(ShortcutManager::class.java)
        val intent =
            Intent(
                this,
                DeepLinkActivity::class.java
            )
        intent.action = Intent.ACTION_VIEW
        intent.putExtra("KEY_TRAIN", uic)

        // I create a train shortcut here
        val shortcut = ShortcutInfo.Builder(this, uic)
            .setIntent(intent)
            .setShortLabel("$trainType $trainNumber")
            .setLongLabel("$trainType $trainNumber")
            .setDisabledMessage("$trainType $trainNumber")
            .setIcon(Icon.createWithResource(this, R.drawable.ic_train))
            .build()

            // Call ShortcutManager to register the shortcut
            (shortcutManager).addDynamicShortcuts(listOf(shortcut))
    } catch (e: Exception) {
    }
}

/**
 * Extension to create Moment shortcut
 *
 * @param uic is a uic string.
 * @param name is a name string.
 */
fun Context.createMomentShortcut(uic: String, name: String) {

    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
        return
    }
    try {
        // The fixed id "Moments" keeps at most one moments shortcut. Only its extra changes with
        // uic.
        removeShortcut("Moments")
        val shortcutManager = getSystemService(ShortcutManager::class.java)
        val shortcuts = ArrayList<ShortcutInfo>()
        val intent =
            Intent(
                this,
                DeepLinkActivity::class.java
            )
        intent.action = Intent.ACTION_VIEW
        intent.putExtra("MOMENTS", uic)

        // I create a moment shortcut here
        val shortcutInfo = ShortcutInfo.Builder(this, "Moments")
            .setIntent(intent)
            .setShortLabel(getString(R.string.moments_filter_title))
            .setLongLabel(getString(R.string.moments_filter_title))
            .setShortLabel(getString(R.string.moments_filter_title))
            .setDisabledMessage(getString(R.string.moments_filter_title))
            .setIcon(Icon.createWithResource(this, R.drawable.ic_discover))
            .build()

        shortcuts.add(shortcutInfo)
        // Call ShortcutManager to register the shortcut
        (shortcutManager).addDynamicShortcuts(shortcuts)
    } catch (e: Exception) {
    }
}

/**
 * Removes one dynamic shortcut by id, then re-submits the remaining ones. Errors are swallowed, as
 * in the other functions.
 */
fun Context.removeShortcut(key: String) {
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
        return
    }
    try {
        val shortcuts: List<ShortcutInfo>
        val shortcutManager = getSystemService(ShortcutManager::class.java)
        shortcutManager.removeDynamicShortcuts(listOf(key))
        shortcuts = shortcutManager.dynamicShortcuts
        shortcutManager.updateShortcuts(shortcuts)
    } catch (e: Exception) {
    }
}
