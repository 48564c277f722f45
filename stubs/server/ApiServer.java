// Stand-in for the app's API server (the real one can't be had): start-up, routing, form parsing, apisign check,
// sign-in check, the {status, info, data, time} envelope, and GET of images and HTML pages.
package server;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.Function;
import java.util.regex.*;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.*;

/**
 * The employee app's API on the JDK's HttpServer. An API call is a POST form (urlencoded or multipart) with
 * `data` = JSON text and `apisign` = md5(SECRET + data); the reply is always HTTP 200 with the envelope.
 * phoneCode's SMS code is printed to stdout and readable through {@link #lastCode(String)}.
 */
public final class ApiServer {
  public static final String SECRET = "YOUR_API_SECRET";
  static final Path DEFAULT_SEED = Path.of("stubs/server/seed.json");
  /** Endpoints that send no user_id/token. */
  private static final Set<String> OPEN = Set.of("/App/EmpUser/appConfig", "/App/EmpLoginApp/login", "/App/LoginApp/phoneCode", "/App/Tool/imageUpLoad");
  /** The stand-in SMS outbox: phone -> last code sent (shared by all servers in this JVM). */
  private static final Map<String, String> SMS = new ConcurrentHashMap<>();
  private static final Pattern PAGE = Pattern.compile("/(html|handbook)/([\\w-]+)\\.html");

  private final Path seed;
  private volatile Store store;
  private final Map<String, Function<Call, JsonElement>> routes = new HashMap<>();
  private final HttpServer http;
  private final ExecutorService pool = Executors.newFixedThreadPool(4);

  private ApiServer(int port, Path seed) throws IOException {
    this.seed = seed;
    this.store = Store.load(seed);
    AccountApi.routes(routes);
    ClientApi.routes(routes);
    DealApi.routes(routes);
    SaleApi.routes(routes);
    ServiceApi.routes(routes);
    http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    http.createContext("/", this::exchange);
    http.setExecutor(pool);
    http.start();
  }

  /** Starts on the port (0 = any free one) with stubs/server/seed.json, relative to the working directory. */
  public static ApiServer start(int port) throws IOException {
    return start(port, DEFAULT_SEED);
  }

  public static ApiServer start(int port, Path seed) throws IOException {
    System.setProperty("java.awt.headless", "true");
    return new ApiServer(port, seed);
  }

  public int port() {
    return http.getAddress().getPort();
  }

  /** The address the app is pointed at (system property ssdq.host). */
  public String base() {
    return "http://127.0.0.1:" + port();
  }

