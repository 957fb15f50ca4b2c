/*
 * Robolectric tests of the rubbing screens on a 1000 dp wide screen. The details strip
 * (MyRecycleView) lays pages out right to left, zooms on a double tap or a pinch, and scrolls when
 * a page is picked in the menu dialog. Further tests cover the spring couplet pager, the character
 * sheet that a tap on a page opens, and MovieActivity's teacher videos. openRubbing() goes from
 * the home tab to a details screen scrolled so the first page shows. onScreen() turns page-pixel
 * points into strip coordinates at scale 1, and lookUp() taps such a point and waits for the
 * sheet. event() builds multi-finger touches, and field() reads MyRecycleView's scaleFactor,
 * translateX and translateY so zoom state can be checked and taps placed under zoom.
 */
package com.ixnorel.pocketrubbing.browse;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnorel.pocketrubbing.AppTestCase;
import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.activity.MainActivity;
import com.ixnorel.pocketrubbing.activity.MovieActivity;
import com.ixnorel.pocketrubbing.activity.RubbingDetailsActivity;
import com.ixnorel.pocketrubbing.activity.RubbingDetailsActivitys;
import com.ixnorel.pocketrubbing.activity.SpringRubbingActivity;
import com.ixnorel.pocketrubbing.views.MyRecycleView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.HashMap;

import cn.jzvd.Jzvd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J7 rubbing details, J8 spring couplet, J9 character lookup, J10 teacher video; the tap-to-page rule.
 * A wide screen, so that two pages of the strip show at once.
 */
@Config(qualifiers = "w1000dp-h800dp")
public class RubbingTest extends AppTestCase {

    @Test
    public void detailsShowPagesRightToLeftZoomAndTheDialogMovesThem() throws Exception {
        RubbingDetailsActivity details = openRubbing("林清远.清远楷书碑");
        // The adapter holds the pages in reverse order, page_103 at 0 and page_101 at 2. Lefts
        // grow with position, so the first page sits at the right end.
        MyRecycleView strip = details.intensifyImageRecycle;
        assertEquals(3, strip.getAdapter().getItemCount());
        assertEquals(server.baseUrl() + "files/page_101.png", page(strip, 2).getTag());
        assertEquals(server.baseUrl() + "files/page_103.png", page(strip, 0).getTag());
        assertTrue(left(strip, 0) < left(strip, 1) && left(strip, 1) < left(strip, 2));
        // Two taps at the same point, with only the short settle inside touch() between them, make
        // a double tap, which zooms to 1.5.
        touch(strip, 100, 100);
        touch(strip, 100, 100);
        settle(400);
        assertEquals(1.5f, field(strip, "scaleFactor"), 0.01f);
        // pinch: two fingers spread apart
        long t = SystemClock.uptimeMillis();
        strip.dispatchTouchEvent(event(t, MotionEvent.ACTION_DOWN, 300, 300));
        // The second finger's pointer index 1 is shifted into the action. The fingers start 200 px
        // apart at x 300 and 500.
        strip.dispatchTouchEvent(event(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 300, 300, 500, 300));
        for (int i = 1; i <= 5; i++) {
            // Each move spreads each finger 40 px outward, so after five moves they are at 100 and
            // 700, 600 px apart, three times the start.
            strip.dispatchTouchEvent(event(t + i * 20, MotionEvent.ACTION_MOVE, 300 - i * 40, 300, 500 + i * 40, 300));
        }
        // The second finger lifts first with its index in the action; the last finger then ends
        // the gesture with a plain ACTION_UP.
        strip.dispatchTouchEvent(event(t + 120, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 300, 700, 300));
        strip.dispatchTouchEvent(event(t + 140, MotionEvent.ACTION_UP, 100, 300));
        settle(400);
        assertTrue(field(strip, "scaleFactor") > 1.5f);
        strip.scrollToPosition(0);
        settle(100);
        // Zoomed in, the page at position 2 reaches past the strip's right edge when the strip is
        // scrolled to position 0.
        assertTrue(left(strip, 2) + page(strip, 2).getWidth() > strip.getWidth());
        click(details, R.id.title_menu);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView picker = dialog.findViewById(R.id.rubbing_vp_recycle);
        // Picking entry 2 in the page dialog scrolls the strip until that page's right edge meets
        // the strip's right edge, and then closes the dialog.
        picker.findViewHolderForAdapterPosition(2).itemView.performClick();
        settle();
        assertEquals(strip.getWidth(), left(strip, 2) + page(strip, 2).getWidth());
        assertFalse(dialog.isShowing());
        click(details, R.id.title_menu);
        // The dialog's introduction tab shows the rubbing's description and its row of characters.
        dialog.findViewById(R.id.frag_introduction).performClick();
        settle(100);
        assertTrue(showsText(dialog.getWindow().getDecorView(), "此碑为楷书，字体端庄，适合初学临摹。"));
        assertTrue(showsText(dialog.getWindow().getDecorView(), "春风入喜门山水明月福气满"));
    }

