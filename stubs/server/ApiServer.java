/*
 * Stand-in for the app's API server and for the Directions distance service, which cannot be had.
 * One small HTTP server (the JDK's own) on a port of this machine does their work for every
 * endpoint the app calls: it keeps users and their sessions, the reports drivers send with their
 * confirmations and denials, and GCM ids; it serves the fixed controls of fixed_controls.csv and
 * the reports from an asked date, the announced controls of announced_controls.csv (dated from
 * today) under the hash rule the app uses, statistics computed from what it holds, and a road
 * distance computed from the two points it is asked about. Everything is kept in memory.
 *
 * Start: java -cp target/classes server.ApiServer [port]   (default 8080)
 * The app is pointed at it with the "server" setting (AppPreferences), e.g. http://localhost:8080.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ApiServer {
    static final class Report {
        final double latitude, longitude, bearing;
        final long date;
        int confirmations, denials;

        Report(double latitude, double longitude, double bearing, long date) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.bearing = bearing;
            this.date = date;
        }

        boolean enabled() {
            return denials <= confirmations;
        }
    }

    private final HttpServer http;
    private final Map<String, String> passwords = new HashMap<String, String>();
    private final Map<String, String> sessions = new HashMap<String, String>();
    private final Map<String, String> gcmIds = new HashMap<String, String>();
    private final List<Report> reports = new ArrayList<Report>();
    private final List<String[]> fixedControls = readData("fixed_controls.csv", ",");
    private final List<String[]> announcedControls = readData("announced_controls.csv", ";");

    public ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (RuntimeException e) {
                reply(exchange, 500, "{\"Status\":false,\"Message\":\"" + e + "\"}");
            }
        });
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.start();
        System.out.println("API server stand-in on http://localhost:" + server.getPort());
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
        Map<String, String> form = "POST".equals(exchange.getRequestMethod())
                ? parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                : new HashMap<String, String>();
        String user = sessions.get(cookie(exchange));
        switch (path) {
            case "/Login/login":
                login(exchange, form.get("username"), form.get("pass"));
                break;
            case "/Login/register":
                register(exchange, form.get("username"), form.get("pass"));
                break;
            case "/Login/changePassword":
                if (user != null && user.equals(form.get("username")) && form.get("pass") != null
                        && !form.get("pass").trim().isEmpty()) {
                    passwords.put(user, form.get("pass"));
                    reply(exchange, 200, status(true, ""));
                } else {
                    reply(exchange, 403, status(false, "Not logged in"));
                }
                break;
            case "/Melding/postMelding":
                reports.add(new Report(number(form, "strLatitude"), number(form, "strLongitude"),
                        number(form, "strBearing"), System.currentTimeMillis()));
                reply(exchange, 200, status(true, ""));
                break;
            case "/Confirm/ConfirmMelding":
                confirm(exchange, number(form, "strLatitude"), number(form, "strLongitude"),
                        Boolean.parseBoolean(form.get("strConfirm")));
                break;
            case "/Gcm/registerGcm":
                gcmIds.put(user != null ? user : "", form.get("regId"));
                reply(exchange, 200, status(true, ""));
                break;
            case "/Gcm/unregisterGcm":
                gcmIds.remove(user != null ? user : "");
                reply(exchange, 200, status(true, ""));
                break;
            case "/VasteControle/getControleFrom":
                fixedControlsFrom(exchange, day(query.get("id")));
                break;
            case "/Melding/getMeldingenFromDate":
                reportsFrom(exchange, day(query.get("id")));
                break;
            case "/FedPol/getAnnouncedControles":
                announced(exchange, query.get("id"), query.get("hash"));
                break;
            case "/Stats/":
                reply(exchange, 200, stats());
                break;
            case "/maps/api/directions/xml":
                directions(exchange, query.get("origin"), query.get("destination"));
                break;
            default:
                reply(exchange, 404, status(false, "Unknown path " + path));
        }
    }

    private void login(HttpExchange exchange, String username, String password) throws IOException {
        if (username != null && password != null && password.equals(passwords.get(username))) {
            startSession(exchange, username);
            reply(exchange, 200, "{\"Status\":true,\"Message\":\"\",\"Ad\":1}");
        } else {
            reply(exchange, 200, status(false, "Wrong username or password"));
        }
    }

    private void register(HttpExchange exchange, String username, String password) throws IOException {
        if (username == null || username.trim().isEmpty() || password == null || password.isEmpty()) {
            reply(exchange, 200, status(false, "Username and password are required"));
        } else if (passwords.containsKey(username)) {
            reply(exchange, 200, status(false, "User " + username + " already exists"));
        } else {
            passwords.put(username, password);
            startSession(exchange, username);
            reply(exchange, 200, status(true, ""));
        }
    }

    private void startSession(HttpExchange exchange, String username) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, username);
        exchange.getResponseHeaders().add("Set-Cookie", "session=" + token + "; Path=/");
    }

    private void confirm(HttpExchange exchange, double latitude, double longitude, boolean confirmed) throws IOException {
        for (Report report : reports) {
            if (Math.abs(report.latitude - latitude) < 1e-6 && Math.abs(report.longitude - longitude) < 1e-6) {
                if (confirmed) {
                    report.confirmations++;
                } else {
                    report.denials++;
                }
                reply(exchange, 200, status(true, ""));
                return;
            }
        }
        reply(exchange, 404, status(false, "No report there"));
    }

    private void fixedControlsFrom(HttpExchange exchange, long from) throws IOException {
        StringBuilder json = new StringBuilder("{\"VasteControles\":[");
        for (String[] c : fixedControls) {
            long date = parse(c[4], "yyyy-MM-dd");
            if (date >= from) {
                json.append(json.charAt(json.length() - 1) == '[' ? "" : ",")
                        .append("{\"Latutide\":").append(c[0]).append(",\"Longitude\":").append(c[1])
                        .append(",\"Speed\":").append(c[2]).append(",\"Bearing\":").append(c[3])
                        .append(",\"Date\":").append(date).append("}");
            }
        }
        reply(exchange, 200, json.append("]}").toString());
    }

    private void reportsFrom(HttpExchange exchange, long from) throws IOException {
        StringBuilder json = new StringBuilder("{\"Meldingen\":[");
        for (Report r : reports) {
            if (r.date >= from) {
                json.append(json.charAt(json.length() - 1) == '[' ? "" : ",")
                        .append("{\"Latitude\":").append(r.latitude).append(",\"Longitude\":").append(r.longitude)
                        .append(",\"Bearing\":").append(r.bearing).append(",\"Date\":").append(r.date)
                        .append(",\"Enabled\":").append(r.enabled()).append("}");
            }
        }
        reply(exchange, 200, json.append("]}").toString());
    }

    /**
     * The app sends id 1 when it holds no copy, else id 0 and the MD5 of its copy: a copy equal
     * to the current list is not sent again (304).
     */
    private void announced(HttpExchange exchange, String id, String hash) throws IOException {
        Map<String, StringBuilder> byDate = new LinkedHashMap<String, StringBuilder>();
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
        for (String[] a : announcedControls) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, Integer.parseInt(a[0]));
            String date = format.format(day.getTime());
            StringBuilder list = byDate.computeIfAbsent(date, k -> new StringBuilder());
            list.append(list.length() == 0 ? "" : ",").append("{\"province\":").append(quote(a[1]))
                    .append(",\"type\":").append(quote(a[2])).append(",\"time\":").append(quote(a[3]))
                    .append(",\"place_short\":").append(quote(a[4])).append(",\"place_long\":").append(quote(a[5]))
                    .append(",\"date\":").append(quote(date)).append("}");
        }
        StringBuilder result = new StringBuilder("{");
        for (Map.Entry<String, StringBuilder> e : byDate.entrySet()) {
            result.append(result.length() == 1 ? "" : ",").append(quote(e.getKey())).append(":[").append(e.getValue()).append("]");
        }
        String resultString = result.append("}").toString();
        if ("0".equals(id) && md5(resultString).equals(hash)) {
            reply(exchange, 304, "");
        } else {
            reply(exchange, 200, "{\"result\":" + quote(resultString) + "}");
        }
    }

    /** Report counts: this week's (Monday to Sunday, per day) and all, users and fixed cameras. */
    private String stats() {
        Calendar monday = Calendar.getInstance();
        monday.set(Calendar.HOUR_OF_DAY, 0);
        monday.set(Calendar.MINUTE, 0);
        monday.set(Calendar.SECOND, 0);
        monday.set(Calendar.MILLISECOND, 0);
        monday.add(Calendar.DAY_OF_MONTH, -((monday.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        int[] days = new int[7];
        int week = 0;
        for (Report r : reports) {
            int day = (int) ((r.date - monday.getTimeInMillis()) / 86400000L);
            if (r.date >= monday.getTimeInMillis() && day < 7) {
                days[day]++;
                week++;
            }
        }
        StringBuilder json = new StringBuilder("{\"UserCount\":").append(passwords.size())
                .append(",\"MobileWeek\":").append(week).append(",\"MobileTotal\":").append(reports.size())
                .append(",\"VasteControllesCount\":").append(fixedControls.size()).append(",\"days\":[");
        for (int i = 0; i < 7; i++) {
            json.append(i == 0 ? "" : ",").append("{\"count\":").append(days[i]).append("}");
        }
        return json.append("]}").toString();
    }

    /** The great-circle distance in metres between two "lat,lng" points. */
    private void directions(HttpExchange exchange, String origin, String destination) throws IOException {
        // Each point must be "lat,lng" in numbers, whereas the Directions service also takes
        // addresses; here an address fails to parse, and that exception reaches the 500 reply set
        // up in the constructor.
        String[] from = origin.split(",");
        String[] to = destination.split(",");
        double lat1 = Math.toRadians(Double.parseDouble(from[0])), lat2 = Math.toRadians(Double.parseDouble(to[0]));
        double dLat = lat2 - lat1, dLng = Math.toRadians(Double.parseDouble(to[1]) - Double.parseDouble(from[1]));
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        // Haversine great-circle length on a sphere of radius 6371 km, where the Directions
        // service measures a route along roads; points one degree of latitude apart give 6371000 ×
        // π / 180, about 111195 m.
        long metres = Math.round(2 * 6371000 * Math.asin(Math.sqrt(a)));
        // The status is always OK and the reply holds one leg with only its distance; the
        // Directions service also sends statuses such as ZERO_RESULTS, and durations and steps,
        // and this code reads no key or travel mode.
        reply(exchange, 200, "<DirectionsResponse><status>OK</status><route><leg><distance><value>" + metres
                + "</value><text>" + metres + " m</text></distance></leg></route></DirectionsResponse>");
    }

    private static String cookie(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Cookie");
        return header != null && header.startsWith("session=") ? header.substring("session=".length()).trim() : "";
    }

    private static Map<String, String> parseForm(String encoded) {
        Map<String, String> values = new HashMap<String, String>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return values;
    }

    private static double number(Map<String, String> form, String key) {
        return Double.parseDouble(form.get(key));
    }

    private static long day(String ddMMyyyy) {
        return parse(ddMMyyyy, "dd-MM-yyyy");
    }

    private static long parse(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    private static String status(boolean ok, String message) {
        return "{\"Status\":" + ok + ",\"Message\":" + quote(message) + "}";
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /** Lower-case hex MD5 of the UTF-8 bytes, as the app's FlitsUtils.md5Hash makes it. */
    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<String[]> readData(String name, String separator) {
        List<String[]> rows = new ArrayList<String[]>();
        InputStream in = ApiServer.class.getResourceAsStream(name);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.startsWith("#") && !line.trim().isEmpty()) {
                    rows.add(line.split(separator));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    private static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", body.startsWith("<") ? "text/xml" : "application/json");
        exchange.sendResponseHeaders(code, code == 304 ? -1 : bytes.length);
        if (code != 304) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }
}
