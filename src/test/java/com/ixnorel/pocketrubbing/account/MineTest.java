/*
 * Checks the mine tab of MainActivity, the collections screen CollectActivity, and collecting from
 * RubbingDetailsActivity. Each test logs in with login(), then seeds collections and sheets by
 * posting to the server, so the app loads them from there. mineTab opens MainActivity on that tab
 * and waits until the account name shows. pull calls SwipeRefreshLayout's listener directly to
 * re-read the data. sheet posts agetWordData to add one composed sheet, which mine_word_num then
 * counts.
 */
package com.ixnorel.pocketrubbing.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixnorel.pocketrubbing.AppTestCase;
import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.activity.CollectActivity;
import com.ixnorel.pocketrubbing.activity.LoginActivity;
import com.ixnorel.pocketrubbing.activity.MainActivity;
import com.ixnorel.pocketrubbing.activity.MyWordActivity;
import com.ixnorel.pocketrubbing.activity.RubbingDetailsActivity;
import com.ixnorel.pocketrubbing.activity.SettingActivity;
import com.ixnorel.pocketrubbing.activity.SpringRubbingActivity;
import com.ixnorel.pocketrubbing.utils.UserUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J15 mine tab, J16 my collections, J11 collect, and the empty-list views. */
public class MineTest extends AppTestCase {

    /**
     * Counts the adapter's items rather than the rows on screen.
     */
    private static int items(Activity activity, int id) {
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    /**
     * launch settles for only 600 ms. A non-empty name shows the account answer has arrived, and
     * the extra settle gives the lists time to load.
     */
    private static MainActivity mineTab() {
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.main_mine);
        waitFor("mine data", () -> text(main, R.id.mine_name).length() > 0);
        settle();
        return main;
    }

    /**
     * Pull to refresh: the spinner shows and the layout's listener runs. (Robolectric does not end
     * the spinner's view animation, which is what calls the listener after a real pull gesture.)
     */
    private static void pull(SwipeRefreshLayout layout) {
        // setRefreshing alone does not call the listener, so mListener is read by reflection and
        // called directly. The wait ends when the app turns refreshing off.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) field(layout, SwipeRefreshLayout.class, "mListener")).onRefresh();
        waitFor("refreshed", () -> !layout.isRefreshing());
        settle();
    }

    /**
     * content lists characters separated by commas, and contents is the same text without the
     * commas: 永,和 gives 永和.
     */
    private static void sheet(String content) throws Exception {
        post("agetWordData", "chirography", "6", "content", content, "contents", content.replace(",", ""),
                "record_id", "-1", "category", "0", "type", "1", "title", "楷");
    }

