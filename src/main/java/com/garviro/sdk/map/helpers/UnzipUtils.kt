package com.garviro.sdk.map.helpers

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.zip.ZipFile

object UnzipUtils {

    private const val BUFFER_SIZE = 4096

    /**
     * Extracts a zip file specified by the zipFilePath to a directory specified by destDirectory.
     * If the destination directory does not exist, it will be created.
     *
     * @param zipFilePath The path of the zip file.
     * @param destDirectory The destination directory.
     */
    internal fun unzip(zipFilePath: File, destDirectory: String) {
        // mkdirs also creates any missing parent directories of the destination.
        val destDir = File(destDirectory)
        if (!destDir.exists()) {
            destDir.mkdirs()
        }
        ZipFile(zipFilePath).use { zip ->
            zip.entries().asSequence().forEach { entry ->
                zip.getInputStream(entry).use { input ->
                    val filePath = destDirectory + File.separator + entry.name
                    // skip entries that would resolve outside the destination directory
                    if (!File(filePath).canonicalPath.startsWith(destDir.canonicalPath + File.separator)) {
                        // This leaves only the use block for this entry, so its stream is still
                        // closed and forEach moves on to the next entry.
                        return@use
                    }
                    if (!entry.isDirectory) {
                        // if the entry is a file, extract it
                        File(filePath).parentFile?.mkdirs()
                        extractFile(input, filePath)
                    } else {
                        // if the entry is a directory, make the directory
                        val dir = File(filePath)
                        // mkdir creates only the last path segment, so this relies on the parent
                        // already existing under destDir.
                        dir.mkdir()
                    }
                }
            }
        }
    }

    /**
     * Extracts a file from the input stream to the destination file path.
     *
     * @param inputStream The input stream to read from.
     * @param destFilePath The destination file path.
     */
    private fun extractFile(inputStream: InputStream, destFilePath: String) {
        val bos = BufferedOutputStream(FileOutputStream(destFilePath))
        try {
            val bytesIn = ByteArray(BUFFER_SIZE)
            var read: Int
            // read returns -1 at end of stream. Only the bytes actually read are written, because the
            // last chunk can be short: a 5000-byte entry is written as 4096 bytes, then 904.
            while (inputStream.read(bytesIn).also { read = it } != -1) {
                bos.write(bytesIn, 0, read)
            }
        } finally {
            bos.close()
        }
    }
}
