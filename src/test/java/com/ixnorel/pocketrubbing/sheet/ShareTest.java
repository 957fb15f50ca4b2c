/*
 * Checks what the share dialog passes to the share library. A composed sheet shares a link built
 * from the user id, the record id and a trailing digit that follows the sheet's text type, while
 * the rubbing screens share an image url. shared() opens the dialog, clicks one platform and reads
 * the dialog's private umWeb or umImage by reflection. The share library on the test classpath
 * answers every share with an error, so each share is expected to end with the "分享失败" toast and
 * the dialog closed. The same dialog's feedback button is checked to open the feedback screen.
 */
package com.ixnorel.pocketrubbing.sheet;

import android.app.Activity;
import android.content.Intent;

import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.activity.FeedBackActivity;
import com.ixnorel.pocketrubbing.activity.GetWordActivity;
import com.ixnorel.pocketrubbing.activity.RubbingDetailsActivity;
import com.ixnorel.pocketrubbing.activity.SpringRubbingActivity;
import com.ixnorel.pocketrubbing.views.ShareDialog;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J22: the share sheet of a composed sheet (its link) and of a rubbing (an image). */
public class ShareTest extends SheetTestCase {

    @Test
    public void sheetLinkAndRubbingImagesGoToTheShareService() throws Exception {
        int uid = login();
        GetWordActivity sheet = compose(startApp(), R.id.word_mode_classic, "春风");
        int record = (int) field(sheet, GetWordActivity.class, "recordId");
        // The link ends in "&1" in the sheet's first text type; after get_word_text_type_1 is
        // clicked, it must end in "&2".
        assertEquals("https://app.example/hshare?" + uid + "&" + record + "&1", shared(sheet, R.id.title_right_img, R.id.share_wechat));
        click(sheet, R.id.get_word_text_type_1);
        assertEquals("https://app.example/hshare?" + uid + "&" + record + "&2", shared(sheet, R.id.title_right_img, R.id.share_circle));

        // The dialog is reopened because shared() leaves it closed, and its feedback entry must
        // start FeedBackActivity.
        click(sheet, R.id.title_right_img);
        ShadowDialog.getLatestDialog().findViewById(R.id.share_feedback).performClick();
        nextIntent(sheet, FeedBackActivity.class);

        // The rubbing screens take their id and title from the in_id and in_string extras; each
        // one is checked for the image url it shares.
        Intent details = new Intent(RuntimeEnvironment.getApplication(), RubbingDetailsActivity.class).putExtra("in_id", 1).putExtra("in_string", "清远楷书碑");
        assertEquals("http://images.example/lALPDgQ9rK79QlvNBTbNAu4_750_1334.png",
                shared(launch(RubbingDetailsActivity.class, details), R.id.title_share_img, R.id.share_qq));
        Intent spring = new Intent(RuntimeEnvironment.getApplication(), SpringRubbingActivity.class).putExtra("in_id", 7).putExtra("in_string", "新春联");
        assertEquals("http://share.example/lALPDgQ9rK79QlvNBTbNAu4_750_1334.png",
                shared(launch(SpringRubbingActivity.class, spring), R.id.title_share_img, R.id.share_weibo));
    }

    /** Opens the share sheet, shares to one platform and gives the link or image url that went. */
    private static String shared(Activity activity, int shareButton, int platform) {
        click(activity, shareButton);
        ShareDialog dialog = (ShareDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Toasts are cleared so that lastToast can only see the toast from this share.
        ShadowToast.reset();
        dialog.findViewById(platform).performClick();
        // The test share library posts its error to the main looper, so the looper must run before
        // the toast and the closed dialog can be checked.
        settle(100);
        assertEquals("分享失败", lastToast());
        assertFalse(dialog.isShowing());
        // A link share sets umWeb; when umWeb is null, the url is read from the source of umImage
        // instead.
        Object web = field(dialog, ShareDialog.class, "umWeb");
        return web != null ? (String) field(web, UMWeb.class, "url")
                : (String) field(field(dialog, ShareDialog.class, "umImage"), UMImage.class, "source");
    }
}
