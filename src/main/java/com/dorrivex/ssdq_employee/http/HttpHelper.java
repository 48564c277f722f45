/*
 * Builds every request the app sends to its backend. Each static method fills a map with its own
 * arguments, and most also add a few session fields. A shared map-based post serializes that map
 * to JSON with Gson and signs it with MyTextUtils.md5 over the secret followed by the JSON. It
 * then sends just two form fields, apisign and data, through the RequestMap-based post to the
 * RequestManager singleton. All methods return void, so results arrive only through the callback.
 * Because ObjectCallBack, ArrayCallBack and BaseCallBack arguments all reach the same post, each
 * must be assignable to BaseCallBack.
 */
package com.dorrivex.ssdq_employee.http;

import android.text.TextUtils;

import com.android.http.RequestManager;
import com.android.http.RequestMap;
import com.google.gson.Gson;
import com.hyphenate.easeui.model.FriendsBean;
import com.hyphenate.easeui.model.FriendsInfo;
import com.hyphenate.easeui.utils.SharedUtil1;
import com.dorrivex.ssdq_employee.bean.AddClient;
import com.dorrivex.ssdq_employee.bean.AppConfigBean;
import com.dorrivex.ssdq_employee.bean.ClientDetail;
import com.dorrivex.ssdq_employee.bean.ClientDetailBean;
import com.dorrivex.ssdq_employee.bean.ClientList;
import com.dorrivex.ssdq_employee.bean.CustomerBean;
import com.dorrivex.ssdq_employee.bean.CustomerDealDetailBean;
import com.dorrivex.ssdq_employee.bean.CustomerTypeBean;
import com.dorrivex.ssdq_employee.bean.DaZhongLeiBean;
import com.dorrivex.ssdq_employee.bean.DanNumBean;
import com.dorrivex.ssdq_employee.bean.DealAplyList;
import com.dorrivex.ssdq_employee.bean.DefaultRoundCode;
import com.dorrivex.ssdq_employee.bean.FollowHistoryList;
import com.dorrivex.ssdq_employee.bean.FriendBean;
import com.dorrivex.ssdq_employee.bean.FuckCount;
import com.dorrivex.ssdq_employee.bean.GerenXinxiBean;
import com.dorrivex.ssdq_employee.bean.GoodINFO;
import com.dorrivex.ssdq_employee.bean.HelpListBean;
import com.dorrivex.ssdq_employee.bean.HostoryAddbean;
import com.dorrivex.ssdq_employee.bean.HostryBean;
import com.dorrivex.ssdq_employee.bean.HuashuBaodianBean;
import com.dorrivex.ssdq_employee.bean.ImageBean;
import com.dorrivex.ssdq_employee.bean.KehuBean;
import com.dorrivex.ssdq_employee.bean.LoginBean;
import com.dorrivex.ssdq_employee.bean.NoDealParmars;
import com.dorrivex.ssdq_employee.bean.NodealINfo;
import com.dorrivex.ssdq_employee.bean.NodealOptionList;
import com.dorrivex.ssdq_employee.bean.PeijianBean;
import com.dorrivex.ssdq_employee.bean.QueryCustomer;
import com.dorrivex.ssdq_employee.bean.RecommentGoodsLIST;
import com.dorrivex.ssdq_employee.bean.ResultDetailBean;
import com.dorrivex.ssdq_employee.bean.SaveSurveyParams;
import com.dorrivex.ssdq_employee.bean.Sbean;
import com.dorrivex.ssdq_employee.bean.ServiceCertreList;
import com.dorrivex.ssdq_employee.bean.ServiceDetail;
import com.dorrivex.ssdq_employee.bean.SetAddressParams;
import com.dorrivex.ssdq_employee.bean.ShangjiaBean;
import com.dorrivex.ssdq_employee.bean.ShopAndStorge;
import com.dorrivex.ssdq_employee.bean.TimeCODE;
import com.dorrivex.ssdq_employee.bean.TypehuashuBean;
import com.dorrivex.ssdq_employee.bean.UserInfor;
import com.dorrivex.ssdq_employee.bean.VersionBean;
import com.dorrivex.ssdq_employee.bean.Vipsearch;
import com.dorrivex.ssdq_employee.bean.WenjuanInfo;
import com.dorrivex.ssdq_employee.bean.YLxuanxiangBean;
import com.dorrivex.ssdq_employee.bean.YUDeTail;
import com.dorrivex.ssdq_employee.bean.YejiTC;
import com.dorrivex.ssdq_employee.bean.YixiangCP;
import com.dorrivex.ssdq_employee.bean.YouhuiDanBean;
import com.dorrivex.ssdq_employee.bean.YuLuZiTiParams;
import com.dorrivex.ssdq_employee.bean.YuluSendParams;
import com.dorrivex.ssdq_employee.bean.ZitiBackbean;
import com.dorrivex.ssdq_employee.bean.ZuijinVIPbena;
import com.dorrivex.ssdq_employee.utils.MyLog;
import com.dorrivex.ssdq_employee.utils.MyTextUtils;
import com.dorrivex.ssdq_employee.utils.SharedUtil;

import java.io.File;
import java.util.HashMap;

/**
 * Holds no instance state. The shared values are the two constants and the session fields read
 * from SharedUtil each time a method runs, so a request always carries whatever session values are
 * stored at that moment. appConfig, login, phoneCode and imageUpLoad add no session fields at all,
 * and addFriend reads them from SharedUtil1 instead.
 */
public class HttpHelper {

    /**
     * Base address prepended to every endpoint path. It is taken from the ssdq.host system
     * property when that property is set, and from the built-in default otherwise, so another
     * server can be targeted without a code change. Every path below begins with a slash, so a
     * value ending in a slash would put a double slash into each URL.
     */
    public static final String HOST = System.getProperty("ssdq.host", "http://203.0.113.10:18062");

    /**
     * Used only as a prefix inside the signature and never sent as a field itself. The receiver
     * can only recompute a matching apisign from the data field if it holds the same value; a
     * different secret gives a different hash for identical data.
     */
    public static final String SECRET = "YOUR_API_SECRET";

    /**
     * Lowest layer, which hands the finished form to the RequestManager singleton. Every map-based
     * request ends here, so a change to this call affects every endpoint in the class.
     */
    public static void post(String url, RequestMap parameters, BaseCallBack callBack) {
        RequestManager instance = RequestManager.getInstance();
        instance.post(url, parameters, callBack, 0);
    }

