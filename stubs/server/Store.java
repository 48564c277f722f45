// Stand-in for the app's API server (the real one can't be had): the in-memory data, loaded from seed.json.
package server;

import com.google.gson.*;
import java.io.IOException;
import java.math.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Predicate;
import java.util.regex.*;

/** Tables of JSON rows (employees, receptions, presales, ...) plus the seed's dictionaries; all access is under the server's lock. */
final class Store {
  static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
  private static final Pattern REL_TIME = Pattern.compile("@(now|day)([+-]\\d+)([dh]?)");
  private static final Pattern PICK = Pattern.compile("\\{([^{}]*\\|[^{}]*)}");

  final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
  final JsonObject seed;
  /** Uploaded images: key -> bytes. */
  final Map<String, byte[]> uploads = new HashMap<>();
  /** Issued login tokens: token -> user_id. */
  final Map<String, String> tokens = new HashMap<>();

  private Store(JsonObject seed) {
    this.seed = seed;
    for (Map.Entry<String, JsonElement> e : seed.entrySet())
      if (e.getValue().isJsonArray() && !e.getKey().equals("generate")) {
        // A table is a list of objects, or a header row of field names followed by value rows.
        JsonArray a = e.getValue().getAsJsonArray(), header = a.size() > 0 && a.get(0).isJsonArray() ? a.get(0).getAsJsonArray() : null;
        List<JsonObject> rows = new ArrayList<>();
        for (int i = header == null ? 0 : 1; i < a.size(); i++) {
          JsonElement r = a.get(i);
          if (header != null) {
            JsonObject o = new JsonObject();
            for (int k = 0; k < header.size(); k++) o.add(header.get(k).getAsString(), r.getAsJsonArray().get(k));
            r = o;
          }
          rows.add(resolve(r).getAsJsonObject());
        }
        tables.put(e.getKey(), rows);
      }
    if (seed.has("generate"))
      for (JsonElement g : seed.getAsJsonArray("generate")) {
        JsonObject spec = g.getAsJsonObject();
        List<JsonObject> rows = tables.computeIfAbsent(spec.get("table").getAsString(), k -> new ArrayList<>());
        for (int i = 1; i <= spec.get("count").getAsInt(); i++)
          rows.add(resolve(fill(spec.get("row"), i)).getAsJsonObject());
      }
  }

  static Store load(Path seedFile) throws IOException {
    return new Store(JsonParser.parseString(Files.readString(seedFile, StandardCharsets.UTF_8)).getAsJsonObject());
  }

  // ---- seed templating: {i}, {ii}, {a|b|c} and @now-3d / @now-5h / @day+2 ----

  private static JsonElement fill(JsonElement e, int i) {
    return map(e, v -> {
      Matcher m = PICK.matcher(v.replace("{ii}", String.format("%02d", i)).replace("{i}", String.valueOf(i)));
      StringBuilder sb = new StringBuilder();
      while (m.find()) {
        String[] items = m.group(1).split("\\|", -1);
        m.appendReplacement(sb, Matcher.quoteReplacement(items[(i - 1) % items.length]));
      }
      return m.appendTail(sb).toString();
    });
  }

  private static JsonElement resolve(JsonElement e) {
    return map(e, v -> {
      Matcher m = REL_TIME.matcher(v);
      if (!m.matches()) return v;
      long n = Long.parseLong(m.group(2));
      if (m.group(1).equals("day")) return LocalDate.now().plusDays(n).toString();
      LocalDateTime t = LocalDateTime.now().withNano(0);
      return (m.group(3).equals("h") ? t.plusHours(n) : t.plusDays(n)).format(TIME);
    });
  }

  private static JsonElement map(JsonElement e, java.util.function.UnaryOperator<String> f) {
    if (e.isJsonObject()) {
      JsonObject o = new JsonObject();
      e.getAsJsonObject().entrySet().forEach(x -> o.add(x.getKey(), map(x.getValue(), f)));
      return o;
    }
    if (e.isJsonArray()) {
      JsonArray a = new JsonArray();
      e.getAsJsonArray().forEach(x -> a.add(map(x, f)));
      return a;
    }
    return e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() ? new JsonPrimitive(f.apply(e.getAsString())) : e;
  }

  // ---- tables ----

  List<JsonObject> rows(String table) {
    return tables.computeIfAbsent(table, k -> new ArrayList<>());
  }

  List<JsonObject> where(String table, Predicate<JsonObject> p) {
    List<JsonObject> out = new ArrayList<>();
    for (JsonObject r : rows(table)) if (p.test(r)) out.add(r);
    return out;
  }

  /** The rows whose key equals the value. */
  List<JsonObject> where(String table, String key, String value) {
    return where(table, r -> s(r, key).equals(value));
  }

  JsonObject find(String table, String key, String value) {
    if (value.isEmpty()) return null;
    for (JsonObject r : rows(table)) if (s(r, key).equals(value)) return r;
    return null;
  }

