/*
 * Creates zip archives from a folder tree or a list of files, and extracts archives into a folder.
 * Zipping recurses through addDirectoryToZip and addToZip, which write only files, so directories
 * get no entries of their own and empty ones are not stored. Unzipping checks each entry with
 * resolveEntry so that it lands inside the target folder, creating parent folders as needed.
 */
package app.util;

import com.telmeno.helpers.FileHelper;
import com.telmeno.helpers.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public abstract class ZipUtil {

    private static void addToZip(String path, String srcFile, ZipOutputStream zip)
            throws IOException {

        File folder = new File(srcFile);
        if (folder.isDirectory()) {
            addDirectoryToZip(path, srcFile, zip);
        } else {
            String fileExt = FileHelper.getFileExtension(folder.getName());
            // Files with a zip extension, in any letter case, are left out; an archive being
            // written into the source folder is therefore not added to itself when its name ends
            // in .zip.
            if (!fileExt.equalsIgnoreCase("zip")) {
                byte[] buf = new byte[1024];

                int len;
                try (FileInputStream in = new FileInputStream(srcFile)) {
                    zip.putNextEntry(new ZipEntry(path));

                    while ((len = in.read(buf)) > 0) {
                        zip.write(buf, 0, len);
                    }
                }
            }
        }
    }

    private static void addDirectoryToZip(String path, String srcFolder, ZipOutputStream zip)
            throws IOException {

        File folder = new File(srcFolder);

        for (String fileName : folder.list()) {
            // At the top level the entry name is the bare file name; below that level the relative
            // path is joined with a slash, as in sub/file.txt.
            if (path.equals("")) {
                addToZip(fileName, srcFolder + "/" + fileName, zip);
            } else {
                addToZip(path + "/" + fileName, srcFolder + "/" + fileName, zip);
            }
        }
    }

    // Rejects entries whose resolved path would leave the target directory
    static public File resolveEntry(File destDir, ZipEntry ze) throws IOException {

        File destFile = new File(destDir, ze.getName());
        String destDirPath = destDir.getCanonicalPath();
        String destFilePath = destFile.getCanonicalPath();

        // Appending the separator stops a sibling such as /data/out2 from passing as inside
        // /data/out; an entry such as ../x resolves outside and is rejected.
        if (!destFilePath.startsWith(destDirPath + File.separator)) {
            throw new IOException("Entry is outside of the target dir: " + ze.getName());
        }

        return destFile;
    }

    public static void zipDirectory(String sourceFolder, String dstZipFull)
            throws IOException {

        try (FileOutputStream dest = new FileOutputStream(dstZipFull);
             ZipOutputStream out = new ZipOutputStream(dest)) {
            // Entry names are relative to sourceFolder, such as sub/file.txt.
            addDirectoryToZip("", sourceFolder, out);

            out.flush();
        }
    }
    public static boolean unzip(String zipFilePath, String destDirectory) {
        boolean result;
        File destDir = new File(destDirectory);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        try (ZipInputStream zipIn = new ZipInputStream(new FileInputStream(zipFilePath))) {
            ZipEntry entry = zipIn.getNextEntry();
            int BUFFER_SIZE = 1024;
            // iterates over entries in the zip file
            while (entry != null) {
                // An entry outside destDir throws IOException, which ends extraction with false;
                // files already written stay on disk.
                File filePath = resolveEntry(destDir, entry);
                if (!entry.isDirectory()) {

                    File parent = filePath.getParentFile();
                    // Parents are created for each file because an archive may list files without
                    // entries for their directories.
                    if(!parent.isDirectory()){
                        if(!parent.mkdirs()){
                            throw new IOException("Failed to create directory " + parent);
                        }
                    }

                    try (FileOutputStream fs = new FileOutputStream(filePath)) {
                        int len = 0;
                        byte[] buf = new byte[BUFFER_SIZE];
                        // Reads only the current entry; read returns -1 at its end.
                        while ((len = zipIn.read(buf)) > 0) {
                            fs.write(buf, 0, len);
                        }
                    }
                } else {
                    // if the entry is a directory, make the directory
                    if (!filePath.isDirectory()) {
                        if (!filePath.mkdirs()) {
                            throw new IOException("Failed to create directory " + filePath);
                        }
                    }
                }
                zipIn.closeEntry();
                entry = zipIn.getNextEntry();
            }
            // The result is true only after every entry has been written.
            result = true;
        } catch (IOException e) {
            Log.alwaysWarn("ZipHelper", "unzip >> error: " + e.getMessage());
            e.printStackTrace();
            result = false;
        }
        return result;
    }


    public static void zipFiles(ArrayList<String> srcFiles, String dstZipFull)
            throws IOException {

        try (FileOutputStream dest = new FileOutputStream(dstZipFull);
             ZipOutputStream out = new ZipOutputStream(dest)) {

            for (String filename : srcFiles) {
                // The last slash is kept, so /data/logs/a.txt becomes the entry /a.txt; a name
                // with no slash makes substring(-1) throw StringIndexOutOfBoundsException.
                String filenameFinal = filename.substring(filename.lastIndexOf('/'));
                addToZip(filenameFinal, filename, out);
            }

            out.flush();
        }
    }
}
