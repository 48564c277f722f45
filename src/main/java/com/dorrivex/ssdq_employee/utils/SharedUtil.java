/*
 * Keeps the app's small persistent settings and the logged-in user's session fields in one private
 * SharedPreferences file, "SSDQ.xml", through static save and get methods. init must run with a
 * Context before the first read or write, because the preferences object is created from that
 * Context on first use and then cached. Every save opens its own editor and commits synchronously.
 * String getters return "" and boolean getters return false for keys never written.
 */
package com.dorrivex.ssdq_employee.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dorrivex.ssdq_employee.bean.LoginBean;

import java.util.HashSet;
import java.util.Set;

public class SharedUtil {
    //各变量定义
    public static final String SHARED_PREFERENCES_NAME = "SSDQ.xml";

    /**
     * Static, so it is held for the life of the process once init sets it.
     */
    private static Context context;
    private static SharedPreferences sharedPreferences;

    public static void init(Context context) {
        SharedUtil.context = context;
    }

    public static Context getContext() {
        return SharedUtil.context;
    }

    public static SharedPreferences getSharedPreferences() {
        // Created only on the first call. If init was never called, context is null here and this
        // throws a NullPointerException.
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    public static void saveSearchHistory(String searchBusiKeyword) {
        // The stored set is copied before adding, because the set returned by getStringSet must
        // not be changed in place. Being a set, it drops a repeated keyword and keeps no order of
        // entry.
        HashSet<String> searchBusiKeywordSet = (HashSet) getSharedPreferences().getStringSet("searchHistorySet", new HashSet<String>(8));
        HashSet<String> searchBusiKeywordSet1 = new HashSet<String>(searchBusiKeywordSet);
        searchBusiKeywordSet1.add(searchBusiKeyword);

        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putStringSet("searchHistorySet", searchBusiKeywordSet1);
        editor.commit();
    }

    public static HashSet<String> getSearchHistory() {
        // Returns null, not an empty set, until saveSearchHistory has run once.
        return (HashSet) getSharedPreferences().getStringSet("searchHistorySet", null);
    }

    public static void savefriend(Set<String> friends) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putStringSet("values", friends);
        editor.commit();
    }

    public static Set<String> getfriend() {
        // Returns null when no set has been saved under "values".
        return getSharedPreferences().getStringSet("values", null);
    }

    public static void savezhiding(boolean zhiding) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean("zd", zhiding);
        editor.commit();
    }

    public static void savename(String name) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString("nea", name);
        editor.commit();
    }

    public static void saveps(String psw) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString("psw", psw);
        editor.commit();
    }

    public static void savepsstutas(boolean remember) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean("psws", remember);
        editor.commit();
    }

    public static boolean getpsstutas() {
        return getSharedPreferences().getBoolean("psws", false);
    }

    /**
     * The caller chooses the key, so it shares the file with the fixed keys used here; getluyin
     * reads it back with the same key.
     */
    public static void savelyyin(String key, String luyin) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(key, luyin);
        editor.commit();
    }

    public static void savedarao(boolean darao) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean("dr", darao);
        editor.commit();
    }

    /**
     * Writes eight session fields in one commit. isLogin later needs the "user_id" and "token"
     * written here, or by saveToken, to be non-empty.
     */
    public static void saveUser(LoginBean.DataBean user) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString("id", user.getId());
        editor.putString("name", user.getName());
        editor.putString("token", user.getToken());
        editor.putString("user_id", user.getUser_id());
        editor.putString("huanxin", user.getHuanxin());
        editor.putString("huanxin_pwd",user.getHuanxin_pwd());
        editor.putString("remp_type", user.getRemp_type());
        editor.putString("grp_auth", user.getGrp_auth());
        editor.commit();
    }

    public static String getGrp_auth() {
        return getSharedPreferences().getString("grp_auth", "");
    }

    public static String getdcc() {
        return getSharedPreferences().getString("dcc", "");
    }

    public static String getpsw() {
        return getSharedPreferences().getString("psw", "");
    }

    public static String getluyin(String key) {
        return getSharedPreferences().getString(key, "");
    }

    public static String getname() {
        return getSharedPreferences().getString("nea", "");
    }

    public static boolean getzd() {
        return getSharedPreferences().getBoolean("zd", false);
    }

    public static boolean getdr() {
        return getSharedPreferences().getBoolean("dr", false);
    }

    public static String getfcc() {
        return getSharedPreferences().getString("fcc", "");
    }

    public static String getHead() {
        return getSharedPreferences().getString("head", "");
    }

    public static String gethuanId() {
        return getSharedPreferences().getString("huanxin", "");
    }
    public static void savepaytype(String type) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString("paytype", type);
        editor.commit();
    }
    public static void saveimg(String head) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString("head", head);
        editor.commit();
    }

    /**
     * 获取当前用户的id
     *
     * @return
     */
    public static String getId() {
        return getSharedPreferences().getString("id", "");
    }

    /**
     * Reads the "name" key written by saveUser, which is separate from the "nea" key used by
     * savename and getname.
     */
    public static String getName() {
        return getSharedPreferences().getString("name", "");
    }

    public static String getToken() {
        return getSharedPreferences().getString("token", "");
    }

    public static String getRemp_type() {
        return getSharedPreferences().getString("remp_type", "");
    }

    public static void saveToken(String token) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString("token", token);
        editor.commit();
    }

    /**
     * 获取当前用户的UserId
     *
     * @return
     */
    public static String getUserId() {
        return getSharedPreferences().getString("user_id", "");
    }
    public static String getpayType() {
        return getSharedPreferences().getString("paytype", "");
    }


    /**
     * 判断用能是否登陆
     *
     * @return
     */
    public static boolean isLogin() {
        // Counts as logged in only when both the user id and the token are non-empty. For example,
        // after saveToken("") this returns false even if a user id is stored.
        if (TextUtils.isEmpty(getUserId()) || TextUtils.isEmpty(getToken())) {
            return false;
        }

        return true;
    }

    /**
     * 清空当前用户信息
     */
    public static void clearUser() {
        // Overwrites seven of the fields saveUser writes with "" in one commit, which makes
        // isLogin return false. grp_auth and keys written by other methods, such as "nea", "psw"
        // and "head", keep their values.
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString("id", "");
        editor.putString("name", "");
        editor.putString("token", "");
        editor.putString("user_id", "");
        editor.putString("huanxin", "");
        editor.putString("huanxin_pwd","");
        editor.putString("remp_type", "");
        editor.commit();
    }


}
