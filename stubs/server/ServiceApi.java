// Stand-in for the app's API server (the real one can't be had): service orders (repair b_type "0", install "1"),
// their parts and cash payment, and the parts catalogue of /App/SerMain.
package server;

import com.google.gson.*;
import java.math.BigDecimal;
import java.util.*;
import java.util.function.Function;

import static server.ApiError.fail;
import static server.Store.*;

/** status_type 0 已接单 / 1 服务中 / 2 已完成; status_sign "10".."90"; is_pay 1 once paid. Orders are assigned to one employee (eid). */
final class ServiceApi {
  private ServiceApi() {
  }

  static void routes(Map<String, Function<Call, JsonElement>> r) {
    r.put("/App/SerMain/serviceList", ServiceApi::serviceList);
    r.put("/App/SerMain/serviceDetail", ServiceApi::serviceDetail);
    r.put("/App/SerMain/partListSearchInfo", ServiceApi::partListSearchInfo);
    r.put("/App/SerMain/partList", ServiceApi::partList);
    r.put("/App/SerMain/partAdd", ServiceApi::partAdd);
    r.put("/App/SerMain/partDel", c -> {
      JsonObject o = editable(c), l = line(o, c.need("part_id", "配件"));
      if (l == null) throw fail("该配件不在服务单中");
      o.getAsJsonArray("partList").remove(l);
      return c.done("删除成功");
    });
    r.put("/App/SerMain/partNumChange", c -> changeLines(c, "buys", "amount"));
    r.put("/App/SerMain/partPriceChange", c -> changeLines(c, "prices", "sale_price"));
    r.put("/App/SerMain/partCashPay", ServiceApi::partCashPay);
  }

  /** The order's part lines (the stored objects themselves). */
  private static List<JsonObject> lines(JsonObject order) {
    return list(order, "partList");
  }

  private static JsonObject line(JsonObject order, String partId) {
    return lines(order).stream().filter(l -> s(l, "part_id").equals(partId)).findFirst().orElse(null);
  }

  private static BigDecimal lineMoney(JsonObject line) {
    return dec(s(line, "amount")).multiply(dec(s(line, "sale_price")));
  }

  private static BigDecimal total(JsonObject order) {
    return lines(order).stream().map(ServiceApi::lineMoney).reduce(BigDecimal.ZERO, BigDecimal::add);
  }

  /** Looked up by order id, invoice number or order code (typed or scanned), within b_type unless that is empty. */
  private static JsonObject order(Call c, String type) {
    String key = c.need("id", "服务单号");
    return c.db.rows("serviceOrders").stream().filter(x -> (s(x, "id").equals(key) || s(x, "invoice_no").equals(key) || s(x, "code").equals(key))
        && (type.isEmpty() || s(x, "b_type").equals(type))).findFirst().orElseThrow(() -> ApiError.fail("服务单不存在"));
  }

  /** The order named as serviceDetail finds it, assigned to the caller and still open for part changes. */
  private static JsonObject editable(Call c) {
    JsonObject o = order(c, "");
    if (!s(o, "eid").equals(c.uid())) throw fail("这不是您的服务单");
    if (o.get("is_pay").getAsInt() == 1) throw fail("该服务单已收银，不能修改");
    if (o.get("status_type").getAsInt() == 2) throw fail("该服务单已完成，不能修改");
    if (!o.has("partList")) o.add("partList", new JsonArray());
    return o;
  }

  private static JsonElement serviceList(Call c) {
    int status = c.i("status", 0);
    if (status != 1 && status != 2) throw fail("状态参数无效");
    List<JsonObject> rows = new ArrayList<>();
    for (JsonObject o : newest(c.db.where("serviceOrders", "eid", c.uid()), "add_time"))
      if ((o.get("status_type").getAsInt() == 2) == (status == 2)) rows.add(pick(o, "id", "b_type", "booking_from", "cust_name", "phone", "status_type"));
    rows.forEach(row -> put(row, "status_type", s(row, "status_type")));
    return obj("data", arr(c.page(rows)), "count", rows.size());
  }

  private static JsonElement serviceDetail(Call c) {
    JsonObject o = order(c, c.s("b_type"));
    JsonObject out = pick(o, "id", "b_type", "invoice_no", "add_time", "booking_from", "cust_name", "phone", "cust_address", "card_style_name", "card_num",
        "source_site_name", "class_name", "model", "rep_fault", "describe", "remark", "option_num", "status_type", "status_sign", "is_pay", "is_add", "code", "m_id",
        "Sainsdate", "Satkreqsdt", "instype", "insdesc", "inscode");
    with(out, "accept_man", c.ename(s(o, "eid")), "total_price", money(total(o)));
    JsonArray parts = new JsonArray();
    for (JsonObject l : lines(o)) {
      JsonObject p = c.db.find("parts", "id", s(l, "part_id")), row = pick(l, "part_id", "amount", "sale_price", "note_id");
      with(row, "part_name", s(p, "part_name"), "location", s(p, "p_shelf"), "sale_money", money(lineMoney(l)));
      parts.add(row);
    }
    out.add("partList", parts);
    out.add("processList", o.has("processList") ? o.get("processList").deepCopy() : new JsonArray());
    return out;
  }

  // ---- parts catalogue ----

  private static List<JsonObject> partsOf(Call c, String bType) {
    return c.db.where("parts", p -> bType.isEmpty() || s(p, "b_type").equals(bType));
  }

