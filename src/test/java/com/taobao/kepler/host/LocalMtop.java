package com.taobao.kepler.host;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** A local server the network stand-in talks to: records each request and answers it with the JSON given for its path. */
public final class LocalMtop implements AutoCloseable {
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public LocalMtop(String answerJson) throws Exception {
        this(path -> answerJson);
    }

    public LocalMtop(java.util.function.Function<String, String> answerForPath) throws Exception {
        this((path, data) -> answerForPath.apply(path));
    }

    /** Answers with the JSON given for the call's path and its data (the POST body, else the ?data= of the query). */
    public LocalMtop(java.util.function.BiFunction<String, String, String> answerForCall) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
            requests.add(exchange.getRequestURI() + " " + body);
            String query = exchange.getRequestURI().getRawQuery();
            String data = !body.isEmpty() || query == null || !query.startsWith("data=") ? body
                    : java.net.URLDecoder.decode(query.substring(5), "UTF-8");
            byte[] answer = answerForCall.apply(exchange.getRequestURI().getPath(), data).getBytes("UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.setProperty("kepler.mtop.base", "http://127.0.0.1:" + server.getAddress().getPort());
        System.setProperty("kepler.mock.base", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** The first recorded request naming the api, after waiting for it to arrive. */
    public String await(String api) throws Exception {
        waitUntil(() -> requests.stream().anyMatch(r -> r.contains(api)));
        return requests.stream().filter(r -> r.contains(api)).findFirst().orElseThrow(() -> new AssertionError(api + " not sent: " + requests));
    }

    /**
     * Until the condition holds (at most 1500 rounds): lets other threads (the backend's answers) run 20 ms,
     * then moves the main looper's clock 20 ms, running what comes due (their posts, frames, delayed posts).
     */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
    }

    /**
     * Like waitUntil, but moves the clock one frame each step and runs what is due: a scroller that
     * re-posts itself until the clock reaches its end (the pull-to-refresh header) keeps idle() from returning.
     */
    public static void waitUntilFrames(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            stepFrame();
        }
    }

    /** Moves the clock one 20 ms frame and runs what is due, at most 500 tasks. */
    public static void stepFrame() {
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(20));
        org.robolectric.shadows.ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int k = 0; k < 500 && !main.isIdle(); k++) main.runOneTask();
    }

    /** The answer envelope of a successful call carrying the given data. */
    public static String ok(String data) {
        return "{\"api\":\"x\",\"v\":\"1.0\",\"ret\":[\"SUCCESS::ok\"],\"data\":" + data + "}";
    }

    public boolean asked(String api) {
        for (String r : requests) if (r.contains(api)) return true;
        return false;
    }

    /** Lays the activity out at phone size and lists the texts of its shown text views. */
    public static List<String> shownTexts(android.app.Activity activity) {
        android.view.View root = activity.getWindow().getDecorView();
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        List<String> out = new java.util.ArrayList<>();
        texts(root, out);
        return out;
    }

    /** Whether, laid out at phone size, a text view holding the text has room on screen (not under a 0 px parent). */
    public static boolean onScreen(android.app.Activity activity, String text) {
        shownTexts(activity);
        return onScreen(activity.getWindow().getDecorView(), text);
    }

    private static boolean onScreen(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) {
            for (android.view.View up = v; up != null; up = up.getParent() instanceof android.view.View ? (android.view.View) up.getParent() : null) {
                if (up.getHeight() <= 0) return false;
            }
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (onScreen(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static void texts(android.view.View v, List<String> out) {
        if (v instanceof android.widget.TextView && v.isShown()) out.add(((android.widget.TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) texts(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }

    @Override
    public void close() {
        awaitRequests();
        server.stop(0);
        System.clearProperty("kepler.mtop.base");
        System.clearProperty("kepler.mock.base");
    }

    /**
     * Until the requests still on their way have their answers, before a test stops its server: one cut off by the
     * stop answers as a network error on the backend's thread, and its post to the main looper could land in the next test.
     */
    public static void awaitRequests() {
        try {
            java.lang.reflect.Field workers = mtopsdk.mtop.intf.MtopBuilder.class.getDeclaredField("EXECUTOR");
            workers.setAccessible(true);
            java.util.concurrent.ThreadPoolExecutor pool = (java.util.concurrent.ThreadPoolExecutor) workers.get(null);
            for (int i = 0; i < 500 && pool.getActiveCount() > 0; i++) Thread.sleep(20);
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
