/* Part of the Tuya camera SDK stand-in (the real SDK is not served here): writes the files a camera with no picture produces: an all-black JPEG (Bitmap.compress) for snapshots and thumbnails, and an MP4 container with only a movie header (no tracks) carrying the recording's length. */
package com.tuya.smart.camera.middleware.p2p;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

final class BlankMediaFiles {
    private BlankMediaFiles() {
    }

    /** All-black JPEG of width x height. */
    static void writeBlackJpeg(File file, int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        try {
            bitmap.eraseColor(Color.BLACK);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("cannot encode " + file);
            }
            write(file, out.toByteArray());
        } finally {
            bitmap.recycle();
        }
    }

    /** MP4 with an ftyp box and a movie header of durationMs, no tracks. */
    static void writeEmptyMp4(File file, long durationMs) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        u32(out, 24);
        out.write(new byte[]{'f', 't', 'y', 'p', 'i', 's', 'o', 'm'});
        u32(out, 0x200);
        out.write(new byte[]{'i', 's', 'o', 'm', 'm', 'p', '4', '1'});
        u32(out, 8 + 108);
        out.write(new byte[]{'m', 'o', 'o', 'v'});
        u32(out, 108);
        out.write(new byte[]{'m', 'v', 'h', 'd'});
        u32(out, 0); // version 0, no flags
        long since1904 = System.currentTimeMillis() / 1000 + 2082844800L;
        u32(out, (int) since1904);
        u32(out, (int) since1904);
        u32(out, 1000); // timescale: milliseconds
        u32(out, (int) Math.min(Integer.MAX_VALUE, Math.max(0, durationMs)));
        u32(out, 0x00010000); // rate 1.0
        u16(out, 0x0100); // volume 1.0
        u16(out, 0);
        u32(out, 0);
        u32(out, 0);
        int[] matrix = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
        for (int m : matrix) {
            u32(out, m);
        }
        for (int i = 0; i < 6; i++) {
            u32(out, 0);
        }
        u32(out, 1); // next track id
        write(file, out.toByteArray());
    }

    private static void write(File file, byte[] data) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs() && !parent.exists()) {
            throw new IOException("cannot create " + parent);
        }
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(data);
        }
    }

    private static void u16(ByteArrayOutputStream out, int v) {
        out.write((v >>> 8) & 0xFF);
        out.write(v & 0xFF);
    }

    private static void u32(ByteArrayOutputStream out, int v) {
        u16(out, (v >>> 16) & 0xFFFF);
        u16(out, v & 0xFFFF);
    }
}
