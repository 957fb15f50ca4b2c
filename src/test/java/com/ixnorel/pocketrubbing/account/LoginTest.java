/*
 * Drives phone and WeChat login through LoginActivity, VerificationCodeActivity, BindPhoneActivity
 * and WXEntryActivity, and checks the outcome against the server's store, its SMS record and the
 * uid UserUtil saves. Each test takes its phone number from newPhone, so no number is already
 * registered. A WeChat login is simulated by asking the server to issue a code for an openid and
 * passing the auth answer to WXEntryActivity. The intent that activity starts is then delivered to
 * the LoginActivity already running. Typing a code is enough to start verification: the tests type
 * and settle, with no submit click.
 */
package com.ixnorel.pocketrubbing.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ixnorel.pocketrubbing.AppTestCase;
import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.activity.AboutUsActivity;
import com.ixnorel.pocketrubbing.activity.BindPhoneActivity;
import com.ixnorel.pocketrubbing.activity.LoginActivity;
import com.ixnorel.pocketrubbing.activity.ProtocolActivity;
import com.ixnorel.pocketrubbing.activity.VerificationCodeActivity;
import com.ixnorel.pocketrubbing.stubserver.Store;
import com.ixnorel.pocketrubbing.utils.UserUtil;
import com.ixnorel.pocketrubbing.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13 phone login, J14 WeChat login, J27 agreements, and the rules of the verification step. */
public class LoginTest extends AppTestCase {

    /**
     * This only sets the text. On the code field that alone starts the check, as phoneLogin shows.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Delivers WeChat's auth answer for a new code of the WeChat user to the running LoginActivity. */
    private static void wechatAnswers(ActivityController<LoginActivity> login, String openid) {
        // The server ties the new code to the openid and to a nickname made of 墨客 plus the openid,
        // which later becomes the user's name.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = server.wechat().issueCode(openid, "墨客" + openid);
        // The login path needs this state string; AboutTest shows that an auth answer with another
        // state only finishes the entry activity.
        resp.state = "zhangshangbeitie_wx_login";
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        // The entry activity passes the answer on by starting LoginActivity. Delivering that
        // intent through newIntent reaches the login screen that is already running, so later
        // asserts can see that screen finish.
        login.newIntent(nextIntent(entry, LoginActivity.class));
        settle();
    }

    @Test
    public void phoneLogin() {
        LoginActivity login = launch(LoginActivity.class);
        // 12345678901 is refused because its second digit, 2, is outside 3 to 9.
        type(login, R.id.edit_view, "12345678901");
        click(login, R.id.submit_btn);
        assertEquals(login.getString(R.string.input_real_phone), lastToast());

        String phone = newPhone();
        type(login, R.id.edit_view, phone);
        click(login, R.id.submit_btn);
        VerificationCodeActivity verify = next(login, VerificationCodeActivity.class);
        // The button's text ends in s while the countdown runs, which shows the code request went
        // out.
        waitFor("countdown", () -> ((TextView) verify.findViewById(R.id.get_code_btn)).getText().toString().endsWith("s"));
        // Only the last four digits are shown. For example, newPhone's seventh number,
        // 13900000007, appears as 139****0007.
        assertEquals("139****" + phone.substring(7), ((TextView) verify.findViewById(R.id.phone_num)).getText().toString());

        // A wrong code is typed first: 1111 if the server sent 0000, otherwise 0000, so it never
        // matches.
        String code = server.sms().lastCode(phone);
        type(verify, R.id.code_edit_view, code.equals("0000") ? "1111" : "0000");
        settle();
        assertEquals("验证码错误", lastToast());
        assertFalse(UserUtil.isLogined());

        // The real code saves the server's uid for the phone and finishes both the verification
        // and the login screens.
        enterCode(verify, phone);
        assertEquals("登录成功", lastToast());
        assertEquals("" + server.store().userByPhone(phone).uid, UserUtil.getUserID());
        assertTrue(verify.isFinishing());
        assertTrue(login.isFinishing());
    }

    /** A code request that fails (no network) still frees the button after the 60 s countdown. */
    @Test
    public void codeCanBeAskedAgainAfterAFailedRequest() {
        LoginActivity login = launch(LoginActivity.class);
        String phone = newPhone();
        type(login, R.id.edit_view, phone);
        // The api address is changed only for the first request and restored before the retry, so
        // only the retry reaches the server.
        System.setProperty("pocketrubbing.api", "http://127.0.0.1:1/api/"); // nothing answers there
        click(login, R.id.submit_btn);
        VerificationCodeActivity verify = next(login, VerificationCodeActivity.class);
        // idleFor moves the main looper's clock on 61 s, just past the 60 s countdown, with no
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(verify.findViewById(R.id.get_code_btn).isClickable());

        System.setProperty("pocketrubbing.api", server.baseUrl() + "api/");
        click(verify, R.id.get_code_btn);
        waitFor("code sent", () -> server.sms().lastCode(phone) != null);
    }

