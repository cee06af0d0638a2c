// Stand-in for the app's API server and content hosts: one handler answers every request by path,
// whatever the host (the app reaches it through the JVM's HTTP proxy).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static HttpServer server;
    private static Api api;
    private static File files;
    private static File uploads;

    public static synchronized void start(int port, File dataDir) {
        if (server != null) {
            return;
        }
        try (InputStreamReader in = new InputStreamReader(new FileInputStream(new File(dataDir, "content.json")), StandardCharsets.UTF_8)) {
            api = new Api(JsonParser.parseReader(in).getAsJsonObject());
            files = new File(dataDir, "files").getCanonicalFile();
            uploads = Files.createTempDirectory("stub-uploads").toFile().getCanonicalFile();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", StubServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The last SMS code sent to this phone (any type), or null. */
    public static String lastCode(String phone) {
        return api.lastCode(phone);
    }

    /** The join application this phone's user submitted (field name -> value), or null. */
    public static Map<String, String> application(String phone) {
        return api.application(phone);
    }

    public static void main(String[] args) {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("stub.port", "8080"));
        File data = new File(args.length > 1 ? args[1] : System.getProperty("stub.data", "stubs/server/data"));
        start(port, data);
        System.out.println("Stub server on 127.0.0.1:" + port + ", data " + data);
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> form = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), form);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), form);
            } else {
                parseForm(new String(body, StandardCharsets.ISO_8859_1), form);
            }

            String key = path.startsWith("/") ? path.substring(1) : path;
            if (key.equals("v1/banner/other_content")) {
                String html = api.otherPage(form.get("id"));
                if (html == null) {
                    send(ex, 404, "text/html; charset=utf-8", "<html><body>内容不存在</body></html>".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            JsonObject reply = api.call(key, form, ex.getRequestHeaders().getFirst("token"));
            if (reply != null) {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else if (ex.getRequestMethod().equals("GET")) {
                serveFile(ex, path);
            } else {
                send(ex, 404, "application/json; charset=utf-8", "{\"code\":404,\"msg\":\"接口不存在\"}".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", "{\"code\":500,\"msg\":\"服务器错误\"}".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Files under data/files (a path without its ".html" or with a trailing "/" finds the page), uploads under /uploads/. */
    private static void serveFile(HttpExchange ex, String path) throws IOException {
        String p = path.replaceAll("/+$", "");
        File root = p.startsWith("/uploads/") ? uploads : files;
        File f = new File(root, p.startsWith("/uploads/") ? p.substring(9) : p).getCanonicalFile();
        if (!f.isFile()) {
            f = new File(f.getPath() + ".html");
        }
        if (!f.getPath().startsWith(root.getPath() + File.separator) || !f.isFile()) {
            send(ex, 404, "text/html; charset=utf-8", "<html><body>404</body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = f.getName();
        String type = name.endsWith(".html") ? "text/html; charset=utf-8"
                : name.endsWith(".png") ? "image/png"
                : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
                : name.endsWith(".pdf") ? "application/pdf"
                : name.endsWith(".mp4") ? "video/mp4"
                : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(f.toPath()));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String s, Map<String, String> form) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            form.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Text parts go into form; a file part is stored in the upload dir and form gets its stored name. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> form) throws IOException {
        byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, Arrays.copyOfRange(delim, 2, delim.length), 0) + delim.length - 2;
        while (!(body[pos] == '-' && body[pos + 1] == '-')) {
            int start = indexOf(body, headEnd, pos) + 4;
            String head = new String(body, pos, start - pos, StandardCharsets.UTF_8);
            int end = indexOf(body, delim, start);
            byte[] data = Arrays.copyOfRange(body, start, end);
            String fileName = attr(head, "filename");
            if (fileName == null) {
                form.put(attr(head, "name"), new String(data, StandardCharsets.UTF_8));
            } else {
                Matcher m = Pattern.compile("\\.[A-Za-z0-9]{1,5}$").matcher(fileName);
                String stored = UUID.randomUUID().toString().replace("-", "") + (m.find() ? m.group() : "");
                Files.write(new File(uploads, stored).toPath(), data);
                form.put(attr(head, "name"), stored);
            }
            pos = end + delim.length;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
