// Stand-in for BGAQRCode's scan-box look-up (cn.bingoogolapple:bga-qrcode-zxing, not served): QRCodeView tells
// it where its scan box is; getScanRect scales that box from the view to a preview frame of the given height.
package cn.bingoogolapple.qrcode.zing;

import android.graphics.Rect;

public final class ScanRectHelper {
    private static Rect sScanBox;
    private static int sViewHeight;

    private ScanRectHelper() {
    }

    /** The scan box in view pixels and the view's height; a null box means the whole frame is decoded. */
    public static synchronized void setScanBox(Rect box, int viewHeight) {
        sScanBox = box == null ? null : new Rect(box);
        sViewHeight = viewHeight;
    }

    /** The scan box in the coordinates of a preview frame previewHeight pixels high, or null for the whole frame. */
    public static synchronized Rect getScanRect(int previewHeight) {
        if (sScanBox == null || sViewHeight <= 0) {
            return null;
        }
        float ratio = 1.0f * previewHeight / sViewHeight;
        Rect rect = new Rect((int) (sScanBox.left * ratio), (int) (sScanBox.top * ratio),
                (int) (sScanBox.right * ratio), (int) (sScanBox.bottom * ratio));
        return rect.width() > 0 && rect.height() > 0 ? rect : null;
    }
}
