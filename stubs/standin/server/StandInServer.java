/*
 * Stand-in for the app's backend (the hosts *.example of the code and of its configuration), for running the app on
 * this machine. It serves the files of a content folder (URL path = file path: configuration JSON, editions feed,
 * article pages, images, audio; an edition archive "X.zip" is zipped from the folder "X" when no file "X.zip" is
 * there), replacing {{base}} in served text files by its own base URL, and does the work of the dynamic services:
 * user accounts (/user/...), favourites (/user/favorites), capping (/capping/...), followed news (/followed/news). What the editors prepared in
 * "_standin/publish/" (same layout as the folder: a feed with one more edition, its archive) is served over the
 * folder's own files after POST /_standin/publish. See README, "Start the app".
 *
 *     java -cp target/classes standin.server.StandInServer <content-dir> <port>
 *     new StandInServer(dir, port).start(); ... port(); baseUrl(); stop();
 */
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Routes each request in handle by path: account, capping, followed-news, receipt and _standin
 * paths go to their own handlers, anything else goes to file, and an exception ends the exchange
 * with 500. start has to run before any request and before port or baseUrl are called, since it
 * checks the folder and builds the Accounts and FollowedNews stores and the server. file refuses
 * paths outside the folder or under _standin, and once published is set it prefers the staged
 * copy. It also replaces {{base}} in text types and cuts out one bytes= range when one is asked
 * for.
 */
public final class StandInServer {
    /** Replaced in served text files by the server's base URL, e.g. http://127.0.0.1:8080 */
    public static final String BASE_PLACEHOLDER = "{{base}}";

    private static final Map<String, String> TYPES = new LinkedHashMap<>();

    static {
        TYPES.put("json", "application/json; charset=utf-8");
        TYPES.put("html", "text/html; charset=utf-8");
        TYPES.put("htm", "text/html; charset=utf-8");
        TYPES.put("css", "text/css; charset=utf-8");
        TYPES.put("js", "application/javascript; charset=utf-8");
        TYPES.put("txt", "text/plain; charset=utf-8");
        TYPES.put("xml", "application/xml; charset=utf-8");
        TYPES.put("svg", "image/svg+xml");
        TYPES.put("png", "image/png");
        TYPES.put("jpg", "image/jpeg");
        TYPES.put("jpeg", "image/jpeg");
        TYPES.put("gif", "image/gif");
        TYPES.put("webp", "image/webp");
        TYPES.put("mp3", "audio/mpeg");
        TYPES.put("m4a", "audio/mp4");
        TYPES.put("aac", "audio/aac");
        TYPES.put("ogg", "audio/ogg");
        TYPES.put("wav", "audio/wav");
        TYPES.put("zip", "application/zip");
        TYPES.put("ttf", "font/ttf");
        TYPES.put("woff", "font/woff");
        TYPES.put("woff2", "font/woff2");
    }

    private final Path content;
    private final int requestedPort;
    private HttpServer server;
    private ExecutorService executor;
    private Accounts accounts;
    private final Capping capping = new Capping();
    private FollowedNews followedNews;
    /** Set by POST /_standin/publish: the files of _standin/publish/ are served in place of the folder's. */
    private volatile boolean published;

