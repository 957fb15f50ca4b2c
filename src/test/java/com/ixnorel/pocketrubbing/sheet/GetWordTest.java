/*
 * Walks the character-sheet flow: from MainActivity's compose fields to GetWordActivity, whose
 * BaseWordImg grid shows a glyph image per character or draws the character in a style font, and
 * on to the server Store that records each sheet for the user. Tests read the view's lists and
 * matrix by reflection and tap cells by mapping grid positions through that matrix. They also
 * check the sheets the Store holds for the logged-in uid. Inherited helpers type, compose and
 * wait. The local helpers compute tap points, read the open dialog's word, find the font of drawn
 * text and force one frame.
 */
package com.ixnorel.pocketrubbing.sheet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.activity.GetWordActivity;
import com.ixnorel.pocketrubbing.activity.MainActivity;
import com.ixnorel.pocketrubbing.bean.ImgData;
import com.ixnorel.pocketrubbing.bean.SingleWordListBean;
import com.ixnorel.pocketrubbing.constant.Constants;
import com.ixnorel.pocketrubbing.stubserver.Store;
import com.ixnorel.pocketrubbing.views.IOSDialog;
import com.ixnorel.pocketrubbing.views.TextTypeLayout;
import com.ixnorel.pocketrubbing.views.WordDialog;
import com.ixnorel.pocketrubbing.views.wordView.BaseWordImg;
import com.ixnorel.pocketrubbing.views.wordView.SpringWordImgView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowLegacyTypeface;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J18 compose, J19 character sheet, J20 replace a character, J21 save, and the rules under them. */
public class GetWordTest extends SheetTestCase {

    @Test
    public void composeOpensTheSheetWithTextModeAndStyle() throws Exception {
        login();
        MainActivity main = startApp();
        // Empty text only toasts and opens nothing.
        type(main, R.id.word_mode_classic, "");
        assertEquals("请输入集字内容", lastToast());
        type(main, R.id.word_mode_classic, "春风\n山水");
        // The counter includes the newline: 2 + 1 + 2 gives 5 of 200.
        assertEquals("5/200", ((TextView) main.findViewById(R.id.word_text_limit)).getText().toString());
        Intent classic = nextIntent(main, GetWordActivity.class);
        // Each line of the classic text ends with a newline. Classic mode sends in_type 0 and
        // in_id 0.
        assertEquals("春风\n山水\n", classic.getStringExtra("in_string"));
        assertEquals(0, classic.getIntExtra("in_type", -1));
        assertEquals(0, classic.getIntExtra("in_id", -1));

        // The three spring fields go horizontal, upper, lower. They are joined by newlines with no
        // trailing one, and in_type is 1.
        type(main, R.id.word_mode_spring, "万象更新", "春风入喜门", "福气满华堂");
        Intent spring = nextIntent(main, GetWordActivity.class);
        assertEquals("万象更新\n春风入喜门\n福气满华堂", spring.getStringExtra("in_string"));
        assertEquals(1, spring.getIntExtra("in_type", -1));
    }

