/*
 * Shared steps for the sheet tests. type fills the 集字 tab's input fields, one field in classic
 * mode and three in spring mode, then presses its button. compose then follows to GetWordActivity
 * and calls waitLoaded, which polls the sheet's private itemGrid until every cell with a glyph has
 * both of its bitmaps. lists and cells read a BaseWordImg's private dataLists by reflection into a
 * string such as "[春:1001, 风:1002]" for assertions. tap sends a down and up pair at one point and
 * then settles.
 */
package com.ixnorel.pocketrubbing.sheet;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.ixnorel.pocketrubbing.AppTestCase;
import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.activity.GetWordActivity;
import com.ixnorel.pocketrubbing.activity.MainActivity;
import com.ixnorel.pocketrubbing.bean.ImgData;
import com.ixnorel.pocketrubbing.views.wordView.BaseWordImg;

import java.util.ArrayList;
import java.util.List;

/** Steps shared by the sheet tests: the 集字 tab and the sheet's cells. */
public abstract class SheetTestCase extends AppTestCase {

    /** Types into the 集字 tab in the given mode and presses its button. */
    static void type(MainActivity main, int mode, String... texts) {
        click(main, R.id.main_get_word);
        click(main, mode);
        // Classic mode has one field and every other mode has three, and texts needs one entry per
        // field: in spring mode, fewer than three texts throw ArrayIndexOutOfBoundsException.
        int[] ids = mode == R.id.word_mode_classic ? new int[]{R.id.word_edit}
                : new int[]{R.id.word_spring_mode_line_edit, R.id.word_spring_mode_up_edit, R.id.word_spring_mode_down_edit};
        for (int i = 0; i < ids.length; i++) {
            EditText edit = main.findViewById(ids[i]);
            edit.setText("");
            edit.getText().append(texts[i]);
        }
        click(main, R.id.word_text_btn);
    }

    /** Composes a sheet and waits until every glyph image of it is on the view. */
    static GetWordActivity compose(MainActivity main, int mode, String... texts) {
        type(main, mode, texts);
        GetWordActivity sheet = next(main, GetWordActivity.class);
        waitLoaded(sheet);
        return sheet;
    }

    static void waitLoaded(GetWordActivity sheet) {
        waitFor("glyph images", () -> {
            List<List<ImgData>> grid = grid(sheet);
            // An empty grid means the sheet has not been built yet, so waiting continues instead
            // of passing with nothing to check.
            if (grid.isEmpty()) return false;
            for (List<ImgData> column : grid) {
                for (ImgData cell : column) {
                    // Cells with id -1 have no glyph, so their bitmaps are never awaited; any
                    // other cell must have both the word bitmap and the white bitmap.
                    if (cell.getId() != -1 && (cell.getWordBitmap() == null || cell.getWhiteBitmap() == null)) return false;
                }
            }
            return true;
        });
    }

    @SuppressWarnings("unchecked")
    static List<List<ImgData>> grid(GetWordActivity sheet) {
        return (List<List<ImgData>>) field(sheet, GetWordActivity.class, "itemGrid");
    }

    /** A finger tap at a point of the view, as the user's touch reaches it. */
    static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down and up share the point, and the up comes 40 ms after the down, so the view receives
        // them as a single tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    @SuppressWarnings("unchecked")
    static List<List<ImgData>> lists(BaseWordImg view) {
        return (List<List<ImgData>>) field(view, BaseWordImg.class, "dataLists");
    }

    static String cells(BaseWordImg view) {
        StringBuilder text = new StringBuilder();
        for (List<ImgData> list : lists(view)) {
            List<String> items = new ArrayList<>();
            for (ImgData cell : list) items.add(cell.getName() + ":" + cell.getId());
            // Each list is appended as its toString, with no separator between lists: two columns
            // give "[春:1001][风:1002]", and one column with both cells gives "[春:1001, 风:1002]".
            text.append(items);
        }
        return text.toString();
    }
}