    @Test
    public void springCoupletShowsItsPagesAndTheDialogMovesThePager() {
        MainActivity main = startApp();
        tapText(main.findViewById(R.id.content), "楷");
        waitFor("楷 rows", () -> showsText(main, "林清远.新春联"));
        tapText(main.findViewById(R.id.content), "林清远.新春联");
        SpringRubbingActivity spring = next(main, SpringRubbingActivity.class);
        waitFor("pages", () -> spring.imageViewPager.getAdapter() != null);
        // The spring couplet shows its three pages in a ViewPager rather than in a strip, and the
        // picker moves that pager.
        assertEquals(3, spring.imageViewPager.getAdapter().getCount());
        assertTrue(showsText(spring, "新春联"));
        click(spring, R.id.title_menu);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView picker = dialog.findViewById(R.id.rubbing_vp_recycle);
        picker.findViewHolderForAdapterPosition(2).itemView.performClick();
        settle();
        assertEquals(2, spring.imageViewPager.getCurrentItem());
        // swiped back to the first page, the same pick moves the pager again
        spring.imageViewPager.setCurrentItem(0);
        click(spring, R.id.title_menu);
        picker.findViewHolderForAdapterPosition(2).itemView.performClick();
        settle();
        assertEquals(2, spring.imageViewPager.getCurrentItem());
        // Every pick closes the page dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tappingACharacterShowsItsFormsAndVideos() {
        RubbingDetailsActivity details = openRubbing("林清远.清远楷书碑");
        // Page pixel (390, 120) on position 2 falls in a character box, and the sheet opens
        // showing that character with its pinyin.
        Dialog dialog = lookUp(details, 2, 390, 120, "春   chūn");
        View sheet = dialog.getWindow().getDecorView();
        assertTrue(showsText(sheet, "繁体：春") && showsText(sheet, "异体：萅") && showsText(sheet, "释义：一年四季的第一季。"));
        RecyclerView videos = dialog.findViewById(R.id.dialog_one_word_movie_recycle);
        RecyclerView teachers = dialog.findViewById(R.id.dialog_one_word_movie_recycle_2);
        assertEquals(3, videos.getAdapter().getItemCount());
        assertEquals(2, teachers.getAdapter().getItemCount());
        videos.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent movie = nextIntent(details, MovieActivity.class);
        // Tapping the second video passes the rubbing id, the video's index and ids, its type as a
        // string, its file URL, and a title made of the rubbing title with a suffix.
        assertEquals(1, movie.getIntExtra("in_id", 0));
        assertEquals(1, movie.getIntExtra("in_int", 0));
        assertEquals(202, movie.getIntExtra("in_int2", 0));
        assertEquals("2", movie.getStringExtra("in_type"));
        assertEquals(server.baseUrl() + "files/demo.mp4", movie.getStringExtra("in_string"));
        assertEquals("清远楷书碑·单字视频", movie.getStringExtra("in_string2"));
    }

