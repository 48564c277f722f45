// Stand-in for the app's API server (the real one can't be had): customers, receptions, the reception survey,
// intention goods, follow-ups, and the reward results of /App/EmpUserResult.
package server;

import com.google.gson.*;
import java.math.*;
import java.time.LocalDate;
import java.util.*;
import java.util.function.Function;

import static server.ApiError.fail;
import static server.Store.*;

/** Receptions (rec_id) belong to an employee and a shop; customers (cus_id) may have several receptions. */
final class ClientApi {
  static final String[] ADDRESS = {"cus_addr_province", "cus_addr_city", "cus_addr_district", "cus_addr_community", "cus_addr_address", "cus_addr_postcode"};

  private ClientApi() {
  }

  static void routes(Map<String, Function<Call, JsonElement>> r) {
    r.put("/App/EmpClient/clientCount", ClientApi::clientCount);
    r.put("/App/EmpClient/receptionList", ClientApi::receptionList);
    r.put("/App/EmpClient/receptionEventDel", ClientApi::receptionEventDel);
    r.put("/App/EmpClient/memberList", ClientApi::memberList);
    r.put("/App/EmpClient/addCustomer", ClientApi::addCustomer);
    r.put("/App/EmpClient/customerDetail", ClientApi::customerDetail);
    r.put("/App/EmpClient/setCusName", c -> setCustomer(c, false, true, false));
    r.put("/App/EmpClient/setCusTel", c -> setCustomer(c, false, false, true));
    r.put("/App/EmpClient/saveCustomerInfo", c -> setCustomer(c, false, true, true));
    r.put("/App/EmpClient/setCardStyle", c -> setCustomer(c, true, false, false));
    r.put("/App/EmpClient/cardstyleOption", c -> cardStyles(c));
    r.put("/App/EmpClient/setCommentName", ClientApi::setCommentName);
    r.put("/App/EmpClient/setAddress", ClientApi::setAddress);
    r.put("/App/EmpClient/changeCusStyle", ClientApi::changeCusStyle);
    r.put("/App/EmpClient/queryCustomer", ClientApi::queryCustomer);
    r.put("/App/EmpClient/surveyInfo", ClientApi::surveyInfo);
    r.put("/App/EmpClient/saveSurvey", ClientApi::saveSurvey);
    r.put("/App/EmpClient/getRecommendGoods", ClientApi::getRecommendGoods);
    r.put("/App/EmpClient/getIntentionGoods", c -> {
      JsonObject rec = reception(c);
      return arr(c.db.where("intentions", "rec_id", s(rec, "rec_id")), i -> intentionRow(c, rec, i));
    });
    r.put("/App/EmpClient/followinHistory", c -> {
      String recId = s(reception(c), "rec_id");
      return arr(c.page(newest(c.db.where("followups", "rec_id", recId), "op_time")), f -> followRow(c, f));
    });
    r.put("/App/EmpClient/followinAdd", ClientApi::followinAdd);
    r.put("/App/EmpUserResult/clientList", c -> arr(c.page(newest(c.db.where("customers", "referrer", c.uid()), "join_time")),
        m -> obj("cus_id", s(m, "cus_id"), "cus_name", s(m, "cus_name"), "cus_mobile", s(m, "cus_tel"), "head_photo", s(m, "head_photo"))));
    r.put("/App/EmpUserResult/clientDetail", c -> {
      JsonObject m = referred(c);
      JsonObject out = pick(m, "head_photo", "cus_name", "cus_sex", "cus_tel", "cus_job", "cus_ele_brand", "cus_describe");
      put(out, "address", address(c, m));
      return out;
    });
    r.put("/App/EmpUserResult/clientDetailChange", ClientApi::clientDetailChange);
    r.put("/App/EmpUserResult/resultList", c -> arr(c.page(newest(c.db.where("results", "user_id", c.uid()), "sacshdate")),
        x -> pick(x, "said", "gid", "sacshdate", "jldesc", "sfmoney", "fftype")));
    r.put("/App/EmpUserResult/resultDetail", ClientApi::resultDetail);
  }

  // ---- shared lookups and row shapes ----

