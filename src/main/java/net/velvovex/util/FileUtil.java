/*
 * Reads and writes whole files in a given folder and saves bitmaps as JPEG on external storage.
 * Each method catches IO failures itself and reports them only through its return value: writeFile
 * returns false, readFile returns null, and saveBitmap returns an empty path.
 */
package net.velvovex.util;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具类
 * 
 */
public final class FileUtil {

    /**
     * Writes only when external storage is mounted and the byte count is strictly below the free
     * space; 4096 bytes with 50 free blocks of 4096 (204800 bytes) proceeds. Null content,
     * unmounted storage, too little space or an IO error all return false.
     */
    public static boolean writeFile(String saveFolder, String name, byte[] content) {
        boolean isSucess = false;
        if (content != null) {
            File saveFile = null;
            OutputStream outputStream = null;
            try {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    long a = content.length;
                    long b = 0L;
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        File path = Environment.getExternalStorageDirectory();//取得sdcard文件路径
                        StatFs stat = new StatFs(path.getPath());
                        long blockSize = stat.getBlockSize();
                        long availableBlocks = stat.getAvailableBlocks();
                        b = availableBlocks * blockSize;
                    }
                    if (a < b) {
                        // The folder is not created here; if saveFolder does not exist,
                        // createNewFile throws an IOException, which leads to a false return.
                        saveFile = new File(saveFolder + File.separator + name);
                        saveFile.createNewFile();
                        outputStream = new BufferedOutputStream(new FileOutputStream(saveFile));
                        outputStream.write(content);
                        outputStream.flush();
                        isSucess = true;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return isSucess;
    }

    /**
     * A missing file yields an empty array, while a read error yields null, so callers can tell
     * the two cases apart.
     */
    public static byte[] readFile(String saveFolder, String fileName) {
        byte[] content = null;
        File readFile = new File(saveFolder + File.separator + fileName);
        if (!readFile.exists()) {
            content = new byte[0];
        } else {
            InputStream inputStream = null;
            try {
                inputStream = new BufferedInputStream(new FileInputStream(readFile));
                // The buffer size comes from available() on the freshly opened stream, and a
                // single read call fills it.
                content = new byte[inputStream.available()];
                inputStream.read(content);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                content = null;
            } catch (IOException e) {
                e.printStackTrace();
                content = null;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return content;
    }

    /**
     * 把图片位图添加到文件夹中去 并返回最终存储路径
     *
     * @param bmp       图片位图
     * @param fileDir   存储文件路径
     * @param imageName 存储图片名字
     */
    public static String saveBitmap(Bitmap bmp, String fileDir, String imageName) {
        // The path stays empty when bmp is null, storage is not mounted, or writing fails.
        String localPath = "";
        if (bmp != null && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File path = new File(fileDir);
            if (!path.exists()) {
                path.mkdirs();
            }

            // Directory and name are joined without a separator, so fileDir must end with one, as
            // the StoragePaths directories do.
            File imageFile = new File(fileDir + imageName);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(imageFile);
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                // The absolute path is set only after compress, flush and close all finish without
                // an exception.
                localPath = imageFile.getAbsolutePath();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return localPath;
    }

}
