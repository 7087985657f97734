/*
 * Builds a QR code bitmap. ZXing encodes the text into a bit matrix at the requested size, and
 * each cell is copied into an ARGB pixel array that fills a new bitmap.
 */
package com.cyveren.running.common.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws QR codes (the user's and the group's cards) with ZXing.
 */
public final class QrCodeUtil {

    private QrCodeUtil() {
    }

    /**
     * A black-on-white QR code of the text, width by height pixels; null when the text is empty
     * or can't be encoded.
     */
    public static Bitmap createQrCode(String text, int width, int height) {
        // A bitmap can't be built with a zero or negative side, so such sizes are rejected before
        // encoding.
        if (TextUtils.isEmpty(text) || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Level H lets a scanner recover the code even with roughly 30% of it damaged or covered,
        // at the cost of a denser pattern.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // A one-module quiet zone instead of the wider default, leaving more of the bitmap for the
        // code itself.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The pixel array is row-major, so in a 200-pixel-wide code the cell at x 3, y 2
                // lands at index 2 × 200 + 3 = 403.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
