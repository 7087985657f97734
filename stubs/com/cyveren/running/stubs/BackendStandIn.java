// Stand-in for the app's own backend (the servers behind URLConstants.BASE_URL / WEB_BASE_URL / MARATHON_BASE_URL,
// ApiUrl.BASE_URL / BASE_WEB_URL and the TCP socket at ApiUrl.ONLINE_SOCKET_IP:ONLINE_SOCKET_PORT), which cannot be had.
// This folder (com.cyveren.running.stubs) holds only this stand-in. It is an okhttp3 MockWebServer with a dispatcher
// that holds no data of its own: a run or test gives it answers (method + path -> body), it answers each request from
// them and records every request it receives, so the run can read what the app sent. A path with no answer gets the
// app's failure envelope {"code":0,"msg":"...","data":null} with HTTP 200, which both generations of the app's
// parsers (BaseObjectBean/BaseResponse getCode()==1, org.json optInt("code")==1) take as a refusal by the server.
// A plain TCP listener stands in for the socket server: it accepts connections and records the bytes received.
package com.cyveren.running.stubs;

import android.content.Context;
import android.preference.PreferenceManager;

import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.net.ApiUrl;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class BackendStandIn {
    /** Envelope code the app reads as success. */
    public static final int CODE_OK = 1;
    /** Envelope code the stand-in answers unknown paths with (anything but 1 is a failure to the app). */
    public static final int CODE_FAILED = 0;

    /** One request as the server received it. */
    public static final class Received {
        public final String method;
        /** The path without the query, e.g. "/basic/user/login". */
        public final String path;
        /** The raw query string, or null. */
        public final String query;
        public final Map<String, String> headers;
        /** The body as UTF-8 text ("" when none). */
        public final String body;

        Received(String method, String path, String query, Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        /** A query parameter's value, or null. */
        public String queryParameter(String name) {
            return decodePairs(query).get(name);
        }

        /** The body read as an url-encoded form (what the app's form posts send): name -> value. */
        public Map<String, String> form() {
            return decodePairs(body);
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body);
        }
    }

    private static final class Answer {
        final int status;
        final String body;

        Answer(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    private final MockWebServer server = new MockWebServer();
    private final Map<String, Answer> answers = new ConcurrentHashMap<>();
    private final List<Received> received = Collections.synchronizedList(new ArrayList<Received>());
    private final ByteArrayOutputStream socketBytes = new ByteArrayOutputStream();
    private ServerSocket socketServer;
    private Thread socketThread;

    public BackendStandIn() {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
    }

    // ---- life ----

    /** Starts the HTTP server and the socket listener on free local ports. */
    public void start() throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        socketServer = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        socketThread = new Thread(new Runnable() {
            @Override
            public void run() {
                acceptSockets();
            }
        }, "BackendStandIn-socket");
        socketThread.setDaemon(true);
        socketThread.start();
    }

    public void shutdown() throws IOException {
        try {
            server.shutdown();
        } finally {
            if (socketServer != null) {
                socketServer.close();
            }
        }
    }

    /** The server's root, e.g. "http://127.0.0.1:40123" (no trailing slash, as the app's base URLs are written). */
    public String url() {
        return "http://127.0.0.1:" + server.getPort();
    }

    public String socketHost() {
        return "127.0.0.1";
    }

    public int socketPort() {
        return socketServer == null ? -1 : socketServer.getLocalPort();
    }

    // ---- answers (a run's or test's input) ----

    /**
     * Answers method + path (path without the query; a path ending in "*" matches every path starting with the rest;
     * method "*" matches any method) with HTTP 200 and the JSON given, as it is.
     */
    public BackendStandIn answer(String method, String path, String json) {
        return answer(method, path, 200, json);
    }

    /** Answers method + path with a status and body of the run's choosing (e.g. 401, 500). */
    public BackendStandIn answer(String method, String path, int status, String body) {
        answers.put(key(method, path), new Answer(status, body == null ? "" : body));
        return this;
    }

    /** Answers with the app's success envelope {"code":1,"msg":"","data":<dataJson>} (dataJson: object, array or value). */
    public BackendStandIn answerData(String method, String path, String dataJson) {
        return answer(method, path, envelope(CODE_OK, "", dataJson));
    }

    /** Answers with the app's failure envelope {"code":<code>,"msg":<msg>,"data":null}. */
    public BackendStandIn answerFailure(String method, String path, int code, String msg) {
        return answer(method, path, envelope(code, msg, null));
    }

    public void clearAnswers() {
        answers.clear();
    }

    /** The app's envelope as JSON text; dataJson is inserted as JSON (null for null). */
    public static String envelope(int code, String msg, String dataJson) {
        return "{\"code\":" + code + ",\"msg\":" + JSONObject.quote(msg == null ? "" : msg)
                + ",\"data\":" + (dataJson == null || dataJson.trim().isEmpty() ? "null" : dataJson) + "}";
    }

    // ---- what the app sent ----

    /** Every request received so far, in order. */
    public List<Received> requests() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** The requests received for a path (without query), in order. */
    public List<Received> requestsTo(String path) {
        List<Received> list = new ArrayList<>();
        for (Received r : requests()) {
            if (r.path.equals(path)) list.add(r);
        }
        return list;
    }

    /** The last request received for a path, or null. */
    public Received lastRequestTo(String path) {
        List<Received> list = requestsTo(path);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** All bytes received on the socket so far (from every connection, in arrival order). */
    public byte[] socketBytes() {
        synchronized (socketBytes) {
            return socketBytes.toByteArray();
        }
    }

    // ---- pointing the app here ----

    /**
     * Points the app at this server through the settings its code reads: the default SharedPreferences keys "url",
     * "weburl" and "marathon_url", which URLConstants reads when loaded and again on URLConstants.updateBaseUrl()
     * (called here so a class loaded before keeps up).
     */
    public void pointAppAt(Context context) {
        String root = url();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("url", root)
                .putString("weburl", root)
                .putString("marathon_url", root)
                .commit();
        URLConstants.updateBaseUrl();
        // Generation A's ApiUrl keeps its addresses in public fields, set to its fixed production hosts when the
        // class loads; they are pointed here instead.
        ApiUrl.BASE_URL = root;
        ApiUrl.BASE_WEB_URL = root;
        ApiUrl.ONLINE_SOCKET_IP = socketHost();
        ApiUrl.ONLINE_SOCKET_PORT = socketPort();
    }

    // ---- inside ----

    private MockResponse answer(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url == null ? pathOf(request.getPath()) : url.encodedPath();
        String query = url == null ? null : url.encodedQuery();
        Map<String, String> headers = new LinkedHashMap<>();
        for (String name : request.getHeaders().names()) {
            headers.put(name, request.getHeader(name));
        }
        String body = request.getBody().clone().readUtf8();
        received.add(new Received(request.getMethod(), path, query, headers, body));

        Answer a = find(request.getMethod(), path);
        if (a == null) {
            return new MockResponse().setResponseCode(200)
                    .setHeader("Content-Type", "application/json; charset=utf-8")
                    .setBody(envelope(CODE_FAILED, "no answer for " + request.getMethod() + " " + path, null));
        }
        return new MockResponse().setResponseCode(a.status)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(a.body);
    }

    private Answer find(String method, String path) {
        Answer a = answers.get(key(method, path));
        if (a == null) a = answers.get(key("*", path));
        if (a != null) return a;
        // Longest matching prefix wins.
        Answer best = null;
        int bestLength = -1;
        for (Map.Entry<String, Answer> e : answers.entrySet()) {
            String k = e.getKey();
            if (!k.endsWith("*")) continue;
            int space = k.indexOf(' ');
            String m = k.substring(0, space);
            String prefix = k.substring(space + 1, k.length() - 1);
            if ((m.equals("*") || m.equalsIgnoreCase(method)) && path.startsWith(prefix) && prefix.length() > bestLength) {
                best = e.getValue();
                bestLength = prefix.length();
            }
        }
        return best;
    }

    private static String key(String method, String path) {
        String m = method == null ? "*" : method.toUpperCase();
        String p = path == null ? "/" : (path.startsWith("/") ? path : "/" + path);
        return m + " " + p;
    }

    private static String pathOf(String pathAndQuery) {
        if (pathAndQuery == null) return "/";
        int q = pathAndQuery.indexOf('?');
        return q < 0 ? pathAndQuery : pathAndQuery.substring(0, q);
    }

    private void acceptSockets() {
        while (socketServer != null && !socketServer.isClosed()) {
            final Socket socket;
            try {
                socket = socketServer.accept();
            } catch (IOException e) {
                return;
            }
            Thread reader = new Thread(new Runnable() {
                @Override
                public void run() {
                    byte[] buffer = new byte[4096];
                    try (Socket s = socket; InputStream in = s.getInputStream()) {
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            synchronized (socketBytes) {
                                socketBytes.write(buffer, 0, n);
                            }
                        }
                    } catch (IOException ignored) {
                        // The connection ended.
                    }
                }
            }, "BackendStandIn-socket-reader");
            reader.setDaemon(true);
            reader.start();
        }
    }

    private static Map<String, String> decodePairs(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) return map;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                map.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                map.put(name, value);
            }
        }
        return map;
    }
}