  /** The reception named by rec_id, if the caller may see it. */
  static JsonObject reception(Call c) {
    JsonObject r = c.db.find("receptions", "rec_id", c.need("rec_id", "接待记录"));
    if (r == null || !c.sees(r, "user_id", "reception_shid")) throw fail("接待记录不存在");
    return r;
  }

  static List<JsonObject> visibleReceptions(Call c) {
    return newest(c.db.where("receptions", r -> c.sees(r, "user_id", "reception_shid")), "QR_code_op_time");
  }

  static JsonObject customerOf(Call c, JsonObject rec) {
    return c.db.find("customers", "cus_id", s(rec, "cus_id"));
  }

  static String address(Call c, JsonObject cus) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < 4; i++) sb.append(c.db.region(s(cus, ADDRESS[i])));
    return sb.append(s(cus, "cus_addr_address")).toString();
  }

  /** A reception as KehuBean / CustomerBean / RecList1Bean / DealAplyList rows; deal_status only when "1" or "3". */
  static JsonObject recRow(Call c, JsonObject r) {
    JsonObject cus = customerOf(c, r), o = pick(r, "rec_id", "cus_id", "reception_shid", "QR_code_op_time", "read_sign", "cus_source", "reception_status",
        "cus_comment", "deal_type", "deal_reason", "PSaid");
    with(o, "cus_name", s(cus, "cus_name"), "cus_mobile", s(cus, "cus_tel"), "address", address(c, cus),
        "member_level", s(c.db.find("cardStyles", "c_style", s(cus, "card_style")), "c_name"),
        "cus_shoppe", s(c.db.find("shops", "shid", s(r, "reception_shid")), "shdesc"), "ename", c.ename(s(r, "user_id")),
        "merchant_name", s(c.db.find("merchants", "merchant_id", s(r, "merchant_id")), "merchant_name"));
    String deal = s(r, "deal_status");
    if (deal.equals("1") || deal.equals("3")) put(o, "deal_status", deal);
    return o;
  }

  private static JsonArray cardStyles(Call c) {
    JsonArray out = new JsonArray();
    for (JsonObject cs : c.db.rows("cardStyles")) {
      JsonObject row = cs.deepCopy();
      put(row, "ROW_NUMBER", String.valueOf(out.size() + 1));
      out.add(row);
    }
    return out;
  }

  /** The customer fields shared by customerDetail and customerDealDetail. */
  static JsonObject customerBlock(Call c, JsonObject rec) {
    JsonObject cus = customerOf(c, rec), o = pick(cus, "cus_id", "cus_name", "cus_tel", "card_style");
    for (String k : ADDRESS) put(o, k, s(cus, k));
    with(o, "province_name", c.db.region(s(cus, "cus_addr_province")), "city_name", c.db.region(s(cus, "cus_addr_city")),
        "district_name", c.db.region(s(cus, "cus_addr_district")), "cus_comment", s(rec, "cus_comment"), "rec_id", s(rec, "rec_id"));
    o.add("cardstyleList", cardStyles(c));
    return o;
  }

  static JsonObject goods(Call c, String gid) {
    return c.db.find("goods", "gid", gid);
  }

  /** An intention goods row; its discount is the goods' lowest price, as the app's goods editor fills it and shows it (最低价). */
  static JsonObject intentionRow(Call c, JsonObject rec, JsonObject i) {
    JsonObject g = goods(c, s(i, "gid")), o = pick(i, "gid", "qty", "gexpect_price", "cg_pirce", "op_time", "out_shid", "out_stid");
    with(o, "Gdesc", s(g, "gdesc"), "gsale_price", s(g, "gsale_price"), "discount", s(g, "lowest_price"),
        "ename", c.ename(s(i, "user_id")), "receptionist", c.ename(s(i, "user_id")), "rec_id", s(rec, "rec_id"), "cus_id", s(rec, "cus_id"));
    return o;
  }

  /** Adds the goods to the reception's intention goods, or updates the fields given for goods already there. */
  static void upsertIntention(Call c, String recId, String gid, JsonObject fields) {
    JsonObject row = null;
    for (JsonObject i : c.db.rows("intentions")) if (s(i, "rec_id").equals(recId) && s(i, "gid").equals(gid)) row = i;
    if (row == null) c.db.rows("intentions").add(row = obj("rec_id", recId, "gid", gid, "qty", "1", "gexpect_price", "", "cg_pirce", ""));
    for (Map.Entry<String, JsonElement> e : fields.entrySet()) put(row, e.getKey(), e.getValue().deepCopy());
    with(row, "user_id", c.uid(), "op_time", now());
  }

  /** A positive whole quantity, or a business error. */
  static int count(String qty, String what) {
    BigDecimal q = dec(qty);
    if (q == null || q.signum() <= 0 || q.stripTrailingZeros().scale() > 0) throw fail(what + "数量无效");
    return q.intValueExact();
  }

  // ---- receptions ----

  private static JsonElement clientCount(Call c) {
    int[] n = new int[5];
    for (JsonObject r : visibleReceptions(c)) {
      int style = r.get("cus_style").getAsInt();
      if (style >= 1 && style <= 4) n[style]++;
    }
    JsonArray counts = new JsonArray();
    for (int style : new int[]{1, 3, 2, 4}) counts.add(n[style]);
    return obj("data", counts);
  }

  private static JsonElement receptionList(Call c) {
    String style = c.s("cus_style"), kw = c.s("keyword");
    List<JsonObject> rows = new ArrayList<>();
    for (JsonObject r : visibleReceptions(c)) {
      JsonObject row = recRow(c, r);
      if ((style.isEmpty() || s(r, "cus_style").equals(style))
          && (kw.isEmpty() || s(row, "cus_name").contains(kw) || s(row, "cus_mobile").contains(kw) || s(row, "cus_comment").contains(kw)))
        rows.add(row);
    }
    return arr(c.page(rows));
  }

  private static JsonElement receptionEventDel(Call c) {
    JsonObject r = reception(c);
    String id = s(r, "rec_id");
    c.db.rows("receptions").remove(r);
    for (String t : new String[]{"answers", "intentions", "followups", "nodeals"}) c.db.removeWhere(t, "rec_id", id);
    for (JsonObject p : c.db.where("presales", "rec_id", id)) put(p, "rec_id", "");
    return c.done("删除成功");
  }

  private static JsonElement memberList(Call c) {
    String phone = c.need("phone", "手机号");
    return arr(c.db.where("customers", m -> s(m, "cus_tel").contains(phone)),
        m -> obj("m_id", s(m, "cus_id"), "m_name", s(m, "cus_name"), "phone", s(m, "cus_tel"), "head_photo", s(m, "head_photo")));
  }

  private static JsonElement addCustomer(Call c) {
    String phone = c.need("phone", "手机号");
    if (!phone.matches("1\\d{10}")) throw fail("手机号格式错误");
    JsonObject cus = c.db.find("customers", "cus_id", s(c.db.find("customers", "cus_tel", phone), "cus_id"));
    if (cus == null) {
      cus = obj("cus_id", c.db.nextId("customers", "cus_id", "C", 3), "cus_name", "", "cus_tel", phone, "card_style", "", "join_time", "");
      c.db.rows("customers").add(cus);
    }
    String recId = c.db.nextId("receptions", "rec_id", "R", 3);
    c.db.rows("receptions").add(obj("rec_id", recId, "cus_id", s(cus, "cus_id"), "user_id", c.uid(), "reception_shid", s(c.user, "grp_auth"), "cus_source", "3",
        "cus_style", 1, "reception_status", "1", "QR_code_op_time", now(), "read_sign", "0", "cus_comment", "", "IsPost", 0));
    c.info = "添加成功";
    return obj("rec_id", recId);
  }

  private static JsonElement customerDetail(Call c) {
    JsonObject rec = reception(c), out = customerBlock(c, rec);
    put(rec, "read_sign", "1");
    boolean open = s(rec, "PSaid").isEmpty() && !s(rec, "reception_status").equals("3");
    boolean orders = !c.db.where("presales", p -> s(p, "user_id").equals(c.uid()) && s(p, "rec_id").isEmpty()).isEmpty();
    put(out, "is_importable", open && orders ? 1 : 0);
    JsonArray waiting = new JsonArray(), dealt = new JsonArray(), closing = new JsonArray();
    for (JsonObject r : visibleReceptions(c)) {
      if (!s(r, "cus_id").equals(s(rec, "cus_id"))) continue;
      JsonObject row = recRow(c, r);
      (row.has("deal_status") ? closing : s(r, "reception_status").equals("3") ? dealt : waiting).add(row);
    }
    out.add("rec_list_1", waiting);
    out.add("rec_list_2", dealt);
    out.add("rec_list_3", closing);
    return out;
  }

  private static JsonElement setCustomer(Call c, boolean card, boolean name, boolean tel) {
    JsonObject cus = c.db.get("customers", "cus_id", c.need("cus_id", "客户"), "客户不存在");
    if (card) {
      String style = c.need("card_style", "客户类型");
      c.db.get("cardStyles", "c_style", style, "客户类型不存在");
      put(cus, "card_style", style);
    }
    if (name) put(cus, "cus_name", c.need("cus_name", "客户姓名"));
    if (tel) {
      String phone = c.need("cus_tel", "客户电话");
      if (!phone.matches("1\\d{10}")) throw fail("手机号格式错误");
      JsonObject other = c.db.find("customers", "cus_tel", phone);
      if (other != null && other != cus) throw fail("该手机号已被其他客户使用");
      put(cus, "cus_tel", phone);
    }
    return c.done(card ? "客户类型保存成功" : "保存成功");
  }

  private static JsonElement setCommentName(Call c) {
    put(reception(c), "cus_comment", c.s("cus_comment"));
    return c.done("备注保存成功");
  }

  private static JsonElement setAddress(Call c) {
    JsonObject cus = c.db.get("customers", "cus_id", c.s("cus_id"), "客户不存在");
    c.need("cus_addr_address", "详细地址");
    for (String k : ADDRESS) put(cus, k, c.s(k));
    put(cus, "cur_addr_addrtype", c.s("cur_addr_addrtype"));
    return c.done("地址保存成功");
  }

  private static JsonElement changeCusStyle(Call c) {
    JsonObject r = reception(c);
    int style = c.i("cus_style", 0);
    if (style < 1 || style > 4) throw fail("客户类型无效");
    put(r, "cus_style", style);
    return c.done("客户类型已修改");
  }

  private static JsonElement queryCustomer(Call c) {
    String name = c.s("cus_name"), tel = c.s("cus_tel"), addr = c.s("address"), card = c.s("card_style"), gid = c.s("Gid"), gdesc = c.s("Gdesc");
    LocalDate from = date(c.s("startdate")), to = date(c.s("enddate"));
    List<JsonObject> rows = new ArrayList<>();
    for (JsonObject r : visibleReceptions(c)) {
      JsonObject cus = customerOf(c, r);
      LocalDate day = date(s(r, "QR_code_op_time"));
      List<String> gids = new ArrayList<>();
      c.db.where("intentions", "rec_id", s(r, "rec_id")).forEach(i -> gids.add(s(i, "gid")));
      list(c.db.find("presales", "PSaid", s(r, "PSaid")), "goodsList").forEach(l -> gids.add(s(l, "SaGid")));
      if (s(cus, "cus_name").contains(name) && s(cus, "cus_tel").contains(tel) && address(c, cus).contains(addr)
          && (card.isEmpty() || s(cus, "card_style").equals(card)) && (from == null || !day.isBefore(from)) && (to == null || !day.isAfter(to))
          && (gid.isEmpty() || gids.contains(gid)) && (gdesc.isEmpty() || gids.stream().anyMatch(g -> s(goods(c, g), "gdesc").contains(gdesc))))
        rows.add(recRow(c, r));
    }
    return arr(c.page(rows));
  }

  // ---- survey (columns 1-4 of one questionnaire; column-2 questions may belong to one goods category "gmax") ----

  private static List<JsonObject> questions(Call c) {
    return list(c.db.seed.getAsJsonObject("survey"), "questions");
  }

  private static List<JsonObject> answers(Call c, String recId) {
    return c.db.where("answers", "rec_id", recId);
  }

  /** The category of the answered category-specific questions, or "". */
  private static String answeredGmax(Call c, String recId) {
    for (JsonObject a : answers(c, recId))
      for (JsonObject q : questions(c)) if (s(q, "QuestionId").equals(s(a, "QuestionId")) && !s(q, "gmax").isEmpty()) return s(q, "gmax");
    return "";
  }

  private static JsonElement surveyInfo(Call c) {
    JsonObject rec = reception(c);
    String col = c.need("ColumnId", "问卷栏目"), recId = s(rec, "rec_id"), gmax = c.s("gmaxid");
    if (!col.matches("[1-4]")) throw fail("问卷栏目不存在");
    List<String> names = c.db.rows("goodsMax").stream().map(g -> s(g, "Gmaxdesc")).toList();
    if (!gmax.isEmpty() && !names.contains(gmax)) throw fail("商品品类不存在");
    if (gmax.isEmpty()) gmax = answeredGmax(c, recId);
    JsonArray qs = new JsonArray();
    for (JsonObject q : questions(c)) {
      if (!s(q, "ColumnId").equals(col) || !(s(q, "gmax").isEmpty() || s(q, "gmax").equals(gmax))) continue;
      JsonObject row = pick(q, "QuestionId", "QuestionTopic", "QuestionType", "IsRequired", "Options");
      row.add("Answer", arr(answers(c, recId).stream().filter(a -> s(a, "QuestionId").equals(s(q, "QuestionId")))
          .map(a -> pick(a, "QuestionId", "OptionId", "OptionContent")).toList()));
      qs.add(row);
    }
    JsonArray goods = new JsonArray();
    for (JsonObject i : c.db.where("intentions", "rec_id", recId)) {
      JsonObject g = goods(c, s(i, "gid"));
      goods.add(obj("gid", s(i, "gid"), "gdesc", s(g, "gdesc"), "gsale_price", s(g, "gsale_price"), "qty", s(i, "qty"), "op_time", s(i, "op_time"),
          "receptionist", c.ename(s(i, "user_id"))));
    }
    JsonObject out = obj("SurveyInfoId", s(c.db.seed.getAsJsonObject("survey"), "SurveyInfoId"), "IsPost", rec.get("IsPost").getAsInt(), "gmaxid", gmax);
    JsonArray goodsMax = new JsonArray();
    names.forEach(goodsMax::add);
    out.add("goodsMax", goodsMax);
    out.add("Question", qs);
    out.add("goods", goods);
    return out;
  }

  private static JsonElement saveSurvey(Call c) {
    JsonObject rec = reception(c);
    String recId = s(rec, "rec_id");
    if (!c.need("survey_id", "问卷").equals(s(c.db.seed.getAsJsonObject("survey"), "SurveyInfoId"))) throw fail("问卷不存在");
    Map<String, JsonObject> byQuestion = new LinkedHashMap<>();
    questions(c).forEach(q -> byQuestion.put(s(q, "QuestionId"), q));
    List<JsonObject> saved = new ArrayList<>();
    Map<String, Integer> perQuestion = new LinkedHashMap<>();
    String gmax = "";
    for (JsonElement e : c.array("answer")) {
      JsonObject a = e.getAsJsonObject(), q = byQuestion.get(s(a, "QuestionId"));
      JsonObject opt = q == null ? null : list(q, "Options").stream().filter(o -> s(o, "OptionId").equals(s(a, "OptionId"))).findFirst().orElse(null);
      if (opt == null) throw fail("问卷答案与题目不符");
      if (perQuestion.merge(s(q, "QuestionId"), 1, Integer::sum) > 1 && !s(q, "QuestionType").equals("2"))
        throw fail("单选题只能选一个答案：" + s(q, "QuestionTopic"));
      if (!s(q, "gmax").isEmpty()) gmax = s(q, "gmax");
      saved.add(obj("rec_id", recId, "QuestionId", s(q, "QuestionId"), "OptionId", s(opt, "OptionId"),
          "OptionContent", s(a, "OptionContent").isEmpty() ? s(opt, "OptionContent") : s(a, "OptionContent")));
    }
    for (JsonObject q : questions(c))
      if (!s(q, "IsRequired").equals("0") && (s(q, "gmax").isEmpty() || s(q, "gmax").equals(gmax)) && !perQuestion.containsKey(s(q, "QuestionId")))
        throw fail("请回答：" + s(q, "QuestionTopic"));
    Map<String, Integer> goods = new LinkedHashMap<>();
    if (!c.s("goods").isEmpty())
      for (String item : c.s("goods").split("\\|")) {
        String[] gq = item.split(":");
        if (gq.length != 2 || goods(c, gq[0].trim()) == null) throw fail("意向商品不存在：" + item);
        goods.put(gq[0].trim(), count(gq[1], "意向商品"));
      }
    c.db.removeWhere("answers", "rec_id", recId);
    c.db.rows("answers").addAll(saved);
    put(rec, "IsPost", 1);
    if (s(rec, "reception_status").equals("1")) put(rec, "reception_status", "2");
    if (!c.s("goods").isEmpty()) {
      c.db.rows("intentions").removeIf(i -> s(i, "rec_id").equals(recId) && !goods.containsKey(s(i, "gid")));
      goods.forEach((gid, n) -> upsertIntention(c, recId, gid, obj("qty", String.valueOf(n))));
    }
    return c.done("问卷提交成功");
  }

  /** Goods of the categories the customer is interested in (intention goods, else the answered category) not yet among the intention goods. */
  private static JsonElement getRecommendGoods(Call c) {
    JsonObject rec = reception(c);
    String recId = s(rec, "rec_id");
    List<String> have = new ArrayList<>(), cats = new ArrayList<>();
    c.db.where("intentions", "rec_id", recId).forEach(i -> {
      have.add(s(i, "gid"));
      cats.add(s(goods(c, s(i, "gid")), "Gmaxid"));
    });
    if (cats.isEmpty()) cats.add(s(c.db.find("goodsMax", "Gmaxdesc", answeredGmax(c, recId)), "Gmaxid"));
    return arr(c.db.where("goods", g -> cats.contains(s(g, "Gmaxid")) && !have.contains(s(g, "gid"))), g -> obj("gid", s(g, "gid"), "Gdesc", s(g, "gdesc"),
        "gsale_price", s(g, "gsale_price"), "qty", "1", "rec_id", recId, "cus_id", s(rec, "cus_id")));
  }

  // ---- follow-ups ----

  private static JsonObject followRow(Call c, JsonObject f) {
    return obj("ename", c.ename(s(f, "user_id")), "op_time", s(f, "op_time"), "followin", s(f, "followin"));
  }

  private static JsonElement followinAdd(Call c) {
    JsonObject rec = reception(c), f = obj("rec_id", s(rec, "rec_id"), "user_id", c.uid(), "op_time", now(), "followin", c.need("followin", "跟进内容"));
    c.db.rows("followups").add(f);
    c.info = "跟进记录已保存";
    return followRow(c, f);
  }

  // ---- reward results: customers who joined through the employee, and the employee's commissions ----

  private static JsonObject referred(Call c) {
    JsonObject m = c.db.find("customers", "cus_id", c.need("cus_id", "客户"));
    if (m == null || !s(m, "referrer").equals(c.uid())) throw fail("客户不存在");
    return m;
  }

  /** The app sends one field edited and the other as "": only non-empty values are saved. */
  private static JsonElement clientDetailChange(Call c) {
    JsonObject m = referred(c);
    if (c.s("cus_ele_brand").isEmpty() && c.s("cus_describe").isEmpty()) throw fail("没有要修改的内容");
    for (String k : new String[]{"cus_ele_brand", "cus_describe"}) if (!c.s(k).isEmpty()) put(m, k, c.s(k));
    return c.done("保存成功");
  }

  private static JsonElement resultDetail(Call c) {
    String said = c.need("said", "单号"), gid = c.need("gid", "商品");
    for (JsonObject x : c.db.rows("results"))
      if (s(x, "user_id").equals(c.uid()) && s(x, "said").equals(said) && s(x, "gid").equals(gid)) {
        JsonObject g = goods(c, gid), out = pick(x, "sacshdate", "saqty", "gsale_price", "sfmoney");
        with(out, "images", s(g, "thumb"), "gdesc", s(g, "gdesc"));
        return out;
      }
    throw fail("业绩记录不存在");
  }
}
