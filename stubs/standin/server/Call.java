/*
 * Stand-in for the backend's request handling (part of the stand-in server, see StandInServer): one HTTP exchange,
 * with the parameters the app sends read from the query string, a form body or a JSON body, and the session cookie.
 */
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Call {
    final HttpExchange exchange;
    final String method;
    final String path;
    /** Query, form and JSON body parameters together (a body value wins over a query value of the same name). */
    final Map<String, Object> params = new LinkedHashMap<>();
    /** The parsed JSON body, or null when the body was not JSON. */
    final Object jsonBody;

    Call(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod().toUpperCase();
        this.path = exchange.getRequestURI().getPath();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String contentType = header("Content-Type");
        String text = new String(body, StandardCharsets.UTF_8).trim();
        Object json = null;
        if (contentType != null && contentType.contains("json") || text.startsWith("{") || text.startsWith("[")) {
            if (!text.isEmpty()) {
                json = Json.parse(text);
                if (json instanceof Map) {
                    for (Map.Entry<?, ?> entry : ((Map<?, ?>) json).entrySet()) {
                        params.put(String.valueOf(entry.getKey()), entry.getValue());
                    }
                }
            }
        } else if (!text.isEmpty()) {
            parseForm(text, params);
        }
        this.jsonBody = json;
    }

    private static void parseForm(String raw, Map<String, Object> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(key, value);
        }
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The first non-blank parameter among the names given, as text. */
    String param(String... names) {
        for (String name : names) {
            Object value = params.get(name);
            if (value != null && !value.toString().isEmpty()) {
                return value.toString();
            }
        }
        return null;
    }

    /** A parameter read as a flag: true, 1, on, yes. */
    boolean flag(String... names) {
        String value = param(names);
        return value != null && (value.equalsIgnoreCase("true") || value.equals("1") || value.equalsIgnoreCase("on")
                || value.equalsIgnoreCase("yes"));
    }

    String cookie(String name) {
        List<String> headers = exchange.getRequestHeaders().get("Cookie");
        if (headers == null) {
            return null;
        }
        for (String header : headers) {
            for (String part : header.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) {
                    return kv[1];
                }
            }
        }
        return null;
    }

    void setHeader(String name, String value) {
        exchange.getResponseHeaders().add(name, value);
    }

    void send(int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.getResponseHeaders().set("Cache-Control", "no-cache");
        boolean head = method.equals("HEAD");
        exchange.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    void json(int status, Object value) throws IOException {
        send(status, "application/json; charset=utf-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
    }

    /** Set for the classic app's account services (/user/v1/...), which answer the user object itself. */
    boolean classicUser;

    void html(int status, String html) throws IOException {
        send(status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** The error body of the account services: {"error": {message, type, code, internal_code, client_message}}. */
    void error(int status, String type, int internalCode, String message) throws IOException {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("message", message);
        error.put("type", type);
        error.put("code", status);
        error.put("internal_code", internalCode);
        error.put("client_message", message);
        error.put("clientMessage", message);
        error.put("clientCode", internalCode);
        json(status, Map.of("error", error));
    }
}
