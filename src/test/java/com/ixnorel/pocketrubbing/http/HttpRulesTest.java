/*
 * Checks the shared HTTP helpers. HttpManager.getMap builds the base parameters: a timestamp in
 * seconds, a token hashed from that timestamp and the user id. callBackInterceptor and
 * stringJsonHandle judge a reply by its status and toast its message. RxUtil.rxSchedulerHelper
 * runs work off the main thread and delivers on it. With an activity, it also shows and hides that
 * activity's progress dialog and drops items once the activity is destroyed.
 */
package com.ixnorel.pocketrubbing.http;

import android.os.Looper;

import com.google.gson.Gson;
import com.ixnorel.pocketrubbing.AppTestCase;
import com.ixnorel.pocketrubbing.activity.ProtocolActivity;
import com.ixnorel.pocketrubbing.base.BaseActivity;
import com.ixnorel.pocketrubbing.base.BaseBean;
import com.ixnorel.pocketrubbing.utils.UserUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The request rules every job rests on: time, token and uid; reply checks; delivery on the main thread. */
public class HttpRulesTest extends AppTestCase {

    private static String md5(String s) throws Exception {
        // Returns 32 lowercase hex digits of the UTF-8 bytes. The %032x format restores leading
        // zeros that BigInteger would drop.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void mapCarriesTimeTokenAndUid() throws Exception {
        Map<String, String> map = HttpManager.getMap();
        long time = Long.parseLong(map.get("time"));
        // The time is in seconds and must be within five seconds of now.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - time) < 5);
        // The token hashes each part on its own, key first and then the time string, and hashes
        // the joined pair again.
        assertEquals(md5(md5("YOUR_APP_KEY") + md5("" + time)), map.get("token"));
        // With no saved user the uid is "-1", and a saved empty id also gives "-1".
        assertEquals("-1", map.get("uid"));
        UserUtil.saveUserID("");
        assertEquals("-1", HttpManager.getMap().get("uid"));
        UserUtil.saveUserID("42");
        assertEquals("42", HttpManager.getMap().get("uid"));
    }

    @Test
    public void callBackInterceptorToastsFailures() {
        Gson gson = new Gson();
        // Status 0 passes with no toast. Any other status fails and toasts msg, or "请求异常" when msg
        // is missing or empty.
        assertTrue(HttpManager.callBackInterceptor(gson.fromJson("{\"status\":0,\"msg\":\"好\"}", BaseBean.class)));
        assertNull(lastToast());
        assertFalse(HttpManager.callBackInterceptor(gson.fromJson("{\"status\":1,\"msg\":\"请先登录\"}", BaseBean.class)));
        assertEquals("请先登录", lastToast());
        assertFalse(HttpManager.callBackInterceptor(gson.fromJson("{\"status\":2}", BaseBean.class)));
        assertEquals("请求异常", lastToast());
        // The reset proves that the empty-msg case really shows its own "请求异常" toast rather than
        // leaving the last one in place.
        ShadowToast.reset();
        assertFalse(HttpManager.callBackInterceptor(gson.fromJson("{\"status\":2,\"msg\":\"\"}", BaseBean.class)));
        assertEquals("请求异常", lastToast());
    }

    @Test
    public void stringJsonHandleBranches() {
        List<JSONObject> heard = new ArrayList<>();
        ProtocolActivity activity = launch(ProtocolActivity.class);
        // With status 0 and a listener, the listener gets the parsed object, no toast appears and
        // the activity stays open.
        HttpManager.stringJsonHandle(activity, "{\"status\":0,\"data\":5}", "完成", heard::add);
        assertEquals(5, heard.get(0).optInt("data"));
        assertNull(lastToast());
        assertFalse(activity.isFinishing());

        // A non-zero status toasts msg and skips the listener.
        HttpManager.stringJsonHandle(activity, "{\"status\":3,\"msg\":\"验证码错误\"}", "完成", heard::add);
        assertEquals("验证码错误", lastToast());
        assertEquals(1, heard.size());

        HttpManager.stringJsonHandle(activity, "not json", "完成", heard::add);
        // Unparseable text adds no toast, so the count stays at the one shown for the error
        // status.
        assertEquals(1, ShadowToast.shownToastCount());

        // With no listener, status 0 toasts the given message. If an activity is given, it is also
        // finished.
        HttpManager.stringJsonHandle(null, "{\"status\":0}", "完成", null);
        assertEquals("完成", lastToast());
        HttpManager.stringJsonHandle(activity, "{\"status\":0}", "完成", null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rxUtilDeliversOnTheMainThread() {
        List<String> got = new ArrayList<>();
        // The callable reports which thread it ran on.
        Observable.fromCallable(() -> Looper.myLooper() == Looper.getMainLooper() ? "main" : "io")
                .compose(RxUtil.rxSchedulerHelper((BaseActivity) null, true))
                .subscribe(asked -> {
                    got.add(asked);
                    got.add(Looper.myLooper() == Looper.getMainLooper() ? "main" : "io");
                });
        // Nothing arrives synchronously, because the work runs on another thread.
        assertTrue(got.isEmpty());
        waitFor("delivery", () -> got.size() == 2);
        // Work ran off the main thread and delivery came on it.
        assertEquals("[io, main]", got.toString());

        ActivityController<ProtocolActivity> controller = Robolectric.buildActivity(ProtocolActivity.class).setup();
        PublishSubject<String> subject = PublishSubject.create();
        subject.compose(RxUtil.rxSchedulerHelper(controller.get(), true)).subscribe(got::add);
        // settle() lets the subscription reach the main thread before the dialog is checked.
        settle(100);
        assertTrue(controller.get().progressDialog.isShowing());
        subject.onNext("shown");
        subject.onComplete();
        waitFor("delivery", () -> got.size() == 3);
        assertFalse(controller.get().progressDialog.isShowing());

        PublishSubject<String> late = PublishSubject.create();
        late.compose(RxUtil.rxSchedulerHelper(controller.get(), false)).subscribe(got::add);
        // After destroy, an emitted item is not delivered and the count stays at 3.
        controller.pause().stop().destroy();
        late.onNext("after destroy");
        settle(200);
        assertEquals(3, got.size());
    }
}
