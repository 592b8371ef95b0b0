/*
 * Stand-in for the club's CMS server: the /index.php/wp-json/api/v1/ API that
 * garbedor.golfapp.api.CMSServiceAPIDeclaration calls, and the files (pictures, video, pages) its
 * data links to. Plain JDK HttpServer; data from stubs/cms/data, files from stubs/cms/files.
 */
package cms;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.TextStyle;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CmsServer {
    /** Folder holding data/ and files/; relative paths are from the project root. */
    public static final String DIR_PROPERTY = "cms.dir";
    static final String API = "/index.php/wp-json/api/v1/";
    // The app's api_app_key and club_id strings.
    static final String APP_KEY = "golfapp-standin-key";
    static final String CLUB_ID = "1";

    private static HttpServer sServer;

    private final Path mDir;
    private final String mBase;
    private final CmsStore mStore;

    CmsServer(Path dir, int port) throws IOException {
        mDir = dir;
        mBase = "http://localhost:" + port;
        mStore = new CmsStore(dir.resolve("data"));
    }

    /**
     * Starts the server once per JVM; a port already bound is taken as the server already running.
     * Started from a daemon thread, so its dispatcher thread is a daemon too and lets the JVM exit.
     */
    public static synchronized void ensureStarted(String baseUrl) {
        if (sServer != null) {
            return;
        }
        final int port = portOf(baseUrl);
        final IOException[] failure = new IOException[1];
        Thread starter = new Thread(() -> {
            try {
                sServer = start(port);
            } catch (IOException e) {
                failure[0] = e;
            }
        }, "cms-standin-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // A BindException means a copy of this class from another classloader (or another
        // process) already serves the port.
        if (failure[0] != null && !(failure[0] instanceof BindException)) {
            throw new IllegalStateException("CMS stand-in did not start", failure[0]);
        }
    }

    /** Serves on the port of api_base_url in src/main/res/values/strings.xml until killed. */
    public static void main(String[] args) throws IOException {
        String xml = new String(Files.readAllBytes(Paths.get("src/main/res/values/strings.xml")), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("<string name=\"api_base_url\"[^>]*>([^<]*)</string>").matcher(xml);
        if (!m.find()) {
            throw new IllegalStateException("api_base_url not found in strings.xml");
        }
        int port = portOf(m.group(1).trim());
        start(port);
        System.out.println("CMS stand-in on http://localhost:" + port + "/");
    }

    private static int portOf(String baseUrl) {
        URI uri = URI.create(baseUrl);
        return uri.getPort() != -1 ? uri.getPort() : 80;
    }

    private static HttpServer start(int port) throws IOException {
        final CmsServer cms = new CmsServer(Paths.get(System.getProperty(DIR_PROPERTY, "stubs/cms")), port);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", cms::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "cms-standin");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server;
    }

    /** An error answer: the status and {"message": ...}. */
    static class ApiError extends Exception {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (!path.startsWith(API)) {
                serveFile(ex, path);
                return;
            }
            int status = 200;
            JsonElement body;
            try {
                body = api(ex, path.substring(API.length()));
            } catch (ApiError e) {
                status = e.status;
                JsonObject error = new JsonObject();
                error.addProperty("message", e.getMessage());
                body = error;
            }
            send(ex, status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", "{\"message\":\"Server error\"}".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonElement api(HttpExchange ex, String route) throws IOException, ApiError {
        if (!APP_KEY.equals(ex.getRequestHeaders().getFirst("X-App-Key"))
                || !CLUB_ID.equals(ex.getRequestHeaders().getFirst("X-Club-Id"))) {
            throw new ApiError(403, "Unknown app");
        }
        String method = ex.getRequestMethod();
        boolean get = "GET".equals(method);
        boolean post = "POST".equals(method);
        switch (route) {
            case "user/register":
                if (post) {
                    Map<String, String> f = form(ex);
                    return mStore.register(f.get("email"), f.get("password"), f.get("name"), f.get("type"));
                }
                break;
            case "user/login":
                if (post) {
                    Map<String, String> f = form(ex);
                    return mStore.login(f.get("email"), f.get("password"));
                }
                break;
            case "user/details":
                if (get) {
                    return mStore.details(ex.getRequestHeaders().getFirst("Authorization"));
                }
                if (post) {
                    return mStore.update(ex.getRequestHeaders().getFirst("Authorization"), form(ex));
                }
                break;
            case "user/reset":
                if (post) {
                    return mStore.reset(form(ex).get("email"));
                }
                break;
            case "contact":
                if (post) {
                    Map<String, String> f = form(ex);
                    return mStore.contact(f.get("name"), f.get("email"), f.get("telephone"), f.get("message"));
                }
                break;
            case "tournament":
                if (post) {
                    return mStore.tournament(form(ex).get("pin"));
                }
                break;
            case "tournament/players":
                if (post) {
                    return mStore.addPlayers(json(ex));
                }
                break;
            case "tournament/scores":
                if (post) {
                    return mStore.scores(json(ex));
                }
                break;
            case "weather":
                if (get) {
                    return weather(query(ex).get("url"));
                }
                break;
            case "content":
            case "course":
            case "events":
            case "food":
            case "promotions":
            case "gallery":
                if (get) {
                    return withBase(JsonParser.parseString(new String(Files.readAllBytes(mDir.resolve("data/" + route + ".json")), StandardCharsets.UTF_8)));
                }
                break;
            default:
                throw new ApiError(404, "No route was found matching the URL and request method");
        }
        throw new ApiError(405, "Method not allowed");
    }

    /** Replaces the {{BASE}} placeholder in every string with this server's URL. */
    private JsonElement withBase(JsonElement data) {
        return JsonParser.parseString(data.toString().replace("{{BASE}}", mBase));
    }

    private static final String[] ICONS = {"clear-day", "partly-cloudy-day", "cloudy", "rain", "wind", "fog"};
    private static final String[] DAY_SUMMARIES = {"Clear throughout the day.", "Partly cloudy throughout the day.",
            "Overcast throughout the day.", "Light rain throughout the day.", "Breezy throughout the day.", "Foggy in the morning."};
    private static final String[] NOW_SUMMARIES = {"Clear", "Partly Cloudy", "Overcast", "Light Rain", "Breezy", "Foggy"};

    /**
     * Current weather and the coming 7 days for "lat,lng" in the Dark Sky shape, made up from the
     * position and the day: the same place gives the same answer all day.
     */
    private static JsonElement weather(String latLng) throws ApiError {
        double lat;
        double lng;
        try {
            String[] parts = latLng.split(",");
            lat = Double.parseDouble(parts[0].trim());
            lng = Double.parseDouble(parts[1].trim());
        } catch (RuntimeException e) {
            throw new ApiError(400, "The url parameter must be \"lat,lng\"");
        }
        long now = System.currentTimeMillis() / 1000;
        long today = now - now % 86400;
        double base = 27 - 0.4 * Math.abs(lat);
        JsonArray days = new JsonArray();
        int[] kinds = new int[7];
        double[][] temps = new double[7][];
        for (int d = 0; d < 7; d++) {
            long day = today + d * 86400L;
            Random random = new Random(Math.round(lat * 1000) * 1000003L + Math.round(lng * 1000) * 7919L + day / 86400);
            kinds[d] = random.nextInt(ICONS.length);
            double min = base - 4 + random.nextDouble() * 4 - (kinds[d] == 0 ? 2 : 0);
            double max = min + 4 + random.nextDouble() * 6 - (kinds[d] == 3 ? 2 : 0);
            temps[d] = new double[] {round1(min), round1(max)};
            JsonObject data = new JsonObject();
            data.addProperty("time", day);
            data.addProperty("icon", ICONS[kinds[d]]);
            data.addProperty("temperatureMin", temps[d][0]);
            data.addProperty("temperatureMax", temps[d][1]);
            data.addProperty("summary", DAY_SUMMARIES[kinds[d]]);
            days.add(data);
        }
        // Local solar time gives night icons and the day's curve from the minimum to the maximum.
        double hour = ((now % 86400) / 3600.0 + lng / 15 + 48) % 24;
        boolean night = hour < 6 || hour >= 20;
        String icon = ICONS[kinds[0]];
        if (night && kinds[0] <= 1) {
            icon = icon.replace("-day", "-night");
        }
        JsonObject currently = new JsonObject();
        currently.addProperty("time", now);
        currently.addProperty("icon", icon);
        currently.addProperty("temperature", round1(temps[0][0] + (temps[0][1] - temps[0][0]) * (1 - Math.cos((hour - 4) / 24 * 2 * Math.PI)) / 2));
        currently.addProperty("summary", NOW_SUMMARIES[kinds[0]]);

        String weekSummary = "No precipitation throughout the week.";
        for (int d = 0; d < 7; d++) {
            if (kinds[d] == 3) {
                String dayName = Instant.ofEpochSecond(today + d * 86400L).atZone(ZoneOffset.UTC).getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
                weekSummary = d == 0 ? "Light rain today." : "Light rain on " + dayName + ".";
                break;
            }
        }
        JsonObject daily = new JsonObject();
        daily.addProperty("summary", weekSummary);
        daily.addProperty("icon", weekSummary.startsWith("Light rain") ? "rain" : ICONS[kinds[0]]);
        daily.add("data", days);
        JsonObject result = new JsonObject();
        result.add("currently", currently);
        result.add("daily", daily);
        JsonObject response = new JsonObject();
        response.add("result", result);
        return response;
    }

    private static double round1(double value) {
        return Math.round(value * 10) / 10.0;
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        Path files = mDir.resolve("files").toAbsolutePath().normalize();
        Path file = files.resolve(path.substring(1)).normalize();
        if (!file.startsWith(files) || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = file.getFileName().toString();
        String type = name.endsWith(".png") ? "image/png"
                : name.endsWith(".mp4") ? "video/mp4"
                : name.endsWith(".html") ? "text/html; charset=utf-8"
                : "application/octet-stream";
        send(ex, 200, type, "HEAD".equals(ex.getRequestMethod()) ? null : Files.readAllBytes(file));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static String read(HttpExchange ex) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) != -1; ) {
                buf.write(b, 0, n);
            }
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        return decode(read(ex));
    }

    private static Map<String, String> query(HttpExchange ex) {
        return decode(ex.getRequestURI().getRawQuery());
    }

    private static Map<String, String> decode(String encoded) {
        Map<String, String> map = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return map;
        }
        try {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return map;
    }

    private static JsonObject json(HttpExchange ex) throws IOException, ApiError {
        try {
            return JsonParser.parseString(read(ex)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(400, "Invalid JSON body");
        }
    }
}
