// Stand-in for the app's API server (the real one can't be had): goods, members, order options, pre-sale orders
// (预录销售单) and the handbook (话术宝典) of /App/EmpMain.
package server;

import com.google.gson.*;
import java.math.BigDecimal;
import java.time.*;
import java.util.*;
import java.util.function.Function;
import java.util.stream.IntStream;

import static server.ApiError.fail;
import static server.ClientApi.*;
import static server.Store.*;

/** Pre-sale orders (PSaid): curstatus "3" unpaid / "5" paid, Satype "ZT" self-pickup / "SH" delivery, rec_id = the reception they closed. */
final class SaleApi {
  private static final List<String> HANDBOOK_TYPES = List.of("BASE", "GOOD", "SALE", "SERVICE");

  private SaleApi() {
  }

  static void routes(Map<String, Function<Call, JsonElement>> r) {
    r.put("/App/EmpMain/goodsInfo", c -> goodsRow(c.db.get("goods", "gid", c.need("Gid", "商品编码"), "商品不存在")));
    r.put("/App/EmpMain/goodsInfoByBarcode", c -> goodsRow(c.db.get("goods", "barcode", c.need("code", "条形码"), "未找到该条码的商品")));
    r.put("/App/EmpMain/ShopAndStorage", c -> obj("branchShop", arr(c.db.rows("shops"), x -> pick(x, "shid", "shdesc")),
        "storage", arr(c.db.rows("storages"), x -> pick(x, "shid", "stid", "stdesc"))));
    r.put("/App/EmpMain/voucherList", SaleApi::voucherList);
    r.put("/App/EmpMain/optionList", SaleApi::optionList);
    r.put("/App/EmpMain/neweastMembers", c -> arr(c.page(newest(c.db.where("customers", m -> !s(m, "CardNumber").isEmpty()), "join_time")),
        m -> memberRow(c, m)));
    r.put("/App/EmpMain/searchMember", SaleApi::searchMember);
    r.put("/App/EmpMain/defaultRoadlineCode", c -> {
      String code = s(c.db.seed.getAsJsonObject("options").getAsJsonObject("routeCodes"), c.need("grp", "区域"));
      if (code.isEmpty()) throw fail("该区域没有默认线路");
      return obj("route_code", code);
    });
    r.put("/App/EmpMain/installCodeList", SaleApi::installCodeList);
    r.put("/App/EmpMain/preSaleAdd", SaleApi::preSaleAdd);
    r.put("/App/EmpMain/preSaleDetail", c -> orderDetail(c, presale(c, c.need("PSaid", "预录单号"))));
    r.put("/App/EmpMain/preSaleList", SaleApi::preSaleList);
    r.put("/App/EmpMain/handbookMaxIdList", c -> c.db.goodsMax());
    r.put("/App/EmpMain/handbookList", SaleApi::handbookList);
    r.put("/App/EmpMain/handbookDetail", c -> {
      String id = s(c.db.get("handbook", "id", c.need("id", "内容"), "内容不存在"), "id");
      if (!isRead(c, id)) c.db.rows("handbookReads").add(obj("user_id", c.uid(), "id", id));
      return c.done("已读");
    });
  }

  private static JsonObject goodsRow(JsonObject g) {
    return pick(g, "gid", "gdesc", "gsale_price", "lowest_price");
  }

  // ---- members, vouchers, options ----

  private static JsonObject memberRow(Call c, JsonObject m) {
    return obj("SacuName", s(m, "cus_name"), "SacuPhone", s(m, "cus_tel"), "SamoPhone", s(m, "SamoPhone"), "CardNumber", s(m, "CardNumber"),
        "m_province", s(m, "cus_addr_province"), "m_city", s(m, "cus_addr_city"), "m_section", s(m, "cus_addr_district"), "m_community", s(m, "cus_addr_community"),
        "m_address", s(m, "cus_addr_address"), "province_name", c.db.region(s(m, "cus_addr_province")), "city_name", c.db.region(s(m, "cus_addr_city")),
        "section_name", c.db.region(s(m, "cus_addr_district")));
  }

  private static JsonElement searchMember(Call c) {
    String phone = c.s("phone"), card = c.s("cardNumber");
    if (phone.isEmpty() && card.isEmpty()) throw fail("请输入手机号或会员卡号");
    for (JsonObject m : c.db.rows("customers"))
      if (!phone.isEmpty() && (s(m, "cus_tel").equals(phone) || s(m, "SamoPhone").equals(phone)) || !card.isEmpty() && s(m, "CardNumber").equals(card))
        return memberRow(c, m);
    throw fail("未找到会员");
  }

