// Stand-in for the app's API server (the real one can't be had): one API call as a handler sees it.
package server;

import com.google.gson.*;
import java.util.List;

/** The decoded `data` of one request, the signed-in employee (null for the open endpoints) and the reply text. */
final class Call {
  final Store db;
  final JsonObject in;
  final JsonObject user;
  /** This server's own address, e.g. http://127.0.0.1:18062 (for the absolute URLs the app loads in WebViews). */
  final String base;
  /** The envelope's info, which the app toasts on success. */
  String info = "操作成功";

  Call(Store db, JsonObject in, JsonObject user, String base) {
    this.db = db;
    this.in = in;
    this.user = user;
    this.base = base;
  }

  /** Ends a call that returns no data, with the text the app shows. */
  JsonElement done(String text) {
    info = text;
    return null;
  }

  /** A parameter as trimmed text, "" when left out. */
  String s(String key) {
    return Store.s(in, key).trim();
  }

  /** A parameter that must be given; `what` names it in the error the user sees. */
  String need(String key, String what) {
    String v = s(key);
    if (v.isEmpty()) throw ApiError.fail("请填写" + what);
    return v;
  }

  /** Checks an optional parameter against a seed option list (options.<list>[].<idKey>). */
  void option(String key, String list, String idKey, String what) {
    if (!s(key).isEmpty() && db.optionDesc(list, idKey, s(key), idKey).isEmpty()) throw ApiError.fail(what + "不存在");
  }

  /** A parameter holding JSON array text ("goodsList", "answer"); [] when left out. */
  JsonArray array(String key) {
    try {
      return s(key).isEmpty() ? new JsonArray() : JsonParser.parseString(s(key)).getAsJsonArray();
    } catch (RuntimeException e) {
      throw ApiError.fail("参数" + key + "格式错误");
    }
  }

  int i(String key, int def) {
    try {
      return s(key).isEmpty() ? def : (int) Double.parseDouble(s(key));
    } catch (NumberFormatException e) {
      throw ApiError.fail("参数" + key + "格式错误");
    }
  }

  /** The page asked for by page (from 1) and pageSize (default 10). */
  <T> List<T> page(List<T> all) {
    int size = i("pageSize", 10) > 0 ? i("pageSize", 10) : 10, from = (Math.max(1, i("page", 1)) - 1) * size;
    return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + size));
  }

  String uid() {
    return Store.s(user, "user_id");
  }

  /** Store managers (XSDZ) and sales supervisors (XSZG) see their whole shop. */
  boolean boss() {
    String t = Store.s(user, "remp_type");
    return t.equals("XSDZ") || t.equals("XSZG");
  }

  /** Whether a row made by userKey in shop shopKey is visible to the caller: own rows, or the shop's rows for a boss. */
  boolean sees(JsonObject row, String userKey, String shopKey) {
    return boss() ? Store.s(row, shopKey).equals(Store.s(user, "grp_auth")) : Store.s(row, userKey).equals(uid());
  }

  String ename(String userId) {
    return Store.s(db.find("employees", "user_id", userId), "ename");
  }
}
