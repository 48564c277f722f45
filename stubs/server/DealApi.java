// Stand-in for the app's API server (the real one can't be had): closing a reception as a deal (bound pre-sale order),
// as no deal (reasons), or through a closure application (办结) that a store manager approves.
package server;

import com.google.gson.*;
import java.util.*;
import java.util.function.Function;

import static server.ApiError.fail;
import static server.ClientApi.*;
import static server.Store.*;

/** /App/EmpClient deal endpoints. Reception states: reception_status "3" 已成交 / "4" 未成交; deal_status "1" 办结申请 / "3" 审核通过. */
final class DealApi {
  private DealApi() {
  }

  static void routes(Map<String, Function<Call, JsonElement>> r) {
    r.put("/App/EmpClient/preSaleIds", c -> {
      JsonArray ids = new JsonArray();
      newest(c.db.where("presales", p -> s(p, "user_id").equals(c.uid()) && s(p, "rec_id").isEmpty()), "SaMakeDate").forEach(p -> ids.add(s(p, "PSaid")));
      return obj("ids", ids);
    });
    r.put("/App/EmpClient/customerDeal", c -> deal(c, "成交成功"));
    r.put("/App/EmpClient/addCustomerByPS", c -> deal(c, "导入成功"));
    r.put("/App/EmpClient/customerDealDetail", DealApi::customerDealDetail);
    r.put("/App/EmpClient/nodealOptionList", c -> {
      JsonObject out = obj("goodsMax", c.db.goodsMax());
      for (String k : new String[]{"cusType", "cusSource", "nodealType", "nodealReason"}) out.add(k, c.db.option(k));
      return out;
    });
    r.put("/App/EmpClient/saveNoDealInfo", DealApi::saveNoDealInfo);
    r.put("/App/EmpClient/noDealInfo", DealApi::noDealInfo);
    r.put("/App/EmpClient/buyMerchantList", c -> arr(c.db.rows("merchants"), m -> pick(m, "merchant_id", "merchant_name")));
    r.put("/App/EmpClient/settledApply", DealApi::settledApply);
    r.put("/App/EmpClient/dealApplyList", c -> {
      List<JsonObject> rows = new ArrayList<>(visibleReceptions(c).stream().map(rec -> recRow(c, rec)).filter(row -> row.has("deal_status")).toList());
      rows.sort(Comparator.comparing(row -> s(row, "deal_status"))); // pending ("1") first, each newest first
      return arr(c.page(rows));
    });
    r.put("/App/EmpClient/dealApplyDetail", c -> {
      JsonObject row = recRow(c, reception(c));
      if (!row.has("deal_status")) throw fail("该接待没有办结申请");
      return row;
    });
    r.put("/App/EmpClient/dealCheck", DealApi::dealCheck);
  }

  // ---- deal: bind a pre-sale order to the reception ----

  private static JsonElement deal(Call c, String done) {
    JsonObject rec = reception(c);
    if (s(rec, "reception_status").equals("3") || !s(rec, "PSaid").isEmpty()) throw fail("此接待记录已成交");
    JsonObject order = SaleApi.presale(c, c.need("PSaid", "预录单号"));
    if (!s(order, "rec_id").isEmpty()) throw fail("该预录单已关联其他接待记录");
    with(rec, "PSaid", s(order, "PSaid"), "reception_status", "3", "cus_style", 4);
    put(order, "rec_id", s(rec, "rec_id"));
    return c.done(done);
  }

  private static JsonElement customerDealDetail(Call c) {
    JsonObject rec = reception(c), out = customerBlock(c, rec), order = c.db.find("presales", "PSaid", s(rec, "PSaid"));
    put(out, "PSaid", s(rec, "PSaid"));
    if (s(out, "cus_comment").isEmpty()) out.remove("cus_comment"); // no remark: null, which KehuchengjiaoActivity tests for
    JsonArray lines = new JsonArray();
    for (JsonObject l : list(order, "goodsList")) {
      JsonObject row = pick(l, "SaGid", "SaQty", "SaSalePrice");
      with(row, "SaLine", String.valueOf(lines.size() + 1), "SaGdesc", s(goods(c, s(l, "SaGid")), "gdesc"),
          "retail_price", s(goods(c, s(l, "SaGid")), "gsale_price"), "SaMakeMan", c.ename(s(order, "user_id")),
          "SaMakeDate", s(order, "SaMakeDate"));
      lines.add(row);
    }
    out.add("goods", lines);
    return out;
  }

  // ---- no deal ----

  /** The reason with this id among the nodes, or null. */
  private static JsonObject reason(List<JsonObject> nodes, String id) {
    return nodes.stream().filter(n -> s(n, "id").equals(id)).findFirst().orElse(null);
  }

  private static List<JsonObject> reasons(JsonArray a) {
    List<JsonObject> out = new ArrayList<>();
    a.forEach(e -> out.add(e.getAsJsonObject()));
    return out;
  }