  /** The row, or a business error with the given text. */
  JsonObject get(String table, String key, String value, String missing) {
    JsonObject r = find(table, key, value);
    if (r == null) throw ApiError.fail(missing);
    return r;
  }

  void removeWhere(String table, String key, String value) {
    rows(table).removeIf(r -> s(r, key).equals(value));
  }

  /** Next id of the form prefix + number, one above the largest in use (keeps the digit count). */
  String nextId(String table, String key, String prefix, int digits) {
    long max = 0;
    for (JsonObject r : rows(table)) {
      String v = s(r, key);
      if (v.startsWith(prefix) && v.length() > prefix.length() && v.substring(prefix.length()).chars().allMatch(Character::isDigit))
        max = Math.max(max, Long.parseLong(v.substring(prefix.length())));
    }
    return prefix + String.format("%0" + digits + "d", max + 1);
  }

  /** A seed dictionary list (options.cusType, ...) entry's text: the row whose idKey is id, its descKey, or "". */
  String optionDesc(String list, String idKey, String id, String descKey) {
    for (JsonElement e : seed.getAsJsonObject("options").getAsJsonArray(list))
      if (s(e.getAsJsonObject(), idKey).equals(id)) return s(e.getAsJsonObject(), descKey);
    return "";
  }

  JsonArray option(String list) {
    return seed.getAsJsonObject("options").getAsJsonArray(list).deepCopy();
  }

  /** The goods categories as [{Gmaxid, Gmaxdesc}]. */
  JsonArray goodsMax() {
    return arr(rows("goodsMax"), g -> pick(g, "Gmaxid", "Gmaxdesc"));
  }

  String region(String id) {
    return s(seed.getAsJsonObject("regions"), id);
  }

  // ---- JSON helpers ----

  /** Newest first by the given time field (for equal times, the later added first). */
  static List<JsonObject> newest(List<JsonObject> rows, String timeKey) {
    List<JsonObject> out = new ArrayList<>(rows);
    Collections.reverse(out);
    out.sort(Comparator.comparing((JsonObject r) -> s(r, timeKey)).reversed());
    return out;
  }

  /** The value as text ("" when absent or null). */
  static String s(JsonObject o, String key) {
    JsonElement e = o == null ? null : o.get(key);
    if (e == null || e.isJsonNull()) return "";
    return e.isJsonPrimitive() ? e.getAsString() : e.toString();
  }

  static JsonObject obj(Object... kv) {
    return with(new JsonObject(), kv);
  }

  /** Sets the key/value pairs on o and returns it. */
  static JsonObject with(JsonObject o, Object... kv) {
    for (int i = 0; i < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
    return o;
  }

  static void put(JsonObject o, String key, Object v) {
    o.add(key, v == null ? JsonNull.INSTANCE : v instanceof JsonElement j ? j : v instanceof Number n ? new JsonPrimitive(n) : new JsonPrimitive(v.toString()));
  }

  /** A copy of the given keys; a missing key becomes "" so string fields are never null. */
  static JsonObject pick(JsonObject src, String... keys) {
    JsonObject o = new JsonObject();
    for (String k : keys) {
      JsonElement e = src.get(k);
      o.add(k, e == null || e.isJsonNull() ? new JsonPrimitive("") : e.deepCopy());
    }
    return o;
  }

  static JsonArray arr(List<? extends JsonElement> items) {
    JsonArray a = new JsonArray();
    items.forEach(a::add);
    return a;
  }

  static <T> JsonArray arr(List<T> items, java.util.function.Function<T, ? extends JsonElement> f) {
    JsonArray a = new JsonArray();
    items.forEach(x -> a.add(f.apply(x)));
    return a;
  }

  /** The objects of an array member ([] when o or the member is missing). */
  static List<JsonObject> list(JsonObject o, String key) {
    List<JsonObject> out = new ArrayList<>();
    if (o != null && o.has(key) && o.get(key).isJsonArray()) o.getAsJsonArray(key).forEach(e -> out.add(e.getAsJsonObject()));
    return out;
  }

  static BigDecimal dec(String v) {
    try {
      return new BigDecimal(v.trim());
    } catch (NumberFormatException e) {
      return null;
    }
  }

  static String money(BigDecimal v) {
    return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
  }

  static String qty(BigDecimal v) {
    return v.stripTrailingZeros().toPlainString();
  }

  static String now() {
    return LocalDateTime.now().format(TIME);
  }

  /** The date part of "yyyy-MM-dd[ HH:mm:ss]" or "yyyyMMdd", or null. */
  static LocalDate date(String v) {
    String d = v.replace("-", "");
    if (d.length() < 8 || !d.substring(0, 8).chars().allMatch(Character::isDigit)) return null;
    try {
      return LocalDate.parse(d.substring(0, 4) + "-" + d.substring(4, 6) + "-" + d.substring(6, 8));
    } catch (RuntimeException e) {
      return null;
    }
  }
}