  /** Drops every change: the data is the seed's again (tests start each case from it); signed-in sessions stay. */
  public void reset() {
    try {
      Store fresh = Store.load(seed);
      fresh.tokens.putAll(store.tokens);
      store = fresh;
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public void stop() {
    http.stop(0);
    pool.shutdownNow();
  }

  /** The last stand-in SMS code sent to the phone by phoneCode, or null. */
  public static String lastCode(String phone) {
    return SMS.get(phone);
  }

  static void sendCode(String phone, String code) {
    SMS.put(phone, code);
    System.out.println("[stand-in SMS] code for " + phone + ": " + code);
  }

  /** Usage: ApiServer [port (default 18062)] [seed file (default stubs/server/seed.json)] */
  public static void main(String[] args) throws IOException {
    ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18062, args.length > 1 ? Path.of(args[1]) : DEFAULT_SEED);
    System.out.println("Stand-in API server at " + s.base() + "  (run the app with -Dssdq.host=" + s.base() + ")");
  }

  private void exchange(HttpExchange ex) throws IOException {
    try (ex) {
      String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
      if (method.equals("POST") && routes.containsKey(path)) reply(ex, 200, "application/json; charset=utf-8", api(path, ex).getBytes(UTF_8));
      else if (method.equals("GET")) serveGet(ex, path);
      else reply(ex, 404, "text/plain", "not found".getBytes(UTF_8));
    } catch (RuntimeException e) {
      e.printStackTrace();
      reply(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
    }
  }

  private String api(String path, HttpExchange ex) throws IOException {
    Map<String, String> form = form(ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody().readAllBytes());
    String data = form.get("data");
    JsonObject env = Store.obj("status", 1, "info", "", "time", (int) (System.currentTimeMillis() / 1000));
    try {
      if (data == null) throw ApiError.fail("缺少参数data");
      if (!md5(SECRET + data).equalsIgnoreCase(form.getOrDefault("apisign", ""))) throw ApiError.fail("签名错误");
      JsonObject in;
      try {
        in = JsonParser.parseString(data).getAsJsonObject();
      } catch (RuntimeException e) {
        throw ApiError.fail("参数格式错误");
      }
      synchronized (store) {
        JsonObject user = null;
        if (!OPEN.contains(path)) {
          String uid = Store.s(in, "user_id");
          if (uid.isEmpty() || !uid.equals(store.tokens.get(Store.s(in, "token")))) throw new ApiError(-1, "登录已失效，请重新登录");
          user = store.find("employees", "user_id", uid);
        }
        Call call = new Call(store, in, user, base());
        JsonElement out = routes.get(path).apply(call);
        Store.put(env, "info", call.info);
        if (out != null) env.add("data", out);
      }
    } catch (ApiError e) {
      Store.with(env, "status", e.status, "info", e.getMessage());
    }
    return env.toString();
  }

  /** The fields of an application/x-www-form-urlencoded or multipart/form-data body. */
  static Map<String, String> form(String contentType, byte[] body) {
    Map<String, String> out = new HashMap<>();
    Matcher b = Pattern.compile("multipart/.*boundary=\"?([^\";]+)", Pattern.CASE_INSENSITIVE).matcher(contentType == null ? "" : contentType);
    if (b.find()) {
      // ISO-8859-1 keeps every byte as one char, so each part can be decoded as UTF-8 afterwards.
      for (String part : new String(body, ISO_8859_1).split("--" + Pattern.quote(b.group(1)))) {
        int split = part.indexOf("\r\n\r\n");
        Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(split < 0 ? "" : part.substring(0, split));
        if (!name.find()) continue;
        String value = part.substring(split + 4).replaceFirst("\r\n$", "");
        out.put(name.group(1), new String(value.getBytes(ISO_8859_1), UTF_8));
      }
    } else {
      for (String pair : new String(body, UTF_8).split("&")) {
        int eq = pair.indexOf('=');
        if (eq > 0) out.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
      }
    }
    return out;
  }

  static String md5(String text) {
    try {
      return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(text.getBytes(UTF_8)));
    } catch (java.security.NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }

  // ---- GET: uploaded images, placeholder images (/Uploads/...), site pages (/html/x.html) and handbook pages ----

  private void serveGet(HttpExchange ex, String path) throws IOException {
    Matcher m = PAGE.matcher(path);
    byte[] upload;
    String title = null, body = null;
    synchronized (store) {
      upload = path.matches("/Uploads/emp/\\w+\\.jpg") ? store.uploads.get(path.substring(13, path.length() - 4)) : null;
      JsonObject p = !m.matches() ? null : m.group(1).equals("html") ? store.seed.getAsJsonObject("pages").getAsJsonObject(m.group(2))
          : store.find("handbook", "id", m.group(2));
      if (p != null) {
        title = Store.s(p, "title");
        body = p.has("body") ? Store.s(p, "body") : "<p><small>" + esc(Store.s(p, "add_time")) + "</small></p><p><b>" + esc(Store.s(p, "summary"))
            + "</b></p><p>" + esc(Store.s(p, "content")) + "</p>";
      }
    }
    if (upload != null) reply(ex, 200, "image/jpeg", upload);
    else if (title != null) reply(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
        + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + esc(title) + "</title></head><body><h2>" + esc(title) + "</h2>" + body
        + "</body></html>").getBytes(UTF_8));
    else if (path.matches("/Uploads/(?!emp/).+\\.(png|jpg)")) reply(ex, 200, "image/png", placeholder(path));
    else reply(ex, 404, "text/plain", "not found".getBytes(UTF_8));
  }

  private static String esc(String s) {
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }

  /** A plain 160x160 PNG: one filled circle whose colour follows the path. */
  private static byte[] placeholder(String path) throws IOException {
    BufferedImage img = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = img.createGraphics();
    g.setColor(new Color(0xEEEEEE));
    g.fillRect(0, 0, 160, 160);
    g.setColor(Color.getHSBColor((path.hashCode() & 0xFFFF) / 65535f, 0.5f, 0.85f));
    g.fillOval(30, 30, 100, 100);
    g.dispose();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ImageIO.write(img, "png", out);
    return out.toByteArray();
  }

  private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
    ex.getResponseHeaders().set("Content-Type", type);
    ex.sendResponseHeaders(code, body.length);
    try (OutputStream os = ex.getResponseBody()) {
      os.write(body);
    }
  }
}
