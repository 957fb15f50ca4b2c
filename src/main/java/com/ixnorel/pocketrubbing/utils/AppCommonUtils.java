/*
 * Collects static helpers for the saved type list in UserUtil, phone and Chinese character checks,
 * list comparison by JSON, image picking, masked or colored text in a TextView, and text drawn
 * into a bitmap. No method keeps any state of its own. Each one acts directly on the views, lists
 * or context it is given.
 */
package com.ixnorel.pocketrubbing.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.ixnorel.pocketrubbing.bean.CollectData;
import com.ixnorel.pocketrubbing.bean.TextTypeBean;
import com.ixnorel.pocketrubbing.bean.UserWordBean;
import com.zhihu.matisse.Matisse;

import java.util.List;

/**
 * 通用工具类
 */
public class AppCommonUtils {

    /**
     * 保存启动时获取的字体列表（顺序即字体标签顺序）
     */
    public static void setRubbingWordId(TextTypeBean textTypeBean) {
        UserUtil.setDataList(textTypeBean.getData());
    }

    /**
     * 字体标题在保存的字体列表中的下标，没有时为 0
     */
    public static int getTextTypeIDSelected(String title) {
        List<TextTypeBean.DataBean> list = UserUtil.getMainTextType();
        for (int i = 0; i < list.size(); i++) {
            // Exact title match, and the first match wins when titles repeat; a list item with a
            // null title throws.
            if (list.get(i).getTitle().equals(title)) {
                return i;
            }
        }
        // 0 is also the index of the first type, so a missing title and the first title give the
        // same result.
        return 0;
    }

    /**
     * 是否合法的手机号（1 开头，第二位 3-9，共 11 位）
     */
    public static boolean isPhone(String phone) {
        // The whole string must match: "13812345678" passes, "12812345678" fails on its second
        // digit, and null throws.
        return phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 是否汉字（基本区）
     */
    public static boolean isOnlyChinese(char c) {
        // Tests a single UTF-16 unit, so a character outside this basic range, including any
        // stored as a surrogate pair, returns false.
        return c >= 0x4E00 && c <= 0x9FA5;
    }

    /**
     * 是否中文字符，含中文标点
     */
    public static boolean isChinese(char c) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        // Broader than isOnlyChinese: full-width forms and general punctuation also pass, so both
        // '，' and '—' return true.
        return ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || ub == Character.UnicodeBlock.GENERAL_PUNCTUATION
                || ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
    }

    /**
     * 两个墨选帖列表内容是否相同
     */
    public static boolean isNoChange(List<UserWordBean.DataBeanX.UserSetdataBean> newList, List<UserWordBean.DataBeanX.UserSetdataBean> oldList) {
        Gson gson = new Gson();
        // Compares the serialized text, so the same items in a different order count as changed,
        // and transient fields such as selected never count. Two null lists both serialize to
        // "null" and compare equal.
        return gson.toJson(newList).equals(gson.toJson(oldList));
    }

    /**
     * 两个收藏列表内容是否相同
     */
    public static boolean isNoChanges(List<CollectData> newList, List<CollectData> oldList) {
        Gson gson = new Gson();
        // Same JSON comparison as isNoChange, so here too the order of the items matters.
        return gson.toJson(newList).equals(gson.toJson(oldList));
    }

    /**
     * 打开图片选择（单张）
     */
    public static void openImg(Activity activity, int requestCode) {
        openImg(activity, requestCode, 1);
    }

    /**
     * 打开图片选择，最多 maxSelectable 张，结果在 onActivityResult 里用 Matisse.obtainResult 读取
     */
    public static void openImg(Activity activity, int requestCode, int maxSelectable) {
        Matisse.from(activity).maxSelectable(maxSelectable).forResult(requestCode);
    }

    /**
     * 隐藏 start 到 end 之间的字符，如 13812345678 (3, 7) 显示为 138****5678
     */
    public static void setPrivacyText(TextView textView, String text, int start, int end) {
        // Text shorter than end is shown unmasked: with end 7, "1381234" is long enough to mask,
        // while "138123" is shown as it is.
        if (text == null || text.length() < end) {
            textView.setText(text);
            return;
        }
        StringBuilder builder = new StringBuilder(text);
        // Masks indices start to end - 1, which is end - start characters; (3, 7) gives four
        // stars.
        for (int i = start; i < end; i++) {
            builder.setCharAt(i, '*');
        }
        textView.setText(builder.toString());
    }

    /**
     * start 到 end 之间的文字显示为 colorId 的颜色
     */
    public static void setTextColor(TextView textView, String text, int colorId, int start, int end) {
        SpannableString spannableString = new SpannableString(text);
        // colorId is a color resource, resolved against the view's context; end is exclusive, so
        // (0, 2) colors the first two characters.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), colorId)),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * 把文字画成图片（没有字图时用），每个字一个方格，黑字透明底
     */
    public static Bitmap textToBitmap(Context context, String text) {
        // 40dp in pixels; at density 3 this is 120px, which becomes each cell's width and the
        // height of the bitmap.
        float textSize = 40 * context.getResources().getDisplayMetrics().density;
        int size = (int) textSize;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        // Two characters at density 3 give a 240 by 120 bitmap; an empty string gives zero width,
        // and createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(size * text.length(), size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // 文字垂直居中的基线
        float baseline = size / 2f - (fm.ascent + fm.descent) / 2f;
        // ascent is negative, so with ascent -100 and descent 30 at size 120 the baseline is 60 +
        // 35 = 95. The whole string is drawn once, centered, so glyphs fill their cells only when
        // each is about one cell wide.
        canvas.drawText(text, bitmap.getWidth() / 2f, baseline, paint);
        return bitmap;
    }
}
