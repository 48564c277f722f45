// Stand-in for the app's API server (the real one can't be had): sign-in, own account, app config, help, uploads and chat contacts.
package server;

import com.google.gson.*;
import java.security.SecureRandom;
import java.util.*;
import java.util.function.Function;

import static server.ApiError.fail;
import static server.Store.*;

/** /App/EmpLoginApp, /App/LoginApp, /App/EmpUser, /App/Main, /App/Tool and /App/EmpChat. */
final class AccountApi {
  /**
   * One SecureRandom supplies the session tokens, the upload keys (through hex) and the six-digit
   * SMS codes.
   */
  private static final SecureRandom RANDOM = new SecureRandom();
  /** How long an SMS code from phoneCode stays usable. */
  private static final long CODE_TTL_MS = 10 * 60 * 1000;

  private AccountApi() {
  }

  /**
   * Each path maps to a handler that takes the Call and returns the JSON result. helpList is
   * inline: the help rows pass through newest on add_time and then c.page, and each row is cut
   * down to the listed fields.
   */
  static void routes(Map<String, Function<Call, JsonElement>> r) {
    r.put("/App/EmpUser/appConfig", AccountApi::appConfig);
    r.put("/App/EmpLoginApp/login", AccountApi::login);
    r.put("/App/EmpLoginApp/changePwd", AccountApi::changePwd);
    r.put("/App/LoginApp/phoneCode", AccountApi::phoneCode);
    r.put("/App/LoginApp/changePhoneVerify", AccountApi::changePhoneVerify);
    r.put("/App/EmpUser/userInfo", AccountApi::userInfo);
    r.put("/App/EmpUser/userSet", AccountApi::userSet);
    r.put("/App/EmpUser/userHeadSet", AccountApi::userHeadSet);
    r.put("/App/Tool/imageUpLoad", AccountApi::imageUpLoad);
    r.put("/App/EmpUser/feedbackAdd", AccountApi::feedbackAdd);
    r.put("/App/EmpUser/helpList", c -> arr(c.page(newest(c.db.rows("help"), "add_time")), h -> pick(h, "id", "title", "summary", "content", "add_time")));
    r.put("/App/Main/version", AccountApi::version);
    r.put("/App/EmpChat/searchFriends", AccountApi::searchFriends);
    r.put("/App/EmpChat/friends", AccountApi::friends);
    r.put("/App/EmpChat/friendInfo", AccountApi::friendInfo);
    r.put("/App/EmpChat/addFriend", AccountApi::addFriend);
    r.put("/App/EmpChat/removeFriend", AccountApi::removeFriend);
    r.put("/App/EmpChat/setRemarkName", AccountApi::setRemarkName);
  }

  /**
   * Returns two lowercase hex characters per random byte, so hex(16) gives a 32-character token
   * and hex(8) gives a 16-character upload key.
   */
  private static String hex(int bytes) {
    byte[] b = new byte[bytes];
    RANDOM.nextBytes(b);
    return HexFormat.of().formatHex(b);
  }

  // ---- config, sign-in, password ----

  private static JsonElement appConfig(Call c) {
    JsonObject cfg = c.db.seed.getAsJsonObject("config"), out = obj("hot_line", s(cfg, "hot_line"));
    cfg.getAsJsonObject("urls").entrySet().forEach(e -> put(out, e.getKey(), c.base + "/html/" + e.getValue().getAsString() + ".html"));
    return out;
  }

  private static JsonElement version(Call c) {
    // Builds the download url the same way appConfig builds its pages, from the seed's page name.
    JsonObject v = c.db.seed.getAsJsonObject("version"), out = pick(v, "version_code", "version_name", "content");
    put(out, "url", c.base + "/html/" + s(v, "page") + ".html");
    return out;
  }

  private static JsonElement login(Call c) {
    // The employee is found by phone and the password is compared as plain text. Each login stores
    // a fresh token mapped to user_id, and earlier tokens are not removed here. The reply adds the
    // token and the ename as name.
    String phone = c.need("phone", "手机号"), password = c.need("password", "密码");
    JsonObject e = c.db.find("employees", "phone", phone);
    if (e == null) throw fail("该手机号未注册");
    if (!s(e, "password").equals(password)) throw fail("密码错误");
    String token = hex(16);
    c.db.tokens.put(token, s(e, "user_id"));
    c.info = "登录成功";
    JsonObject out = pick(e, "id", "user_id", "huanxin", "huanxin_pwd", "remp_type", "grp_auth");
    with(out, "token", token, "name", s(e, "ename"));
    return out;
  }

  private static JsonElement changePwd(Call c) {
    // The checks run in order: the old password must match c.user, then the new one must be at
    // least 6 characters, then it must differ from the old one.
    String old = c.need("oldPassword", "原密码"), pwd = c.need("password", "新密码");
    if (!s(c.user, "password").equals(old)) throw fail("原密码错误");
    if (pwd.length() < 6) throw fail("新密码至少6位");
    if (pwd.equals(old)) throw fail("新密码不能与原密码相同");
    put(c.user, "password", pwd);
    return c.done("密码修改成功");
  }

