/*
 * Static file helpers that test whether external storage is mounted, recognise local file paths
 * and delete a file if it exists. cacheDir and storageDir are public mutable fields left null in
 * this class.
 */
package net.velvovex.util;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public final class FileUtils {

	public static File cacheDir = null;

	public static File storageDir = null;

    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static boolean isLocalFilePath(String path) {
        return null != path && (path.startsWith("/") || path.toLowerCase().startsWith("file:"));
    }

    public static void deleteFile(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            // A null or empty path does nothing; the result of delete() is not checked.
            if (file.exists()) file.delete();
        }
    }

}
