/*
 * Writes a bitmap into the app's cache directory as JPEG or PNG. It returns the written file, or
 * null when writing fails, so callers must handle a missing file.
 */
package com.garviro.sdk.positioning.wemapvpsarcore.internal.helpers

import android.content.Context
import android.graphics.Bitmap

import com.garviro.sdk.core.internal.helpers.Logger
import com.garviro.sdk.positioning.wemapvpsarcore.internal.WemapVPSARCoreConstants

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

internal object ImageSaver {
    internal fun saveBitmapToDisk(
        context: Context,
        bitmap: Bitmap,
        format: Bitmap.CompressFormat,
        fileName: String
    ): File? {
        // The extension is jpg only for JPEG and png for every other format. A repeated fileName
        // overwrites the earlier file.
        val imageFile = File(
            context.cacheDir,
            "$fileName.${if (format == Bitmap.CompressFormat.JPEG) "jpg" else "png"}"
        )
        try {
            // use closes the stream even if compress or flush throws. The shared JPG quality
            // setting is passed for every format, and PNG, being lossless, ignores it.
            FileOutputStream(imageFile).use { out ->
                bitmap.compress(format, WemapVPSARCoreConstants.JPG_IMAGE_COMPRESSION_QUALITY, out)
                out.flush()
            }

            Logger.d("Image successfully saved at ${imageFile.absolutePath}")
            return imageFile
        } catch (e: IOException) {
            e.printStackTrace()
            // An IOException is printed rather than rethrown, so null is the only failure signal.
            return null
        }
    }
}
