/*
 * Exercises SearchActivity against the server's search data: saved history, prompts while typing
 * with the typed text coloured, results grouped by kind, and the screen each result opens. History
 * is seeded by posting to auserSearch after login. Rows are read from RecyclerViews through
 * findViewHolderForAdapterPosition after a short settle, and taps go through clickItem, with the
 * started intent checked on the activity's shadow.
 */
package com.ixnorel.pocketrubbing.search;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnorel.pocketrubbing.AppTestCase;
import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.activity.AuthorActivity;
import com.ixnorel.pocketrubbing.activity.MainActivity;
import com.ixnorel.pocketrubbing.activity.RubbingDetailsActivity;
import com.ixnorel.pocketrubbing.activity.SearchActivity;
import com.ixnorel.pocketrubbing.activity.SpringRubbingActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** J12: search history, prompts while typing, grouped results and where a result leads. */
public class SearchTest extends AppTestCase {

    @Test
    public void historyPromptsAndGroupedResults() throws Exception {
        login();
        // Seeds one history entry for the logged-in user.
        post("auserSearch", "title", "入门", "type", "1", "id", "1");
        MainActivity main = startApp();
        main.findViewById(R.id.search_edit).performClick();
        SearchActivity search = next(main, SearchActivity.class);
        assertEquals("入门", text(item(search, R.id.search_history_recycle, 0)));

        EditText edit = search.findViewById(R.id.search_edit);
        // Typing alone shows the prompt list. The first prompt starts with the typed text and the
        // second contains it at index 1.
        edit.setText("清远");
        settle();
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_prompt_recycle).getVisibility());
        assertGold(item(item(search, R.id.search_prompt_recycle, 0), R.id.item_search_prompt_recycle, 0), "清远楷书碑", 0);
        assertGold(item(item(search, R.id.search_prompt_recycle, 1), R.id.item_search_prompt_recycle, 0), "林清远", 1);

        // The keyboard's search action runs the search. Group 1 is titled "书家", and its first row
        // opens AuthorActivity with in_id 1.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals("为你搜索到3个结果", text(search.findViewById(R.id.search_result_text)));
        View authors = item(search, R.id.search_result_recycle, 1);
        assertEquals("书家", text(authors.findViewById(R.id.item_result_title)));
        clickItem(authors.findViewById(R.id.item_result_recycle), 0);
        assertEquals(1, nextIntent(search, AuthorActivity.class).getIntExtra("in_id", 0));

        edit.setText("");
        // An empty field with the search action only toasts.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", lastToast());
    }

    @Test
    public void historyAndPromptTapsSearchByIdAndResultsRouteByKind() throws Exception {
        login();
        post("auserSearch", "title", "春节春联与新春福字大全", "type", "1", "id", "2"); // longer than the field's 10
        SearchActivity search = launch(SearchActivity.class);
        // Tapping a history entry searches at once. Row 0 of the "标签" group opens
        // SpringRubbingActivity with id 7 and the string "新春联".
        clickItem(search.findViewById(R.id.search_history_recycle), 0);
        assertEquals("标签", text(item(search, R.id.search_result_recycle, 0).findViewById(R.id.item_result_title)));
        Intent spring = open(search, 0, 0, SpringRubbingActivity.class);
        assertEquals(7, spring.getIntExtra("in_id", 0));
        assertEquals("新春联", spring.getStringExtra("in_string"));

        ((EditText) search.findViewById(R.id.search_edit)).setText("素风");
        settle();
        // Tapping the second prompt searches as well. The results route by group: row 1 of group 0
        // opens RubbingDetailsActivity and row 0 of group 1 opens AuthorActivity.
        clickItem(item(search, R.id.search_prompt_recycle, 1).findViewById(R.id.item_search_prompt_recycle), 0);
        assertEquals("为你搜索到3个结果", text(search.findViewById(R.id.search_result_text)));
        assertEquals(4, open(search, 0, 1, RubbingDetailsActivity.class).getIntExtra("in_id", 0));
        assertEquals(3, open(search, 1, 0, AuthorActivity.class).getIntExtra("in_id", 0));
    }

    private static Intent open(SearchActivity search, int group, int position, Class<?> cls) {
        // Clicks a row inside the inner list of one result group and returns the intent started
        // for cls.
        clickItem(item(search, R.id.search_result_recycle, group).findViewById(R.id.item_result_recycle), position);
        return nextIntent(search, cls);
    }

    private static View item(SearchActivity search, int list, int position) {
        return item(search.getWindow().getDecorView(), list, position);
    }

    private static View item(View parent, int list, int position) {
        // Settles first so the RecyclerView has laid out its rows.
        // findViewHolderForAdapterPosition returns null for a row not laid out, and .itemView
        // would then throw.
        settle(100);
        return ((RecyclerView) parent.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The prompt reads the title with the typed text, from the given index, in gold. */
    private static void assertGold(View prompt, String title, int start) {
        CharSequence shown = ((TextView) prompt).getText();
        assertEquals(title, shown.toString());
        // Takes the first colour span, so the prompt must carry at least one. 0xFFD49A2A is fully
        // opaque.
        ForegroundColorSpan gold = ((Spanned) shown).getSpans(0, shown.length(), ForegroundColorSpan.class)[0];
        assertEquals(0xFFD49A2A, gold.getForegroundColor());
        assertEquals(start, ((Spanned) shown).getSpanStart(gold));
        // The span covers two characters, the length of the typed text. For example, "清远" in "林清远"
        // spans 1 to 3.
        assertEquals(start + 2, ((Spanned) shown).getSpanEnd(gold));
    }
}