  /** Whether the voucher is for the goods, applies in the shop (voucher_area "1" = whole company) and is valid today. */
  private static boolean applies(JsonObject v, String gid, String shid) {
    String today = LocalDate.now().toString();
    return s(v, "gid").equals(gid) && (s(v, "voucher_area").equals("1") || s(v, "shid").equals(shid))
        && s(v, "begin_time").compareTo(today) <= 0 && s(v, "end_time").compareTo(today) >= 0;
  }

  private static JsonElement voucherList(Call c) {
    JsonObject g = c.db.get("goods", "gid", c.need("gid", "商品"), "商品不存在");
    List<JsonObject> rows = new ArrayList<>();
    for (JsonObject v : c.db.rows("vouchers"))
      if (applies(v, s(g, "gid"), c.s("shid"))) {
        JsonObject row = v.deepCopy();
        BigDecimal price = dec(s(g, "gsale_price"));
        with(row, "sale_price", money(price), "final_band_price", money(price.subtract(dec(s(v, "voucher_price")))));
        rows.add(row);
      }
    return arr(c.page(rows));
  }

  private static JsonElement optionList(Call c) {
    String type = c.need("type", "单据类型");
    if (!type.equals("ZT") && !type.equals("SH")) throw fail("单据类型无效");
    JsonObject out = obj("goodsMax", c.db.goodsMax());
    for (String k : new String[]{"cusType", "cusSource", "saType", "tktype"}) out.add(k, c.db.option(k));
    out.add("roadlinecode", type.equals("SH") ? c.db.option("roadlinecode") : new JsonArray());
    return out;
  }

  /** The install crews' codes still free on that day: each code takes one delivery order per day; past days have none. */
  private static JsonElement installCodeList(Call c) {
    LocalDate day = date(c.need("insdate", "安装日期"));
    if (day == null) throw fail("日期格式错误");
    JsonArray free = new JsonArray();
    if (!day.isBefore(LocalDate.now()))
      for (JsonElement code : c.db.option("installCodes"))
        if (c.db.where("presales", p -> day.equals(date(s(p, "SaInstallDate"))) && s(p, "SaInstallCode").equals(code.getAsString())).isEmpty())
          free.add(code);
    return obj("data", free);
  }

  // ---- pre-sale orders ----

  /** The order, if the caller may see it (own orders; a store manager sees the shop's). */
  static JsonObject presale(Call c, String psaid) {
    JsonObject p = c.db.find("presales", "PSaid", psaid);
    if (p == null || !c.sees(p, "user_id", "SaShid")) throw fail("预录单不存在");
    return p;
  }

  private static BigDecimal total(JsonObject order) {
    BigDecimal sum = BigDecimal.ZERO;
    for (JsonObject l : list(order, "goodsList")) sum = sum.add(dec(s(l, "SaSalePrice")).multiply(dec(s(l, "SaQty"))));
    return sum;
  }

  private static JsonObject lineRow(Call c, JsonObject order, int index) {
    JsonObject l = list(order, "goodsList").get(index), g = goods(c, s(l, "SaGid"));
    JsonObject row = pick(l, "SaGid", "SaQty", "SaSalePrice", "SaShid", "SaStid", "Voucherid", "SaTktype");
    with(row, "SaLine", String.valueOf(index + 1), "PSaid", s(order, "PSaid"), "gid", s(l, "SaGid"), "SaGdesc", s(g, "gdesc"),
        "retail_price", s(g, "gsale_price"), "thumb", s(g, "thumb"), "shid", s(l, "SaShid"),
        "shdesc", s(c.db.find("shops", "shid", s(l, "SaShid")), "shdesc"), "Stdesc", s(c.db.find("storages", "stid", s(l, "SaStid")), "stdesc"));
    return row;
  }