    @Test
    public void mineTabShowsTheAccount() throws Exception {
        int uid = login();
        // Four collections and four sheets are seeded. The tab shows 全部4 for each, but each list
        // holds only 3 items, and the empty-collection image stays invisible.
        for (int id : new int[]{1, 2, 3, 7}) post("aaddBookrack", "rubbing_id", "" + id);
        for (String s : new String[]{"永,和", "九,年", "岁,在", "癸,丑"}) sheet(s);
        MainActivity main = mineTab();

        assertEquals(server.store().user(uid).name, text(main, R.id.mine_name));
        assertEquals(R.drawable.img_man, shadowOf(((ImageView) main.findViewById(R.id.mine_sex)).getDrawable()).getCreatedFromResId());
        assertEquals("全部4", text(main, R.id.mine_collect_num));
        assertEquals(3, items(main, R.id.mine_collect_recycle));
        assertEquals("全部4", text(main, R.id.mine_word_num));
        assertEquals(3, items(main, R.id.mine_word_recycle));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.mine_collect_img).getVisibility());

        // The new name and sex appear only after a pull, which shows the refresh reads the account
        // again; sex 2 gives img_woman.
        post("aupdateName", "name", "新名字");
        post("aupdateSex", "sex", "2");
        pull(main.findViewById(R.id.mine_refresh));
        assertEquals("新名字", text(main, R.id.mine_name));
        assertEquals(R.drawable.img_woman, shadowOf(((ImageView) main.findViewById(R.id.mine_sex)).getDrawable()).getCreatedFromResId());

        // Each header control opens its own screen. The collect count passes all 4 collections in
        // in_list, and mine_word_img switches to the main_get_word tab.
        click(main, R.id.mine_word_num);
        nextIntent(main, MyWordActivity.class);
        click(main, R.id.title_right_img);
        nextIntent(main, SettingActivity.class);
        click(main, R.id.mine_collect_num);
        assertEquals(4, nextIntent(main, CollectActivity.class).getParcelableArrayListExtra("in_list").size());
        click(main, R.id.mine_word_img);
        assertTrue(main.findViewById(R.id.main_get_word).isSelected());

        UserUtil.clearAllUserData(); // logged out: nothing to ask, the pull ends at once
        pull(main.findViewById(R.id.mine_refresh));
    }

    @Test
    public void myCollections() throws Exception {
        int uid = login();
        // The list shows 7 before 1, and the item decides the target: 7 opens
        // SpringRubbingActivity, 1 opens RubbingDetailsActivity.
        for (int id : new int[]{1, 7}) post("aaddBookrack", "rubbing_id", "" + id);
        MainActivity main = mineTab();
        click(main, R.id.mine_collect_num);
        CollectActivity collect = next(main, CollectActivity.class);
        clickItem(collect.findViewById(R.id.recycle_view), 0);
        assertEquals(7, nextIntent(collect, SpringRubbingActivity.class).getIntExtra("in_id", 0));
        clickItem(collect.findViewById(R.id.recycle_view), 1);
        assertEquals(1, nextIntent(collect, RubbingDetailsActivity.class).getIntExtra("in_id", 0));

        // title_right_text enters edit mode, and its label becomes 取消. title_right_text_2 then
        // selects every item, its label becoming 全不选, so delete removes all collections.
        click(collect, R.id.title_right_text);
        assertEquals("取消", text(collect, R.id.title_right_text));
        assertEquals(View.VISIBLE, collect.findViewById(R.id.delete_text).getVisibility());
        click(collect, R.id.title_right_text_2);
        assertEquals("全不选", text(collect, R.id.title_right_text_2));
        click(collect, R.id.delete_text);
        assertTrue(server.store().collections(uid).isEmpty());
        // Once the list is empty, CollectActivity shows status_retry, and the mine tab refreshes
        // until its empty image shows and the count reads 全部0.
        assertNotNull(collect.findViewById(R.id.status_retry));
        waitFor("mine tab refreshed", () -> main.findViewById(R.id.mine_collect_img).getVisibility() == View.VISIBLE);
        assertEquals("全部0", text(main, R.id.mine_collect_num));
    }

    /** Tapping one item in edit mode selects only that one; only it is removed. */
    @Test
    public void editModeSelectsSingleItems() throws Exception {
        int uid = login();
        for (int id : new int[]{1, 2, 3}) post("aaddBookrack", "rubbing_id", "" + id);
        MainActivity main = mineTab();
        click(main, R.id.mine_collect_num);
        CollectActivity collect = next(main, CollectActivity.class);
        // Pressing delete outside edit mode removes nothing, so all 3 collections remain.
        click(collect, R.id.delete_text);
        assertEquals(3, server.store().collections(uid).size());
        click(collect, R.id.title_right_text);
        // In edit mode a tap selects instead of opening a screen, and only the middle collection,
        // 2, is removed, leaving 1 and 3.
        clickItem(collect.findViewById(R.id.recycle_view), 1);
        assertNull(shadowOf(collect).getNextStartedActivity());
        click(collect, R.id.delete_text);
        assertEquals(Arrays.asList(1, 3), server.store().collections(uid));
        assertEquals(2, items(collect, R.id.recycle_view));
    }

    /** With nothing collected or composed, the mine tab and CollectActivity show their empty views. */
    @Test
    public void emptyLists() throws Exception {
        login();
        MainActivity main = mineTab();
        // With no data the empty images show and the counts are hidden. Sheets load separately, so
        // their empty image is awaited.
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_collect_img).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.mine_collect_num).getVisibility());
        waitFor("sheets", () -> main.findViewById(R.id.mine_word_img).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, main.findViewById(R.id.mine_word_num).getVisibility());
        click(main, R.id.mine_collect_img);
        // The empty-collection image switches MainActivity to the main_copy_book tab.
        assertTrue(main.findViewById(R.id.main_copy_book).isSelected());

        click(main, R.id.main_mine);
        click(main, R.id.mine_collect_num);
        CollectActivity collect = next(main, CollectActivity.class);
        // An empty CollectActivity shows status_retry and has no recycle_view at all.
        assertNotNull(collect.findViewById(R.id.status_retry));
        assertNull(collect.findViewById(R.id.recycle_view));
    }

    @Test
    public void collectFromDetailsAndDialog() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RubbingDetailsActivity.class)
                .putExtra("in_id", 2).putExtra("in_string", "墨川楷书帖");
        RubbingDetailsActivity details = launch(RubbingDetailsActivity.class, intent);
        // Logged out, the collect icon starts LoginActivity instead of collecting.
        click(details, R.id.title_collect_img);
        nextIntent(details, LoginActivity.class);

        int uid = login();
        details = launch(RubbingDetailsActivity.class, intent);
        View title = details.findViewById(R.id.title_collect_img);
        assertFalse(title.isSelected());
        title.performClick();
        settle();
        assertEquals("收藏成功", lastToast());
        assertEquals(Arrays.asList(2), server.store().collections(uid));
        assertTrue(title.isSelected());

        click(details, R.id.title_menu);
        // The menu dialog's collect button shares state with the title icon. Removing through it
        // clears the icon, and pressing it again collects rubbing 2 once more.
        View dialogButton = ShadowDialog.getLatestDialog().findViewById(R.id.rubbing_collect);
        assertTrue(dialogButton.isSelected());
        dialogButton.performClick();
        settle();
        assertEquals("取消收藏成功", lastToast());
        assertTrue(server.store().collections(uid).isEmpty());
        assertFalse(title.isSelected());
        dialogButton.performClick();
        settle();
        assertEquals(Arrays.asList(2), server.store().collections(uid));

        // A fresh launch reads the collected state back, so the icon starts selected.
        details = launch(RubbingDetailsActivity.class, intent);
        assertTrue(details.findViewById(R.id.title_collect_img).isSelected());
    }
}
