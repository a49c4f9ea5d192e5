// Stand-in for the bar association's servers, which can't be reached from here: the app's API at
// https://server.example/, its file hosts and the instance-id check at iid.googleapis.com. JDK only.
// It keeps users, members and news in memory, seeded from stubs/server/data.txt, and serves the
// files under stubs/server/files and the ones uploaded to it. It listens with HTTPS on
// 127.0.0.1:443; the JVM finds it through a hosts file (-Djdk.net.hosts.file) and trusts its
// certificate through -Djavax.net.ssl.trustStore, both made by the build (see pom.xml).
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {
    private static final String[] USER_KEYS = {"uId", "token", "fName", "mName", "lName", "dob", "email", "resAdd", "offAdd",
            "mobileNo", "landlineNo", "feeReceipt", "feeYear", "welNoOne", "welNoTwo", "welNoThree", "vehStickerOne",
            "vehStickerTwo", "vehStickerThree", "vehStickerFour", "vehStickerFive", "vehNoOne", "vehNoTwo", "vehNoThree",
            "vehNoFour", "vehNoFive", "sandhNo", "sandhYear", "profilePic", "fcmId", "ucDate", "uuDate", "uSponsored",
            "uApproved", "uActive"};
    private static final long OTP_LIFETIME = 10 * 60 * 1000L;
    private static StandInServer running;

    private final Path home;
    private final Path uploads;
    private final SecureRandom random = new SecureRandom();
    public final Map<String, Map<String, String>> users = new LinkedHashMap<>();
    public final List<Map<String, String>> members = new ArrayList<>();
    public final List<Map<String, String>> news = new ArrayList<>();
    public final Map<String, String> otps = new HashMap<>();
    private final Map<String, Long> otpTimes = new HashMap<>();
    public String latestVersion = "";
    private HttpsServer server;

    public StandInServer(Path home) throws IOException {
        this.home = home;
        this.uploads = Files.createTempDirectory("standin-uploads");
        Files.createDirectories(uploads.resolve("profilePic"));
        load(home.resolve("data.txt"));
    }

    /**
     * Starts the server once per JVM (the data folder and TLS key from system properties, as the
     * build sets them) and returns it.
     */
    public static synchronized StandInServer start() throws Exception {
        if (running == null) {
            StandInServer server = new StandInServer(Paths.get(System.getProperty("standin.home", "stubs/server")));
            server.listen(Integer.getInteger("standin.port", 443), System.getProperty("standin.keystore"),
                    System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray());
            running = server;
        }
        return running;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Stand-in server listening on 127.0.0.1:" + Integer.getInteger("standin.port", 443));
    }

    public void listen(int port, String keyStorePath, char[] password) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStorePath)) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", this::handle);
        server.start();
    }

    // ---------------------------------------------------------------- data

    private void load(Path data) throws IOException {
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] cells = line.split("\t");
            Map<String, String> record = new LinkedHashMap<>();
            for (int i = 1; i < cells.length; i++) {
                int eq = cells[i].indexOf('=');
                record.put(cells[i].substring(0, eq), cells[i].substring(eq + 1));
            }
            switch (cells[0]) {
                case "version":
                    latestVersion = record.get("name");
                    break;
                case "user":
                    for (String key : USER_KEYS) {
                        record.putIfAbsent(key, "");
                    }
                    users.put(record.get("uId"), record);
                    break;
                case "member":
                    members.add(record);
                    break;
                case "news":
                    news.add(record);
                    break;
                default:
                    throw new IOException("unknown record " + cells[0]);
            }
        }
    }

    private Map<String, String> userWhere(String key, String value) {
        for (Map<String, String> user : users.values()) {
            if (value != null && !value.isEmpty() && value.equalsIgnoreCase(user.get(key))) {
                return user;
            }
        }
        return null;
    }

    /**
     * The user whose private token came with the request, or null.
     */
    private Map<String, String> caller(Request request) {
        String token = request.header("APP-PRIVATE-TOKEN");
        Map<String, String> user = userWhere("token", token);
        String uId = request.fields.get("uId");
        if (user != null && uId != null && !uId.equals(user.get("uId"))) {
            return null;
        }
        return user;
    }

    private String newToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02x", b));
        }
        return text.toString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * A user as the app reads it: every key, never the password.
     */
    private static Map<String, String> publicUser(Map<String, String> user, boolean withToken) {
        Map<String, String> copy = new LinkedHashMap<>();
        for (String key : USER_KEYS) {
            copy.put(key, key.equals("token") && !withToken ? "" : user.get(key));
        }
        return copy;
    }

    // ---------------------------------------------------------------- endpoints

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange);
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/upload/")) {
                serveFile(exchange, path.substring("/upload/".length()));
                return;
            }
            if (path.startsWith("/iid/info/")) {
                reply(exchange, iidInfo(path.substring("/iid/info/".length())));
                return;
            }
            String publicToken = request.header("APP-PUBLIC-TOKEN");
            if (!"YOUR_APP_PUBLIC_TOKEN".equals(publicToken) && !"APP_PUBLIC_TOKEN_PLACEHOLDER".equals(publicToken)) {
                reply(exchange, Json.write(status("Unauthorised Access to Resources", "Unknown application")));
                return;
            }
            String answer;
            synchronized (this) {
                answer = route(path, request);
            }
            if (answer == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                reply(exchange, answer);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private String route(String path, Request request) throws IOException {
        switch (path) {
            case "/VersionCheck":
                Map<String, Object> version = new LinkedHashMap<>();
                version.put("status", 1);
                version.put("message", "Latest version");
                version.put("version", latestVersion);
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("Version", version);
                return Json.write(answer);
            case "/Login/":
                return login(request);
            case "/Login/checkPhone":
                return checkPhone(request);
            case "/Signup/":
                return signUp(request);
            case "/Signup/getadvocate":
                List<Object> advocates = new ArrayList<>();
                for (Map<String, String> user : users.values()) {
                    advocates.add(publicUser(user, false));
                }
                return withList(status("success", "Advocates"), "user", advocates);
            case "/Common/getMember":
                return withList(status("success", "Members"), "user", new ArrayList<Object>(members));
            case "/Common/":
                return newsPage(request);
            case "/Common/frgtPwd":
                return forgotPassword(request);
            case "/Login/chngPwd":
                return changePassword(request);
            case "/Signup/updateProfile":
                return updateProfile(request);
            case "/Signup/updateProfilePic":
                return updateProfilePic(request);
            case "/Signup/updateFcmId":
                return updateFcmId(request);
            default:
                return null;
        }
    }

    private String login(Request request) {
        Map<String, String> user = userWhere("mobileNo", request.fields.get("mobileNo"));
        if (user == null || !user.get("password").equals(request.fields.get("password"))) {
            return Json.write(status("fail", "Invalid mobile number or password"));
        }
        user.put("token", newToken());
        if (request.fields.get("fcmId") != null) {
            user.put("fcmId", request.fields.get("fcmId"));
        }
        Map<String, Object> answer = status("token-created", "Logged in");
        answer.put("userDetail", publicUser(user, true));
        return Json.write(answer);
    }

    private String checkPhone(Request request) {
        if (userWhere("mobileNo", request.fields.get("mobileNo")) != null) {
            return Json.write(status("success", "Mobile Number Registered"));
        }
        if (userWhere("email", request.fields.get("email")) != null) {
            return Json.write(status("fail", "Email Already Registered"));
        }
        return Json.write(status("fail", "Mobile Number not Registered"));
    }

    private String signUp(Request request) throws IOException {
        Map<String, String> fields = request.fields;
        for (String required : new String[]{"fName", "lName", "email", "mobileNo", "password"}) {
            if (fields.get(required) == null || fields.get(required).isEmpty()) {
                return Json.write(status("fail", required + " is required"));
            }
        }
        if (userWhere("mobileNo", fields.get("mobileNo")) != null) {
            return Json.write(status("fail", "Mobile Number Already Registered"));
        }
        if (request.file == null) {
            return Json.write(status("fail", "Profile picture is required"));
        }
        int next = 1;
        for (String id : users.keySet()) {
            next = Math.max(next, Integer.parseInt(id) + 1);
        }
        Map<String, String> user = new LinkedHashMap<>();
        for (String key : USER_KEYS) {
            user.put(key, fields.containsKey(key) ? fields.get(key) : "");
        }
        user.put("uId", String.valueOf(next));
        user.put("password", fields.get("password"));
        user.put("profilePic", store(request.fileName, request.file));
        user.put("ucDate", now());
        user.put("uuDate", now());
        user.put("uSponsored", "0");
        // No administrator answers here, so a new member is approved at once.
        user.put("uApproved", "1");
        user.put("uActive", "1");
        users.put(user.get("uId"), user);
        return Json.write(status("success", "Registered successfully, please log in"));
    }

    private String newsPage(Request request) {
        if (caller(request) == null) {
            return Json.write(status("fail", "Access Token is Invalid or Missing"));
        }
        int offset = Integer.parseInt(request.fields.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(request.fields.getOrDefault("limit", "15"));
        List<Object> page = new ArrayList<>();
        for (int i = offset; i < Math.min(news.size(), offset + limit); i++) {
            page.add(news.get(i));
        }
        return withList(status("success", "News"), "news", page);
    }

    private String forgotPassword(Request request) {
        String email = request.fields.get("email");
        Map<String, String> user = userWhere("email", email);
        if (user == null) {
            return Json.write(status("fail", "Email is not registered"));
        }
        String password = request.fields.get("password");
        if (password == null) {
            String otp = String.format("%04d", random.nextInt(10000));
            otps.put(user.get("uId"), otp);
            otpTimes.put(user.get("uId"), System.currentTimeMillis());
            Map<String, Object> answer = status("success", "OTP sent to your registered mobile number and e-mail");
            answer.put("otp", otp);
            answer.put("mobileNo", user.get("mobileNo"));
            return Json.write(answer);
        }
        Long issued = otpTimes.get(user.get("uId"));
        if (issued == null || System.currentTimeMillis() - issued > OTP_LIFETIME || password.isEmpty()) {
            return Json.write(status("fail", "Ask for a new OTP first"));
        }
        otps.remove(user.get("uId"));
        otpTimes.remove(user.get("uId"));
        user.put("password", password);
        return Json.write(status("success", "Password changed, please log in"));
    }

    private String changePassword(Request request) {
        Map<String, String> user = caller(request);
        if (user == null) {
            return Json.write(status("fail", "Access Token is Invalid or Missing"));
        }
        if (!user.get("password").equals(request.fields.get("password"))) {
            return Json.write(status("fail", "Old password is wrong"));
        }
        String newPassword = request.fields.get("newPwd");
        if (newPassword == null || newPassword.isEmpty()) {
            return Json.write(status("fail", "New password is required"));
        }
        user.put("password", newPassword);
        return Json.write(status("success", "Password changed, please log in"));
    }

    private String updateProfile(Request request) {
        Map<String, String> user = caller(request);
        if (user == null) {
            return Json.write(status("fail", "Access Token is Invalid or Missing"));
        }
        for (Map.Entry<String, String> field : request.fields.entrySet()) {
            if (user.containsKey(field.getKey()) && !field.getKey().equals("uId")) {
                user.put(field.getKey(), field.getValue());
            }
        }
        user.put("uuDate", now());
        List<Object> detail = new ArrayList<>();
        detail.add(publicUser(user, true));
        return withList(status("success", "Profile updated"), "userDetail", detail);
    }

    private String updateProfilePic(Request request) throws IOException {
        Map<String, String> user = caller(request);
        if (user == null) {
            return Json.write(status("fail", "Access Token is Invalid or Missing"));
        }
        if (request.file == null) {
            return Json.write(status("fail", "Profile picture is required"));
        }
        user.put("profilePic", store(request.fileName, request.file));
        Map<String, Object> answer = status("success", "Profile picture updated");
        answer.put("profilePic", user.get("profilePic"));
        return Json.write(answer);
    }

    private String updateFcmId(Request request) {
        Map<String, String> user = caller(request);
        String fcmId = request.fields.get("fcmId");
        if (user == null || fcmId == null) {
            return Json.write(status("fail", "Access Token is Invalid or Missing"));
        }
        user.put("fcmId", fcmId);
        return Json.write(status("success", "Push token saved"));
    }

    /**
     * The instance-id check: a token as the device makes it (id ':' key) is known, anything else
     * is not.
     */
    private static String iidInfo(String token) {
        Map<String, Object> answer = new LinkedHashMap<>();
        // Only the token's shape is checked, no server key is asked for, and every well-formed
        // token names the same application, whereas Google's instance-id service requires the
        // sender's key in an Authorization header and looks the token up.
        if (token.matches("[A-Za-z0-9_-]{6,}:[A-Za-z0-9_-]{20,}")) {
            answer.put("application", "ge.project.barassociation");
            answer.put("platform", "ANDROID");
        } else {
            answer.put("error", "InvalidToken");
        }
        return Json.write(answer);
    }

    // ---------------------------------------------------------------- files

    private String store(String name, byte[] content) throws IOException {
        String clean = Paths.get(name == null ? "picture" : name).getFileName().toString().replaceAll("[^A-Za-z0-9._-]", "_");
        String stored = System.currentTimeMillis() + "_" + clean;
        Files.write(uploads.resolve("profilePic").resolve(stored), content);
        return stored;
    }

    private void serveFile(HttpExchange exchange, String relative) throws IOException {
        Path file = null;
        for (Path root : new Path[]{uploads, home.resolve("files")}) {
            Path candidate = root.resolve(relative).normalize();
            if (candidate.startsWith(root) && Files.isRegularFile(candidate)) {
                file = candidate;
                break;
            }
        }
        if (file == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] content = Files.readAllBytes(file);
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, content.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(content);
        }
    }

    // ---------------------------------------------------------------- replies

    private static Map<String, Object> status(String status, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("message", message);
        return answer;
    }

    private static String withList(Map<String, Object> answer, String key, List<Object> list) {
        answer.put(key, list);
        return Json.write(answer);
    }

    private static void reply(HttpExchange exchange, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * A request's headers, its form fields (url-encoded or multipart) and its one file part.
     */
    private static final class Request {
        final HttpExchange exchange;
        final Map<String, String> fields = new HashMap<>();
        byte[] file;
        String fileName;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                    if (!pair.isEmpty()) {
                        int eq = pair.indexOf('=');
                        fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            } else if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
            }
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        private void parseMultipart(byte[] body, String boundary) {
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(body, delimiter, 0);
            while (start >= 0) {
                int headersStart = start + delimiter.length + 2;
                int next = indexOf(body, delimiter, headersStart);
                if (next < 0) {
                    break;
                }
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
                String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
                String name = attribute(headers, "name");
                String filename = attribute(headers, "filename");
                if (filename != null) {
                    file = content;
                    fileName = filename;
                } else if (name != null) {
                    fields.put(name, new String(content, StandardCharsets.UTF_8));
                }
                start = next;
            }
        }

        private static String attribute(String headers, String key) {
            int at = headers.indexOf("; " + key + "=\"");
            if (at < 0) {
                return null;
            }
            int from = at + key.length() + 4;
            return headers.substring(from, headers.indexOf('"', from));
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            return out.toByteArray();
        }
    }
}
