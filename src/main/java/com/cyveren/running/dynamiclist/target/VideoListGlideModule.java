/*
 * Holds one shared ModelLoader whose fetchers download a url with the client from NetworkRequester
 * and wrap the response body in a counting stream. A static map ties each url to at most one
 * ProgressListener. ProgressTarget fills and empties the map through expect and forget, and the
 * stream looks up the listener again on every read.
 */
package com.cyveren.running.dynamiclist.target;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.cyveren.running.common.network.NetworkRequester;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the videos of the dynamic lists through Glide (so they land in Glide's disk cache) with
 * OkHttp, reporting the bytes read so far for each url to the listener registered for it (the
 * row's ProgressTarget).
 */
public class VideoListGlideModule {

    /** Told how far the download of a url has got; total is -1 when the size is unknown. */
    public interface ProgressListener {
        void onProgress(String url, long bytesRead, long total);
    }

    /**
     * Concurrent because listeners are added and removed while download threads look them up.
     * Keyed by url string, so a second expect for the same url replaces the first listener.
     */
    private static final Map<String, ProgressListener> LISTENERS = new ConcurrentHashMap<>();
    /**
     * Holds no state, so one instance serves all requests; each request gets its own fetcher.
     */
    private static final ModelLoader<GlideUrl, InputStream> URL_LOADER = new ModelLoader<GlideUrl, InputStream>() {
        @Override
        public DataFetcher<InputStream> getResourceFetcher(GlideUrl model, int width, int height) {
            return new ProgressFetcher(model);
        }
    };

    private VideoListGlideModule() {
    }

    /** The loader to give Glide's using(..., InputStream.class) for a video url. */
    public static ModelLoader<GlideUrl, InputStream> getUrlLoader() {
        return URL_LOADER;
    }

    static void expect(String url, ProgressListener listener) {
        if (url != null && listener != null) {
            LISTENERS.put(url, listener);
        }
    }

    static void forget(String url) {
        if (url != null) {
            LISTENERS.remove(url);
        }
    }

    /** Fetches one url, reporting progress while Glide reads the stream. */
    private static class ProgressFetcher implements DataFetcher<InputStream> {
        private final GlideUrl url;
        private volatile Call call;
        private ResponseBody body;
        private InputStream stream;

        ProgressFetcher(GlideUrl url) {
            this.url = url;
        }

        @Override
        public InputStream loadData(Priority priority) throws Exception {
            Request.Builder builder = new Request.Builder().url(url.toStringUrl());
            for (Map.Entry<String, String> header : url.getHeaders().entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
            call = NetworkRequester.getClient().newCall(builder.build());
            // Runs synchronously on the calling thread. A non-success status or a missing body
            // throws, and Glide reports that as a failed load.
            Response response = call.execute();
            body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("video download failed: " + response.code());
            }
            // Listeners are looked up under this string, so it has to equal the model string
            // ProgressTarget was given.
            final String key = url.toStringUrl();
            final long total = body.contentLength();
            stream = new java.io.FilterInputStream(body.byteStream()) {
                private long read;

                @Override
                public int read() throws IOException {
                    int b = super.read();
                    // At the end of the stream the single-byte read reports 0, which sends one
                    // last update with the final count.
                    report(b < 0 ? 0 : 1);
                    return b;
                }

                @Override
                public int read(byte[] buffer, int offset, int length) throws IOException {
                    int count = super.read(buffer, offset, length);
                    report(count < 0 ? 0 : count);
                    return count;
                }

                // read adds up across calls: reads of 8192 and then 4096 bytes report 8192 and
                // then 12288. Looking the listener up each time means one registered mid-download
                // starts getting updates, and one that was forgotten stops.
                private void report(int count) {
                    read += count;
                    ProgressListener listener = LISTENERS.get(key);
                    if (listener != null) {
                        listener.onProgress(key, read, total);
                    }
                }
            };
            return stream;
        }

        @Override
        public void cleanup() {
            // The wrapper is closed before the body; an error while closing it is ignored, and the
            // body is closed either way.
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException ignored) {
                // nothing left to release
            }
            if (body != null) {
                body.close();
            }
        }

        @Override
        public String getId() {
            // Glide keys its cached result on this id.
            return url.getCacheKey();
        }

        @Override
        public void cancel() {
            // Reading the volatile field once means the null check and the cancel see the same
            // call. A cancel that comes before loadData has created the call does nothing.
            Call current = call;
            if (current != null) {
                current.cancel();
            }
        }
    }
}