    public static void post(String url, HashMap<String, Object> param, BaseCallBack callBack) {
        // A new Gson is built per call. The map is serialized in HashMap iteration order rather
        // than insertion order, which does not matter because the signature and the data field use
        // the very same string.
        Gson g = new Gson();
        // Value types carry into the JSON. For example, page 1 (an Integer) becomes 1 while orgin
        // "0" (a String) becomes "0", so choosing int or String for a parameter changes the body
        // the server reads.
        String json = g.toJson(param);
        // 请求签名：md5(密钥 + 请求json)
        String apisign = MyTextUtils.md5(SECRET + json);

        // A new map replaces the caller's map. The request body therefore has exactly two entries,
        // the signature and the whole JSON text, instead of one form field per parameter.
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("apisign", apisign);
        parameters.put("data", json);

        if (parameters != null) {
            // Only the URL is logged; the parameters and signature are not written to the log.
            MyLog.e("url=>" + url);
        }
        // Copies the outgoing entries into the RequestMap type that the transport overload
        // accepts.
        RequestMap requestMap = new RequestMap();
        if (parameters != null) {
            for (String key : parameters.keySet()) {
                Object value = parameters.get(key);
                // A File value would go in as a file part, and any other value is converted with
                // String.valueOf. Both entries built above are Strings, so here they take the text
                // branch.
                if (value instanceof File) {
                    requestMap.put(key, (File) value);
                } else {
                    requestMap.put(key, String.valueOf(value));
                }
            }
        }

        // Dispatches to the RequestMap overload. The two post overloads differ only in the type of
        // their second parameter, so the compiler chooses between them by that type.
        post(url, requestMap, callBack);
    }

    //获取配置信息
    public static void appConfig(ObjectCallBack<AppConfigBean.DataBean> callBack) {
        // Sends an empty parameter map, so the signed data is the JSON of an empty map. No session
        // fields are included, which means this call does not depend on any stored user values.
        String url = HOST + "/App/EmpUser/appConfig";
        HashMap<String, Object> parameters = new HashMap<>();
        post(url, parameters, callBack);
    }

    //用户登陆
    public static void login(String phone, String password, ObjectCallBack<LoginBean.DataBean> callBack) {
        // Sends phone and password exactly as given, with no user_id, token or orgin. Both fields
        // travel inside the signed data JSON like every other parameter.
        String url = HOST + "/App/EmpLoginApp/login";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("phone", phone);
        parameters.put("password", password);
        post(url, parameters, callBack);
    }

    //搜索好友
    public static void searchFriends(String keyword, ArrayCallBack<FriendBean.DataBean> callBack) {
        String url = HOST + "/App/EmpChat/searchFriends";
        HashMap<String, Object> parameters = new HashMap<>();
        // The trio user_id, token and orgin "0" is put first by most methods below. The first two
        // are read from SharedUtil when the call is built, so a value stored after an earlier
        // request takes effect on the next one.
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("keyword", keyword);
        post(url, parameters, callBack);
    }

    //帮助手册列表
    public static void helpList(ArrayCallBack<HelpListBean.DataBean> callBack) {
        String url = HOST + "/App/EmpUser/helpList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        // Always asks for page 1 with a fixed size of 99, so entries beyond the 99th are never
        // requested. Both numbers go out as JSON numbers, not quoted strings.
        parameters.put("page", 1);
        parameters.put("pageSize", 99);
        post(url, parameters, callBack);
    }

    //取贴纸二维码详细
    public static void resultDetail(String said, String gid, ObjectCallBack<ResultDetailBean.DataBean> callBack) {
        String url = HOST + "/App/EmpUserResult/resultDetail";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        // said and gid are passed through with no check. Lower-case gid here differs from the Gid
        // key sent by goodsInfo and queryCustomer.
        parameters.put("said", said);
        parameters.put("gid", gid);
        post(url, parameters, callBack);
    }

    //帮助手册详情
    public static void handbookDetail(String id, BaseCallBack callBack) {
        // id is a String parameter, so it appears quoted in the JSON even when it holds digits,
        // for example "12" rather than 12.
        String url = HOST + "/App/EmpMain/handbookDetail";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("id", id);
        post(url, parameters, callBack);
    }

    //获取好友信息
    public static void friendInfo(String m_id, String o_type, ObjectCallBack<FriendsInfo.DataBean> callBack) {
        // The pair m_id and o_type is also sent by setRemarkName, addFriend and removeFriend,
        // always with the same key names.
        String url = HOST + "/App/EmpChat/friendInfo";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("m_id", m_id);
        parameters.put("o_type", o_type);
        post(url, parameters, callBack);
    }

    //商品信息
    public static void goodsInfo(String Gid, ObjectCallBack<GoodINFO.DataBean> callBack) {
        // The key is Gid with a capital G. The server sees keys exactly as written, so it is not
        // interchangeable with the lower-case gid used by resultDetail and voucherList.
        String url = HOST + "/App/EmpMain/goodsInfo";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("Gid", Gid);
        post(url, parameters, callBack);
    }

    //条形码取商品详细
    public static void goodsInfoByBarcode(String code, ObjectCallBack<GoodINFO.DataBean> callBack) {
        // Shares its callback type with goodsInfo but sends the scanned code instead of Gid, so
        // callers can handle both responses with the same DataBean type.
        String url = HOST + "/App/EmpMain/goodsInfoByBarcode";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("code", code);
        post(url, parameters, callBack);
    }

    //删除维修配件（需传主键id,配件id）
    public static void partDel(String id, String part_id, BaseCallBack callBack) {
        // Both id and part_id go out. partNumChange and partPriceChange, by contrast, send only id
        // plus the new value.
        String url = HOST + "/App/SerMain/partDel";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("id", id);
        parameters.put("part_id", part_id);
        post(url, parameters, callBack);
    }

    //设置好友备注
    public static void setRemarkName(String m_id, String o_type, String remark_name, BaseCallBack callBack) {
        // remark_name is put unconditionally. An empty string is sent as "" rather than being
        // dropped, unlike the optional fields checked with TextUtils.isEmpty elsewhere.
        String url = HOST + "/App/EmpChat/setRemarkName";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("m_id", m_id);
        parameters.put("o_type", o_type);
        parameters.put("remark_name", remark_name);
        post(url, parameters, callBack);
    }

    //修改密码
    public static void resetPwd(String oldPassword, String password, BaseCallBack callBack) {
        // The method name says reset, but the path is changePwd. Old and new password travel
        // together in one signed body alongside the session trio.
        String url = HOST + "/App/EmpLoginApp/changePwd";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("oldPassword", oldPassword);
        parameters.put("password", password);
        post(url, parameters, callBack);
    }

