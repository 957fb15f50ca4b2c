/*
 * Drives the app's start path under Robolectric: LaunchActivity fetches the writing styles and
 * hands over to MainActivity, MainActivity fetches five font files that WordImgView then draws
 * with, and the main screen switches tabs, sends a logged-out user to login and rebuilds itself
 * after recreation. Waits mix real sleeps with looper idling, so network answers arrive without
 * the looper clock moving unless a test moves it with idleFor. UserUtil's style list and the
 * ActivityManagerUtil singleton hold state that later steps of the same test read back.
 */
package com.ixnorel.pocketrubbing.browse;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.KeyEvent;

import com.ixnorel.pocketrubbing.AppTestCase;
import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.activity.LaunchActivity;
import com.ixnorel.pocketrubbing.activity.LoginActivity;
import com.ixnorel.pocketrubbing.activity.MainActivity;
import com.ixnorel.pocketrubbing.activity.ProtocolActivity;
import com.ixnorel.pocketrubbing.activity.SearchActivity;
import com.ixnorel.pocketrubbing.utils.ActivityManagerUtil;
import com.ixnorel.pocketrubbing.constant.Constants;
import com.ixnorel.pocketrubbing.utils.DownloadUtils;
import com.ixnorel.pocketrubbing.utils.MainFragmentFactory;
import com.ixnorel.pocketrubbing.utils.UserUtil;
import com.ixnorel.pocketrubbing.views.wordView.BaseWordImg;
import com.ixnorel.pocketrubbing.views.wordView.WordImgView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1 start, J2 fonts, J3 main tabs; the 2000 ms fallback and the font size checks. */
public class StartTest extends AppTestCase {
    /**
     * The font paths that the download test deletes first and then waits on.
     */
    private static final String[] FONTS = {Constants.FONT_STYLE_FILE_PATH_1, Constants.FONT_STYLE_FILE_PATH_2,
            Constants.FONT_STYLE_FILE_PATH_3, Constants.FONT_STYLE_FILE_PATH_4, Constants.FONT_STYLE_FILE_PATH_5};

    @Test
    public void startStoresTheStylesAndOpensMainSoonAfterTheAnswer() {
        // setup() runs the launch screen through create, start and resume, so its request is
        // already sent.
        LaunchActivity launch = launchIdle();
        // Polls at most 500 times, about 20 ms of real time each, because the styles come from a
        // network answer on another thread. The looper clock does not move here, so the 2000 ms
        // fallback cannot fire during the wait.
        for (int i = 0; i < 500 && UserUtil.getMainTextType().isEmpty(); i++) {
            sleepAndIdle();
        }
        // The five style titles must be read back from UserUtil in exactly this order.
        assertEquals("[楷, 行, 草, 篆, 隶]", UserUtil.getMainTextType().stream().map(t -> t.getTitle()).collect(Collectors.toList()).toString());
        // Just after the answer nothing has started yet, because the hand-over to MainActivity
        // waits on the looper clock.
        assertNull(shadowOf(launch).getNextStartedActivity());
        // 500 ms of looper time after the answer is enough, well short of the 2000 ms fallback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        nextIntent(launch, MainActivity.class);
        assertTrue(launch.isFinishing());
    }