  private static JsonObject orderDetail(Call c, JsonObject p) {
    JsonObject out = pick(p, "PSaid", "Satype", "CardNumber", "SacuName", "SamoPhone", "SacuPhone", "RechargePhone", "SacuAddress", "AddProvince", "Addcity",
        "AddSection", "AddCommunity", "SaRemark", "SacuNeed", "SacuType", "SacuSource", "SaSendDate", "SaInstallDate", "SaRoadCode", "SaInstallCode",
        "SaMakeDate", "gmaxid", "curstatus", "SaShid", "SaStid");
    with(out, "APP_show_type", s(p, "Satype"), "dlxname", c.db.optionDesc("saType", "dlxid", s(p, "Satype"), "dlxname"),
        "gmaxdesc", s(c.db.find("goodsMax", "Gmaxid", s(p, "gmaxid")), "Gmaxdesc"),
        "ctype_desc", c.db.optionDesc("cusType", "ctype_id", s(p, "SacuType"), "ctype_desc"),
        "csource_desc", c.db.optionDesc("cusSource", "csource_id", s(p, "SacuSource"), "csource_desc"),
        "provincename", c.db.region(s(p, "AddProvince")), "dname", c.db.region(s(p, "Addcity")), "grpname", c.db.region(s(p, "AddSection")),
        "SaMakeMan", c.ename(s(p, "user_id")), "total_price", money(total(p)), "goodsCount", list(p, "goodsList").size());
    out.add("goodsList", arr(IntStream.range(0, list(p, "goodsList").size()).mapToObj(i -> lineRow(c, p, i)).toList()));
    return out;
  }

  private static JsonElement preSaleAdd(Call c) {
    String type = c.need("Satype", "单据类型"), phone = c.need("SamoPhone", "客户手机号码");
    if (!type.equals("ZT") && !type.equals("SH")) throw fail("单据类型无效");
    c.need("SacuName", "客户姓名");
    if (!phone.matches("1\\d{10}")) throw fail("客户手机号码格式错误");
    if (!c.s("gmaxid").isEmpty() && c.db.find("goodsMax", "Gmaxid", c.s("gmaxid")) == null) throw fail("商品品类不存在");
    c.option("SacuType", "cusType", "ctype_id", "客户类型");
    c.option("SacuSource", "cusSource", "csource_id", "客户来源");
    if (type.equals("SH")) {
      c.need("AddSection", "送货区域");
      c.need("SacuAddress", "送货地址");
      if (date(c.need("SaSendDate", "送货日期")) == null) throw fail("送货日期格式错误");
      LocalDate install = date(c.need("SaInstallDate", "安装日期"));
      if (install == null) throw fail("安装日期格式错误");
      String code = c.s("SaInstallCode");
      if (!code.isEmpty() && (!c.db.option("installCodes").contains(new JsonPrimitive(code))
          || !c.db.where("presales", p -> install.equals(date(s(p, "SaInstallDate"))) && s(p, "SaInstallCode").equals(code)).isEmpty()))
        throw fail("该安装码当天已被占用");
      c.option("SaRoadCode", "roadlinecode", "rlcode", "线路代码");
    }
    JsonArray given = c.array("goodsList");
    if (given.isEmpty()) throw fail("请添加商品");
    List<JsonObject> lines = new ArrayList<>();
    for (JsonElement e : given) {
      JsonObject l = e.getAsJsonObject(), g = c.db.get("goods", "gid", s(l, "SaGid"), "商品不存在：" + s(l, "SaGid"));
      BigDecimal price = dec(s(l, "SaSalePrice").isEmpty() ? s(g, "gsale_price") : s(l, "SaSalePrice"));
      if (price == null || price.signum() < 0) throw fail("商品价格无效：" + s(g, "gdesc"));
      String shid = s(l, "SaShid").isEmpty() ? s(c.user, "grp_auth") : s(l, "SaShid"), stid = s(l, "SaStid");
      if (!stid.isEmpty() && c.db.where("storages", st -> s(st, "stid").equals(stid) && s(st, "shid").equals(shid)).isEmpty())
        throw fail("仓库不属于该门店：" + stid);
      for (String vid : s(l, "Voucherid").split(","))
        if (!vid.isBlank() && !applies(c.db.find("vouchers", "voucher_id", vid.trim()), s(g, "gid"), shid)) throw fail("优惠单不适用：" + vid.trim());
      JsonObject line = pick(l, "SaGid", "intro", "Voucherid", "SaTktype", "SaTkValue", "SaStid");
      with(line, "SaQty", String.valueOf(count(s(l, "SaQty"), s(g, "gdesc"))), "SaSalePrice", money(price), "SaShid", shid);
      lines.add(line);
    }
    JsonObject order = pick(c.in, "Satype", "SacuName", "SacuPhone", "SamoPhone", "CardNumber", "RechargePhone", "gmaxid", "SacuType", "SacuSource",
        "SacuNeed", "SaRemark");
    if (type.equals("SH"))
      for (String k : new String[]{"AddProvince", "Addcity", "AddSection", "AddCommunity", "SacuAddress", "SaSendDate", "SaInstallDate", "SaInstallCode", "SaRoadCode"})
        put(order, k, c.s(k));
    String psaid = c.db.nextId("presales", "PSaid", "PS", 4);
    with(order, "PSaid", psaid, "user_id", c.uid(), "SaShid", s(c.user, "grp_auth"), "SaStid", s(lines.get(0), "SaStid"), "SaMakeDate", now(),
        "curstatus", "3", "rec_id", "");
    order.add("goodsList", arr(lines));
    c.db.rows("presales").add(order);
    JsonObject cus = c.db.find("customers", "cus_tel", c.s("SacuPhone"));
    if (type.equals("SH") && cus != null && !c.s("ynupdate_address").equals("0")) {
      with(cus, "cus_addr_province", c.s("AddProvince"), "cus_addr_city", c.s("Addcity"), "cus_addr_district", c.s("AddSection"),
          "cus_addr_community", c.s("AddCommunity"), "cus_addr_address", c.s("SacuAddress"));
    }
    c.info = "提交成功";
    return obj("PSaid", psaid);
  }