    //好友列表
    public static void friends(ObjectCallBack<FriendsBean.DataBean> callBack) {
        // Sends only the session trio, with no paging or filter fields.
        String url = HOST + "/App/EmpChat/friends";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        post(url, parameters, callBack);
    }

    //返回最新会员
    public static void neweastMembers(ArrayCallBack<ZuijinVIPbena.DataBean> callBack) {
        // Fixed to page 1 with pageSize 999. The result is therefore capped at 999 entries, and
        // this method offers no way to ask for a later page.
        String url = HOST + "/App/EmpMain/neweastMembers";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("page", 1);
        parameters.put("pageSize", 999);
        post(url, parameters, callBack);
    }

    //返回预录入销售单号
    public static void preSaleIds(ObjectCallBack<DanNumBean.DataBean> callBack) {
        // Sends only the session trio; the numbers come back through DanNumBean.DataBean.
        String url = HOST + "/App/EmpClient/preSaleIds";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        post(url, parameters, callBack);
    }

    //搜索会员-通过电话或会员卡号
    public static void searchMember(String phone, String cardNumber, ObjectCallBack<ZuijinVIPbena.DataBean> callBack) {
        // Puts both phone and cardNumber even when one is null or empty. searchMemberByPhone posts
        // to the same path with phone alone and expects a different result type.
        String url = HOST + "/App/EmpMain/searchMember";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("phone", phone);
        parameters.put("cardNumber", cardNumber);
        post(url, parameters, callBack);
    }

    //获取默认线路代码
    public static void defaultRoadlineCode(String grp, ObjectCallBack<DefaultRoundCode.DataBean> callBack) {
        // grp is the only argument and is sent quoted because it is a String.
        String url = HOST + "/App/EmpMain/defaultRoadlineCode";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("grp", grp);
        post(url, parameters, callBack);
    }


    //预录入(自提)
    public static void preSaleAdd(YuLuZiTiParams yuLuZiTiParams, ObjectCallBack<ZitiBackbean.DataBean> callBack) {
        // Shares its endpoint with the delivery overload below. Java picks between them by the
        // params type: this one takes YuLuZiTiParams and an ObjectCallBack of ZitiBackbean. A null
        // params object throws NullPointerException at the first field read.
        String url = HOST + "/App/EmpMain/preSaleAdd";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");

        // Required fields are copied one by one from the params object. A null field is put into
        // the map as null rather than skipped.
        parameters.put("SacuName", yuLuZiTiParams.SacuName);
        parameters.put("Satype", yuLuZiTiParams.Satype);
        parameters.put("CardNumber", yuLuZiTiParams.CardNumber);
        parameters.put("RechargePhone", yuLuZiTiParams.RechargePhone);
        parameters.put("APP_show_type", yuLuZiTiParams.APP_show_type);
        parameters.put("SacuPhone", yuLuZiTiParams.SacuPhone);
        parameters.put("SamoPhone", yuLuZiTiParams.SamoPhone);
        parameters.put("gmaxid", yuLuZiTiParams.gmaxid);
        parameters.put("SacuType", yuLuZiTiParams.SacuType);
        parameters.put("SacuSource", yuLuZiTiParams.SacuSource);
        // These three text fields are added only when TextUtils.isEmpty is false, so both null and
        // "" leave the key out entirely. For example, SacuNeed = "" produces no SacuNeed key in
        // the JSON.
        if (!TextUtils.isEmpty(yuLuZiTiParams.SacuNeed))
            parameters.put("SacuNeed", yuLuZiTiParams.SacuNeed);
        if (!TextUtils.isEmpty(yuLuZiTiParams.SaRemark))
            parameters.put("SaRemark", yuLuZiTiParams.SaRemark);
        if (!TextUtils.isEmpty(yuLuZiTiParams.ynupdate_address))
            parameters.put("ynupdate_address", yuLuZiTiParams.ynupdate_address);
        // goodsList is put as whatever object the params hold, and Gson serializes it inside the
        // same data JSON. Its shape in the body therefore follows that field's declared type.
        parameters.put("goodsList", yuLuZiTiParams.goodsList);
        post(url, parameters, callBack);
    }

    //预录入送货
    public static void preSaleAdd(YuluSendParams yuluSendParams, BaseCallBack callBack) {
        // Same path as the self-pickup overload. The delivery address, dates, install code and
        // road code put below are what set this body apart; unlike the pickup variant, it takes a
        // plain BaseCallBack.
        String url = HOST + "/App/EmpMain/preSaleAdd";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");

        parameters.put("SacuName", yuluSendParams.SacuName);
        parameters.put("Satype", yuluSendParams.Satype);
        parameters.put("CardNumber", yuluSendParams.CardNumber);
        parameters.put("RechargePhone", yuluSendParams.RechargePhone);
        parameters.put("SacuPhone", yuluSendParams.SacuPhone);
        parameters.put("SamoPhone", yuluSendParams.SamoPhone);
        parameters.put("gmaxid", yuluSendParams.gmaxid);
        parameters.put("SacuType", yuluSendParams.SacuType);
        parameters.put("SacuSource", yuluSendParams.SacuSource);
        // The address parts, send and install dates, install code and road code are always put.
        // Only the three text fields further down are subject to the empty check.
        parameters.put("Addcity", yuluSendParams.Addcity);
        parameters.put("AddCommunity", yuluSendParams.AddCommunity);
        parameters.put("APP_show_type", yuluSendParams.APP_show_type);
        parameters.put("AddProvince", yuluSendParams.AddProvince);
        parameters.put("AddSection", yuluSendParams.AddSection);
        parameters.put("SacuAddress", yuluSendParams.SacuAddress);
        parameters.put("SaSendDate", yuluSendParams.SaSendDate);
        parameters.put("SaInstallDate", yuluSendParams.SaInstallDate);
        parameters.put("SaInstallCode", yuluSendParams.SaInstallCode);
        parameters.put("SaRoadCode", yuluSendParams.SaRoadCode);
        // Follows the same empty-check rule as the pickup overload. Placing ynupdate_address
        // before SaRemark has no effect on the output, because HashMap decides key order in the
        // JSON.
        if (!TextUtils.isEmpty(yuluSendParams.SacuNeed))
            parameters.put("SacuNeed", yuluSendParams.SacuNeed);
        if (!TextUtils.isEmpty(yuluSendParams.ynupdate_address))
            parameters.put("ynupdate_address", yuluSendParams.ynupdate_address);
        if (!TextUtils.isEmpty(yuluSendParams.SaRemark))
            parameters.put("SaRemark", yuluSendParams.SaRemark);
        parameters.put("goodsList", yuluSendParams.goodsList);
        post(url, parameters, callBack);
    }


