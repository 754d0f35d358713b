// Stand-in for an internal of the NAO indoor-positioning SDK, which the registry does not serve.
// File name helpers.
package com.telmeno.helpers;

public final class FileHelper {
    private FileHelper() {
    }

    /** The text after the last dot of the name, or "" when it has none. */
    public static String getFileExtension(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot + 1);
    }
}
