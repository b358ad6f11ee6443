/*
 * Stand-in for the OpenAM server and the platform's user management service, which cannot be had here.
 * OpenAM is a sign-in service: this is a plain stand-in for the calls that OpenAMRealm and
 * OpenAMRealmConfiguration make. User management is a small working replacement of the two calls that
 * CurrentUserService and ChangePasswordService make. Users come from stubs/users.properties; tokens and
 * changed passwords live in memory until the program stops. JDK only, on localhost:
 *
 *     java stubs/StubServer.java [port, default 8090] [users file, default stubs/users.properties]
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    private static final String SSO_COOKIE = "iPlanetDirectoryPro";
    private static final String LDAP_SUFFIX = ",dc=openam,dc=veldetia,dc=com";
    /** The user attributes that OpenAM gives; uid is the user name, the others come from the users file */
    private static final List<String> ATTRIBUTES = Arrays.asList("uid", "cn", "ccpUserManagementUser", "samlUser",
            "Password-Expiration-Notification", "User-Password-Change", "User-Password-Expired");
    private static final int MIN_PASSWORD_LENGTH = 8;

    private final Properties users = new Properties();
    /** Live OpenAM tokens and their users */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        StubServer stub = new StubServer();
        try (InputStreamReader in = new InputStreamReader(
                new FileInputStream(args.length > 1 ? args[1] : "stubs/users.properties"), StandardCharsets.UTF_8)) {
            stub.users.load(in);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/openam/ccp/authenticate", exchange -> stub.handle(exchange, "POST", stub::authenticate));
        server.createContext("/openam/identity/isTokenValid", exchange -> stub.handle(exchange, "GET", stub::isTokenValid));
        server.createContext("/openam/identity/attributes", exchange -> stub.handle(exchange, "GET", stub::attributes));
        server.createContext("/openam/identity/logout", exchange -> stub.handle(exchange, "GET", stub::logout));
        server.createContext("/usermanagement/api/users/current", exchange -> stub.handle(exchange, "GET", stub::currentUser));
        server.createContext("/usermanagement/api/password/update", exchange -> stub.handle(exchange, "POST", stub::updatePassword));
        server.start();
        System.out.println("OpenAM and user management stand-in on http://localhost:" + port + "/");
    }

    /** An answer: status, content type and body */
    private static final class Answer {
        final int status;
        final String type;
        final String body;

        Answer(int status, String type, String body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private interface Endpoint {
        Answer answer(HttpExchange exchange) throws IOException;
    }

    private void handle(HttpExchange exchange, String method, Endpoint endpoint) throws IOException {
        try {
            Answer answer = method.equals(exchange.getRequestMethod()) ? endpoint.answer(exchange)
                    : new Answer(405, "text/plain", "Method not allowed");
            byte[] body = answer.body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", answer.type + ";charset=UTF-8");
            exchange.sendResponseHeaders(answer.status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    // OpenAM

    private Answer authenticate(HttpExchange exchange) throws IOException {
        String body = read(exchange.getRequestBody());
        String user = callbackValue(body, "IDToken1");
        String password = callbackValue(body, "IDToken2");
        if (user == null || password == null || !password.equals(users.getProperty(user + ".password"))) {
            return authenticationFailure("Authentication Failed", "USER_INVALID_CREDENTIALS");
        }
        if (flag(user, "locked")) {
            return authenticationFailure("User Locked Out.", "USER_LOCKED");
        }
        // The token is a random UUID, not an OpenAM-format SSO token, and it stays valid until
        // logout or stop, unlike OpenAM sessions, which expire.
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        return new Answer(200, "application/json", "{\"tokenId\":" + json(token) + "}");
    }

    private static Answer authenticationFailure(String message, String code) {
        return new Answer(401, "application/json",
                "{\"errorMessage\":" + json(message) + ",\"customErrorMessage\":" + json(code) + "}");
    }

    private Answer isTokenValid(HttpExchange exchange) {
        return new Answer(200, "text/plain", "boolean=" + tokens.containsKey(first(query(exchange), "tokenid")));
    }

    private Answer attributes(HttpExchange exchange) {
        Map<String, List<String>> query = query(exchange);
        String token = first(query, "subjectid");
        String user = token != null ? tokens.get(token) : null;
        if (user == null) {
            return new Answer(401, "text/plain", "Token is not valid.");
        }
        StringBuilder rows = new StringBuilder("userdetails.token.id=" + token + "\n");
        for (String permission : list(user, "permissions")) {
            rows.append("userdetails.role=id=").append(permission).append(",ou=role").append(LDAP_SUFFIX).append('\n');
        }
        for (String group : list(user, "groups")) {
            rows.append("userdetails.role=id=").append(group).append(",ou=group").append(LDAP_SUFFIX).append('\n');
        }
        for (String name : query.getOrDefault("attributenames", Collections.<String>emptyList())) {
            String value = ATTRIBUTES.contains(name) ? ("uid".equals(name) ? user : users.getProperty(user + "." + name)) : null;
            if (value != null) {
                rows.append("userdetails.attribute.name=").append(name).append('\n');
                rows.append("userdetails.attribute.value=").append(value).append('\n');
            }
        }
        return new Answer(200, "text/plain", rows.toString());
    }

    private Answer logout(HttpExchange exchange) {
        String token = first(query(exchange), "subjectid");
        if (token != null) {
            tokens.remove(token);
        }
        return new Answer(200, "text/plain", "");
    }

    // User management

    private Answer currentUser(HttpExchange exchange) {
        String user = caller(exchange);
        if (user == null) {
            return message(401, "Not signed in.");
        }
        if (!flag(user, "ccpUserManagementUser")) {
            return message(404, "No entity found for query");
        }
        StringBuilder permissions = new StringBuilder();
        for (String permission : list(user, "permissions")) {
            permissions.append(permissions.length() == 0 ? "" : ",").append(json(permission));
        }
        return new Answer(200, "application/json", "{\"username\":" + json(user) + ",\"fullName\":"
                + json(users.getProperty(user + ".cn", user)) + ",\"permissions\":[" + permissions + "],\"internal\":true}");
    }

    private Answer updatePassword(HttpExchange exchange) throws IOException {
        String caller = caller(exchange);
        if (caller == null) {
            return message(401, "Not signed in.");
        }
        Map<String, List<String>> form = parameters(read(exchange.getRequestBody()));
        String user = first(form, "username");
        String oldPassword = first(form, "password-old");
        String newPassword = first(form, "password-new");
        synchronized (users) {
            if (user == null || users.getProperty(user + ".password") == null) {
                return message(400, "No entity found for query");
            }
            if (!user.equals(caller) && !flag(caller, "admin")) {
                return message(400, "User tried to check someone else's password and is not admin user.");
            }
            if (!users.getProperty(user + ".password").equals(oldPassword)) {
                return message(400, "Old password is not valid.");
            }
            if (newPassword == null || newPassword.length() < MIN_PASSWORD_LENGTH) {
                return message(400, "Password is too weak: it must have at least " + MIN_PASSWORD_LENGTH + " characters.");
            }
            users.setProperty(user + ".password", newPassword);
            users.remove(user + ".User-Password-Change");
            users.remove(user + ".User-Password-Expired");
        }
        return message(200, "Password changed.");
    }

    /** The user of the live token in the SSO cookie, or null */
    private String caller(HttpExchange exchange) {
        for (String header : exchange.getRequestHeaders().getOrDefault("Cookie", Collections.<String>emptyList())) {
            for (String cookie : header.split("[;,]")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && SSO_COOKIE.equals(pair[0])) {
                    return tokens.get(pair[1].replace("\"", ""));
                }
            }
        }
        return null;
    }

    private static Answer message(int status, String message) {
        return new Answer(status, "application/json", "{\"message\":" + json(message) + "}");
    }

    // Data and encodings

    private boolean flag(String user, String name) {
        return Boolean.parseBoolean(users.getProperty(user + "." + name));
    }

    private List<String> list(String user, String name) {
        String value = users.getProperty(user + "." + name, "").trim();
        return value.isEmpty() ? Collections.<String>emptyList() : Arrays.asList(value.split("\\s*,\\s*"));
    }

    private static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static Map<String, List<String>> query(HttpExchange exchange) {
        return parameters(exchange.getRequestURI().getRawQuery());
    }

    /** Decodes a query string or a form body */
    private static Map<String, List<String>> parameters(String encoded) {
        Map<String, List<String>> parameters = new HashMap<>();
        for (String pair : encoded == null || encoded.isEmpty() ? new String[0] : encoded.split("&")) {
            String[] nameValue = pair.split("=", 2);
            parameters.computeIfAbsent(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8), k -> new ArrayList<>())
                    .add(nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
        }
        return parameters;
    }

    private static String first(Map<String, List<String>> parameters, String name) {
        List<String> values = parameters.get(name);
        return values == null ? null : values.get(0);
    }

    /** The value of the named input of an OpenAM authentication callback, as OpenAMRealm.createAuthJson writes it */
    private static String callbackValue(String json, String name) {
        Matcher m = Pattern.compile("\"name\"\\s*:\\s*\"" + name + "\"\\s*,\\s*\"value\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        if (!m.find()) {
            return null;
        }
        StringBuilder value = new StringBuilder();
        String escaped = m.group(1);
        for (int i = 0; i < escaped.length(); i++) {
            char c = escaped.charAt(i);
            if (c != '\\') {
                value.append(c);
            } else {
                char e = escaped.charAt(++i);
                int index = "btnfr".indexOf(e);
                if (e == 'u') {
                    value.append((char) Integer.parseInt(escaped.substring(i + 1, i + 5), 16));
                    i += 4;
                } else {
                    value.append(index >= 0 ? "\b\t\n\f\r".charAt(index) : e);
                }
            }
        }
        return value.toString();
    }

    private static String json(String value) {
        StringBuilder quoted = new StringBuilder("\"");
        for (char c : value.toCharArray()) {
            if (c == '"' || c == '\\') {
                quoted.append('\\').append(c);
            } else if (c < ' ') {
                quoted.append(String.format("\\u%04x", (int) c));
            } else {
                quoted.append(c);
            }
        }
        return quoted.append('"').toString();
    }
}