    //申请结算
    public static void settledApply(String rec_id, String deal_type, String deal_reason, String merchant_id, BaseCallBack callBack) {
        // All four arguments are sent unconditionally, so a null deal_reason still occupies its
        // key in the map.
        String url = HOST + "/App/EmpClient/settledApply";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("rec_id", rec_id);
        parameters.put("deal_type", deal_type);
        parameters.put("deal_reason", deal_reason);
        parameters.put("merchant_id", merchant_id);
        post(url, parameters, callBack);
    }

    //购买商家列表
    public static void buyMerchantList(ArrayCallBack<ShangjiaBean.DataBean> callBack) {
        // Sends only the session trio; the merchants come back through an ArrayCallBack.
        String url = HOST + "/App/EmpClient/buyMerchantList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        post(url, parameters, callBack);
    }

    //配件现金支付
    public static void partCashPay(String id, String remark, BaseCallBack callBack) {
        // remark is always put, so an empty remark goes out as "".
        String url = HOST + "/App/SerMain/partCashPay";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("id", id);
        parameters.put("remark", remark);
        post(url, parameters, callBack);
    }


    //获取优惠单列表
    public static void voucherList(String gid, String shid, ArrayCallBack<YouhuiDanBean.DataBean> callBack) {
        // Always requests page 1 with size 100. gid and shid are sent lower-case and unchecked.
        String url = HOST + "/App/EmpMain/voucherList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("gid", gid);
        parameters.put("shid", shid);
        parameters.put("page", 1);
        parameters.put("pageSize", 100);
        post(url, parameters, callBack);
    }

    //获取预录入选项参数
    public static void optionList(String type, ObjectCallBack<YLxuanxiangBean.DataBean> callBack) {
        // type is passed straight through as a String; no other filter is sent.
        String url = HOST + "/App/EmpMain/optionList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("type", type);
        post(url, parameters, callBack);
    }

    //获取预录入详情
    public static void preSaleDetail(String PSaid, ObjectCallBack<YUDeTail.DataBean> callBack) {
        // PSaid keeps its mixed case. customerDeal and addCustomerByPS send the same key spelled
        // the same way.
        String url = HOST + "/App/EmpMain/preSaleDetail";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("PSaid", PSaid);
        post(url, parameters, callBack);
    }

    //获取安装代码列表
    public static void installCodeList(String insdate, ObjectCallBack<TimeCODE> callBack) {
        // The callback is typed on TimeCODE itself rather than a nested DataBean. serviceList,
        // clientCount and imageUpLoad do the same.
        String url = HOST + "/App/EmpMain/installCodeList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("insdate", insdate);
        post(url, parameters, callBack);
    }

    //售后单详情
    public static void serviceDetail(String b_type, String id, ObjectCallBack<ServiceDetail.DataBean> callBack) {
        // The method's parameter order is b_type then id. Both are Strings, so swapped arguments
        // compile without error and would send each value under the other key.
        String url = HOST + "/App/SerMain/serviceDetail";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("id", id);
        parameters.put("b_type", b_type);
        post(url, parameters, callBack);
    }

    //修改客户类型
    public static void changeCusStyle(String rec_id, int cus_style, BaseCallBack callBack) {
        // cus_style is an int, so it serializes as a bare number such as 2. The String overload of
        // receptionList would send "2" in quotes instead.
        String url = HOST + "/App/EmpClient/changeCusStyle";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("rec_id", rec_id);
        parameters.put("cus_style", cus_style);
        post(url, parameters, callBack);
    }

    //客户跟进记录列表
    public static void followinHistory(String rec_id, ArrayCallBack<FollowHistoryList.DataBean> callBack) {
        // Requests only the first page, with 99 records per page.
        String url = HOST + "/App/EmpClient/followinHistory";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("rec_id", rec_id);
        parameters.put("page", 1);
        parameters.put("pageSize", 99);
        post(url, parameters, callBack);
    }

    //客户跟进记录新增
    public static void followinAdd(String rec_id, String followin, ObjectCallBack<HostoryAddbean.DataBean> callBack) {
        // followin is sent as given, including an empty string. The callback expects a
        // HostoryAddbean.DataBean object.
        String url = HOST + "/App/EmpClient/followinAdd";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("rec_id", rec_id);
        parameters.put("followin", followin);
        post(url, parameters, callBack);
    }

    //根据客户取推荐商品
    public static void getRecommendGoods(String rec_id, ArrayCallBack<RecommentGoodsLIST.DataBean> callBack) {
        // rec_id is the only argument; the result comes back as an array of
        // RecommentGoodsLIST.DataBean.
        String url = HOST + "/App/EmpClient/getRecommendGoods";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("rec_id", rec_id);
        post(url, parameters, callBack);
    }

    //根据客户取意向商品
    public static void getIntentionGoods(String rec_id, ArrayCallBack<YixiangCP.DataBean> callBack) {
        // Same shape as getRecommendGoods but on the getIntentionGoods path, with
        // YixiangCP.DataBean elements.
        String url = HOST + "/App/EmpClient/getIntentionGoods";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("rec_id", rec_id);
        post(url, parameters, callBack);
    }

    //未成交选项列表
    public static void nodealOptionList(ObjectCallBack<NodealOptionList.DataBean> callBack) {
        // Sends only the session trio.
        String url = HOST + "/App/EmpClient/nodealOptionList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        post(url, parameters, callBack);
    }