  private static JsonElement preSaleList(Call c) {
    String gmax = c.s("gmaxid"), status = c.s("curstatus"), range = c.s("make_time");
    LocalDate today = LocalDate.now(), from = switch (range) {
      case "1" -> today;
      case "2" -> today.minusDays(6);
      case "3" -> date(c.s("make_time_start"));
      default -> null;
    }, to = range.equals("3") ? date(c.s("make_time_end")) : null;
    List<JsonObject> rows = new ArrayList<>();
    for (JsonObject p : newest(c.db.where("presales", p -> c.sees(p, "user_id", "SaShid")), "SaMakeDate")) {
      LocalDate day = date(s(p, "SaMakeDate"));
      if ((gmax.isEmpty() || s(p, "gmaxid").equals(gmax)) && (status.isEmpty() || status.equals("0") || s(p, "curstatus").equals(status))
          && (from == null || !day.isBefore(from)) && (to == null || !day.isAfter(to)))
        rows.add(pick(orderDetail(c, p), "PSaid", "APP_show_type", "Satype", "dlxname", "SaMakeDate", "curstatus", "total_price", "goodsCount", "goodsList"));
    }
    JsonArray cats = c.db.goodsMax();
    for (int i = 0; i < cats.size(); i++) put(cats.get(i).getAsJsonObject(), "ROW_NUMBER", String.valueOf(i + 1));
    return obj("goodsMaxList", cats, "list", arr(c.page(rows)));
  }

  // ---- handbook ----

  private static boolean isRead(Call c, String id) {
    return c.db.rows("handbookReads").stream().anyMatch(r -> s(r, "user_id").equals(c.uid()) && s(r, "id").equals(id));
  }

  private static JsonElement handbookList(Call c) {
    String type = c.need("type", "分类"), range = c.s("make_time"), kw = c.s("keyword"), max = c.s("max_id"), read = c.s("read_status");
    if (!HANDBOOK_TYPES.contains(type)) throw fail("分类不存在");
    LocalDate today = LocalDate.now(), from = switch (range) {
      case "1" -> today;
      case "2" -> today.minusDays(6);
      case "3" -> today.minusMonths(1);
      default -> null;
    };
    List<JsonObject> rows = new ArrayList<>();
    for (JsonObject h : newest(c.db.where("handbook", "type", type), "add_time")) {
      boolean isRead = isRead(c, s(h, "id"));
      if ((from == null || !date(s(h, "add_time")).isBefore(from)) && (max.isEmpty() || s(h, "Gmaxid").equals(max))
          && (kw.isEmpty() || s(h, "title").contains(kw) || s(h, "summary").contains(kw))
          && !(read.equals("1") && !isRead) && !(read.equals("2") && isRead)) {
        JsonObject row = pick(h, "id", "title", "summary", "image");
        with(row, "add_time", String.valueOf(LocalDateTime.parse(s(h, "add_time"), Store.TIME).atZone(ZoneId.systemDefault()).toEpochSecond()),
            "read_id", isRead ? 1 : 0, "content_url", c.base + "/handbook/" + s(h, "id") + ".html");
        rows.add(row);
      }
    }
    return arr(c.page(rows));
  }
}