  private static JsonElement phoneCode(Call c) {
    String phone = c.need("phone", "手机号");
    // Accepts 11 digits starting with 1.
    if (!phone.matches("1\\d{10}")) throw fail("手机号格式错误");
    // %06d zero-pads, so 4273 becomes "004273". Codes run from 000000 to 999999.
    String code = String.format("%06d", RANDOM.nextInt(1_000_000));
    // Earlier codes for this phone are dropped, so only the latest code can verify and there is at
    // most one row per phone.
    c.db.rows("smsCodes").removeIf(r -> s(r, "phone").equals(phone));
    c.db.rows("smsCodes").add(obj("phone", phone, "code", code, "sent", System.currentTimeMillis()));
    ApiServer.sendCode(phone, code);
    return c.done("验证码已发送");
  }

  private static JsonElement changePhoneVerify(Call c) {
    String phone = c.need("phone", "手机号"), code = c.need("code", "验证码");
    JsonObject sent = c.db.find("smsCodes", "phone", phone);
    if (sent == null || !s(sent, "code").equals(code)) throw fail("验证码错误");
    // The row is removed before the expiry check, so a matched code is used up even when it has
    // expired. A wrong code leaves the row in place.
    c.db.rows("smsCodes").remove(sent);
    if (System.currentTimeMillis() - sent.get("sent").getAsLong() > CODE_TTL_MS) throw fail("验证码已过期，请重新获取");
    return c.done("验证成功");
  }

  // ---- own profile ----

  private static JsonElement userInfo(Call c) {
    // The stored head is returned under both head and head_photo.
    JsonObject out = pick(c.user, "ename", "nickname", "emobile", "email_address", "esex", "head");
    put(out, "head_photo", s(c.user, "head"));
    return out;
  }