    //保存未成交参数
    public static void saveNoDealInfo(NoDealParmars noDealParmars, BaseCallBack callBack) {
        // Every field up to is_porder_reply is put unconditionally, goodsList included as an
        // object for Gson to serialize. A null noDealParmars throws NullPointerException at the
        // first field read.
        String url = HOST + "/App/EmpClient/saveNoDealInfo";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("cus_source", noDealParmars.cus_source);
        parameters.put("cus_style", noDealParmars.cus_style);
        parameters.put("predict_isbuy", noDealParmars.predict_isbuy);
        parameters.put("goods_type", noDealParmars.goods_type);
        parameters.put("goodsList", noDealParmars.goodsList);
        parameters.put("nodeal_reason1", noDealParmars.nodeal_reason1);
        parameters.put("nodeal_reason2", noDealParmars.nodeal_reason2);
        parameters.put("nodeal_reason3", noDealParmars.nodeal_reason3);
        parameters.put("nodeal_type", noDealParmars.nodeal_type);
        parameters.put("rec_id", noDealParmars.rec_id);
        parameters.put("is_porder_reply", noDealParmars.is_porder_reply);


        // predict_buy_time, predict_buy_time_end and cus_other_needs drop out when null or empty.
        // For example, a start time with no end time sends predict_buy_time alone.
        if (!TextUtils.isEmpty(noDealParmars.predict_buy_time))
            parameters.put("predict_buy_time", noDealParmars.predict_buy_time);
        if (!TextUtils.isEmpty(noDealParmars.predict_buy_time_end))
            parameters.put("predict_buy_time_end", noDealParmars.predict_buy_time_end);
        if (!TextUtils.isEmpty(noDealParmars.cus_other_needs))
            parameters.put("cus_other_needs", noDealParmars.cus_other_needs);
        post(url, parameters, callBack);
    }

    //获取门店及对应仓库
    public static void ShopAndStorage(ObjectCallBack<ShopAndStorge.DataBean> callBack) {
        // Sends only the session trio; the method name matches the path segment exactly, capital S
        // included.
        String url = HOST + "/App/EmpMain/ShopAndStorage";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        post(url, parameters, callBack);
    }

    //获取未成交原因
    public static void noDealInfo(String rec_id, ObjectCallBack<NodealINfo.DataBean> callBack) {
        // rec_id selects the record whose stored no-deal data is returned through
        // NodealINfo.DataBean.
        String url = HOST + "/App/EmpClient/noDealInfo";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("rec_id", rec_id);
        post(url, parameters, callBack);
    }

    //客户成交
    public static void customerDeal(String rec_id, String PSaid, BaseCallBack callBack) {
        // Sends the same two keys as addCustomerByPS, with the same argument order rec_id then
        // PSaid, but to a different path.
        String url = HOST + "/App/EmpClient/customerDeal";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("rec_id", rec_id);
        parameters.put("PSaid", PSaid);
        post(url, parameters, callBack);
    }

    //客户详细信息
    public static void customerDetail(String rec_id, ObjectCallBack<ClientDetailBean.DataBean> callBack) {
        // Keys on rec_id under EmpClient, whereas clientDetail keys on cus_id under EmpUserResult.
        // The two methods take different identifiers and return different bean types.
        String url = HOST + "/App/EmpClient/customerDetail";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("rec_id", rec_id);
        post(url, parameters, callBack);
    }

    //修改真实客户名
    public static void setCusName(String cus_id, String cus_name, BaseCallBack callBack) {
        // Only cus_name changes in this request; cus_tel is not sent.
        String url = HOST + "/App/EmpClient/setCusName";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("cus_id", cus_id);
        parameters.put("cus_name", cus_name);
        post(url, parameters, callBack);
    }

    //设置客户信息
    public static void saveCustomerInfo(String cus_id, String cus_name, String cus_tel, BaseCallBack callBack) {
        // Sends cus_name and cus_tel together in one request. setCusName and setCusTel each send
        // only one of these fields.
        String url = HOST + "/App/EmpClient/saveCustomerInfo";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("cus_id", cus_id);
        parameters.put("cus_name", cus_name);
        parameters.put("cus_tel", cus_tel);
        post(url, parameters, callBack);
    }

    //修改电话
    public static void setCusTel(String cus_id, String cus_tel, BaseCallBack callBack) {
        // Only cus_tel is sent beside cus_id; an empty value is sent as "".
        String url = HOST + "/App/EmpClient/setCusTel";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("cus_id", cus_id);
        parameters.put("cus_tel", cus_tel);
        post(url, parameters, callBack);
    }

    //设置会员卡类型（cus_id, card_style）
    public static void setCardStyle(String cus_id, String card_style, BaseCallBack callBack) {
        // card_style is a String here, so it is sent quoted even when it holds digits.
        String url = HOST + "/App/EmpClient/setCardStyle";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("cus_id", cus_id);
        parameters.put("card_style", card_style);
        post(url, parameters, callBack);
    }

    //会员卡类型选项
    public static void cardstyleOption(ArrayCallBack<CustomerTypeBean.TypeBean> callBack) {
        String url = HOST + "/App/EmpClient/cardstyleOption";
        // Sends only the session trio. The element type is CustomerTypeBean.TypeBean rather than a
        // DataBean.
        HashMap<String, Object> parameters = new HashMap<>();

        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        post(url, parameters, callBack);
    }

    //申请列表
    public static void dealApplyList(int page, int pageSize, ArrayCallBack<DealAplyList.DataBean> callBack) {
        // page and pageSize come from the caller as ints and go out as JSON numbers, for example
        // page 2 and pageSize 20.
        String url = HOST + "/App/EmpClient/dealApplyList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("page", page);
        parameters.put("pageSize", pageSize);
        post(url, parameters, callBack);
    }

    //申请批处理
    public static void dealCheck(String rec_ids, BaseCallBack callBack) {
        // rec_ids is a single String. Any joining of several ids must happen before this call,
        // because the method sends the value unchanged.
        String url = HOST + "/App/EmpClient/dealCheck";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("rec_ids", rec_ids);
        post(url, parameters, callBack);
    }

    //设置维修配件数量
    public static void partNumChange(String id, String buys, BaseCallBack callBack) {
        // buys is a String, so a quantity of 3 is sent as "3" rather than the number 3.
        String url = HOST + "/App/SerMain/partNumChange";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("buys", buys);
        parameters.put("id", id);
        post(url, parameters, callBack);
    }

    //变更维修配件价格
    public static void partPriceChange(String id, String prices, BaseCallBack callBack) {
        // prices is a String, so an amount such as 12.50 keeps exactly the text the caller passed
        // in.
        String url = HOST + "/App/SerMain/partPriceChange";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("id", id);
        parameters.put("prices", prices);
        post(url, parameters, callBack);
    }

    //维修配件列表的搜索条件
    public static void goodsSearchInfo(String b_type, ObjectCallBack<DaZhongLeiBean.DataBean> callBack) {
        // The method name differs from the partListSearchInfo path it calls. b_type is the same
        // key that partList and partAdd send.
        String url = HOST + "/App/SerMain/partListSearchInfo";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("b_type", b_type);
        post(url, parameters, callBack);
    }

