/* Part of the Tuya camera SDK stand-in (the real SDK is not served here): writes the files a camera with no picture produces: an all-black baseline JPEG for snapshots and thumbnails, and an MP4 container with only a movie header (no tracks) carrying the recording's length. */
package com.tuya.smart.camera.middleware.p2p;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

final class BlankMediaFiles {
    private BlankMediaFiles() {
    }

    /** All-black 8-bit grayscale baseline JPEG of width x height. */
    static void writeBlackJpeg(File file, int width, int height) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        marker(out, 0xD8); // SOI
        marker(out, 0xE0); // APP0 JFIF
        u16(out, 16);
        out.write(new byte[]{'J', 'F', 'I', 'F', 0, 1, 1, 0, 0, 1, 0, 1, 0, 0});
        marker(out, 0xDB); // quantisation table 0: all ones
        u16(out, 67);
        out.write(0);
        for (int i = 0; i < 64; i++) {
            out.write(1);
        }
        marker(out, 0xC0); // baseline frame, one component
        u16(out, 11);
        out.write(8);
        u16(out, height);
        u16(out, width);
        out.write(1);
        out.write(1);
        out.write(0x11);
        out.write(0);
        // DC table 0: two 2-bit codes: "00" = category 11, "01" = category 0
        marker(out, 0xC4);
        u16(out, 21);
        out.write(0x00);
        out.write(new byte[]{0, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
        out.write(new byte[]{11, 0});
        // AC table 0: one 1-bit code "0" = end of block
        marker(out, 0xC4);
        u16(out, 20);
        out.write(0x10);
        out.write(new byte[]{1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
        out.write(0);
        marker(out, 0xDA); // scan header
        u16(out, 8);
        out.write(1);
        out.write(1);
        out.write(0x00);
        out.write(0);
        out.write(63);
        out.write(0);
        BitWriter bits = new BitWriter(out);
        int blocks = ((width + 7) / 8) * ((height + 7) / 8);
        for (int b = 0; b < blocks; b++) {
            if (b == 0) {
                // black: DC = 64 * (0 - 128) / 8 = -1024, category 11, stored as -1024 + 2047
                bits.write(0b00, 2);
                bits.write(1023, 11);
            } else {
                bits.write(0b01, 2); // same DC as the block before
            }
            bits.write(0, 1); // end of block
        }
        bits.flush();
        marker(out, 0xD9); // EOI
        write(file, out.toByteArray());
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

    private static void marker(ByteArrayOutputStream out, int code) {
        out.write(0xFF);
        out.write(code);
    }

    private static void u16(ByteArrayOutputStream out, int v) {
        out.write((v >>> 8) & 0xFF);
        out.write(v & 0xFF);
    }

    private static void u32(ByteArrayOutputStream out, int v) {
        u16(out, (v >>> 16) & 0xFFFF);
        u16(out, v & 0xFFFF);
    }

    private static final class BitWriter {
        private final ByteArrayOutputStream out;
        private int current;
        private int count;

        BitWriter(ByteArrayOutputStream out) {
            this.out = out;
        }

        void write(int value, int length) {
            for (int i = length - 1; i >= 0; i--) {
                current = (current << 1) | ((value >>> i) & 1);
                count++;
                if (count == 8) {
                    emit();
                }
            }
        }

        void flush() {
            while (count != 0) {
                current = (current << 1) | 1;
                count++;
                if (count == 8) {
                    emit();
                }
            }
        }

        private void emit() {
            out.write(current);
            if (current == 0xFF) {
                out.write(0); // byte stuffing
            }
            current = 0;
            count = 0;
        }
    }
}