  private static JsonElement userSet(Call c) {
    // Only non-empty fields are written, and each is validated just before it is written. A bad
    // value therefore throws after any earlier fields in this order were already saved to c.user.
    // If no field is given, the call fails.
    int changed = 0;
    for (String key : new String[]{"ename", "nickname", "emobile", "email_address"}) {
      String v = c.s(key);
      if (v.isEmpty()) continue;
      if (key.equals("emobile") && !v.matches("1\\d{10}")) throw fail("手机号格式错误");
      if (key.equals("email_address") && !v.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail("邮箱格式错误");
      put(c.user, key, v);
      changed++;
    }
    if (changed == 0) throw fail("没有要修改的内容");
    return c.done("修改成功");
  }

  private static JsonElement userHeadSet(Call c) {
    String head = c.need("head", "头像");
    // Stripping the server base lets a full URL returned for an upload be passed back as well as
    // the bare path.
    if (head.startsWith(c.base)) head = head.substring(c.base.length());
    // 13 is the length of "/Uploads/emp/". For example, "/Uploads/emp/ab12.jpg" gives key "ab12",
    // which imageUpLoad must have stored.
    if (!head.startsWith("/Uploads/emp/") || !c.db.uploads.containsKey(head.substring(13).replace(".jpg", "")))
      throw fail("请先上传头像图片");
    put(c.user, "head", head);
    return c.done("头像设置成功");
  }

  private static JsonElement imageUpLoad(Call c) {
    String content = c.need("fileContent", "图片内容");
    byte[] bytes;
    try {
      // The MIME decoder skips characters outside the base64 alphabet, line breaks included. It
      // throws IllegalArgumentException only for malformed input such as bad padding.
      bytes = Base64.getMimeDecoder().decode(content);
    } catch (IllegalArgumentException e) {
      throw fail("图片数据无效");
    }
    if (bytes.length == 0) throw fail("图片数据无效");
    // The returned url is in the path form that userHeadSet accepts.
    String key = hex(8);
    c.db.uploads.put(key, bytes);
    c.info = "上传成功";
    return obj("key", key, "url", "/Uploads/emp/" + key + ".jpg");
  }

  private static JsonElement feedbackAdd(Call c) {
    String content = c.need("content", "反馈内容");
    // The limit counts UTF-16 chars.
    if (content.length() > 500) throw fail("反馈内容不能超过500字");
    c.db.rows("feedback").add(obj("user_id", c.uid(), "content", content, "add_time", now()));
    return c.done("感谢您的反馈");
  }

  // ---- chat contacts: o_type "1" = employee (m_id = user_id), "0" = customer (m_id = cus_id) ----

  /** The contact as FriendBean / FriendsInfo fields, or null when there is none. */
  private static JsonObject contact(Call c, String mId, String oType) {
    // Only "1" means employee; any other o_type is looked up as a customer. For customers, cus_sex
    // "2" maps to "02" and every other value maps to "01". Province and city codes are turned into
    // names through c.db.region.
    if (oType.equals("1")) {
      JsonObject e = c.db.find("employees", "user_id", mId);
      return e == null ? null : obj("m_id", mId, "o_type", "1", "m_name", s(e, "ename"), "m_sex", s(e, "esex"), "age", s(e, "age"),
          "phone", s(e, "phone"), "province", c.db.region(s(e, "province")), "city", c.db.region(s(e, "city")), "head", s(e, "head"), "username", s(e, "huanxin"));
    }
    JsonObject m = c.db.find("customers", "cus_id", mId);
    return m == null ? null : obj("m_id", mId, "o_type", "0", "m_name", s(m, "cus_name"), "m_sex", s(m, "cus_sex").equals("2") ? "02" : "01", "age", s(m, "age"),
        "phone", s(m, "cus_tel"), "province", c.db.region(s(m, "cus_addr_province")), "city", c.db.region(s(m, "cus_addr_city")),
        "head", s(m, "head_photo"), "username", s(m, "huanxin"));
  }

  /**
   * Scans every friends row and matches the caller's uid together with both m_id and o_type, so
   * the same id under a different o_type is a different contact.
   */
  private static JsonObject friendRow(Call c, String mId, String oType) {
    for (JsonObject f : c.db.rows("friends"))
      if (s(f, "user_id").equals(c.uid()) && s(f, "m_id").equals(mId) && s(f, "o_type").equals(oType)) return f;
    return null;
  }

  private static String[] target(Call c) {
    // A missing o_type defaults to "0" (customer). The call fails when no such employee or
    // customer exists.
    String mId = c.need("m_id", "联系人"), oType = c.s("o_type").isEmpty() ? "0" : c.s("o_type");
    if (contact(c, mId, oType) == null) throw fail("该用户不存在");
    return new String[]{mId, oType};
  }

  private static JsonElement searchFriends(Call c) {
    String kw = c.s("keyword");
    List<JsonObject> out = new ArrayList<>();
    // An empty keyword returns nothing, since contains("") would match every row.
    if (kw.isEmpty()) return arr(out);
    // The caller is excluded from employees by user_id. Employees match on name or phone and
    // customers on name or tel, by substring.
    for (JsonObject e : c.db.rows("employees"))
      if (!s(e, "user_id").equals(c.uid()) && (s(e, "ename").contains(kw) || s(e, "phone").contains(kw))) out.add(contact(c, s(e, "user_id"), "1"));
    for (JsonObject m : c.db.rows("customers"))
      if (s(m, "cus_name").contains(kw) || s(m, "cus_tel").contains(kw)) out.add(contact(c, s(m, "cus_id"), "0"));
    return arr(out, f -> {
      JsonObject row = pick(f, "m_id", "m_name", "head", "o_type", "username");
      // is_friend is 1 when the caller already has a friends row for this contact, else 0.
      put(row, "is_friend", friendRow(c, s(f, "m_id"), s(f, "o_type")) == null ? 0 : 1);
      return row;
    });
  }

  private static JsonElement friends(Call c) {
    List<JsonObject> list = new ArrayList<>();
    for (JsonObject f : c.db.rows("friends")) {
      // Only the caller's rows are used, and rows whose contact no longer exists are skipped.
      JsonObject who = s(f, "user_id").equals(c.uid()) ? contact(c, s(f, "m_id"), s(f, "o_type")) : null;
      if (who == null) continue;
      JsonObject row = pick(who, "m_id", "m_name", "head", "o_type", "username");
      put(row, "remark_name", s(f, "remark_name"));
      list.add(row);
    }
    return obj("friend", arr(list));
  }

  private static JsonElement friendInfo(Call c) {
    String[] t = target(c);
    JsonObject info = pick(contact(c, t[0], t[1]), "m_id", "o_type", "m_name", "m_sex", "age", "phone", "province", "city", "head"), f = friendRow(c, t[0], t[1]);
    // is_friend is 0 when there is no friends row.
    with(info, "remark_name", s(f, "remark_name"), "is_friend", f == null ? 0 : 1);
    return info;
  }

  private static JsonElement addFriend(Call c) {
    String[] t = target(c);
    // Blocks adding oneself only as an employee with the caller's own user_id.
    if (t[1].equals("1") && t[0].equals(c.uid())) throw fail("不能添加自己为好友");
    if (friendRow(c, t[0], t[1]) != null) throw fail("已经是好友了");
    c.db.rows("friends").add(obj("user_id", c.uid(), "m_id", t[0], "o_type", t[1], "remark_name", ""));
    return c.done("添加好友成功");
  }

  private static JsonElement removeFriend(Call c) {
    String[] t = target(c);
    // When no row matches, friendRow gives null and remove reports false, which yields the
    // not-a-friend error.
    if (!c.db.rows("friends").remove(friendRow(c, t[0], t[1]))) throw fail("对方不是您的好友");
    return c.done("已删除好友");
  }

  private static JsonElement setRemarkName(Call c) {
    String[] t = target(c);
    JsonObject f = friendRow(c, t[0], t[1]);
    if (f == null) throw fail("对方不是您的好友");
    // An absent remark_name gives an empty value, which clears the remark.
    put(f, "remark_name", c.s("remark_name"));
    return c.done("备注设置成功");
  }
}