    //添加维修配件
    public static void partAdd(String b_type, String id, String buys, BaseCallBack callBack) {
        // All three values are Strings and always put, so an empty buys is sent as "" rather than
        // omitted.
        String url = HOST + "/App/SerMain/partAdd";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("b_type", b_type);
        parameters.put("id", id);
        parameters.put("buys", buys);
        post(url, parameters, callBack);
    }

    //客户详细
    public static void clientDetail(String cus_id, ObjectCallBack<ClientDetail.DataBean> callBack) {
        // cus_id is the only argument under the EmpUserResult group.
        String url = HOST + "/App/EmpUserResult/clientDetail";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("cus_id", cus_id);
        post(url, parameters, callBack);
    }

    //修改客户详细（cus_id, cus_ele_brand, cus_describe）
    public static void clientDetailChange(String cus_id, String cus_ele_brand, String cus_describe, BaseCallBack callBack) {
        // Both cus_ele_brand and cus_describe are always sent. To change one field, the caller
        // must still pass the current value of the other.
        String url = HOST + "/App/EmpUserResult/clientDetailChange";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("cus_id", cus_id);
        parameters.put("cus_ele_brand", cus_ele_brand);
        parameters.put("cus_describe", cus_describe);
        post(url, parameters, callBack);
    }

    //已参加口碑和积分的客户列表
    public static void clientList(int page, int pageSize, ArrayCallBack<ClientList.DataBean> callBack) {
        // pageSize is put before page, which has no effect because HashMap decides the key order
        // in the JSON.
        String url = HOST + "/App/EmpUserResult/clientList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("pageSize", pageSize);
        parameters.put("page", page);
        post(url, parameters, callBack);
    }

    //积分和口碑统计
    public static void resultList(int page, int pageSize, ArrayCallBack<YejiTC.DataBean> callBack) {
        // Same paging shape as clientList, on the resultList path, with YejiTC.DataBean elements.
        String url = HOST + "/App/EmpUserResult/resultList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("pageSize", pageSize);
        parameters.put("page", page);
        post(url, parameters, callBack);
    }

    //客户成交详情
    public static void customerDealDetail(String rec_id, ObjectCallBack<CustomerDealDetailBean.DataBean> callBack) {
        // rec_id is the only argument; the result is a single CustomerDealDetailBean.DataBean.
        String url = HOST + "/App/EmpClient/customerDealDetail";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("rec_id", rec_id);
        post(url, parameters, callBack);
    }

    //保存问卷
    public static void saveSurvey(SaveSurveyParams saveSurveyParams, BaseCallBack callBack) {
        // rec_id, survey_id and answer are always put. goods is added only when it is neither null
        // nor empty.
        String url = HOST + "/App/EmpClient/saveSurvey";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("rec_id", saveSurveyParams.rec_id);
        parameters.put("survey_id", saveSurveyParams.survey_id);
        parameters.put("answer", saveSurveyParams.answer);
        if (!TextUtils.isEmpty(saveSurveyParams.goods))
            parameters.put("goods", saveSurveyParams.goods);
        post(url, parameters, callBack);
    }

    //维修配件列表
    public static void partList(int page, int pageSize, String id, String part_name, String p_prop1, String p_prop2, String p_prop3, String sort_part_name, String sort_p_shelf, String sort_sale_price, String b_type, ArrayCallBack<PeijianBean.DataBean> callBack) {
        // Every filter and sort argument is optional, and each is added only when non-empty. A
        // call with only page 1 and size 20 sends the session trio plus page and pageSize. b_type
        // is optional here, though partAdd always sends it.
        String url = HOST + "/App/SerMain/partList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("page", page);
        parameters.put("pageSize", pageSize);
        if (!TextUtils.isEmpty(id))
            parameters.put("id", id);
        if (!TextUtils.isEmpty(part_name))
            parameters.put("part_name", part_name);
        if (!TextUtils.isEmpty(p_prop1))
            parameters.put("p_prop1", p_prop1);
        if (!TextUtils.isEmpty(p_prop2))
            parameters.put("p_prop2", p_prop2);
        if (!TextUtils.isEmpty(p_prop3))
            parameters.put("p_prop3", p_prop3);
        if (!TextUtils.isEmpty(sort_part_name))
            parameters.put("sort_part_name", sort_part_name);
        if (!TextUtils.isEmpty(sort_p_shelf))
            parameters.put("sort_p_shelf", sort_p_shelf);
        if (!TextUtils.isEmpty(sort_sale_price))
            parameters.put("sort_sale_price", sort_sale_price);
        if (!TextUtils.isEmpty(b_type))
            parameters.put("b_type", b_type);
        post(url, parameters, callBack);
    }

    //设置备注
    public static void setCommentName(String rec_id, String cus_comment, BaseCallBack callBack) {
        String url = HOST + "/App/EmpClient/setCommentName";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("rec_id", rec_id);
        parameters.put("cus_comment", cus_comment);
        post(url, parameters, callBack);
    }

    //设置地址
    public static void setAddress(SetAddressParams setAddressParams, BaseCallBack callBack) {
        // cus_id is left out only when it equals "0". A null cus_id does not equal "0", so it is
        // put as null, and "" is put as an empty string.
        String url = HOST + "/App/EmpClient/setAddress";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        if (!"0".equals(setAddressParams.cus_id))
            parameters.put("cus_id", setAddressParams.cus_id);
        parameters.put("cur_addr_addrtype", setAddressParams.cur_addr_addrtype);
        // The address text and the four region fields are always put, regardless of whether they
        // are empty.
        parameters.put("cus_addr_address", setAddressParams.cus_addr_address);
        parameters.put("cus_addr_province", setAddressParams.cus_addr_province);
        parameters.put("cus_addr_city", setAddressParams.cus_addr_city);
        parameters.put("cus_addr_district", setAddressParams.cus_addr_district);
        parameters.put("cus_addr_community", setAddressParams.cus_addr_community);
        // The postcode is the only optional address field and is omitted when null or empty.
        if (!TextUtils.isEmpty(setAddressParams.cus_addr_postcode))
            parameters.put("cus_addr_postcode", setAddressParams.cus_addr_postcode);
        post(url, parameters, callBack);
    }

    //接待列表（按客户类型）
    public static void receptionList(int cus_style, String keyword, int page, int pageSize, ArrayCallBack<KehuBean.DataBean> callBack) {
        // This overload always sends cus_style as a number, even when it is 0. keyword is dropped
        // when it is empty.
        String url = HOST + "/App/EmpClient/receptionList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("cus_style", cus_style);
        if (!TextUtils.isEmpty(keyword))
            parameters.put("keyword", keyword);
        parameters.put("page", page);
        parameters.put("pageSize", pageSize);
        post(url, parameters, callBack);
    }

