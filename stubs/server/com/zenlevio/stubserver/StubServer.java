/*
 * Builds the in-memory state (the Store first, since the ShopStore constructor reads
 * server.store), hands the server to six route classes and binds an HttpServer to loopback. Each
 * request has trailing spaces and the "/api" prefix removed, then takes the first route whose
 * method and segment count match, with {name} segments filled in as path parameters. Handlers run
 * one at a time under a lock on the server. Replies are JSON, or image/png for byte arrays; a miss
 * gives 404 and an exception gives 500.
 */
package com.zenlevio.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the app's backend (the services of com.zenlevio.common.api): a loopback-only HTTP server
 * with in-memory state, serving every route under the prefix "/api".
 */
public final class StubServer {

    private static final String PREFIX = "/api";

    public final Store store;
    public final ShopStore shop;

    private final HttpServer mHttp;
    private final List<Route> mRoutes = new ArrayList<>();
    private final Gson mGson = new GsonBuilder().disableHtmlEscaping().create();

    private StubServer(int port) throws IOException {
        store = new Store();
        shop = new ShopStore(this);
        new UserRoutes(this);
        new PeopleRoutes(this);
        new DoctorRoutes(this);
        new OrderRoutes(this);
        new ShopRoutes(this);
        new MoneyRoutes(this);
        mHttp = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mHttp.createContext("/", this::serve);
    }

    /** Starts a server on the port (0 = a free one), bound to 127.0.0.1. */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        s.mHttp.start();
        return s;
    }

    public int port() {
        return mHttp.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + PREFIX;
    }

    public void stop() {
        mHttp.stop(0);
    }

    /** Registers a handler; pattern segments like {userId} match one path segment. */
    public void route(String method, String pattern, Handler h) {
        mRoutes.add(new Route(method, pattern.trim().split("/"), h));
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(Integer.parseInt(args[0]));
        System.out.println(s.baseUrl());
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object body;
        try {
            String path = ex.getRequestURI().getPath();
            while (path.endsWith(" ")) {
                path = path.substring(0, path.length() - 1);
            }
            if (path.startsWith(PREFIX + "/")) {
                path = path.substring(PREFIX.length());
            }
            String[] segs = path.split("/");
            Route hit = null;
            for (Route r : mRoutes) {
                if (r.method.equalsIgnoreCase(ex.getRequestMethod()) && r.matches(segs)) {
                    hit = r;
                    break;
                }
            }
            if (hit == null || !ex.getRequestURI().getPath().startsWith(PREFIX + "/")) {
                status = 404;
                body = Reply.code(404, "no such endpoint");
            } else {
                Req req = new Req(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(),
                        ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody());
                for (int i = 0; i < segs.length; i++) {
                    if (hit.segs[i].startsWith("{")) {
                        req.putPathParam(hit.segs[i].substring(1, hit.segs[i].length() - 1), segs[i]);
                    }
                }
                synchronized (this) {
                    body = hit.handler.handle(req);
                }
            }
        } catch (Exception e) {
            status = 500;
            body = Reply.code(500, String.valueOf(e));
        }
        // A handler returning bytes (a picture) has them sent as they are.
        boolean raw = body instanceof byte[];
        byte[] out = raw ? (byte[]) body : mGson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", raw ? "image/png" : "application/json; charset=UTF-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static final class Route {
        final String method;
        final String[] segs;
        final Handler handler;

        Route(String method, String[] segs, Handler handler) {
            this.method = method;
            this.segs = segs;
            this.handler = handler;
        }

        boolean matches(String[] path) {
            if (path.length != segs.length) {
                return false;
            }
            for (int i = 0; i < segs.length; i++) {
                if (!segs[i].startsWith("{") && !segs[i].equals(path[i])) {
                    return false;
                }
            }
            return true;
        }
    }
}
