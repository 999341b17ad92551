/*
 * Stand-in for the followed-news service ("suivi", part of the stand-in server, see StandInServer), the service that
 * com.torralio.android.followed.news.FollowedNewsService calls: the topics a reader can follow are those of
 * <content>/followed/topics.json ([{id, tag, date_last_item}], also served as a file: the trending topics); each
 * reader (the session's user, else the device without a session) follows a list of them, kept in memory.
 * GET answers the list, POST ?id[]=N... adds the topics and answers them, DELETE ?id[]=N... removes them.
 */
package standin.server;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FollowedNews {
    static final String PATH = "/followed/news";

    private final Path topicsFile;
    /** Reader -> followed topic id -> topic. */
    private final Map<String, Map<String, Map<?, ?>>> followed = new HashMap<>();

    FollowedNews(Path content) {
        this.topicsFile = content.resolve("followed/topics.json");
    }

    /** The topic of this id in the topics file, or null. */
    private Map<?, ?> topic(String id) throws IOException {
        if (!Files.isRegularFile(topicsFile)) {
            return null;
        }
        for (Object item : (List<?>) Json.parse(Files.readString(topicsFile, StandardCharsets.UTF_8))) {
            Map<?, ?> topic = (Map<?, ?>) item;
            if (id.equals(String.valueOf(topic.get("id")))) {
                return topic;
            }
        }
        return null;
    }

    /** The values of the repeated query parameter id[] (the app sends one id[] per topic). */
    static List<String> ids(String rawQuery) {
        List<String> ids = new ArrayList<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals("id[]")) {
                    ids.add(URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return ids;
    }

    synchronized List<Map<?, ?>> list(String reader) {
        return new ArrayList<>(followed.getOrDefault(reader, Map.of()).values());
    }

    /** Follows the topics; answers them, or null when one of them is unknown (nothing is then followed). */
    synchronized List<Map<?, ?>> follow(String reader, List<String> ids) throws IOException {
        List<Map<?, ?>> topics = new ArrayList<>();
        for (String id : ids) {
            Map<?, ?> topic = topic(id);
            if (topic == null) {
                return null;
            }
            topics.add(topic);
        }
        Map<String, Map<?, ?>> list = followed.computeIfAbsent(reader, r -> new LinkedHashMap<>());
        for (int i = 0; i < ids.size(); i++) {
            list.put(ids.get(i), topics.get(i));
        }
        return topics;
    }

    /** Unfollows the topics; false when one of them was not followed. */
    synchronized boolean unfollow(String reader, List<String> ids) {
        Map<String, Map<?, ?>> list = followed.getOrDefault(reader, new LinkedHashMap<>());
        boolean all = true;
        for (String id : ids) {
            all &= list.remove(id) != null;
        }
        return all;
    }
}
