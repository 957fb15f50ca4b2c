/*
 * Tests the saved-sheets screen against the stub server. The first test posts two sheets and opens
 * the list from the main screen's mine tab. It opens one sheet to check its cells, then selects
 * all and deletes, checking both the adapter and the server's store. The second test rebuilds one
 * saved sheet on the server between refreshes and watches the first sheet's top right cell change
 * its drawable from a picture to another drawable and back. topRight reads view holders by adapter
 * position, so it needs both nested lists to be laid out.
 */
package com.ixnorel.pocketrubbing.sheet;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.activity.GetWordActivity;
import com.ixnorel.pocketrubbing.activity.MainActivity;
import com.ixnorel.pocketrubbing.activity.MyWordActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J17: the user's saved sheets: open one, edit, select all, delete. */
public class MyWordTest extends SheetTestCase {

    @Test
    public void savedSheetsOpenAndDelete() throws Exception {
        int uid = login();
        // The content field is a comma-separated character list, which the server splits into one
        // cell per character, dropping empty entries; record_id -1 makes a new sheet instead of
        // rebuilding one.
        post("agetWordData", "chirography", "6", "title", "楷", "content", "春,风", "contents", "春风|", "category", "0", "record_id", "-1");
        post("agetWordData", "chirography", "5", "title", "行", "content", "山,水", "contents", "山水|", "category", "0", "record_id", "-1");
        MainActivity main = startApp();
        click(main, R.id.main_mine);
        settle();
        click(main, R.id.mine_word_num);
        MyWordActivity mine = next(main, MyWordActivity.class);
        RecyclerView list = mine.findViewById(R.id.recycle_view);
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 1 holds the first sheet posted, because the server lists a user's sheets newest
        // first; the "春风" check below depends on that order.
        View first = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("春风", ((TextView) first.findViewById(R.id.item_word_text)).getText().toString());

        // A click on the inner grid opens the sheet, and the in_boolean extra checked below is
        // expected to be true for a sheet opened from this list.
        clickItem(first.findViewById(R.id.item_word_recycle), 0);
        Intent open = nextIntent(mine, GetWordActivity.class);
        assertTrue(open.getBooleanExtra("in_boolean", false));
        GetWordActivity sheet = launch(GetWordActivity.class, open);
        waitLoaded(sheet);
        // cells gives each character with its glyph id, so this checks that the opened sheet kept
        // the saved characters and glyphs.
        assertEquals("[春:1001, 风:1002]", cells(sheet.findViewById(R.id.image_table)));
        sheet.finish();

        // The first click changes the list into selection mode, and the second selects every
        // sheet; the label then offers the opposite action, "全不选".
        click(mine, R.id.title_right_text);
        click(mine, R.id.title_right_text_2);
        assertEquals("全不选", ((TextView) mine.findViewById(R.id.title_right_text_2)).getText().toString());
        click(mine, R.id.delete_text);
        settle();
        assertEquals(0, list.getAdapter().getItemCount());
        // The server store is checked as well as the adapter, so the deletion must reach the
        // server and not only the list.
        assertTrue(server.store().sheets(uid).isEmpty());
    }

    /** A cell that went from a picture to a character without one shows the picture again once the sheet has it back. */
    @Test
    public void aRefreshedCellShowsItsPictureAgain() throws Exception {
        login();
        // The record id comes back from the server and is sent with the later posts, which then
        // rebuild this sheet instead of adding new ones.
        int id = post("agetWordData", "chirography", "6", "title", "楷", "content", "春", "contents", "春|", "category", "0", "record_id", "-1")
                .getJSONObject("data").getInt("record_id");
        MyWordActivity mine = launch(MyWordActivity.class);
        // The picture arrives asynchronously, so the test polls until the cell has a drawable.
        waitFor("picture", () -> topRight(mine).getDrawable() != null);
        Drawable picture = topRight(mine).getDrawable();
        // The same sheet is rebuilt with a character that the test treats as having no picture, so
        // the cell should change to another drawable.
        post("agetWordData", "chirography", "6", "title", "楷", "content", "龘", "contents", "龘|", "category", "0", "record_id", "" + id);
        mine.onRefresh();
        // Drawables are compared by identity, so any newly set drawable object ends the wait.
        waitFor("text", () -> topRight(mine).getDrawable() != picture);
        Drawable text = topRight(mine).getDrawable();
        post("agetWordData", "chirography", "6", "title", "楷", "content", "春", "contents", "春|", "category", "0", "record_id", "" + id);
        mine.onRefresh();
        // Both conditions are needed: a null drawable set during the reload would also differ from
        // the text drawable, but it must not count as the picture.
        waitFor("picture again", () -> topRight(mine).getDrawable() != text && topRight(mine).getDrawable() != null);
    }

    /** The top right cell of the first sheet's grid, where its first character goes. */
    private static ImageView topRight(MyWordActivity mine) {
        RecyclerView list = mine.findViewById(R.id.recycle_view);
        // Adapter position 0 of the outer list is the newest sheet, which is the only sheet in
        // this test.
        RecyclerView grid = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_word_recycle);
        // Grid position 2 is taken as the top right cell, so this helper depends on the grid's
        // column count and order.
        return grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_img);
    }
}
