/*
 * Keeps avatar images and small text files on disk. Avatars are copied into an avatars subfolder
 * of a caller-given directory as avatar<gUid>.jpg and later looked up by that same name. Text is
 * written to and read from the app's private files directory with the platform default charset.
 * I/O errors are logged or printed instead of thrown, so callers see a null result or a missing
 * file.
 */
package com.accenture.montana.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    private static final String TAG = "i";

    /**
     * Uses the same folder and name that copyAvatarFile writes, so gUid "42" maps to
     * avatars/avatar42.jpg; returns null when that file does not exist yet.
     */
    public static File getAvatarFile(File cacheFilesDir, String gUid) {
        File avatarFile = new File(cacheFilesDir
                + "/avatars/", "avatar" + gUid + ".jpg");

        Log.d(TAG, "getAvatarFile: " + avatarFile.getAbsolutePath());

        if (avatarFile.exists()) {
            return avatarFile;
        }

        return null;
    }

    public static void copyAvatarFile(File cacheFilesDir, File oldAvatarFile, String gUid) {
        try {
            File avatarsFolder = new File(cacheFilesDir + "/avatars/");
            // mkdir() returns false when the folder already exists, hence the exists() fallback.
            // mkdir creates only the last level, so if cacheFilesDir is missing, both checks are
            // false and the copy is skipped without a log.
            if (avatarsFolder.mkdir() || avatarsFolder.exists()) {
                final File copiedFile = new File(avatarsFolder.getAbsolutePath(), "avatar" + gUid + ".jpg");
                // An earlier avatar for the same gUid is overwritten, since FileOutputStream
                // truncates the target.
                copyFile(oldAvatarFile, copiedFile);
                Log.d(TAG, "fileCopiedTo: " + copiedFile.getPath());
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    private static void copyFile(File src, File dst) throws IOException {
        InputStream in = new FileInputStream(src);
        try {
            OutputStream out = new FileOutputStream(dst);
            try {
                byte[] buf = new byte[1024];
                int len;
                // read returns -1 at end of input, which ends the loop; each pass copies at most
                // 1024 bytes.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    public static void writeFile(String data, String filename, Context context) {
        FileOutputStream fos = null;

        try {
            File file = new File(context.getFilesDir(), filename);
            fos = new FileOutputStream(file);
            fos.write(data.getBytes());
        } catch (IOException ex) {
            Log.e(TAG, ex.getMessage());
            ex.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ex) {
                    Log.e(TAG, ex.getMessage());
                    ex.printStackTrace();
                }
            }
        }
    }

    public static String readFile(String filename, Context context) {
        String content = null;

        File file = new File(context.getFilesDir(), filename);
        if (!file.exists()) {
            return content;
        }

        FileInputStream fis = null;
        try {
            // The buffer holds the whole file and is filled by one read; an empty file yields an
            // empty string, while a missing file already returned null above.
            byte[] buffer = new byte[(int) file.length()];
            fis = new FileInputStream(file);
            fis.read(buffer);
            content = new String(buffer);
        } catch (FileNotFoundException ex) {
            Log.e(TAG, ex.getMessage());
            ex.printStackTrace();
        } catch (IOException ex) {
            Log.e(TAG, ex.getMessage());
            ex.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ex) {
                    Log.e(TAG, ex.getMessage());
                    ex.printStackTrace();
                }
            }
        }

        return content;
    }

}
