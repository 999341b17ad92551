/*
 * Stand-in for the backend's user service (part of the stand-in server, see StandInServer): accounts with their
 * passwords, sessions kept as cookies, password reset tokens (the reset mail goes to an in-memory mailbox), and each
 * user's favourites. All state is in memory; the users of <content>/_standin/users.json are created at start.
 */
package standin.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every method that reads or changes the user, session, token, mailbox or receipt maps is
 * synchronized on this instance, so calls from several threads see them change together; describe
 * and hash touch no instance state and are not synchronized.
 */
final class Accounts {
    static final String SESSION_COOKIE = "standin_session";

    static final class User {
        final int id;
        final String email;
        /**
         * Salt and hash are not final because setPassword replaces both at once; a fresh salt on
         * each change gives the same password a different hash.
         */
        String passwordSalt;
        String passwordHash;
        final String firstName;
        final String lastName;
        final boolean subscriber;
        final List<String> services;
        final String type;
        boolean optInPublisher;
        boolean optInPartner;
        /** Favourites in the order they were added: id + type -> {id, type, date}. */
        final Map<String, Map<String, Object>> favorites = new LinkedHashMap<>();

        User(int id, String email, String firstName, String lastName, boolean subscriber, List<String> services, String type) {
            this.id = id;
            this.email = email;
            this.firstName = firstName;
            this.lastName = lastName;
            this.subscriber = subscriber;
            this.services = services;
            this.type = type;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> usersByEmail = new LinkedHashMap<>();
    /**
     * Sessions and reset tokens map random tokens to users; one user may hold several sessions at
     * the same time.
     */
    private final Map<String, User> sessions = new LinkedHashMap<>();
    private final Map<String, User> resetTokens = new LinkedHashMap<>();
    private final List<Map<String, Object>> mailbox = new ArrayList<>();
    /** The store's receipts by purchase token (product_id, active, services, email). */
    private final Map<String, Map<String, Object>> receipts = new LinkedHashMap<>();
    /**
     * Ids start at 1 and rise by one on each create, so seed users get 1, 2, … in file order.
     */
    private int nextId = 1;

    Accounts(Path contentDir) throws IOException {
        Path seed = contentDir.resolve("_standin/users.json");
        // Either seed file may be absent, and then that part is skipped; seed users are always
        // created with type "email".
        if (Files.isRegularFile(seed)) {
            Map<?, ?> root = (Map<?, ?>) Json.parse(Files.readString(seed, StandardCharsets.UTF_8));
            for (Object item : (List<?>) root.get("users")) {
                Map<?, ?> u = (Map<?, ?>) item;
                List<String> services = new ArrayList<>();
                // A missing or non-list "services" gives an empty list; each element goes through
                // String.valueOf, so 5 becomes "5".
                if (u.get("services") instanceof List) {
                    for (Object s : (List<?>) u.get("services")) {
                        services.add(String.valueOf(s));
                    }
                }
                // The JSON "firstname" becomes firstName and "name" becomes lastName; subscriber
                // is true only for a JSON boolean true.
                create((String) u.get("email"), (String) u.get("password"), (String) u.get("firstname"), (String) u.get("name"),
                        Boolean.TRUE.equals(u.get("subscriber")), services, "email");
            }
        }
        Path receiptSeed = contentDir.resolve("_standin/receipts.json");
        if (Files.isRegularFile(receiptSeed)) {
            Map<?, ?> root = (Map<?, ?>) Json.parse(Files.readString(receiptSeed, StandardCharsets.UTF_8));
            for (Object item : (List<?>) root.get("receipts")) {
                Map<String, Object> receipt = new LinkedHashMap<>();
                for (Map.Entry<?, ?> e : ((Map<?, ?>) item).entrySet()) {
                    receipt.put(String.valueOf(e.getKey()), e.getValue());
                }
                // A later receipt with the same purchase_token replaces an earlier one; one with
                // no token is stored under the key "null".
                receipts.put(String.valueOf(receipt.get("purchase_token")), receipt);
            }
        }
    }

    synchronized Map<String, Object> receipt(String purchaseToken) {
        return receipts.get(purchaseToken);
    }

    synchronized User find(String email) {
        // Trims and lower-cases just as create keyed the map, so lookups ignore case; a null email
        // gives null.
        return email == null ? null : usersByEmail.get(email.trim().toLowerCase());
    }

    synchronized User findById(String id) {
        for (User user : usersByEmail.values()) {
            // Compares the decimal text of the id, so "7" finds id 7 but "07" and null find
            // nothing.
            if (String.valueOf(user.id).equals(id)) {
                return user;
            }
        }
        return null;
    }

    synchronized User create(String email, String password, String firstName, String lastName, boolean subscriber,
                             List<String> services, String type) {
        User user = new User(nextId++, email.trim(), firstName, lastName, subscriber, services, type);
        setPassword(user, password);
        // A second user with the same email in any case replaces the first under this key, though
        // it still uses up a new id.
        usersByEmail.put(user.email.toLowerCase(), user);
        return user;
    }

    synchronized void setPassword(User user, String password) {
        // 16 random bytes, stored as 24 Base64 characters.
        byte[] salt = new byte[16];
        random.nextBytes(salt);
        user.passwordSalt = Base64.getEncoder().encodeToString(salt);
        user.passwordHash = hash(user.passwordSalt, password);
    }

    synchronized boolean checkPassword(User user, String password) {
        // A null password gives false here instead of failing inside hash.
        return password != null && user.passwordHash.equals(hash(user.passwordSalt, password));
    }

    private static String hash(String salt, String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // The salt is hashed as the bytes of its Base64 text, followed by the password's UTF-8
            // bytes; the 32-byte digest becomes 44 Base64 characters.
            digest.update(salt.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(digest.digest(password.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    private String token() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        // 24 bytes give 32 URL-safe characters with no padding, so the token can sit in a cookie
        // or URL unescaped.
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    /** Opens a session and returns its cookie value. */
    synchronized String openSession(User user) {
        String token = token();
        sessions.put(token, user);
        return token;
    }

    synchronized User session(String token) {
        return token == null ? null : sessions.get(token);
    }

    synchronized void closeSession(String token) {
        if (token != null) {
            sessions.remove(token);
        }
    }

    /** Closes every session of the user but the one given (after a password change or reset). */
    synchronized void closeOtherSessions(User user, String keep) {
        // Matches the user by identity, which holds because each session maps to the stored User
        // object; a null keep closes all of the user's sessions, since no key equals null.
        sessions.entrySet().removeIf(e -> e.getValue() == user && !e.getKey().equals(keep));
    }

    synchronized String newResetToken(User user) {
        String token = token();
        resetTokens.put(token, user);
        return token;
    }

    synchronized User useResetToken(String token) {
        // Removing the token makes it single-use: a second call with the same token gives null.
        return token == null ? null : resetTokens.remove(token);
    }

    synchronized void sendMail(String to, String subject, String text) {
        Map<String, Object> mail = new LinkedHashMap<>();
        mail.put("to", to);
        mail.put("subject", subject);
        mail.put("text", text);
        mail.put("date", Instant.now().toString());
        mailbox.add(mail);
        System.out.println("[standin] mail to " + to + ": " + subject + "\n" + text);
    }

    synchronized List<Map<String, Object>> mails(String to) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> mail : mailbox) {
            // A null recipient returns the whole mailbox; otherwise addresses match ignoring case.
            if (to == null || to.equalsIgnoreCase((String) mail.get("to"))) {
                list.add(mail);
            }
        }
        return list;
    }

    /** The user answer of the login, signup and user info services: {"user": {...}}. */
    static Map<String, Object> describe(User user) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("id", user.id);
        u.put("email", user.email);
        u.put("prenom", user.firstName);
        u.put("nom", user.lastName);
        u.put("abonne", user.subscriber);
        u.put("services", user.services);
        u.put("type", user.type);
        // Derived from the numeric id: id 7 gives "M7".
        u.put("magento_id", "M" + user.id);
        u.put("optin_publisher", user.optInPublisher);
        u.put("optin_partner", user.optInPartner);
        Map<String, Object> root = new LinkedHashMap<>();
        root.put("user", u);
        return root;
    }

    // Favourites

    synchronized List<Map<String, Object>> favorites(User user) {
        // A new list in insertion order, so changing it leaves the user's favourites alone; the
        // entry maps inside are the stored ones.
        return new ArrayList<>(user.favorites.values());
    }

    synchronized void addFavorite(User user, String id, String type, String date) {
        // Id and type are joined by a newline, so one id saved under two types counts as two
        // favourites; adding an existing pair again keeps its first date.
        String key = id + "\n" + type;
        if (!user.favorites.containsKey(key)) {
            Map<String, Object> favorite = new LinkedHashMap<>();
            favorite.put("id", id);
            favorite.put("type", type);
            // Without a date the entry is stamped with the current instant in ISO-8601 UTC.
            favorite.put("date", date != null ? date : Instant.now().toString());
            user.favorites.put(key, favorite);
        }
    }

    synchronized boolean removeFavorite(User user, String id, String type) {
        if (type != null) {
            return user.favorites.remove(id + "\n" + type) != null;
        }
        // With no type, every favourite with this id is removed whatever its type, and the result
        // is true if any was.
        return user.favorites.values().removeIf(f -> id.equals(f.get("id")));
    }

    synchronized void clearFavorites(User user) {
        user.favorites.clear();
    }
}
