/*
 * Turns a camera preview frame in YUV layout into barcode text, using one ZXing MultiFormatReader
 * that is built once and reused. Its luminance plane is cropped to the rectangle from
 * ScanRectHelper, or the whole frame is used when that returns null. It is then binarized and
 * decoded. Any decode failure yields null rather than an exception.
 */
package cn.bingoogolapple.qrcode.zing;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

public class ZXingView extends QRCodeView {
    private MultiFormatReader reader;

    public ZXingView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ZXingView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The reader is built here, after the superclass constructor, so it exists before any
        // frame reaches decodeFrame.
        initReader();
    }

    private void initReader() {
        MultiFormatReader multiFormatReader = new MultiFormatReader();
        this.reader = multiFormatReader;
        // Hints are set once; decodeWithState reuses the hints already on the reader instead of
        // passing them with every frame.
        multiFormatReader.setHints(DecodeHints.DEFAULT_HINTS);
    }

    @Override
    public String decodeFrame(byte[] data, int width, int height) {
        Result result;
        try {
            // The scan rectangle is derived from the frame height alone, and null means no crop.
            Rect rect = ScanRectHelper.getScanRect(height);
            if (rect != null) {
                // PlanarYUVLuminanceSource reads only the Y bytes inside the rectangle, and false
                // keeps the image unmirrored.
                result = this.reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false))));
            } else {
                result = this.reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false))));
            }
        } catch (Exception e) {
            // ZXing signals "no code found" by throwing, so every exception here simply means no
            // result for this frame.
            result = null;
        } finally {
            // Resetting in finally clears the reader's per-decode state whether decoding succeeded
            // or threw.
            this.reader.reset();
        }
        return result != null ? result.getText() : null;
    }
}
