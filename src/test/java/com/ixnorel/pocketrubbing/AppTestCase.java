package com.ixnorel.pocketrubbing;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.ixnorel.pocketrubbing.activity.LaunchActivity;
import com.ixnorel.pocketrubbing.activity.MainActivity;
import com.ixnorel.pocketrubbing.http.HttpManager;
import com.ixnorel.pocketrubbing.stubserver.StubServer;
import com.ixnorel.pocketrubbing.utils.ActivityManagerUtil;
import com.ixnorel.pocketrubbing.utils.MainFragmentFactory;
import com.ixnorel.pocketrubbing.utils.UserUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.Stack;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up of the app's tests: the replacement server (stubs/server) on 127.0.0.1, the
 * settings pointed at it, the process-wide singletons reset, and helpers that let the main looper
 * run while the server answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static StubServer server;
    private static int phoneCounter;

    @Before
    public void setUpApp() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
        }
        System.setProperty("pocketrubbing.api", server.baseUrl() + "api/");
        System.setProperty("pocketrubbing.fonts", server.baseUrl() + "fonts/");
        Field instance = MainFragmentFactory.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        ActivityManagerUtil.activityStack = new Stack<>();
        // ButterKnife's click debouncer re-enables itself through a message that an earlier test may have left unrun.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Lets the main looper run for the given time while the server's answers arrive. */
    protected static void settle(long millis) {
        for (long t = 0; t < millis; t += 20) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    protected static void settle() {
        settle(600);
    }

    /** Runs the main looper until the condition holds, at most 10 s. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            settle(20);
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    protected static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** The app from its start: LaunchActivity, then the MainActivity it opens with its home tab loaded. */
    protected static MainActivity startApp() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        waitFor("main", () -> shadowOf(launch).peekNextStartedActivity() != null);
        MainActivity main = next(launch, MainActivity.class);
        waitFor("home rows", () -> showsText(main, "共1位"));
        return main;
    }

    /** Starts the activity that {@code from} asked for, checking that it is of the given class. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = nextIntent(from, cls);
        return launch(cls, intent);
    }

    protected static Intent nextIntent(Activity from, Class<?> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started by " + from.getClass().getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A phone number that no earlier test has used. */
    protected static String newPhone() {
        return String.format("1390000%04d", ++phoneCounter);
    }

    /** Logs a new phone user in through the server's own code check, as VerificationCodeActivity does. */
    protected static int login() throws Exception {
        String phone = newPhone();
        post("agetVerify", "phone", phone);
        JSONObject json = post("alogin", "phone", phone, "verify", server.sms().lastCode(phone));
        int uid = json.getInt("data");
        UserUtil.saveUserID("" + uid);
        return uid;
    }

    /** Posts a form to the server with the app's own time, token and uid fields. */
    @SuppressWarnings("unchecked")
    protected static JSONObject post(String path, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        Map<String, String> map = HttpManager.getMap();
        for (Map.Entry<String, String> e : map.entrySet()) form.add(e.getKey(), e.getValue());
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        Request request = new Request.Builder().url(server.baseUrl() + "api/" + path).post(form.build()).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    protected static void clickItem(RecyclerView list, int position) {
        settle(100);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types the code the server's SMS stand-in sent to the phone, as the user reads it. */
    protected static void enterCode(Activity activity, String phone) {
        waitFor("code sent", () -> server.sms().lastCode(phone) != null);
        ((TextView) activity.findViewById(R.id.code_edit_view)).setText(server.sms().lastCode(phone));
        settle();
    }

    /** The visible TextView under the view that shows exactly this text, or null. */
    protected static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static boolean showsText(View view, String text) {
        return find(view, text) != null;
    }

    protected static boolean showsText(Activity activity, String text) {
        return showsText(activity.getWindow().getDecorView(), text);
    }

    /** Clicks the nearest clickable view around the visible text. */
    protected static void tapText(View root, String text) {
        View view = find(root, text);
        assertNotNull("no " + text, view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        settle(100);
    }

    /** The value of a private field the app keeps its state in. */
    protected static Object field(Object owner, Class<?> cls, String name) {
        try {
            Field f = cls.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
