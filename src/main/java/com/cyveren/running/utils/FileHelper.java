package com.cyveren.running.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.common.utils.CacheUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Files of the earlier screens: saved pictures, the cache and text files.
 */
public class FileHelper {

    /**
     * Saves the picture as a JPEG of at most maxKb kilobytes in the app's pictures folder and returns
     * its path, or null when it could not be written. The two numbers between (0 or 100 at the call
     * sites) do not change what is saved.
     */
    public static String saveImageInGralley(Bitmap bitmap, double x, double y, int maxKb) {
        if (bitmap == null) {
            return null;
        }
        File dir = RunningApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(RunningApplication.getInstance().getFilesDir(), "pictures");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (bytes.size() / 1024 > maxKb && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        File file = new File(dir, "paopao_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bytes.writeTo(out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getPath();
    }

    /** Deletes the file at the path, if there is one. */
    public static void delete(String path) {
        if (path != null) {
            File file = new File(path);
            if (file.isFile()) {
                file.delete();
            }
        }
    }

    /** The size of the app's caches, e.g. "0B", "12.5KB", "3.20MB". */
    public static String getAllCahe() {
        long size = sizeOf(RunningApplication.getInstance().getCacheDir())
                + sizeOf(RunningApplication.getInstance().getExternalCacheDir());
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.CHINA, "%.1fKB", size / 1024.0);
        } else if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.CHINA, "%.2fMB", size / 1024.0 / 1024.0);
        }
        return String.format(Locale.CHINA, "%.2fGB", size / 1024.0 / 1024.0 / 1024.0);
    }

    /** Empties the app's caches. */
    public static void deleteAllCahe() {
        CacheUtils.clearCache(RunningApplication.getInstance());
    }

    /** The lines of a text file; empty when it cannot be read. */
    public static List<String> readFile(String path) {
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lines;
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