    //删除接待记录
    public static void receptionEventDel(String rec_id, BaseCallBack callBack) {
        // rec_id is the only argument; nothing else identifies the record being deleted.
        String url = HOST + "/App/EmpClient/receptionEventDel";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("rec_id", rec_id);
        post(url, parameters, callBack);
    }

    //接待列表（客户类型为空时不传）
    public static void receptionList(String cus_style, String keyword, int page, int pageSize, ArrayCallBack<KehuBean.DataBean> callBack) {
        // Differs from the int overload by omitting cus_style when it is null or empty, so the
        // server receives no type filter. Passing "" therefore yields a different body than
        // passing 0 to the int overload.
        String url = HOST + "/App/EmpClient/receptionList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        if (!TextUtils.isEmpty(cus_style))
            parameters.put("cus_style", cus_style);
        if (!TextUtils.isEmpty(keyword))
            parameters.put("keyword", keyword);
        parameters.put("page", page);
        parameters.put("pageSize", pageSize);
        post(url, parameters, callBack);

    }

    //搜索获取会员电话
    public static void searchMemberByPhone(String phone, ObjectCallBack<Sbean.DataBean> callBack) {
        // Posts to the same searchMember path as searchMember but never sends cardNumber, and it
        // parses into Sbean.DataBean.
        String url = HOST + "/App/EmpMain/searchMember";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("phone", phone);
        post(url, parameters, callBack);
    }

    //维修列表（status:维修状态）
    public static void serviceList(int status, int page, int pageSize, ObjectCallBack<ServiceCertreList> callBack) {
        // status is an int sent as a number. The callback is typed on ServiceCertreList directly
        // rather than on a nested DataBean.
        String url = HOST + "/App/SerMain/serviceList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("status", status);
        parameters.put("page", page);
        parameters.put("pageSize", pageSize);
        post(url, parameters, callBack);
    }

    //获取用户信息
    public static void userInfo(ObjectCallBack<UserInfor.DataBean> callBack) {
        // Sends only the session trio.
        String url = HOST + "/App/EmpUser/userInfo";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        post(url, parameters, callBack);
    }

    //客户多条件查询（空条件不传）
    public static void queryCustomer(int page, int pageSize, QueryCustomer queryCustomer, ArrayCallBack<CustomerBean.DataBean> callBack) {
        // There are eight optional filters, each dropped when empty, while page and pageSize are
        // always sent. With only cus_tel set, the body holds the session trio, cus_tel, page and
        // pageSize. A null queryCustomer throws NullPointerException at its first field read.
        String url = HOST + "/App/EmpClient/queryCustomer";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        if (!TextUtils.isEmpty(queryCustomer.address))
            parameters.put("address", queryCustomer.address);
        if (!TextUtils.isEmpty(queryCustomer.cus_name))
            parameters.put("cus_name", queryCustomer.cus_name);
        if (!TextUtils.isEmpty(queryCustomer.cus_tel))
            parameters.put("cus_tel", queryCustomer.cus_tel);
        if (!TextUtils.isEmpty(queryCustomer.enddate))
            parameters.put("enddate", queryCustomer.enddate);
        if (!TextUtils.isEmpty(queryCustomer.Gdesc))
            parameters.put("Gdesc", queryCustomer.Gdesc);
        if (!TextUtils.isEmpty(queryCustomer.card_style))
            parameters.put("card_style", queryCustomer.card_style);
        if (!TextUtils.isEmpty(queryCustomer.Gid))
            parameters.put("Gid", queryCustomer.Gid);
        if (!TextUtils.isEmpty(queryCustomer.startdate))
            parameters.put("startdate", queryCustomer.startdate);
        parameters.put("page", page);
        parameters.put("pageSize", pageSize);
        post(url, parameters, callBack);
    }

    //更换手机号码(phone,code)
    public static void changePhoneVerify(String phone, String code, BaseCallBack callBack) {
        // Uses the LoginApp path group, not EmpLoginApp, while still adding the session trio.
        String url = HOST + "/App/LoginApp/changePhoneVerify";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("phone", phone);
        parameters.put("code", code);
        post(url, parameters, callBack);
    }

    //意见反馈（content:内容）
    public static void feedbackAdd(String content, BaseCallBack callBack) {
        // content is always sent, including an empty string.
        String url = HOST + "/App/EmpUser/feedbackAdd";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("content", content);
        post(url, parameters, callBack);
    }

    //添加未预约客户
    public static void addCustomer(String phone, ObjectCallBack<AddClient.DataBean> callBack) {
        // phone is the only argument beyond the session trio; the result type is
        // AddClient.DataBean.
        String url = HOST + "/App/EmpClient/addCustomer";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("phone", phone);
        post(url, parameters, callBack);
    }

    //会员搜索
    public static void memberList(String phone, ArrayCallBack<Vipsearch.DataBean> callBack) {
        // phone is always sent. Unlike searchMember, the result comes through an ArrayCallBack of
        // Vipsearch.DataBean.
        String url = HOST + "/App/EmpClient/memberList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("phone", phone);
        post(url, parameters, callBack);
    }

    //发送验证码(phone,type)
    public static void phoneCode(String phone, String type, BaseCallBack callBack) {
        // Adds no session trio, so the request does not depend on stored user values. Only phone
        // and type are sent.
        String url = HOST + "/App/LoginApp/phoneCode";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("phone", phone);
        parameters.put("type", type);
        post(url, parameters, callBack);
    }

    //话术手册列表
    public static void handbookList(String type, String make_time, String keyword, String max_id, String read_status, String sort_time, String object_id, int page, int pageSize, ArrayCallBack<HuashuBaodianBean.DataBean> callBack) {
        // type is always sent, even when empty, while the six other text filters are dropped when
        // empty. page and pageSize are always sent.
        String url = HOST + "/App/EmpMain/handbookList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("page", page);
        parameters.put("pageSize", pageSize);
        parameters.put("type", type);
        if (!TextUtils.isEmpty(make_time))
            parameters.put("make_time", make_time);
        if (!TextUtils.isEmpty(keyword))
            parameters.put("keyword", keyword);
        if (!TextUtils.isEmpty(max_id))
            parameters.put("max_id", max_id);
        if (!TextUtils.isEmpty(read_status))
            parameters.put("read_status", read_status);
        if (!TextUtils.isEmpty(sort_time))
            parameters.put("sort_time", sort_time);
        if (!TextUtils.isEmpty(object_id))
            parameters.put("object_id", object_id);
        post(url, parameters, callBack);
    }

