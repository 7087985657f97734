package com.cyveren.running.pushdynamic;

import android.hardware.Camera;

import java.util.List;

/**
 * Camera helpers of the video recorder view (pushdynamic.widget.MovieRecorderView): opening a camera
 * by id and choosing the size it records and previews at.
 */
public class CameraHelper {

    /**
     * Opens the camera with the given id, or returns null when there is no such camera or it can't be
     * opened (the caller then falls back to the default camera).
     */
    public static Camera openCamera(int cameraId) {
        if (cameraId < 0 || cameraId >= Camera.getNumberOfCameras()) {
            return null;
        }
        try {
            return Camera.open(cameraId);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Of the video sizes that are also preview sizes (the preview sizes when the camera lists no
     * separate video sizes), the one whose aspect ratio is nearest w:h, and among those the one whose
     * height is nearest h. Null when the camera lists no sizes.
     */
    public static Camera.Size getOptimalVideoSize(List<Camera.Size> supportedVideoSizes,
            List<Camera.Size> previewSizes, int w, int h) {
        List<Camera.Size> videoSizes = supportedVideoSizes != null ? supportedVideoSizes : previewSizes;
        if (videoSizes == null || previewSizes == null || w <= 0 || h <= 0) {
            return null;
        }
        double targetRatio = (double) w / h;
        Camera.Size optimal = null;
        double bestRatioDiff = Double.MAX_VALUE;
        int bestHeightDiff = Integer.MAX_VALUE;
        for (Camera.Size size : videoSizes) {
            if (!previewSizes.contains(size) || size.height == 0) {
                continue;
            }
            double ratioDiff = Math.abs((double) size.width / size.height - targetRatio);
            int heightDiff = Math.abs(size.height - h);
            // Ratios within 0.05 of each other count as equal; the height then decides.
            if (ratioDiff < bestRatioDiff - 0.05
                    || (Math.abs(ratioDiff - bestRatioDiff) <= 0.05 && heightDiff < bestHeightDiff)) {
                optimal = size;
                bestRatioDiff = ratioDiff;
                bestHeightDiff = heightDiff;
            }
        }
        if (optimal == null) {
            // No video size can be previewed: the preview size nearest in height.
            for (Camera.Size size : previewSizes) {
                int heightDiff = Math.abs(size.height - h);
                if (heightDiff < bestHeightDiff) {
                    optimal = size;
                    bestHeightDiff = heightDiff;
                }
            }
        }
        return optimal;
    }
}
