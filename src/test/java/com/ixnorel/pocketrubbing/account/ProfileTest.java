/*
 * Robolectric tests of the settings screen that a logged-in user reaches from the main activity's
 * mine tab. They cover editing the nickname, sex and avatar, changing the phone number through two
 * code checks, sending feedback with photos, and logging out. Each test starts with settings(). It
 * then reads the user's Store.User record from the stub server by the logged-in id and checks that
 * record after each step, so every change is checked where the server keeps it. picture() writes
 * solid-colour PNG files into the app cache, so the picker results the tests hand back carry real
 * file URIs.
 */
package com.ixnorel.pocketrubbing.account;

import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnorel.pocketrubbing.AppTestCase;
import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.activity.CropImgActivity;
import com.ixnorel.pocketrubbing.activity.EditActivity;
import com.ixnorel.pocketrubbing.activity.FeedBackActivity;
import com.ixnorel.pocketrubbing.activity.MainActivity;
import com.ixnorel.pocketrubbing.activity.SettingActivity;
import com.ixnorel.pocketrubbing.activity.VerificationCodeActivity;
import com.ixnorel.pocketrubbing.stubserver.Store;
import com.ixnorel.pocketrubbing.utils.UserUtil;
import com.ixnorel.pocketrubbing.views.cropimg.CropImageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J23 profile, J24 change phone, J25 feedback. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest extends AppTestCase {

    /** The mine tab of a new phone user, then SettingActivity from its title button. */
    private static SettingActivity settings(MainActivity[] main) throws Exception {
        // Login has to come first so that MainActivity opens as a logged-in user. The mine tab
        // fills UserUtil's local bean asynchronously, and the title button is only clicked once
        // that bean exists.
        login();
        // The main activity goes back to the caller through the one-element array, because the
        // method already returns the settings screen; profile() uses it to check which tab is
        // selected after logout.
        main[0] = launch(MainActivity.class);
        click(main[0], R.id.main_mine);
        waitFor("mine data", () -> UserUtil.getUserLocalBean() != null);
        click(main[0], R.id.title_right_img);
        return next(main[0], SettingActivity.class);
    }

    /** A picture file as the platform's picker gives it. */
    private static Uri picture(String name, int color) throws Exception {
        // A 400×300 bitmap filled with one colour is enough for the crop view to load. PNG is
        // lossless, so the quality argument of 100 changes nothing.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // Files go in the application's cache directory, and a second call with the same name
        // overwrites the earlier file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void profile() throws Exception {
        MainActivity[] main = new MainActivity[1];
        SettingActivity setting = settings(main);
        // UserUtil keeps the id as a string, so it is parsed to look the user up; the later
        // asserts read this record's fields after each server-side change.
        Store.User user = server.store().user(Integer.parseInt(UserUtil.getUserID()));
        assertEquals(user.name, text(setting, R.id.mine_sweet_name));
        assertEquals("男", text(setting, R.id.mine_sex));

        click(setting, R.id.mine_sweet_name_layout);
        // Submitting the edit screen renames the user on the server, shows the success toast and
        // finishes the edit screen; the settings label is not checked here.
        EditActivity edit = next(setting, EditActivity.class);
        ((TextView) edit.findViewById(R.id.edit_view)).setText("砚池");
        click(edit, R.id.submit_btn);
        assertEquals("昵称修改成功", lastToast());
        assertEquals("砚池", user.name);
        assertTrue(edit.isFinishing());

        click(setting, R.id.mine_sex_layout);
        // The sex dialog lists its options in a RecyclerView. Picking index 1 stores sex code 2,
        // which the settings screen then shows as 女.
        clickItem(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_option_recycle), 1);
        assertEquals(2, user.sex);
        assertEquals("女", text(setting, R.id.mine_sex));

        click(setting, R.id.mine_img);
        // The avatar goes through two results in order: first the GET_CONTENT picker, whose result
        // makes settings start the crop screen for a result, then the crop screen's own result.
        Intent pick = shadowOf(setting).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(setting).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture("me.png", Color.RED)));
        Intent cropIntent = shadowOf(setting).getNextStartedActivityForResult().intent;
        assertEquals(CropImgActivity.class.getName(), cropIntent.getComponent().getClassName());
        // The crop activity is built by hand from the intent that settings started, so its result
        // intent can be handed back to settings further down.
        CropImgActivity crop = launch(CropImgActivity.class, cropIntent);
        CropImageView cropView = crop.findViewById(R.id.crop_imageView);
        // Asking for a 10×10 crop only succeeds once the picked file has been decoded; tapping the
        // title button before that would crop nothing.
        waitFor("picture loaded", () -> cropView.getCroppedImage(10, 10, CropImageView.RequestSizeOptions.RESIZE_INSIDE) != null);
        click(crop, R.id.title_right_text);
        assertTrue(crop.isFinishing());
        // The upload count is taken before the crop result is delivered, so the assert counts
        // exactly one new upload, and index uploads is that new file.
        int uploads = server.store().uploads().size();
        shadowOf(setting).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        waitFor("picture saved", () -> "修改头像成功".equals(lastToast()));
        assertEquals(uploads + 1, server.store().uploads().size());
        assertTrue(user.pic.endsWith(server.store().uploads().get(uploads).name));

        // Logging out clears the login, closes settings and leaves the main activity on its
        // copy-book tab.
        click(setting, R.id.setting_login_out);
        assertFalse(UserUtil.isLogined());
        assertTrue(setting.isFinishing());
        assertTrue(main[0].findViewById(R.id.main_copy_book).isSelected());
    }

    @Test
    public void changePhone() throws Exception {
        MainActivity[] main = new MainActivity[1];
        SettingActivity setting = settings(main);
        Store.User user = server.store().user(Integer.parseInt(UserUtil.getUserID()));
        String old = user.phone;
        click(setting, R.id.setting_phone);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Intent intent = nextIntent(setting, VerificationCodeActivity.class);
        // The old number travels in the "in_string" extra, and enterCode types the code for that
        // number.
        assertEquals(old, intent.getStringExtra("in_string"));
        VerificationCodeActivity verifyOld = launch(VerificationCodeActivity.class, intent);
        enterCode(verifyOld, old);
        EditActivity edit = next(verifyOld, EditActivity.class);

        // The new number needs its own code check. After that, the server record, the stored uid
        // and the local bean all agree on it, and both the edit and the second verify screens
        // finish.
        String phone = newPhone();
        ((TextView) edit.findViewById(R.id.edit_view)).setText(phone);
        click(edit, R.id.submit_btn);
        VerificationCodeActivity verifyNew = next(edit, VerificationCodeActivity.class);
        enterCode(verifyNew, phone);
        assertEquals("修改手机号码成功", lastToast());
        assertEquals(phone, user.phone);
        // The uid is unchanged by the phone change; it is compared as a string because UserUtil
        // keeps it that way.
        assertEquals("" + user.uid, UserUtil.getUserID());
        assertEquals(phone, UserUtil.getUserLocalBean().getUserPhone());
        assertTrue(verifyNew.isFinishing());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void feedbackWithPhotos() throws Exception {
        MainActivity[] main = new MainActivity[1];
        SettingActivity setting = settings(main);
        click(setting, R.id.setting_feedback);
        FeedBackActivity feedback = next(setting, FeedBackActivity.class);
        ((TextView) feedback.findViewById(R.id.feedback_edit)).setText("字帖很好");
        RecyclerView photos = feedback.findViewById(R.id.feedback_recycle);
        // Tapping the first cell of the photo list opens a picker that allows several files at
        // once.
        clickItem(photos, 0);
        Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
        assertTrue(pick.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        Intent picked = new Intent();
        // Two files arrive in one ClipData, and the photo list grows to three items.
        ClipData clip = ClipData.newRawUri("", picture("a.png", Color.BLUE));
        clip.addItem(new ClipData.Item(picture("b.png", Color.GREEN)));
        picked.setClipData(clip);
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, picked);
        assertEquals(3, photos.getAdapter().getItemCount());

        // The count is taken before submitting. Both photos are uploaded, so uploads + 1 is the
        // second one, which matches the second URL in the comma-joined pic field.
        int uploads = server.store().uploads().size();
        UserUtil.clearAllUserData(); // feedback needs no login
        click(feedback, R.id.feedback_btn);
        waitFor("feedback sent", feedback::isFinishing);
        assertEquals("提交成功，感谢您的建议", lastToast());
        // The newest stored feedback is the one just sent.
        Store.Feedback sent = server.store().feedback().get(server.store().feedback().size() - 1);
        assertEquals("字帖很好", sent.content);
        String[] urls = sent.pic.split(",");
        assertEquals(2, urls.length);
        assertTrue(urls[1].endsWith(server.store().uploads().get(uploads + 1).name));
    }
}