  /** The brands and the category tree that the parts of this b_type use. */
  private static JsonElement partListSearchInfo(Call c) {
    List<JsonObject> parts = partsOf(c, c.s("b_type"));
    JsonArray brands = new JsonArray(), cats = new JsonArray();
    for (JsonObject b : c.db.rows("partBrands"))
      if (parts.stream().anyMatch(p -> s(p, "Gbrdid").equals(s(b, "Gbrdid")))) brands.add(pick(b, "Gbrdid", "Gbrdesc"));
    for (JsonObject cat : c.db.rows("partCategories")) {
      List<JsonObject> subs = list(cat, "data").stream().filter(sub -> parts.stream().anyMatch(p -> s(p, "Gmidid").equals(s(sub, "Gmidid")))).toList();
      if (subs.isEmpty()) continue;
      JsonObject row = pick(cat, "Gmaxid", "Gmaxdesc");
      row.add("data", arr(subs, sub -> pick(sub, "Gmaxid", "Gmidid", "Gmiddesc")));
      cats.add(row);
    }
    return obj("brandList", brands, "category", cats);
  }

  private static JsonElement partList(Call c) {
    String id = c.s("id"), name = c.s("part_name");
    List<JsonObject> rows = new ArrayList<>();
    for (JsonObject p : partsOf(c, c.s("b_type")))
      if (s(p, "id").startsWith(id) && s(p, "part_name").contains(name) && (c.s("p_prop1").isEmpty() || s(p, "Gbrdid").equals(c.s("p_prop1")))
          && (c.s("p_prop2").isEmpty() || s(p, "Gmaxid").equals(c.s("p_prop2"))) && (c.s("p_prop3").isEmpty() || s(p, "Gmidid").equals(c.s("p_prop3"))))
        rows.add(pick(p, "id", "part_name", "p_shelf", "sale_price"));
    Map<String, Comparator<JsonObject>> sorts = new LinkedHashMap<>();
    sorts.put("sort_part_name", Comparator.comparing(p -> s(p, "part_name")));
    sorts.put("sort_p_shelf", Comparator.comparing(p -> s(p, "p_shelf")));
    sorts.put("sort_sale_price", Comparator.comparing(p -> dec(s(p, "sale_price"))));
    sorts.forEach((key, cmp) -> {
      if (c.s(key).equals("1")) rows.sort(cmp);
      if (c.s(key).equals("2")) rows.sort(cmp.reversed());
    });
    return arr(c.page(rows));
  }

  // ---- part lines and payment ----

  /**
   * "partId,qty|partId,qty" (or prices) as an ordered map; each part must exist and each number be valid:
   * quantities above 0 with at most {@code scale} decimals, prices (scale -1) not below 0.
   */
  private static Map<String, BigDecimal> pairs(Call c, String key, int scale) {
    Map<String, BigDecimal> out = new LinkedHashMap<>();
    for (String item : c.need(key, "配件").split("\\|")) {
      String[] kv = item.split(",");
      if (kv.length != 2 || c.db.find("parts", "id", kv[0].trim()) == null) throw fail("配件不存在：" + item);
      BigDecimal v = dec(kv[1]);
      if (v == null || v.signum() < 0 || scale >= 0 && (v.signum() == 0 || v.stripTrailingZeros().scale() > scale)) throw fail("数值无效：" + item);
      out.put(kv[0].trim(), v);
    }
    return out;
  }

  private static JsonElement partAdd(Call c) {
    JsonObject o = editable(c);
    if (!c.s("b_type").isEmpty() && !c.s("b_type").equals(s(o, "b_type"))) throw fail("服务单类型不符");
    pairs(c, "buys", 0).forEach((partId, qty) -> {
      JsonObject l = line(o, partId);
      if (l == null) {
        l = obj("part_id", partId, "amount", "0", "sale_price", s(c.db.find("parts", "id", partId), "sale_price"));
        o.getAsJsonArray("partList").add(l);
      }
      put(l, "amount", qty(dec(s(l, "amount")).add(qty)));
    });
    put(o, "is_add", 1);
    return c.done("添加成功");
  }

  private static JsonElement changeLines(Call c, String param, String field) {
    JsonObject o = editable(c);
    boolean amount = field.equals("amount");
    Map<String, BigDecimal> changes = pairs(c, param, amount ? 2 : -1);
    changes.keySet().forEach(id -> {
      if (line(o, id) == null) throw fail("该配件不在服务单中：" + id);
    });
    changes.forEach((id, v) -> put(line(o, id), field, amount ? qty(v) : money(v)));
    return c.done("修改成功");
  }

  private static JsonElement partCashPay(Call c) {
    JsonObject o = c.db.get("serviceOrders", "id", c.need("id", "服务单号"), "服务单不存在");
    if (!s(o, "eid").equals(c.uid())) throw fail("这不是您的服务单");
    if (o.get("is_pay").getAsInt() == 1) throw fail("该服务单已收银");
    String sum = money(total(o)), remark = c.s("remark");
    with(o, "is_pay", 1, "status_sign", "35");
    if (!o.has("processList")) o.add("processList", new JsonArray());
    o.getAsJsonArray("processList").add(obj("process_time", now(), "process_info", "现金收银 " + sum + (remark.isEmpty() ? "" : "（" + remark + "）"),
        "operator", s(c.user, "ename"), "o_type", 1, "money_info", sum));
    return c.done("收银成功，金额" + sum + "元");
  }
}