    @Test
    public void wechatLoginBindsAPhone() {
        // The controller is kept, not just the activity, so wechatAnswers can deliver a new intent
        // to it.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        // Without a WeChat app the button only toasts, so the auth answer is injected by
        // wechatAnswers instead.
        click(login, R.id.login_wx);
        assertEquals("您未安装微信客户端", lastToast());

        wechatAnswers(controller, "wx-new");
        // An unknown openid creates a server user named after the issued nickname, and the app
        // then asks for a phone through BindPhoneActivity.
        Store.User wxUser = server.store().userByOpenid("wx-new");
        assertEquals("墨客wx-new", wxUser.name);
        BindPhoneActivity bind = next(login, BindPhoneActivity.class);
        String phone = newPhone();
        type(bind, R.id.edit_view, phone);
        click(bind, R.id.submit_btn);
        Intent intent = nextIntent(bind, VerificationCodeActivity.class);
        // Binding starts verification with in_type 3, and the screen is launched with that same
        // intent; verificationWithoutTypeDoesNothing covers type 0.
        assertEquals(3, intent.getIntExtra("in_type", 0));
        VerificationCodeActivity verify = launch(VerificationCodeActivity.class, intent);
        enterCode(verify, phone);

        assertEquals("登录成功", lastToast());
        // wxUser was fetched before binding, so this reads the phone on the record the store held
        // for the openid at that time.
        assertEquals(phone, wxUser.phone);
        assertEquals("" + wxUser.uid, UserUtil.getUserID());
        assertTrue(login.isFinishing());
        assertTrue(bind.isFinishing());
    }

    /** The account uid comes from data.uid (WeChat), from uid (binding) and from data (code login). */
    @Test
    public void uidIsReadFromEachAnswer() throws Exception {
        // A phone account exists; a new WeChat user binds that phone: the phone's account is kept.
        int phoneUid = login();
        // Clearing the saved uid makes the WeChat round start with no account on the device.
        UserUtil.saveUserID("");
        String phone = server.store().user(phoneUid).phone;
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        wechatAnswers(controller, "wx-join");
        // The new WeChat user binds the phone that login() registered; that phone's uid is kept,
        // and the account gains the openid.
        BindPhoneActivity bind = next(controller.get(), BindPhoneActivity.class);
        type(bind, R.id.edit_view, phone);
        click(bind, R.id.submit_btn);
        enterCode(next(bind, VerificationCodeActivity.class), phone);
        assertEquals("" + phoneUid, UserUtil.getUserID());
        assertEquals("wx-join", server.store().user(phoneUid).openid);

        // The same WeChat user again: agetUserInfo's data.uid logs in at once.
        UserUtil.saveUserID("");
        // Second round: the server already knows wx-join, so the answer logs in at once, with no
        // bind screen and no further activity.
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        wechatAnswers(controller, "wx-join");
        assertEquals("" + phoneUid, UserUtil.getUserID());
        assertEquals("登录成功", lastToast());
        assertTrue(controller.get().isFinishing());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    /** isPhone: a number must start with 1, then 3-9, eleven digits in all; else input_real_phone. */
    @Test
    public void phoneCheck() {
        BindPhoneActivity bind = launch(BindPhoneActivity.class);
        // Rejected in turn: ten digits; second digit 2; a letter; a +86 prefix. Each one toasts
        // input_real_phone and starts nothing.
        for (String wrong : new String[]{"1234567890", "12345678901", "1390000000a", "+8613900000000"}) {
            type(bind, R.id.edit_view, wrong);
            click(bind, R.id.submit_btn);
            assertEquals(wrong, bind.getString(R.string.input_real_phone), lastToast());
            assertNull(wrong, shadowOf(bind).getNextStartedActivity());
        }
        // 19900000000 starts with 1, then 9, and has eleven digits, so it is accepted and passed
        // on as in_string.
        type(bind, R.id.edit_view, "19900000000");
        click(bind, R.id.submit_btn);
        assertEquals("19900000000", nextIntent(bind, VerificationCodeActivity.class).getStringExtra("in_string"));
    }

    /** Type 0 (no type given) sends nothing for an entered code. */
    @Test
    public void verificationWithoutTypeDoesNothing() {
        String phone = newPhone();
        // Only in_string is set, so in_type reads as 0: the right code creates no user and leaves
        // the screen open.
        VerificationCodeActivity verify = launch(VerificationCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VerificationCodeActivity.class).putExtra("in_string", phone));
        enterCode(verify, phone);
        assertNull(server.store().userByPhone(phone));
        assertFalse(verify.isFinishing());
        assertNull(shadowOf(verify).getNextStartedActivity());
    }

    @Test
    public void agreements() {
        LoginActivity login = launch(LoginActivity.class);
        // login_use and login_privacy each open ProtocolActivity showing the matching title and
        // agreement text.
        click(login, R.id.login_use);
        ProtocolActivity protocol = next(login, ProtocolActivity.class);
        assertTrue(showsText(protocol, "用户协议"));
        assertTrue(showsText(protocol, login.getString(R.string.user_agreement)));

        BindPhoneActivity bind = launch(BindPhoneActivity.class);
        click(bind, R.id.login_privacy);
        protocol = next(bind, ProtocolActivity.class);
        assertTrue(showsText(protocol, "隐私政策"));
        assertTrue(showsText(protocol, login.getString(R.string.privacy_policy)));

        AboutUsActivity about = launch(AboutUsActivity.class);
        click(about, R.id.about_us_use);
        // The about screen picks the agreement by in_int: 1 for use, 2 for privacy.
        assertEquals(1, nextIntent(about, ProtocolActivity.class).getIntExtra("in_int", 0));
        click(about, R.id.about_us_privacy);
        assertEquals(2, nextIntent(about, ProtocolActivity.class).getIntExtra("in_int", 0));
    }
}
