/*
 * Writes the bitmap to the given file as a JPEG at quality 80, replacing the file's old contents;
 * a failed open or write is only printed, so callers get no sign of it.
 */
package com.jalsaren.homelibrary.util;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Writes a bitmap to a file as JPEG. */
public class ImageFileUtil {

    public static void saveBitmapFile(Bitmap bitmap, File file) {
        // The try-with-resources block closes the stream on every path.
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