    public StandInServer(File contentDir, int port) {
        this.content = contentDir.toPath().toAbsolutePath().normalize();
        this.requestedPort = port;
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: java -cp target/classes standin.server.StandInServer <content-dir> <port>");
            System.exit(2);
        }
        StandInServer server = new StandInServer(new File(args[0]), Integer.parseInt(args[1])).start();
        System.out.println("[standin] serving " + server.content + " at " + server.baseUrl()
                + " (configuration: " + server.baseUrl() + "/configuration.json)");
    }

    /** Starts listening on 127.0.0.1 (port 0 takes a free port). */
    public StandInServer start() throws IOException {
        if (!Files.isDirectory(content)) {
            throw new IOException("no content folder " + content);
        }
        accounts = new Accounts(content);
        followedNews = new FollowedNews(content);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Call call = new Call(exchange);
            String path = call.path;
            if (path.startsWith("/user/")) {
                user(call);
            } else if (path.startsWith("/capping/")) {
                capping(call);
            } else if (path.equals(FollowedNews.PATH)) {
                followedNews(call);
            } else if (path.equals("/subscription/receipt-check")) {
                receiptCheck(call);
            } else if (path.equals("/_standin/publish") && call.method.equals("POST")) {
                published = true;
                call.json(200, Map.of("published", true));
            } else if (path.equals("/_standin/mailbox")) {
                call.json(200, Map.of("mails", accounts.mails(call.param("to"))));
            } else {
                file(call);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                exchange.sendResponseHeaders(500, -1);
            } catch (IOException ignored) {
                // headers already sent
            }
            exchange.close();
        } finally {
            System.out.println("[standin] " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> "
                    + exchange.getResponseCode());
        }
    }

    // Files

    private void file(Call call) throws IOException {
        if (!call.method.equals("GET") && !call.method.equals("HEAD")) {
            call.send(405, "text/plain", new byte[0]);
            return;
        }
        String relative = call.path.replaceFirst("^/+", "");
        Path path = content.resolve(relative).normalize();
        if (!path.startsWith(content) || relative.startsWith("_standin")) {
            call.send(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Path staged = content.resolve("_standin/publish").resolve(relative).normalize();
        if (published && staged.startsWith(content.resolve("_standin/publish"))
                && (Files.exists(staged) || (relative.endsWith(".zip") && Files.isDirectory(stripZip(staged))))) {
            path = staged;
        }
        if (Files.isDirectory(path)) {
            path = path.resolve("index.html");
        }
        byte[] body;
        String extension = extension(path.getFileName() == null ? "" : path.getFileName().toString());
        if (Files.isRegularFile(path)) {
            body = Files.readAllBytes(path);
            if (isText(extension)) {
                body = substitute(body);
            }
        } else if (extension.equals("zip") && Files.isDirectory(stripZip(path))) {
            body = zip(stripZip(path));
        } else {
            call.send(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = TYPES.getOrDefault(extension, "application/octet-stream");
        call.setHeader("Accept-Ranges", "bytes");
        String range = call.header("Range");
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range.trim());
        if (m != null && m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
            int length = body.length;
            int start;
            int end;
            if (m.group(1).isEmpty()) {
                start = Math.max(0, length - Integer.parseInt(m.group(2)));
                end = length - 1;
            } else {
                start = Integer.parseInt(m.group(1));
                end = m.group(2).isEmpty() ? length - 1 : Math.min(length - 1, Integer.parseInt(m.group(2)));
            }
            if (start >= length || start > end) {
                call.setHeader("Content-Range", "bytes */" + length);
                call.send(416, type, new byte[0]);
                return;
            }
            byte[] part = new byte[end - start + 1];
            System.arraycopy(body, start, part, 0, part.length);
            call.setHeader("Content-Range", "bytes " + start + "-" + end + "/" + length);
            call.send(206, type, part);
            return;
        }
        call.send(200, type, body);
    }

    private static String extension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    private static boolean isText(String extension) {
        return TYPES.getOrDefault(extension, "").contains("charset") || extension.equals("svg");
    }

    private byte[] substitute(byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8);
        return text.replace(BASE_PLACEHOLDER, baseUrl()).getBytes(StandardCharsets.UTF_8);
    }

    private static Path stripZip(Path path) {
        String name = path.getFileName().toString();
        return path.resolveSibling(name.substring(0, name.length() - ".zip".length()));
    }

    /** The folder's files as a zip (entries relative to the folder), text files with {{base}} replaced. */
    private byte[] zip(Path folder) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        List<Path> files = new ArrayList<>();
        try (Stream<Path> walk = Files.walk(folder)) {
            walk.filter(Files::isRegularFile).sorted().forEach(files::add);
        }
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Path file : files) {
                String name = folder.relativize(file).toString().replace(File.separatorChar, '/');
                byte[] data = Files.readAllBytes(file);
                if (isText(extension(name))) {
                    data = substitute(data);
                }
                ZipEntry entry = new ZipEntry(name);
                entry.setTime(Files.getLastModifiedTime(file).toMillis());
                zip.putNextEntry(entry);
                zip.write(data);
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    // Accounts and favourites

    private void user(Call call) throws IOException {
        String path = call.path;
        if (path.startsWith("/user/v1/")) {
            // The classic (1.6) app's account services: the same services, the user answered as the object itself.
            call.classicUser = true;
            path = "/user/" + path.substring("/user/v1/".length());
        }
        switch (path) {
            case "/user/login":
                login(call, false);
                return;
            case "/user/silent-login":
                login(call, true);
                return;
            case "/user/signup":
                signup(call);
                return;
            case "/user/password/reset-request":
                resetRequest(call);
                return;
            case "/user/password/reset":
                if (call.method.equals("GET")) {
                    resetPage(call);
                } else {
                    resetChange(call);
                }
                return;
            case "/user/password/reset-change":
                resetChange(call);
                return;
            case "/user/password/change":
                passwordChange(call);
                return;
            case "/user/account":
                accountPage(call);
                return;
            case "/user/info":
                info(call);
                return;
            case "/user/logout":
                logout(call);
                return;
            default:
                if (path.startsWith("/user/google/")) {
                    // Google sign-in can't be checked here: answered as not signed in.
                    call.error(401, "google_signin_unavailable", 171, "La connexion Google n’est pas disponible.");
                } else if (path.equals("/user/favorites") || path.startsWith("/user/favorites/")) {
                    favorites(call);
                } else {
                    call.error(404, "not_found", 404, "Service inconnu : " + path);
                }
        }
    }

    private Accounts.User sessionUser(Call call) {
        return accounts.session(call.cookie(Accounts.SESSION_COOKIE));
    }

    private static Object userAnswer(Call call, Accounts.User user) {
        Map<String, Object> answer = Accounts.describe(user);
        return call.classicUser ? answer.get("user") : answer;
    }

    private void openSession(Call call, Accounts.User user, boolean remember) {
        String token = accounts.openSession(user);
        call.setHeader("Set-Cookie", Accounts.SESSION_COOKIE + "=" + token + "; Path=/; HttpOnly"
                + (remember ? "; Max-Age=31536000" : ""));
    }

    private void login(Call call, boolean silent) throws IOException {
        if (!call.method.equals("POST")) {
            call.error(405, "method_not_allowed", 405, "POST attendu");
            return;
        }
        if ("google".equals(call.param("type")) || call.param("google_token") != null) {
            call.error(401, "google_signin_unavailable", 171, "La connexion Google n’est pas disponible.");
            return;
        }
        String email = call.param("mail", "login", "email");
        String password = call.param("password");
        if (email == null && password == null && silent) {
            // A silent login without credentials renews the session of its cookie.
            Accounts.User user = sessionUser(call);
            if (user != null) {
                call.json(200, userAnswer(call, user));
                return;
            }
        }
        if (email == null || password == null) {
            call.error(400, "missing_parameters", silent ? 31 : 21, "Adresse email et mot de passe requis.");
            return;
        }
        Accounts.User user = accounts.find(email);
        if (user == null || !accounts.checkPassword(user, password)) {
            call.error(401, "invalid_credentials", 10312, "Adresse email ou mot de passe incorrect.");
            return;
        }
        openSession(call, user, call.flag("stay_connected", "remember"));
        String redirect = call.param("redirect");
        if (redirect != null && redirect.startsWith("/")) {
            call.setHeader("Location", redirect);
            call.send(303, "text/plain", new byte[0]);
            return;
        }
        call.json(200, userAnswer(call, user));
    }

    private void signup(Call call) throws IOException {
        if (!call.method.equals("POST")) {
            call.error(405, "method_not_allowed", 405, "POST attendu");
            return;
        }
        if ("google".equals(call.param("type")) || call.param("google_token") != null) {
            call.error(401, "google_signin_unavailable", 161, "L’inscription Google n’est pas disponible.");
            return;
        }
        String email = call.param("mail", "email");
        String password = call.param("password");
        if (email == null || password == null) {
            call.error(400, "missing_parameters", 11, "Adresse email et mot de passe requis.");
            return;
        }
        if (!email.contains("@") || email.trim().contains(" ")) {
            call.error(400, "invalid_email", 10404, "Adresse email invalide.");
            return;
        }
        if (accounts.find(email) != null) {
            call.error(409, "email_already_used", 10402, "Un compte existe déjà pour cette adresse email.");
            return;
        }
        Accounts.User user = accounts.create(email, password, call.param("firstname"), call.param("name"), false,
                new ArrayList<>(), "email");
        user.optInPublisher = call.flag("optin_publisher", "optin_lemonde");
        user.optInPartner = call.flag("optin_partner");
        // The app's signup form sends no do_login and shows the new user as logged in: the account
        // opens a session unless do_login asks otherwise.
        if (call.param("do_login") == null || call.flag("do_login")) {
            openSession(call, user, true);
        }
        call.json(200, userAnswer(call, user));
    }

    /**
     * subscription.urls.receipt_check: the store purchase (purchase_token, product_id, package_name, order_id) is
     * checked against the receipts the store sold ({@code <content>/_standin/receipts.json}); an unknown token is
     * refused, so no access comes from a purchase the store does not know.
     */
    private void receiptCheck(Call call) throws IOException {
        if (!call.method.equals("POST")) {
            call.error(405, "method_not_allowed", 405, "POST attendu");
            return;
        }
        String token = call.param("purchase_token", "token");
        if (token == null) {
            call.error(400, "missing_parameters", 71, "Reçu d’achat requis.");
            return;
        }
        Map<String, Object> receipt = accounts.receipt(token);
        if (receipt == null) {
            call.error(402, "invalid_receipt", 72, "Cet achat n’a pas pu être vérifié.");
            return;
        }
        Map<String, Object> subscription = new LinkedHashMap<>(receipt);
        subscription.remove("purchase_token");
        subscription.remove("email");
        Map<String, Object> answer = new LinkedHashMap<>();
        Object email = receipt.get("email");
        answer.put("user", email == null ? null : Map.of("email", email));
        answer.put("subscriptions", List.of(subscription));
        call.json(200, answer);
    }

    private void resetRequest(Call call) throws IOException {
        String email = call.param("mail", "email", "login");
        if (email == null) {
            call.error(400, "missing_parameters", 41, "Adresse email requise.");
            return;
        }
        Accounts.User user = accounts.find(email);
        if (user != null) {
            String link = baseUrl() + "/user/password/reset?token=" + accounts.newResetToken(user);
            accounts.sendMail(user.email, "Réinitialisation de votre mot de passe",
                    "Pour choisir un nouveau mot de passe, ouvrez ce lien : " + link);
        }
        // The same answer whether the address is known or not.
        call.json(200, Map.of("success", true));
    }

    private void resetPage(Call call) throws IOException {
        String token = call.param("token");
        call.html(200, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Nouveau mot de passe</title></head><body>"
                + "<h1>Nouveau mot de passe</h1><form method=\"post\" action=\"/user/password/reset-change\">"
                + "<input type=\"hidden\" name=\"token\" value=\"" + escape(token == null ? "" : token) + "\">"
                + "<input type=\"password\" name=\"password\"><button type=\"submit\">Valider</button></form></body></html>");
    }

    private void resetChange(Call call) throws IOException {
        String token = call.param("token");
        String origin = call.param("origin_url");
        if (token == null && origin != null) {
            String query = URI.create(origin).getRawQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    if (pair.startsWith("token=")) {
                        token = java.net.URLDecoder.decode(pair.substring(6), StandardCharsets.UTF_8);
                    }
                }
            }
        }
        String password = call.param("password", "new_password");
        if (token == null || password == null) {
            call.error(400, "missing_parameters", 51, "Lien et mot de passe requis.");
            return;
        }
        Accounts.User user = accounts.useResetToken(token);
        if (user == null) {
            call.error(400, "invalid_token", 10512, "Ce lien n’est plus valide.");
            return;
        }
        accounts.setPassword(user, password);
        accounts.closeOtherSessions(user, null);
        call.json(200, Map.of("success", true));
    }

    private void passwordChange(Call call) throws IOException {
        Accounts.User user = sessionUser(call);
        if (user == null) {
            call.error(401, "not_authenticated", 61, "Vous n’êtes pas connecté.");
            return;
        }
        String current = call.param("current_password", "old_password");
        String next = call.param("new_password", "password");
        if (current == null || next == null) {
            call.error(400, "missing_parameters", 62, "Mot de passe actuel et nouveau mot de passe requis.");
            return;
        }
        if (!accounts.checkPassword(user, current)) {
            call.error(403, "invalid_credentials", 10524, "Mot de passe actuel incorrect.");
            return;
        }
        accounts.setPassword(user, next);
        accounts.closeOtherSessions(user, call.cookie(Accounts.SESSION_COOKIE));
        call.json(200, Map.of("success", true));
    }

    private void accountPage(Call call) throws IOException {
        Accounts.User user = sessionUser(call);
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Mon compte</title></head><body><h1>Mon compte</h1>");
        if (user == null) {
            html.append("<p id=\"status\">Vous n’êtes pas connecté.</p><form method=\"post\" action=\"/user/login\">")
                    .append("<input type=\"hidden\" name=\"redirect\" value=\"/user/account\">")
                    .append("<input type=\"email\" name=\"mail\"><input type=\"password\" name=\"password\">")
                    .append("<button type=\"submit\">Se connecter</button></form>");
        } else {
            html.append("<p id=\"email\">").append(escape(user.email)).append("</p>");
            if (user.firstName != null || user.lastName != null) {
                html.append("<p id=\"name\">").append(escape((user.firstName == null ? "" : user.firstName) + " "
                        + (user.lastName == null ? "" : user.lastName)).trim()).append("</p>");
            }
            html.append("<p id=\"subscription\">").append(user.subscriber ? "Abonné" : "Non abonné").append("</p>")
                    .append("<p id=\"favorites\">Favoris : ").append(accounts.favorites(user).size()).append("</p>")
                    .append("<form method=\"post\" action=\"/user/logout\"><button type=\"submit\">Se déconnecter</button></form>");
        }
        call.html(200, html.append("</body></html>").toString());
    }

    private void info(Call call) throws IOException {
        Accounts.User user = sessionUser(call);
        if (user == null) {
            call.error(401, "not_authenticated", 61, "Vous n’êtes pas connecté.");
            return;
        }
        call.json(200, userAnswer(call, user));
    }

    private void logout(Call call) throws IOException {
        accounts.closeSession(call.cookie(Accounts.SESSION_COOKIE));
        call.setHeader("Set-Cookie", Accounts.SESSION_COOKIE + "=; Path=/; Max-Age=0");
        call.json(200, Map.of("success", true));
    }

    /**
     * GET: {"favorites": [{id, type, date}]}; POST adds ({id, type} or {"favorites": [...]}, or form id/type);
     * PUT replaces the whole list with {"favorites": [...]}; DELETE /user/favorites/ID (or id/type parameters)
     * removes. Each answers the user's list.
     */
    private void favorites(Call call) throws IOException {
        Accounts.User user = sessionUser(call);
        if (user == null) {
            call.error(401, "not_authenticated", 61, "Vous n’êtes pas connecté.");
            return;
        }
        String idInPath = call.path.length() > "/user/favorites/".length()
                ? java.net.URLDecoder.decode(call.path.substring("/user/favorites/".length()), StandardCharsets.UTF_8) : null;
        switch (call.method) {
            case "GET":
                break;
            case "PUT":
                accounts.clearFavorites(user);
                // fall through: the list given becomes the user's list
            case "POST": {
                Object list = call.jsonBody instanceof List ? call.jsonBody : call.params.get("favorites");
                if (list instanceof List) {
                    for (Object item : (List<?>) list) {
                        if (item instanceof Map) {
                            Map<?, ?> f = (Map<?, ?>) item;
                            Object id = f.get("id") != null ? f.get("id") : f.get("elementId");
                            Object type = f.get("type") != null ? f.get("type") : f.get("elementType");
                            if (id != null) {
                                accounts.addFavorite(user, id.toString(), type == null ? null : type.toString(),
                                        f.get("date") == null ? null : f.get("date").toString());
                            }
                        }
                    }
                } else {
                    String id = idInPath != null ? idInPath : call.param("id", "elementId");
                    if (id == null) {
                        call.error(400, "missing_parameters", 71, "Identifiant du favori requis.");
                        return;
                    }
                    accounts.addFavorite(user, id, call.param("type", "elementType"), call.param("date"));
                }
                break;
            }
            case "DELETE": {
                String id = idInPath != null ? idInPath : call.param("id", "elementId");
                if (id == null) {
                    call.error(400, "missing_parameters", 71, "Identifiant du favori requis.");
                    return;
                }
                if (!accounts.removeFavorite(user, id, call.param("type", "elementType"))) {
                    call.error(404, "not_found", 72, "Ce favori n’existe pas.");
                    return;
                }
                break;
            }
            default:
                call.error(405, "method_not_allowed", 405, "Méthode non prise en charge");
                return;
        }
        call.json(200, Map.of("favorites", accounts.favorites(user)));
    }

    // Followed news

    /** GET the reader's followed topics; POST ?id[]=N follows (answers the topics), DELETE ?id[]=N unfollows. */
    private void followedNews(Call call) throws IOException {
        Accounts.User user = sessionUser(call);
        String reader = user == null ? "" : String.valueOf(user.id);
        List<String> ids = FollowedNews.ids(call.exchange.getRequestURI().getRawQuery());
        switch (call.method) {
            case "GET":
                call.json(200, followedNews.list(reader));
                return;
            case "POST": {
                List<Map<?, ?>> topics = ids.isEmpty() ? null : followedNews.follow(reader, ids);
                if (topics == null) {
                    call.json(404, Map.of("error", "unknown topic " + ids));
                    return;
                }
                call.json(200, topics);
                return;
            }
            case "DELETE":
                if (ids.isEmpty() || !followedNews.unfollow(reader, ids)) {
                    call.json(404, Map.of("error", "topic not followed " + ids));
                    return;
                }
                call.send(204, "application/json", new byte[0]);
                return;
            default:
                call.send(405, "text/plain", new byte[0]);
        }
    }

    // Capping

    private void capping(Call call) throws IOException {
        String userId = call.param("user_id");
        String deviceId = call.param("device_id");
        if (userId == null || deviceId == null) {
            call.json(400, Map.of("success", false, "error", "user_id and device_id are required"));
            return;
        }
        Accounts.User user = accounts.findById(userId);
        if (user == null) {
            call.json(404, Map.of("success", false, "error", "unknown user " + userId));
            return;
        }
        long now = System.currentTimeMillis();
        String account = String.valueOf(user.id);
        boolean success;
        switch (call.path) {
            case "/capping/hello":
                success = capping.hello(account, deviceId, now);
                break;
            case "/capping/ping":
                success = capping.ping(account, deviceId, now);
                break;
            case "/capping/stay-tuned":
                success = capping.stayTuned(account, deviceId, now);
                break;
            case "/capping/bye":
                success = capping.bye(account, deviceId, now);
                break;
            default:
                call.json(404, Map.of("success", false, "error", "unknown capping service " + call.path));
                return;
        }
        call.json(200, Map.of("success", success));
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