    @Test
    public void movieShowsTheTeachersVideosAndATeacherTapReloads() {
        RubbingDetailsActivity details = openRubbing("林清远.清远楷书碑");
        Dialog dialog = lookUp(details, 2, 390, 120, "春   chūn");
        RecyclerView teachers = dialog.findViewById(R.id.dialog_one_word_movie_recycle_2);
        teachers.findViewHolderForAdapterPosition(0).itemView.performClick();
        String video = server.baseUrl() + "files/demo.mp4";
        // The media info is registered before next() builds MovieActivity, so the shadow player
        // already knows the URL has 4000 ms of media and no preparing delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video, new HashMap<>()), new ShadowMediaPlayer.MediaInfo(4000, 0));
        MovieActivity movie = next(details, MovieActivity.class);
        waitFor("teacher", () -> showsText(movie, "孙砚秋示范"));
        Jzvd player = movie.findViewById(R.id.movie_player);
        // the host's display hands the player its surface
        player.mediaInterface.onSurfaceTextureAvailable(new SurfaceTexture(0), 100, 100);
        // Once a surface is available, the player prepares and starts on its own; the test waits
        // for both states.
        waitFor("playing", () -> player.state == Jzvd.STATE_PREPARED && player.mediaInterface.isPlaying());
        assertEquals(4000, player.getDuration());
        assertEquals(video, player.jzDataSource.getCurrentUrl());
        RecyclerView strip = movie.findViewById(R.id.movie_author_other_recycle);
        RecyclerView others = movie.findViewById(R.id.movie_other_recycle);
        // The teacher's strip and the other-video list both hold three items at first.
        assertEquals(3, strip.getAdapter().getItemCount());
        assertEquals(3, others.getAdapter().getItemCount());
        // the big pictures are 175 dp wide on this wide screen too
        assertEquals(Math.round(175 * movie.getResources().getDisplayMetrics().density),
                others.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_movie_img).getWidth());
        // Tapping the third other video loads a different teacher, whose strip holds one video.
        others.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitFor("other teacher", () -> showsText(movie, "赵临池示范"));
        assertEquals(1, strip.getAdapter().getItemCount());
    }

    @Test
    public void aTapIsTurnedIntoPagePixelsOverTheStripAtAnyZoom() {
        RubbingDetailsActivity details = openRubbing("林清远.清远楷书碑");
        MyRecycleView strip = details.intensifyImageRecycle;
        // the page (102) left of the first one: its 山 box
        lookUp(details, 1, 390, 120, "山   shān");
        // The 400 ms pause keeps the next tap from being paired with the previous one as a double
        // tap.
        settle(400);
        // zoomed in 1.5 times around 春, a tap where 风 now shows finds 风
        float[] at = onScreen(strip, 2, 390, 120);
        touch(strip, at[0], at[1]);
        touch(strip, at[0], at[1]);
        settle(400);
        assertEquals(1.5f, field(strip, "scaleFactor"), 0.01f);
        float[] wind = onScreen(strip, 2, 390, 280);
        // Under zoom, a strip point p shows at translate + 1.5 × p. For example, with translateX =
        // -200 and an unzoomed x of 600, the tap goes to x = 700.
        wind = new float[]{field(strip, "translateX") + 1.5f * wind[0], field(strip, "translateY") + 1.5f * wind[1]};
        lookUp(details, wind, "风   fēng");
        // a place with no character
        settle(400);
        // Near the strip's top-left corner (2, 2) there is no character box, so the lookup ends in
        // the "not found" toast.
        touch(strip, 2, 2);
        settle(400);
        assertEquals("未找到该字", lastToast());
    }

    // ------------------------------------------------------------------ helpers

    /** The second details screen binds its title and page strip (offline: its page adapter looks for RubbingDetailsActivity). */
    @Test
    public void theOtherDetailsScreenBindsItsViews() {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing the active network info makes the app see itself as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        RubbingDetailsActivitys details = launch(RubbingDetailsActivitys.class,
                new Intent(app, RubbingDetailsActivitys.class).putExtra("in_id", 1).putExtra("in_string", "清远楷书碑"));
        assertTrue(showsText(details, "清远楷书碑"));
        // The strip only gets a layout manager once the screen has bound its views.
        assertNotNull(details.intensifyImageRecycle.getLayoutManager());
    }

    private static RubbingDetailsActivity openRubbing(String item) {
        MainActivity main = startApp();
        tapText(main.findViewById(R.id.content), "楷");
        // The 楷 tab loads asynchronously. The screen is ready only when the strip has an adapter
        // and the page at position 2, which is page_101, has a loaded drawable.
        waitFor("楷 rows", () -> showsText(main, item));
        tapText(main.findViewById(R.id.content), item);
        RubbingDetailsActivity details = next(main, RubbingDetailsActivity.class);
        waitFor("pages", () -> details.intensifyImageRecycle.getAdapter() != null
                && page(details.intensifyImageRecycle, 2) != null && page(details.intensifyImageRecycle, 2).getDrawable() != null);
        // the strip at its right end, where the first page shows
        details.intensifyImageRecycle.scrollToPosition(2);
        // The scroll is settled so that lefts read right after are final.
        settle(200);
        return details;
    }

    private static ImageView page(RecyclerView strip, int position) {
        // Holders exist only for laid-out positions, so a page scrolled out of view gives null.
        RecyclerView.ViewHolder holder = strip.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView.findViewById(R.id.item_zoom_img);
    }

    private static int left(RecyclerView strip, int position) {
        // The page's parent is the strip item, and its left is the page's x inside the strip.
        return ((View) page(strip, position).getParent()).getLeft();
    }

    /** Where a point of the page at the strip position shows on screen at scale 1 (page pixels, 720 high). */
    private static float[] onScreen(MyRecycleView strip, int position, int x, int y) {
        // Pages are scaled to the strip's height. For a 1440 px tall strip, k is 2, so page point
        // (390, 120) shows at (left + 780, 240).
        float k = strip.getHeight() / 720f;
        return new float[]{left(strip, position) + x * k, y * k};
    }

    /** Taps the point of the page at the strip position and waits for the character sheet to show the text. */
    private static Dialog lookUp(RubbingDetailsActivity details, int position, int x, int y, String shown) {
        return lookUp(details, onScreen(details.intensifyImageRecycle, position, x, y), shown);
    }

    private static Dialog lookUp(RubbingDetailsActivity details, float[] at, String shown) {
        touch(details.intensifyImageRecycle, at[0], at[1]);
        // A sheet can stay open from an earlier lookup, so the test waits until the latest dialog
        // shows this lookup's text.
        waitFor(shown, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), shown));
        return ShadowDialog.getLatestDialog();
    }

    private static void touch(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down and up come at the same time and the same point, which reads as a tap; settle(100)
        // lets the resulting work run before the caller looks.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        settle(100);
    }

    private static MotionEvent event(long t, int action, float... xy) {
        // The varargs are x, y pairs, one pair per finger. Pointer ids run from 0 in order, which
        // matches the pointer index used in the actions.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // The event uses no meta or button state, a precision of 1, and device, edge, source and
        // flags of 0.
        return MotionEvent.obtain(t, t, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static float field(MyRecycleView strip, String name) {
        // The base helper returns the field's boxed value, which is cast and unboxed here; it must
        // hold a float.
        return (float) field(strip, MyRecycleView.class, name);
    }
}