    @Test
    public void startOpensMainAfter2000msWhenNoAnswerComes() throws Exception {
        // The socket is bound but never accepts, so a request connects and then gets no reply.
        // That leaves only the timer to move the app on. Port 0 lets the system pick a free port.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            // Points the app's requests at the silent socket through the pocketrubbing.api
            // property.
            System.setProperty("pocketrubbing.api", "http://127.0.0.1:" + silent.getLocalPort() + "/api/");
            LaunchActivity launch = launchIdle();
            // At 1800 ms nothing has started. The next 200 ms crosses 2000 ms and must open
            // MainActivity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
            assertNull(shadowOf(launch).getNextStartedActivity());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            nextIntent(launch, MainActivity.class);
            // With no answer the style list stays empty.
            assertTrue(UserUtil.getMainTextType().isEmpty());
        }
    }

    @Test
    public void mainDownloadsTheFiveFontsThatTheSheetThenUses() throws Exception {
        // Deleting first forces all five downloads instead of reusing files left by an earlier
        // run.
        for (String path : FONTS) new File(path).delete();
        MainActivity main = startApp();
        // A file counts as done only at 17,000,000 bytes or more, so a shorter or missing file
        // keeps the wait going.
        waitFor("fonts", () -> {
            for (String path : FONTS) if (new File(path).length() < 17_000_000) return false;
            return true;
        });
        // The typeface of a fresh sheet, read from BaseWordImg's textPaint field through
        // reflection.
        Typeface before = textPaint(new WordImgView(main)).getTypeface();
        for (int type = 1; type <= 5; type++) {
            WordImgView sheet = new WordImgView(main);
            sheet.setTextType(type);
            // Each text type from 1 to 5 must swap in a different typeface object.
            assertNotSame("type " + type, before, textPaint(sheet).getTypeface());
        }
    }

    @Test
    public void fontFilesBelowTheirSizeAreFetchedAgainAndLargerOnesKept() throws Exception {
        File small = new File(Constants.FONT_STYLE_FILE_PATH_3);
        File large = new File(RuntimeEnvironment.getApplication().getCacheDir(), "stfyybzcs.ttf");
        small.getParentFile().mkdirs();
        // Only the length matters to the size checks, so the files are sized with setLength rather
        // than filled.
        sized(small, 2837199);
        sized(large, 9759101);
        // The sheet takes a font only above its size.
        WordImgView sheet = new WordImgView(RuntimeEnvironment.getApplication());
        Typeface before = textPaint(sheet).getTypeface();
        sheet.setTextType(5);
        assertSame(before, textPaint(sheet).getTypeface());
        List<String> results = new ArrayList<>();
        // Records a finish as "finish" plus the file name and a failure as its message, so the
        // list shows outcomes in the order they came.
        DownloadUtils.DownloadListener listener = new DownloadUtils.DownloadListener() {
            public void onStart() {}
            public void onProgress(int currentProgress) {}
            public void onFinish(String path) { results.add("finish " + new File(path).getName()); }
            public void onFail(String errorInfo) { results.add(errorInfo); }
        };
        String fonts = System.getProperty("pocketrubbing.fonts");
        // A file already at its full size is not fetched. onFail reports before download returns,
        // since the next line checks without waiting, and the length stays unchanged.
        DownloadUtils.download(fonts + "stfyybzcs.ttf", large.getPath(), listener);
        assertEquals("[本地已经有该文件]", results.toString());
        assertEquals(9759101, large.length());
        // The undersized file is fetched again in the background, so the test waits for a second
        // result.
        DownloadUtils.download(fonts + "mnfzs.ttf", small.getPath(), listener);
        waitFor("download", () -> results.size() == 2);
        assertEquals("finish mnfzs.ttf", results.get(1));
        // 2837200 is one byte over the size set above, so the file grew.
        assertTrue(small.length() > 2837200);
    }

    /** finishAllActivityExceptOne leaves that one open and on the stack; with all finished there is no top. */
    @Test
    public void activityStackKeepsTheOneLeftOpen() {
        MainActivity main = startApp();
        ProtocolActivity protocol = launch(ProtocolActivity.class);
        ActivityManagerUtil stack = ActivityManagerUtil.getInstance();
        // Only MainActivity stays open. ProtocolActivity is finished and main becomes the top of
        // the stack.
        stack.finishAllActivityExceptOne(MainActivity.class);
        assertTrue(protocol.isFinishing());
        assertSame(main, stack.getTopActivity());
        // The intent shows up on main's shadow, so openActivity starts from main, the top
        // activity.
        stack.openActivity(SearchActivity.class);
        nextIntent(main, SearchActivity.class);
        stack.finishAllActivity();
        assertTrue(main.isFinishing());
        assertNull(stack.getTopActivity());
    }

    @Test
    public void mainTabsSwitchAndAskForLoginAndBackWarns() throws Exception {
        MainActivity main = startApp();
        MainFragmentFactory tabs = MainFragmentFactory.getInstance();
        // The book tab is the one shown first.
        assertTrue(tabs.bookFragment.isVisible());
        click(main, R.id.main_get_word);
        assertTrue(tabs.getWordFragment.isVisible());
        assertFalse(tabs.bookFragment.isVisible());
        // Logged out, the mine tab opens LoginActivity instead of its fragment, and the get-word
        // tab stays selected.
        click(main, R.id.main_mine);
        nextIntent(main, LoginActivity.class);
        assertTrue(main.findViewById(R.id.main_get_word).isSelected());
        click(main, R.id.main_copy_book);
        assertTrue(tabs.bookFragment.isVisible());
        // The search field also asks a logged-out user to log in.
        click(main, R.id.search_edit);
        nextIntent(main, LoginActivity.class);
        login();
        click(main, R.id.main_mine);
        assertTrue(tabs.mineFragment.isVisible());
        assertTrue(main.findViewById(R.id.main_mine).isSelected());
        // A single back press only warns with a toast that ends with the app name.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出" + main.getString(R.string.app_name), lastToast());
    }

    @Test
    public void mainRecreatedAsOnRotationShowsItsTabsAgain() {
        MainActivity main = startApp();
        click(main, R.id.main_get_word);
        // recreate() rebuilds the activity as a rotation would. The new instance is then taken
        // from the ActivityManagerUtil stack.
        main.recreate();
        settle();
        MainActivity again = (MainActivity) ActivityManagerUtil.getInstance().getTopActivity();
        assertNotSame(main, again);
        // "共1位" appearing again shows that the rebuilt main loaded its home rows.
        waitFor("home rows again", () -> showsText(again, "共1位"));
        click(again, R.id.main_get_word);
        assertTrue(MainFragmentFactory.getInstance().getWordFragment.isVisible());
    }

    private static LaunchActivity launchIdle() {
        return Robolectric.buildActivity(LaunchActivity.class).setup().get();
    }

    /** Lets the server's answer arrive without moving the looper's clock. */
    private static void sleepAndIdle() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // Wraps an interrupt in an unchecked exception so callers need no throws clause.
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sized(File file, long length) throws Exception {
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.setLength(length);
        }
    }

    private static Paint textPaint(BaseWordImg view) {
        // The field is looked up on BaseWordImg, so any subclass such as WordImgView can be
        // passed.
        return (Paint) field(view, BaseWordImg.class, "textPaint");
    }
}