  private static JsonElement saveNoDealInfo(Call c) {
    JsonObject rec = reception(c);
    if (s(rec, "reception_status").equals("3")) throw fail("此接待记录已成交");
    c.need("nodeal_type", "未成交类型");
    c.option("nodeal_type", "nodealType", "id", "未成交类型");
    JsonObject r1 = reason(reasons(c.db.option("nodealReason")), c.need("nodeal_reason1", "未成交原因"));
    JsonObject r2 = r1 == null || c.s("nodeal_reason2").isEmpty() ? null : reason(list(r1, "sub"), c.s("nodeal_reason2"));
    if (r1 == null || (r2 == null) != c.s("nodeal_reason2").isEmpty()) throw fail("未成交原因不存在");
    if (!c.s("nodeal_reason3").isEmpty() && (r2 == null || reason(list(r2, "sub"), c.s("nodeal_reason3")) == null)) throw fail("未成交原因不存在");
    c.option("cus_style", "cusType", "ctype_id", "客户类型");
    c.option("cus_source", "cusSource", "csource_id", "客户来源");
    if (!c.s("goods_type").isEmpty() && c.db.find("goodsMax", "Gmaxid", c.s("goods_type")) == null) throw fail("商品品类不存在");
    List<JsonObject> lines = new ArrayList<>();
    for (JsonElement e : c.array("goodsList")) {
      JsonObject g = pick(e.getAsJsonObject(), "gid", "gexpect_price", "cg_pirce", "qty", "out_shid", "out_stid");
      if (goods(c, s(g, "gid")) == null) throw fail("商品不存在：" + s(g, "gid"));
      count(s(g, "qty"), "商品");
      lines.add(g);
    }
    String recId = s(rec, "rec_id");
    JsonObject record = pick(c.in, "nodeal_type", "nodeal_reason1", "nodeal_reason2", "nodeal_reason3", "goods_type", "cus_style", "cus_source",
        "predict_isbuy", "predict_buy_time", "predict_buy_time_end", "is_porder_reply", "cus_other_needs");
    with(record, "rec_id", recId, "user_id", c.uid(), "op_time", now());
    record.add("goods", arr(lines));
    c.db.removeWhere("nodeals", "rec_id", recId);
    c.db.rows("nodeals").add(record);
    for (JsonObject g : lines) upsertIntention(c, recId, s(g, "gid"), pick(g, "gexpect_price", "cg_pirce", "qty", "out_shid", "out_stid"));
    put(rec, "reception_status", "4");
    return c.done("保存成功");
  }

  private static JsonElement noDealInfo(Call c) {
    JsonObject rec = reception(c), n = c.db.find("nodeals", "rec_id", s(rec, "rec_id"));
    if (n == null) throw fail("该接待没有未成交记录");
    JsonObject out = pick(n, "rec_id", "op_time", "nodeal_type", "nodeal_reason1", "nodeal_reason2", "nodeal_reason3", "goods_type", "cus_style", "cus_source",
        "predict_isbuy", "predict_buy_time", "predict_buy_time_end", "is_porder_reply", "cus_other_needs");
    JsonObject r1 = reason(reasons(c.db.option("nodealReason")), s(n, "nodeal_reason1")), r2 = r1 == null ? null : reason(list(r1, "sub"), s(n, "nodeal_reason2"));
    JsonObject r3 = r2 == null ? null : reason(list(r2, "sub"), s(n, "nodeal_reason3"));
    with(out, "cus_id", s(rec, "cus_id"), "op_man", s(n, "user_id"), "ename", c.ename(s(n, "user_id")),
        "nodeal_type_desc", c.db.optionDesc("nodealType", "id", s(n, "nodeal_type"), "desc"), "nodeal_desc1", s(r1, "desc"),
        "nodeal_desc2", s(r2, "desc"), "nodeal_desc3", s(r3, "desc"),
        "ctype_desc", c.db.optionDesc("cusType", "ctype_id", s(n, "cus_style"), "ctype_desc"),
        "csource_desc", c.db.optionDesc("cusSource", "csource_id", s(n, "cus_source"), "csource_desc"));
    out.add("goods", arr(list(n, "goods"), g -> {
      JsonObject row = intentionRow(c, rec, with(g.deepCopy(), "user_id", s(n, "user_id"), "op_time", s(n, "op_time")));
      return with(row, "gdesc", s(row, "Gdesc"), "cg_price", s(row, "cg_pirce"));
    }));
    return out;
  }

  // ---- closure application ----

  private static JsonElement settledApply(Call c) {
    JsonObject rec = reception(c);
    String type = c.need("deal_type", "办结类型"), reason = c.need("deal_reason", "办结原因"), merchant = c.s("merchant_id");
    if (s(rec, "reception_status").equals("3")) throw fail("此接待记录已成交");
    if (s(rec, "deal_status").equals("1")) throw fail("办结申请已提交，请等待审核");
    if (s(rec, "deal_status").equals("3")) throw fail("此接待记录已办结");
    if (!type.equals("1") && !type.equals("2")) throw fail("办结类型无效");
    if (type.equals("1")) c.db.get("merchants", "merchant_id", merchant, "请选择购买的商家");
    with(rec, "deal_status", "1", "deal_type", type, "deal_reason", reason, "merchant_id", type.equals("1") ? merchant : "");
    return c.done("办结申请已提交");
  }

  private static JsonElement dealCheck(Call c) {
    if (!c.boss()) throw fail("没有审核权限");
    List<JsonObject> recs = new ArrayList<>();
    for (String id : c.need("rec_ids", "要审核的记录").split(",")) {
      if (id.isBlank()) continue;
      JsonObject rec = c.db.find("receptions", "rec_id", id.trim());
      if (rec == null || !c.sees(rec, "user_id", "reception_shid") || !s(rec, "deal_status").equals("1"))
        throw fail("记录" + id.trim() + "不存在或无需审核");
      recs.add(rec);
    }
    recs.forEach(rec -> put(rec, "deal_status", "3"));
    return c.done("审核成功");
  }
}
