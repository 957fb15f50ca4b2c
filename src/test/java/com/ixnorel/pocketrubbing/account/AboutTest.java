/*
 * Drives the about screen's update flow and the WeChat callback activity under Robolectric,
 * against the server AppTestCase starts. updateDialog waits on Robolectric's record of dialogs for
 * the IOSDialog offer that AboutUsActivity shows after its version check. Download results are
 * judged by comparing file lengths with stubs/server/data/files/update.apk, the file the server
 * sends for files/update.apk. A local socket that ends a body early exercises DownloadUtils'
 * failure path. wechatCallbacks calls WXEntryActivity.onResp directly with payment, auth and share
 * answers.
 */
package com.ixnorel.pocketrubbing.account;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.provider.Settings;
import android.widget.TextView;

import com.ixnorel.pocketrubbing.AppTestCase;
import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.activity.AboutUsActivity;
import com.ixnorel.pocketrubbing.utils.DownloadUtils;
import com.ixnorel.pocketrubbing.utils.FileUtils;
import com.ixnorel.pocketrubbing.views.IOSDialog;
import com.ixnorel.pocketrubbing.views.MyProgressDialog;
import com.ixnorel.pocketrubbing.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J26 about and update, J28 WeChat callbacks. */
public class AboutTest extends AppTestCase {