    @Test
    public void inputIsFilteredFormattedAndChecked() throws Exception {
        login();
        MainActivity main = startApp();
        String line = "春风入喜门福气满华堂万象更新山水明月春风入喜门福气满华堂万象更新山水明月春风入喜门福气";
        // letters are refused as typed; punctuation passes the field but not the sheet; a 45 character line is cut 20/20/5
        type(main, R.id.word_mode_classic, "abc");
        assertEquals("", ((EditText) main.findViewById(R.id.word_edit)).getText().toString());
        type(main, R.id.word_mode_classic, "春，风\n\n" + line);
        // The full-width comma is dropped, the empty line is kept, and every line gets its
        // newline.
        assertEquals("春风\n\n" + line.substring(0, 20) + "\n" + line.substring(20, 40) + "\n" + line.substring(40) + "\n",
                nextIntent(main, GetWordActivity.class).getStringExtra("in_string"));

        EditText text = main.findViewById(R.id.word_edit);
        // Twenty lines, each ending in a newline, already trip the limit toast on the action key.
        text.setText("春\n".repeat(20));
        text.onEditorAction(EditorInfo.IME_ACTION_DONE); // the keyboard's action key: no key event
        assertEquals("最多20行", lastToast());

        // A couplet line needs at least 5 characters, both couplet lines must match in length, and
        // the horizontal needs at least 4.
        type(main, R.id.word_mode_spring, "万象更新", "春风入喜", "福气满华");
        assertEquals("上下联至少输入5个字", lastToast());
        type(main, R.id.word_mode_spring, "万象更新", "春风入喜门", "福气满华堂万");
        assertEquals("上下联输入的字数须一致", lastToast());
        type(main, R.id.word_mode_spring, "万象更", "春风入喜门", "福气满华堂");
        assertEquals("横批至少输入4个字", lastToast());
        // The fields cap the text as it is set: six characters become the first five, and twelve
        // become eleven. Text holding a letter is refused whole, which leaves the lower line empty
        // and brings back the length toast.
        type(main, R.id.word_mode_spring, "万象更新山水", "春风入喜门福气满华堂万象", "a福气满华堂");
        assertEquals("万象更新山", ((EditText) main.findViewById(R.id.word_spring_mode_line_edit)).getText().toString());
        assertEquals("春风入喜门福气满华堂万", ((EditText) main.findViewById(R.id.word_spring_mode_up_edit)).getText().toString());
        assertEquals("", ((EditText) main.findViewById(R.id.word_spring_mode_down_edit)).getText().toString());
        assertEquals("上下联至少输入5个字", lastToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void sheetShowsGlyphsTheStyleFontAndBothImages() throws Exception {
        int uid = login();
        MainActivity main = startApp();
        // Waits for fonts 1 and 5 to pass these sizes before opening the sheet.
        waitFor("fonts", () -> new File(Constants.FONT_STYLE_FILE_PATH_1).length() > 5871900
                && new File(Constants.FONT_STYLE_FILE_PATH_5).length() > 6625300);
        GetWordActivity sheet = compose(main, R.id.word_mode_classic, "春风龙\n山水");
        BaseWordImg view = sheet.findViewById(R.id.image_table);
        // cells shows each character with its glyph id, and -1 where there is none. 龙 has no
        // glyph, so it has no bitmap and is drawn as text in a font.
        assertEquals("[春:1001, 风:1002, 龙:-1][山:1015, 水:1016]", cells(view));
        ImgData dragon = lists(view).get(0).get(2);
        assertNull(dragon.getWordBitmap());
        assertEquals("shuxin.ttf", font(view, "龙"));
        // Opening the sheet records it on the server. The lines are joined by "|" with a trailing
        // one, the words are listed one by one, and category 0 is classic.
        Store.Sheet saved = last(server.store().sheets(uid));
        assertEquals("春风龙|山水|", saved.contentLine);
        assertEquals(List.of("春", "风", "龙", "山", "水"), saved.words);
        assertEquals(0, saved.category);

        TextTypeLayout styles = sheet.findViewById(R.id.get_word_text_type_layout);
        styles.getChildAt(1).performClick();
        settle();
        waitLoaded(sheet);
        // Style child 1 swaps every glyph id and the fallback font.
        assertEquals("[春:3001, 风:3002, 龙:-1][山:3015, 水:3016]", cells(view));
        assertEquals("zktmxt.ttf", font(view, "龙"));
        // saved is the same record, now with chirography 5, and no second sheet is added.
        assertEquals(5, saved.chirography);
        assertEquals(1, server.store().sheets(uid).size());

        ImgData spring = lists(view).get(0).get(0);
        // The word and white images are separate bitmaps. The two buttons switch which kind the
        // view shows.
        assertNotSame(spring.getWordBitmap(), spring.getWhiteBitmap());
        assertEquals(360, spring.getWordBitmap().getWidth()); // a glyph fills its 360 cell
        click(sheet, R.id.get_word_text_type_1);
        assertEquals(BaseWordImg.whiteImage, view.getBitmapType());
        click(sheet, R.id.get_word_text_type_2);
        assertEquals(BaseWordImg.originalImage, view.getBitmapType());
    }

    /** Each answer makes the whole grid: late images of a left style stay out, a recreated screen has its rows once. */
    @Test
    public void theGridIsBuiltWholeFromEachAnswer() throws Exception {
        login();
        MainActivity main = startApp();
        type(main, R.id.word_mode_classic, "万象\n更新");
        // Built with its own controller so the activity can be recreated later in the test.
        ActivityController<GetWordActivity> controller = Robolectric.buildActivity(GetWordActivity.class, nextIntent(main, GetWordActivity.class)).setup();
        GetWordActivity sheet = controller.get();
        waitLoaded(sheet);
        TextTypeLayout styles = sheet.findViewById(R.id.get_word_text_type_layout);
        styles.getChildAt(1).performClick();
        waitFor("行 rows", () -> !grid(sheet).isEmpty());
        styles.getChildAt(3).performClick(); // 篆 has none of these characters
        // Two seconds lets any late image answers for the style just left come in. None may land
        // in this grid, so every id stays -1 and every bitmap stays null.
        settle(2000);
        assertEquals("[万:-1, 象:-1][更:-1, 新:-1]", cells(sheet.findViewById(R.id.image_table)));
        for (List<ImgData> row : grid(sheet)) for (ImgData cell : row) assertNull(cell.getWordBitmap());

        // After recreation the grid has exactly two rows again, with the ids that match the style
        // the screen reopens in.
        controller.recreate();
        settle();
        waitLoaded(controller.get());
        assertEquals("[万:1011, 象:1012][更:1013, 新:1014]", cells(controller.get().findViewById(R.id.image_table)));
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-xxhdpi")
    public void offlineTheSheetStaysEmptyAndItsStyleLabelsAre15sp() throws Exception {
        login();
        MainActivity main = startApp();
        // With no active network the app sees itself offline, and opening the sheet toasts the
        // connection failure.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        type(main, R.id.word_mode_classic, "春风");
        GetWordActivity sheet = next(main, GetWordActivity.class);
        assertEquals("网络连接失败，请检查网络设置", lastToast());
        tap(sheet.findViewById(R.id.image_table), 300, 300); // a tap on the empty table does nothing
        TextTypeLayout styles = sheet.findViewById(R.id.get_word_text_type_layout);
        assertEquals(15 * sheet.getResources().getDisplayMetrics().scaledDensity, ((TextView) styles.getChildAt(0)).getTextSize(), 0.5f);
    }

    @Test
    public void replaceOneCharacterOrTheWholeSheetByAuthor() throws Exception {
        int uid = login();
        GetWordActivity sheet = compose(startApp(), R.id.word_mode_classic, "春风山");
        BaseWordImg view = sheet.findViewById(R.id.image_table);
        // Tapping 风 opens a WordDialog listing 3 writers and 2 glyphs. Picking writer 2 narrows
        // the list to one glyph. Choosing it sets that cell to 2002, and the stored glyph ids
        // follow.
        tapCell(view, 0, 1);
        WordDialog dialog = (WordDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView writers = dialog.findViewById(R.id.word_writer_list);
        RecyclerView words = dialog.findViewById(R.id.word_list);
        assertEquals(3, writers.getAdapter().getItemCount());
        assertEquals(2, words.getAdapter().getItemCount());
        clickItem(writers, 2);
        assertEquals(1, words.getAdapter().getItemCount());
        clickItem(words, 0);
        waitFor("the new glyph", () -> lists(view).get(0).get(1).getId() == 2002);
        assertEquals(List.of(1001, 2002, 1015), last(server.store().sheets(uid)).glyphIds);

        waitLoaded(sheet);
        // For the first cell the same choice raises an IOSDialog, titled with the style and the
        // writer. Confirming swaps every cell to that writer's glyphs.
        tapCell(view, 0, 0);
        clickItem(writers, 2);
        clickItem(words, 0);
        IOSDialog ask = (IOSDialog) ShadowDialog.getLatestDialog();
        assertEquals("楷.周墨川", ((TextView) ask.findViewById(R.id.dialog_title)).getText().toString());
        ask.findViewById(R.id.dialog_sure).performClick();
        settle();
        waitLoaded(sheet);
        assertEquals("[春:2001, 风:2002, 山:2003]", cells(view));
        assertEquals(List.of(2001, 2002, 2003), last(server.store().sheets(uid)).glyphIds);
    }

    @Test
    public void aTapReachesTheCellUnderTheFinger() throws Exception {
        login();
        MainActivity main = startApp();
        GetWordActivity sheet = compose(main, R.id.word_mode_classic, "春风\n山水明");
        // Lists are drawn right to left, so list 1 is the second column, and index 2 in it is 明.
        tapCell(sheet.findViewById(R.id.image_table), 1, 2);
        assertEquals("明", listedWord());
        sheet.finish();

        sheet = compose(main, R.id.word_mode_spring, "万象更新", "春风入喜门", "福气满华堂");
        SpringWordImgView spring = sheet.findViewById(R.id.image_spring_table);
        // In a spring sheet list 0 is the horizontal, list 1 the upper couplet and list 2 the
        // lower.
        tapCell(spring, 0, 1);
        assertEquals("象", listedWord());
        tapCell(spring, 1, 2);
        assertEquals("入", listedWord());
        tapCell(spring, 2, 4);
        assertEquals("堂", listedWord());
    }

    @Test
    public void saveStoresTheShownSheetInTheGallery() throws Exception {
        int uid = login();
        MainActivity main = startApp();
        GetWordActivity sheet = compose(main, R.id.word_mode_classic, "春风");
        frame(sheet);
        click(sheet, R.id.title_right_img_2);
        settle();
        assertEquals("已保存到相册", lastToast());
        sheet.finish();

        sheet = compose(main, R.id.word_mode_spring, "万象更新", "春风入喜门", "福气满华堂");
        // A couplet is stored with its three lines joined by "|" with no trailing one, and
        // category 1.
        Store.Sheet couplet = last(server.store().sheets(uid));
        assertEquals("万象更新|春风入喜门|福气满华堂", couplet.contentLine);
        assertEquals(1, couplet.category);
        frame(sheet);
        click(sheet, R.id.title_right_img_2);
        settle();
        assertEquals("已保存到相册", lastToast());
        // Each save adds one insert under the external images URI, two in all.
        assertEquals(2, shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements().stream()
                .filter(s -> s.getUri().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString())).count());
    }

    /** Draws the screen once, as the display does; Robolectric draws no frames of its own. */
    private static void frame(GetWordActivity sheet) {
        View screen = sheet.getWindow().getDecorView();
        // The bitmap takes the decor view's size, so the window must already be laid out.
        // Bitmap.createBitmap throws on a zero width or height.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** Taps the centre of an item of one list, where the view draws it. */
    private static void tapCell(BaseWordImg view, int list, int index) {
        float[] m = new float[9];
        ((Matrix) field(view, BaseWordImg.class, "matrix")).getValues(m);
        List<List<ImgData>> lists = lists(view);
        // Cells are 360 units with a 5 dp gap. With density 1, step is 365.
        float s = m[Matrix.MSCALE_X], size = 360, step = size + view.getResources().getDisplayMetrics().density * 5;
        float x, y;
        if (view instanceof SpringWordImgView) {
            int top = lists.get(0).size();
            // Spring: list 0 runs right to left along the top, list 1 fills the rightmost column
            // and list 2 the leftmost. Their rows start below the top cell after eight gaps. With
            // density 1 and four characters on top, list 1 index 2 sits at x = 3·365 + 180 = 1275
            // and y = 360 + 40 + 730 + 180 = 1310.
            x = (list == 0 ? top - 1 - index : list == 1 ? top - 1 : 0) * step + size / 2;
            y = list == 0 ? size / 2 : size + (step - size) * 8 + index * step + size / 2;
        } else {
            // Classic: list l is column n−1−l from the left. With density 1, two lists, list 1
            // index 2 is at x = 180 and y = 2·365 + 180 = 910.
            x = (lists.size() - 1 - list) * step + size / 2;
            y = index * step + size / 2;
        }
        // Maps the point through the view's matrix: scaled by its x scale, then shifted by its
        // translation.
        tap(view, m[Matrix.MTRANS_X] + x * s, m[Matrix.MTRANS_Y] + y * s);
    }

    /** The character whose glyphs the open WordDialog lists. */
    @SuppressWarnings("unchecked")
    private static String listedWord() {
        WordDialog dialog = (WordDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Dismissing first lets the next tap open a fresh dialog. The word comes from the first
        // entry of selectedWordList, read by reflection.
        dialog.dismiss();
        return ((List<SingleWordListBean.DataBean>) field(dialog, WordDialog.class, "selectedWordList")).get(0).getWord_name();
    }

    /** The font the view draws the text of a cell with no glyph image in. */
    private static String font(BaseWordImg view, String text) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        // Draws into a bitmap canvas, then scans the legacy canvas shadow's text history for the
        // text. Returns the family name of the paint's typeface, or null if the text was never
        // drawn.
        view.draw(canvas);
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
            ShadowCanvas.TextHistoryEvent event = drawn.getDrawnTextEvent(i);
            if (event.text.equals(text)) {
                return ((ShadowLegacyTypeface) Shadow.extract(event.paint.getTypeface())).getFontDescription().getFamilyName();
            }
        }
        return null;
    }

    private static Store.Sheet last(List<Store.Sheet> sheets) {
        // The most recent sheet. An empty list throws.
        return sheets.get(sheets.size() - 1);
    }
}
