package com.dorrivex.ssdq_employee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.dorrivex.ssdq_employee.bean.YuLuZiTiParams;
import com.dorrivex.ssdq_employee.bean.ZitiBackbean;
import com.dorrivex.ssdq_employee.http.HttpHelper;
import com.dorrivex.ssdq_employee.http.ObjectCallBack;
import com.dorrivex.ssdq_employee.utils.SharedUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

/** Test support: the stand-in server's seeded employees, the main looper, signing in, the next screen. */
public final class TestApp {

    static final String RESET = "ssdq.server.reset";
    static final String SMS = "ssdq.server.sms";
    public static final String SALES = "13800000001";
    public static final String SUPERVISOR = "13800000002";
    public static final String SERVICE = "13800000003";
    public static final String VID = "13800000004";
    public static final String PASSWORD = "123456";

    private TestApp() {
    }

    /**
     * Each test starts from the seed's data and an app with nothing stored (SharedUtil keeps its
     * preferences object across the tests of one sandbox). Lists still loading for an earlier
     * sign-in are let run out first (they end in a sign-in prompt once nobody is stored), so they
     * cannot clear the user this test signs in.
     */
    public static void fresh() {
        ((Runnable) System.getProperties().get(RESET)).run();
        SharedUtil.getSharedPreferences().edit().clear().commit();
        long end = System.nanoTime() + 500_000_000L;
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        SharedUtil.getSharedPreferences().edit().clear().commit();
        shadowOf((Application) RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** The code the stand-in SMS gateway last sent to the phone, or null. */
    @SuppressWarnings("unchecked")
    public static String smsCode(String phone) {
        return ((Function<String, String>) System.getProperties().get(SMS)).apply(phone);
    }

    /** Runs the main looper, 20 ms of its clock at a time, until the condition holds (HTTP answers come from another thread); 20 s at most. */
    public static void waitFor(BooleanSupplier condition) {
        for (long end = System.nanoTime() + 20_000_000_000L; System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting on the main looper");
    }

    /** Scrolls the list down to its last row, as a finger would (a list loads its next page there). */
    public static void scrollToEnd(ListView list) {
        for (int i = 0; i < 100 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
            list.scrollListBy(list.getHeight());
        }
    }

    /** Saves count pickup orders of one G007 for 周先生 through the app's own request and waits for them. */
    public static void pickupOrders(int count) {
        YuLuZiTiParams order = new YuLuZiTiParams();
        order.Satype = "ZT";
        order.SacuName = "周先生";
        order.SamoPhone = "13911110001";
        order.goodsList = "[{\"SaGid\":\"G007\",\"SaQty\":\"1\"}]";
        int[] saved = {0};
        for (int i = 0; i < count; i++) {
            HttpHelper.preSaleAdd(order, new ObjectCallBack<ZitiBackbean.DataBean>() {
                @Override
                public void onSuccess(String message, ZitiBackbean.DataBean data) {
                    saved[0]++;
                }
            });
        }
        waitFor(() -> saved[0] == count);
    }

    /**
     * Waits until the activity has started another screen, checks its class and opens it. A sign-in
     * prompt ("login" extra) from a list answered after the stored user was cleared is passed over.
     */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        waitFor(() -> {
            started[0] = shadowOf(from).getNextStartedActivity();
            return started[0] != null && (type == LoginActivity.class || !started[0].hasExtra("login"));
        });
        Intent intent = started[0];
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts LoginActivity, types the phone and password and taps login, the permissions granted as a user allows them. */
    public static LoginActivity login(String phone, String password) {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.name_et)).setText(phone);
        ((EditText) login.findViewById(R.id.ps_et)).setText(password);
        login.findViewById(R.id.login_bt).performClick();
        return login;
    }

    /** Signs the seeded employee in through LoginActivity and returns the main screen it opens. */
    public static MainActivity signIn(String phone) {
        fresh();
        return next(login(phone, PASSWORD), MainActivity.class);
    }
}