    /**
     * Fails through waitFor's assertion if no showing IOSDialog appears within its limit;
     * otherwise returns that dialog so the caller can read it or dismiss it.
     */
    private static Dialog updateDialog() {
        waitFor("update offer", () -> ShadowDialog.getLatestDialog() instanceof IOSDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void updateDownloadsAndInstalls() {
        // downloadPath is fixed when FileUtils loads; this test's storage root is a new one.
        FileUtils.downloadPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/pocketrubbing/download/";
        // The APK name is fixed, so the length check further down reads whatever the download
        // wrote to this path.
        File apk = new File(FileUtils.downloadPath + "ZSBT_3.APK");
        // launch settles for only 600 ms, so the offer is awaited separately by updateDialog.
        AboutUsActivity about = launch(AboutUsActivity.class);
        assertEquals("Version 1.0.1", ((TextView) about.findViewById(R.id.about_us_app_version)).getText().toString());
        Dialog offer = updateDialog();
        assertEquals("发现新版本", ((TextView) offer.findViewById(R.id.dialog_content)).getText().toString());
        offer.findViewById(R.id.dialog_sure).performClick();

        // The test waits first for the settings request and then for every MyProgressDialog to
        // stop showing, so the download has time to finish before the file lengths are compared.
        waitFor("install settings", () -> shadowOf(about).peekNextStartedActivityForResult() != null);
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof MyProgressDialog));
        waitFor("progress closed", () -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof MyProgressDialog && d.isShowing()));
        assertEquals(new File("stubs/server/data/files/update.apk").length(), apk.length());
        // The settings intent, request code 452, is recorded both as a started-for-result activity
        // and as a plain started activity, so it is taken from both queues before the install
        // intent is read.
        ShadowActivity.IntentForResult unknownSources = shadowOf(about).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, unknownSources.intent.getAction());
        assertEquals(452, unknownSources.requestCode);
        assertEquals(unknownSources.intent, shadowOf(about).getNextStartedActivity());

        // Once result code 0 is fed back for that request, the activity goes on to a VIEW intent
        // for the APK type, served through the fileprovider authority with read permission
        // granted.
        shadowOf(about).receiveResult(unknownSources.intent, 0, null);
        settle();
        Intent install = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("com.ixnorel.pocketrubbing.fileprovider", install.getData().getAuthority());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /** A download whose connection drops halfway leaves no file, so the next one fetches it again. */
    @Test
    public void updateCutShortKeepsNoFile() throws Exception {
        // Using the app's cache directory keeps this test independent of FileUtils.downloadPath.
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ZSBT_3.APK");
        List<String> results = new ArrayList<>();
        DownloadUtils.DownloadListener listener = new DownloadUtils.DownloadListener() {
            public void onStart() {}
            public void onProgress(int currentProgress) {}
            public void onFinish(String path) { results.add("finish"); }
            public void onFail(String errorInfo) { results.add("fail"); }
        };
        // The socket listens on a free loopback port. Its thread promises 3000000 bytes, sends
        // 2000000 and then closes, so the body ends short of its Content-Length.
        try (ServerSocket cut = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (Socket s = cut.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
                    // This loop reads request headers until the blank line that ends them; if the
                    // client closes early, readLine returns null and the ignored catch ends the
                    // thread.
                    while (!in.readLine().isEmpty()) { }
                    OutputStream out = s.getOutputStream();
                    out.write("HTTP/1.1 200 OK\r\nContent-Length: 3000000\r\n\r\n".getBytes());
                    out.write(new byte[2_000_000]);
                } catch (Exception ignored) {
                }
            }).start();
            DownloadUtils.download("http://127.0.0.1:" + cut.getLocalPort() + "/update.apk", apk.getPath(), listener);
            // Exactly one callback is awaited; for the short body it must be onFail, with no
            // onFinish.
            waitFor("failure", () -> results.size() == 1);
        }
        assertEquals("[fail]", results.toString());
        // No file is left after the failure, and a second download to the same path from the
        // server then finishes at full length.
        assertFalse(apk.exists());
        DownloadUtils.download(server.baseUrl() + "files/update.apk", apk.getPath(), listener);
        waitFor("download", () -> results.size() == 2);
        assertEquals("[fail, finish]", results.toString());
        assertEquals(new File("stubs/server/data/files/update.apk").length(), apk.length());
    }

    /** The offer shows only for a higher version code; the button asks again or says 当前为最新版本. */
    @Test
    public void updateCheckComparesVersionCodes() {
        // The first launch already shows an offer; dismissing it and pressing about_us_update
        // brings it back, so the button repeats the check.
        AboutUsActivity about = launch(AboutUsActivity.class);
        updateDialog().dismiss();
        about.findViewById(R.id.about_us_update).performClick();
        updateDialog();

        // With the installed versionCode raised to 3, a fresh launch shows no dialog and the
        // button only toasts, while the version name is unchanged.
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        info.versionCode = 3;
        // Clearing the dialog record means the assertNull below sees only dialogs from the new
        // launch.
        ShadowDialog.reset();
        about = launch(AboutUsActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        about.findViewById(R.id.about_us_update).performClick();
        assertEquals("当前为最新版本", lastToast());
    }

    @Test
    public void wechatCallbacks() {
        // The payment codes 0, -1, -2 and -5 map in order to four different toasts, and payment
        // answers leave the activity running.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        int[] codes = {0, -1, -2, -5};
        String[] toasts = {"支付成功！", "支付失败！", "支付取消！", "支付出错！"};
        for (int i = 0; i < codes.length; i++) {
            PayResp pay = new PayResp();
            pay.errCode = codes[i];
            entry.onResp(pay);
            assertEquals(toasts[i], lastToast());
        }
        assertFalse(entry.isFinishing());

        // An auth answer whose state differs from the one LoginTest uses finishes the activity
        // without starting another screen.
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.code = "code";
        auth.state = "other";
        entry.onResp(auth);
        assertTrue(entry.isFinishing());
        assertNull(shadowOf(entry).getNextStartedActivity());

        // A fresh activity is built because the previous one is already finishing; a share answer
        // also just finishes it.
        entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        BaseResp share = new SendMessageToWX.Resp();
        entry.onResp(share);
        assertTrue(entry.isFinishing());
        assertNull(shadowOf(entry).getNextStartedActivity());

        // AppRegister hears WeChat's refresh broadcast and asks the SDK to register the app id; with
        // no WeChat app the SDK's signature check refuses it.
        ShadowLog.clear();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        settle();
        // The logs were cleared just before the broadcast, so a match here comes from this
        // registration attempt.
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(l -> l.msg.startsWith("register app failed")));
    }
}
