/*
 * Robolectric tests of the home tab's BookFragment and the screens it opens. The default tab shows
 * author rows grouped by dynasty, and tapping 楷 loads rubbing rows. Tapping a name, a work or a
 * "共N" counter starts AuthorActivity, RubbingDetailsActivity, SpringRubbingActivity or
 * AllListActivity with id, title and list extras, which the tests read back. Two tests go below
 * the screens: they flatten the shown BookItemFragment's bookList through rows() to compare a
 * whole tab in one string, and they check how HomeRubbingUtils pages a row and how a recycled row
 * holder rebinds. Every test starts with startApp() and finds views by the text they show.
 */
package com.ixnorel.pocketrubbing.browse;

import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixnorel.pocketrubbing.AppTestCase;
import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.activity.AllListActivity;
import com.ixnorel.pocketrubbing.activity.AuthorActivity;
import com.ixnorel.pocketrubbing.activity.MainActivity;
import com.ixnorel.pocketrubbing.activity.RubbingDetailsActivity;
import com.ixnorel.pocketrubbing.activity.SpringRubbingActivity;
import com.ixnorel.pocketrubbing.adapter.viewholder.BookViewHolder;
import com.ixnorel.pocketrubbing.bean.BookListData;
import com.ixnorel.pocketrubbing.bean.BookListItemData;
import com.ixnorel.pocketrubbing.fragment.BookFragment;
import com.ixnorel.pocketrubbing.fragment.BookItemFragment;
import com.ixnorel.pocketrubbing.utils.HomeRubbingUtils;
import com.ixnorel.pocketrubbing.utils.MainFragmentFactory;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J4 home tab, J5 all of a group, J6 author. A tall screen, so that every row is laid out; real font metrics. */
@Config(qualifiers = "w360dp-h2000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest extends AppTestCase {

    @Test
    public void homeShowsTheRowsOfEachTabAndOpensWhatIsTapped() {
        MainActivity main = startApp();
        View home = main.findViewById(R.id.content);
        // 全部: authors by dynasty
        assertTrue(showsText(home, "汉") && showsText(home, "唐") && showsText(home, "共2位"));
        // getGlobalVisibleRect returns false for a hidden view, and a visible height equal to the
        // full height means the name is not clipped under its picture.
        View name = find(home, "林清远");
        Rect shown = new Rect(); // the name fits under its picture in the row
        assertTrue(name.getGlobalVisibleRect(shown) && shown.height() == name.getHeight());
        tapText(home, "林清远");
        Intent author = nextIntent(main, AuthorActivity.class);
        // A name in an author row opens AuthorActivity with that author's id in "in_id".
        assertEquals(1, author.getIntExtra("in_id", 0));
        tapText(home, "楷");
        // Switching to the 楷 tab loads its rows asynchronously, so the test waits for the count
        // label before tapping inside the tab.
        waitFor("楷 rows", () -> showsText(home, "共2本"));
        assertTrue(find(home, "热门") != null && showsText(home, "春联") && showsText(home, "共1本"));
        tapText(home, "林清远.清远楷书碑");
        Intent details = nextIntent(main, RubbingDetailsActivity.class);
        // A rubbing item's text is "author.title". Its details intent carries the rubbing id and
        // only the part after the dot as "in_string".
        assertEquals(1, details.getIntExtra("in_id", 0));
        assertEquals("清远楷书碑", details.getStringExtra("in_string"));
        tapText(home, "林清远.新春联");
        // An item whose spring flag is true (id 7, see
        // aindexRowsBecomeBookListDataAndRowsPageBySix) opens SpringRubbingActivity instead of the
        // details screen.
        assertEquals(7, nextIntent(main, SpringRubbingActivity.class).getIntExtra("in_id", 0));
        tapText(home, "共2本");
        // The counter of the 唐 row on the 楷 tab opens the full list. It carries the title
        // "唐-楷书碑帖", the row's typeId 6 as "in_id", and the row's two items as the parcelable list
        // "in_list".
        Intent all = nextIntent(main, AllListActivity.class);
        assertEquals("唐-楷书碑帖", all.getStringExtra("in_string"));
        assertEquals(6, all.getIntExtra("in_id", 0));
        ArrayList<BookListItemData> list = all.getParcelableArrayListExtra("in_list");
        assertEquals(2, list.size());
    }

    @Test
    public void allListShowsTheGroupAndOpensItsItems() {
        MainActivity main = startApp();
        View home = main.findViewById(R.id.content);
        tapText(home, "共2位");
        // The author counter on the default tab opens AllListActivity with that dynasty's authors,
        // and an author there opens AuthorActivity with id 2.
        AllListActivity authors = next(main, AllListActivity.class);
        assertTrue(showsText(authors, "唐书家") && showsText(authors, "周墨川"));
        // The list lives in another activity, so its text is searched from that activity's decor
        // view.
        tapText(authors.getWindow().getDecorView(), "周墨川");
        assertEquals(2, nextIntent(authors, AuthorActivity.class).getIntExtra("in_id", 0));
        tapText(home, "楷");
        waitFor("楷 rows", () -> showsText(home, "共1本"));
        // On the 楷 tab, "共1本" belongs only to the 春联 row; its list opens the spring item by its
        // title.
        tapText(home, "共1本");
        AllListActivity spring = next(main, AllListActivity.class);
        assertTrue(showsText(spring, "春联-楷书碑帖"));
        tapText(spring.getWindow().getDecorView(), "林清远.新春联");
        assertEquals("新春联", nextIntent(spring, SpringRubbingActivity.class).getStringExtra("in_string"));
    }

    @Test
    public void authorShowsPictureNameIntroductionAndWorks() {
        MainActivity main = startApp();
        tapText(main.findViewById(R.id.content), "陈素风");
        AuthorActivity author = next(main, AuthorActivity.class);
        // The author screen loads after it opens, so the name, the introduction and the picture
        // are each waited for or checked once loaded.
        waitFor("author", () -> showsText(author, "陈素风"));
        assertTrue(((TextView) author.findViewById(R.id.author_introduction)).getText().toString().startsWith("晋代书家"));
        waitFor("picture", () -> ((ImageView) author.findViewById(R.id.author_img)).getDrawable() != null);
        RecyclerView works = author.findViewById(R.id.author_rubbing_recycle);
        assertEquals(2, works.getAdapter().getItemCount());
        // pull to refresh loads the works again in place of the old ones
        long t = SystemClock.uptimeMillis();
        // One finger moves 240 px down from near the top of the works list within 100 ms, which is
        // a pull from the top.
        works.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        works.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 250, 0));
        works.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 250, 0));
        settle();
        // Still two items after the reload, so the reloaded works replaced the old ones and were
        // not added to them.
        assertEquals(2, works.getAdapter().getItemCount());
        tapText(works, "素风行书帖");
        // Tapping a work opens its details with the work's id, here 3.
        assertEquals(3, nextIntent(author, RubbingDetailsActivity.class).getIntExtra("in_id", 0));
    }

    @Test
    public void aindexRowsBecomeBookListDataAndRowsPageBySix() throws Exception {
        MainActivity main = startApp();
        BookFragment book = MainFragmentFactory.getInstance().bookFragment;
        // Author rows have typeId -2, the dynasty as title and the author count, and their items
        // have an empty ru_title, which is why two spaces follow each name.
        assertEquals("-2 汉 1 [4 吴石溪  false]; -2 晋 1 [3 陈素风  false]; -2 唐 2 [1 林清远  false, 2 周墨川  false]; ", rows(book));
        tapText(book.getView(), "楷");
        waitFor("楷 rows", () -> rows(book).contains("春联"));
        // The 楷 tab's rows all have typeId 6. Spring item 7 shows twice, in 热门 and in its own 春联
        // row, both times with the spring flag true.
        assertEquals("6 热门 2 [1 林清远 清远楷书碑 false, 7 林清远 新春联 true]; 6 唐 2 [1 林清远 清远楷书碑 false, 2 周墨川 墨川楷书帖 false]; "
                + "6 春联 1 [7 林清远 新春联 true]; ", rows(book));
        // a row of seven: two pages, one dot each, the dot of the page shown enabled
        ArrayList<BookListItemData> seven = new ArrayList<>();
        // Seven items at six per page need two pages, because 7 / 6 rounds up to 2, and each page
        // gets one dot in the LinearLayout.
        for (int i = 0; i < 7; i++) seven.add(new BookListItemData(i, "t" + i, "", "", "", false));
        ViewPager pager = new ViewPager(main);
        LinearLayout dots = new LinearLayout(main);
        new HomeRubbingUtils().setViewPager(pager, dots, seven, 6, 0);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, dots.getChildCount());
        assertTrue(dots.getChildAt(0).isEnabled());
        // Turning the page moves the enabled state to the new page's dot, so only one dot is
        // enabled at a time.
        pager.setCurrentItem(1);
        assertFalse(dots.getChildAt(0).isEnabled());
        assertTrue(dots.getChildAt(1).isEnabled());
    }

    /** The holder of the 热门 row, bound again to a row of seven authors as recycling does. */
    @Test
    @SuppressWarnings("unchecked")
    public void aRowHolderBoundAgainShowsTheNewRowAndPagesOnlyIt() {
        MainActivity main = startApp();
        BookFragment book = MainFragmentFactory.getInstance().bookFragment;
        tapText(book.getView(), "楷");
        waitFor("楷 rows", () -> rows(book).contains("春联"));
        // The ViewPager keeps more than one child fragment alive, so the tab is the first visible
        // one.
        Fragment tab = book.getChildFragmentManager().getFragments().stream().filter(Fragment::isVisible).findFirst().get();
        // The bookList field is read from BookItemFragment so the original 热门 row can be checked
        // after its holder is rebound.
        BookListData hot = ((List<BookListData>) field(tab, BookItemFragment.class, "bookList")).get(0);
        RecyclerView list = tab.getView().findViewById(R.id.recycle_view);
        BookViewHolder holder = (BookViewHolder) list.findViewHolderForAdapterPosition(0);
        ArrayList<BookListItemData> seven = new ArrayList<>();
        for (int i = 0; i < 7; i++) seven.add(new BookListItemData(i, "t" + i, "", "", "", false));
        // A typeId of -2 makes this an author row, so the count 7 shows as "共7位" in place of the
        // rubbing row's text.
        BookListData authors = new BookListData(-2, "宋", 7, seven);
        holder.setData(authors, 1);
        assertTrue(showsText(holder.itemView, "宋") && showsText(holder.itemView, "共7位") && !showsText(holder.itemView, "热门"));
        ((ViewPager) holder.itemView.findViewById(R.id.item_view_pager)).setCurrentItem(1);
        // The pager's page change is recorded on the row bound now; 热门, the row the holder showed
        // before, keeps 0.
        assertEquals(1, authors.getSelectPosition());
        assertEquals(0, hot.getSelectPosition());
    }

    /** The shown BookItemFragment's rows: "typeId title count [id name ru_title spring, ...]; ". */
    @SuppressWarnings("unchecked")
    private static String rows(BookFragment book) {
        StringBuilder out = new StringBuilder();
        // Only visible child fragments count, so neighbouring tabs kept alive by the pager do not
        // add their rows.
        for (Fragment tab : book.getChildFragmentManager().getFragments()) {
            if (!tab.isVisible()) continue;
            for (BookListData row : (List<BookListData>) field(tab, BookItemFragment.class, "bookList")) {
                out.append(row.getTypeId()).append(' ').append(row.getTitle()).append(' ').append(row.getCount()).append(' ');
                // Each item becomes "id name ru_title spring", and List.toString wraps them in
                // brackets and joins them with ", ", which gives the format in the javadoc.
                out.append(row.getBookListItemBeanList().stream().map(it -> it.getId() + " " + it.getName() + " " + it.getRu_title() + " " + it.isSpringMode())
                        .collect(Collectors.toList())).append("; ");
            }
        }
        return out.toString();
    }
}
