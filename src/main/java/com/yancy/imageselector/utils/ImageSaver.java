/*
 * Copies or downloads one picture into the public Pictures folder on a new thread named
 * ImageSaver, then reports back on the main looper. saveToGallery starts the thread, and save does
 * the work, returning a path or null. That result alone picks which listener method runs.
 * closeQuietly lets save's cleanup go on even when a close fails.
 */
package com.yancy.imageselector.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.yancy.imageselector.callback.OnSaveImageListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Saves a picture into the phone's gallery (part of the vendored ImageSelector fork): a local file
 * is copied, an http(s) address is downloaded, into the public Pictures folder, and the media
 * scanner is told about it. The work runs off the main thread; the listener hears the result on
 * the main thread.
 */
public final class ImageSaver {

    private ImageSaver() {
    }

    public static void saveToGallery(final Context context, final String imagePath, final OnSaveImageListener listener) {
        // Only the application context goes into the thread; it is what save hands to the media
        // scanner.
        final Context appContext = context.getApplicationContext();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String savedPath = save(appContext, imagePath);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The save has already happened by now, so a null listener still gets the
                        // file written; it just hears nothing.
                        if (listener == null) {
                            return;
                        }
                        if (savedPath != null) {
                            listener.onSaveSuccess(savedPath);
                        } else {
                            // Failure is reported with the path that was asked for, since no saved
                            // path exists.
                            listener.onSaveFailure(imagePath);
                        }
                    }
                });
            }
        }, "ImageSaver").start();
    }

    /** Returns the saved file's path, or null when the picture could not be saved. */
    private static String save(Context context, String imagePath) {
        if (imagePath == null || imagePath.isEmpty()) {
            return null;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        String name = imagePath.substring(imagePath.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        // A name without a dot gets the current millisecond clock and ".jpg" appended, so from
        // here on name always holds a dot and the substring calls below get a valid index.
        if (name.isEmpty() || name.indexOf('.') < 0) {
            name = name + System.currentTimeMillis() + ".jpg";
        }
        File target = new File(dir, name);
        int dot = name.lastIndexOf('.');
        // Taken names get a counter before the extension: if "pic.png" exists, "pic_1.png" is
        // tried, then "pic_2.png", until a free one is found.
        for (int i = 1; target.exists(); i++) {
            target = new File(dir, name.substring(0, dot) + "_" + i + name.substring(dot));
        }
        InputStream in = null;
        OutputStream out = null;
        HttpURLConnection connection = null;
        try {
            if (imagePath.startsWith("http://") || imagePath.startsWith("https://")) {
                connection = (HttpURLConnection) new URL(imagePath).openConnection();
                // Any status other than 200 ends as failure before the target file is opened, so
                // nothing is left to delete; finally still disconnects.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                in = connection.getInputStream();
            } else {
                String localPath = imagePath.startsWith("file://") ? imagePath.substring("file://".length()) : imagePath;
                in = new FileInputStream(localPath);
            }
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // Drops the partly written copy so a failed save leaves no broken picture behind.
            target.delete();
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
            if (connection != null) {
                connection.disconnect();
            }
        }
        // Only reached after a full copy; the scan registers the new file with the media store so
        // gallery apps can list it.
        MediaScannerConnection.scanFile(context, new String[]{target.getAbsolutePath()}, null, null);
        return target.getAbsolutePath();
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // Nothing more to do for a stream that will not close.
            }
        }
    }
}
