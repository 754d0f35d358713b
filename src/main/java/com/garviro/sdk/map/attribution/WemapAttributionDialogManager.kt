/*
 * Replaces MapLibre's attribution dialog with one that lists the pairs in
 * MapConstants.ATTRIBUTION_ENTITIES, showing each pair's first value as a row and opening its
 * second value as a web page when tapped. The manager is also the dialog's click listener, so each
 * tapped row index leads straight back into the same list.
 */
package com.garviro.sdk.map.attribution

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.ArrayAdapter
import android.widget.Toast
import com.garviro.sdk.map.R
import com.garviro.sdk.map.helpers.MapConstants
import org.maplibre.android.MapStrictMode
import org.maplibre.android.maps.AttributionDialogManager
import org.maplibre.android.maps.MapLibreMap

@Suppress("unused")
class WemapAttributionDialogManager(
    private val context: Context,
    map: MapLibreMap
) : AttributionDialogManager(
    context,
    map
) {
    private var dialog: AlertDialog? = null

    override fun showAttributionDialog(attributionTitles: Array<out String>) {
        // The attributionTitles passed in by MapLibre are not used; the rows come only from the
        // constant list.
        val builder = AlertDialog.Builder(context)
            .setTitle("WemapMapSDK for Android " + context.getString(R.string.version_name))
            .setAdapter(
                ArrayAdapter<String>(
                    context,
                    R.layout.attribution_list_item,
                    MapConstants.ATTRIBUTION_ENTITIES.map { item -> item.first }
                ),
                this)
        dialog = builder.show()
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The index lines up because the adapter was built from this same list, in the same order.
        showWebPage(MapConstants.ATTRIBUTION_ENTITIES[which].second)
    }

    private fun showWebPage(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            context.startActivity(intent)
        } catch (exception: ActivityNotFoundException) {
            Toast.makeText(context, R.string.ATTRIBUTION_ERROR_NO_BROWSER, Toast.LENGTH_LONG).show()
            MapStrictMode.strictModeViolation(exception)
        }
    }
}