    //预录入列表
    public static void preSaleList(String gmaxid, String make_time, String curstatus, String make_time_start, String make_time_end, int page, int pageSize, ObjectCallBack<HostryBean.DataBean> callBack) {
        // gmaxid, make_time, make_time_start, make_time_end and curstatus are each optional. A
        // time range can therefore be sent with only one bound, for example make_time_start alone.
        String url = HOST + "/App/EmpMain/preSaleList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("page", page);
        parameters.put("pageSize", pageSize);
        if (!TextUtils.isEmpty(make_time))
            parameters.put("make_time", make_time);
        if (!TextUtils.isEmpty(gmaxid))
            parameters.put("gmaxid", gmaxid);
        if (!TextUtils.isEmpty(make_time_end))
            parameters.put("make_time_end", make_time_end);
        if (!TextUtils.isEmpty(make_time_start))
            parameters.put("make_time_start", make_time_start);
        if (!TextUtils.isEmpty(curstatus))
            parameters.put("curstatus", curstatus);
        post(url, parameters, callBack);
    }

    //预定单客户成交
    public static void addCustomerByPS(String rec_id, String PSaid, BaseCallBack callBack) {
        // Same keys and argument order as customerDeal, sent to the addCustomerByPS path instead.
        String url = HOST + "/App/EmpClient/addCustomerByPS";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("rec_id", rec_id);
        parameters.put("PSaid", PSaid);
        post(url, parameters, callBack);
    }


    //话术手册目录
    public static void handbookMaxIdList(ArrayCallBack<TypehuashuBean.DataBean> callBack) {
        // Sends only the session trio.
        String url = HOST + "/App/EmpMain/handbookMaxIdList";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        post(url, parameters, callBack);
    }

    //获取客户意向问卷
    public static void surveyInfo(String rec_id, String ColumnId, String gmaxid, ObjectCallBack<WenjuanInfo.DataBean> callBack) {
        // rec_id and ColumnId are always sent; gmaxid is added only when it is non-empty.
        String url = HOST + "/App/EmpClient/surveyInfo";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("rec_id", rec_id);
        parameters.put("ColumnId", ColumnId);
        if (!TextUtils.isEmpty(gmaxid))
            parameters.put("gmaxid", gmaxid);
        post(url, parameters, callBack);
    }

    //客戶統計
    public static void clientCount(ObjectCallBack<FuckCount> callBack) {
        // Sends only the session trio. The callback is typed on the FuckCount class directly.
        String url = HOST + "/App/EmpClient/clientCount";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        post(url, parameters, callBack);
    }

    //申请详情
    public static void dealApplyDetail(String rec_id, ObjectCallBack<DealAplyList.DataBean> callBack) {
        // Reuses DealAplyList.DataBean, the element type of dealApplyList, as a single-object
        // result.
        String url = HOST + "/App/EmpClient/dealApplyDetail";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("rec_id", rec_id);
        post(url, parameters, callBack);
    }

    //设置头像
    public static void userHeadSet(String head, BaseCallBack callBack) {
        // head is a String rather than a File, so it travels inside the JSON data field like any
        // other value.
        String url = HOST + "/App/EmpUser/userHeadSet";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("head", head);
        post(url, parameters, callBack);
    }

    //修改个人信息
    public static void userSet(GerenXinxiBean gerenXinxiBean, BaseCallBack callBack) {
        // All four fields are optional. A bean with only nickname set sends just nickname beside
        // the session trio. A null gerenXinxiBean throws NullPointerException at the first field
        // read.
        String url = HOST + "/App/EmpUser/userSet";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        if (!TextUtils.isEmpty(gerenXinxiBean.ename))
            parameters.put("ename", gerenXinxiBean.ename);
        if (!TextUtils.isEmpty(gerenXinxiBean.email_address))
            parameters.put("email_address", gerenXinxiBean.email_address);
        if (!TextUtils.isEmpty(gerenXinxiBean.emobile))
            parameters.put("emobile", gerenXinxiBean.emobile);
        if (!TextUtils.isEmpty(gerenXinxiBean.nickname))
            parameters.put("nickname", gerenXinxiBean.nickname);
        post(url, parameters, callBack);
    }

    //添加好友
    public static void addFriend(String m_id, String o_type, BaseCallBack callBack) {
        String url = HOST + "/App/EmpChat/addFriend";
        HashMap<String, Object> parameters = new HashMap<>();
        // Reads user_id and token from SharedUtil1 instead of SharedUtil, unlike removeFriend and
        // the other session methods. The values sent are whatever SharedUtil1 holds when the call
        // is built.
        parameters.put("user_id", SharedUtil1.getUserId());
        parameters.put("token", SharedUtil1.getToken());
        parameters.put("orgin", "0");
        parameters.put("m_id", m_id);
        parameters.put("o_type", o_type);
        post(url, parameters, callBack);
    }

    //删除好友
    public static void removeFriend(String m_id, String o_type, BaseCallBack callBack) {
        String url = HOST + "/App/EmpChat/removeFriend";
        HashMap<String, Object> parameters = new HashMap<>();
        // Uses SharedUtil for the session fields; otherwise it sends the same m_id and o_type pair
        // as addFriend.
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        parameters.put("m_id", m_id);
        parameters.put("o_type", o_type);
        post(url, parameters, callBack);
    }

    //上传图片
    public static void imageUpLoad(String fileContent, ObjectCallBack<ImageBean> callBack) {
        // Adds no session trio. fileContent is a String placed in the JSON, and when it is empty
        // the body is the signed JSON of an empty map.
        String url = HOST + "/App/Tool/imageUpLoad";
        HashMap<String, Object> parameters = new HashMap<>();
        if (!TextUtils.isEmpty(fileContent))
            parameters.put("fileContent", fileContent);
        post(url, parameters, callBack);
    }

    //获取新版本信息
    public static void version(ObjectCallBack<VersionBean.DataBean> callBack) {
        // Sends only the session trio; the version data comes back through VersionBean.DataBean.
        String url = HOST + "/App/Main/version";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("user_id", SharedUtil.getUserId());
        parameters.put("token", SharedUtil.getToken());
        parameters.put("orgin", "0");
        post(url, parameters, callBack);
    }

}
