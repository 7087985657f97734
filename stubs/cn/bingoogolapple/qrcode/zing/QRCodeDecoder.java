// Stand-in for BGAQRCode-zxing's QRCodeDecoder (cn.bingoogolapple:bga-qrcode-zxing, not served), over the real
// ZXing core: decodes a code in a picture off the main thread and reports the text, or the failure, to the
// delegate on the main thread.
package cn.bingoogolapple.qrcode.zing;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

public final class QRCodeDecoder {

    public interface Delegate {
        void onDecodeQRCodeSuccess(String result);

        void onDecodeQRCodeFailure();
    }

    private QRCodeDecoder() {
    }

    public static void decodeQRCode(final Bitmap bitmap, final Delegate delegate) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String result = syncDecodeQRCode(bitmap);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(result)) {
                            delegate.onDecodeQRCodeFailure();
                        } else {
                            delegate.onDecodeQRCodeSuccess(result);
                        }
                    }
                });
            }
        }, "QRCodeDecoder").start();
    }

    /** The text of the code in bitmap, or null if there is none (or no bitmap). */
    public static String syncDecodeQRCode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        MultiFormatReader reader = new MultiFormatReader();
        Result result;
        try {
            result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)), DecodeHints.DEFAULT_HINTS);
        } catch (Exception e) {
            try {
                result = reader.decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), DecodeHints.DEFAULT_HINTS);
            } catch (Exception e2) {
                result = null;
            }
        }
        return result == null ? null : result.getText();
    }
}
