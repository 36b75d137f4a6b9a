/* Stand-in for the Huawei HMS Scan Kit (not served here): buildBitmap really draws the QR code, with the ZXing
 * library (com.google.zxing:core) doing the encoding. Only QR codes are supported. */
package com.huawei.hms.hmsscankit;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScan;

import java.util.EnumMap;
import java.util.Map;

public class ScanUtil {
    private ScanUtil() {
    }

    /**
     * Draws {@code content} as a code of {@code type} into a width x height bitmap.
     *
     * @throws WriterException for an unsupported type, empty content, a bad size, or content too long to encode
     */
    public static Bitmap buildBitmap(String content, int type, int width, int height, HmsBuildBitmapOption option)
            throws WriterException {
        if (type != HmsScan.QRCODE_SCAN_TYPE) {
            throw new WriterException("Unsupported code type " + type + ": this stand-in only builds QR codes");
        }
        if (content == null || content.isEmpty()) {
            throw new WriterException("Content is empty");
        }
        if (width <= 0 || height <= 0) {
            throw new WriterException("Bad bitmap size " + width + "x" + height);
        }
        int margin = option != null ? option.getBitmapMargin() : 1;
        int foreground = option != null ? option.getBitmapColor() : 0xFF000000;
        int background = option != null ? option.getBitmapBackgroundColor() : 0xFFFFFFFF;

        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, Math.max(0, margin));
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (com.google.zxing.WriterException | IllegalArgumentException e) {
            throw new WriterException("Cannot encode content as a QR code: " + e.getMessage(), e);
        }

        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            int row = y * w;
            for (int x = 0; x < w; x++) {
                pixels[row + x] = matrix.get(x, y) ? foreground : background;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
