/*
 * Horizontal row of equal-width tabs for picking a calligraphy script style, each tab carrying a
 * numeric id in its tag. When UserUtil.getMainTextType returns entries the tabs are built from
 * them; otherwise five fixed characters with hard-coded ids are used. The selected tab is tracked
 * by its child index and shown with the text_type_bg drawable. Both taps and setSelected report
 * the tab to a TextTypeListener as the tag id plus that index, and the getters read the id and
 * label back from the selected child.
 */
package com.ixnorel.pocketrubbing.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.bean.TextTypeBean;
import com.ixnorel.pocketrubbing.utils.ScreenUtil;
import com.ixnorel.pocketrubbing.utils.UserUtil;

import java.util.List;

/**
 * 文字楷行草隶篆选择控件
 *
 * @see TextTypeListener
 */

public class TextTypeLayout extends LinearLayout implements View.OnClickListener {

    private Context mContext;
    private TextTypeListener textTypeListener;
    private TextView Ktext;
    private TextView Xtext;
    private TextView Ctext;
    private TextView Ltext;
    private TextView Ztext;
    /**
     * Index of the selected child view, not an id. It is 0 while initLayout runs, so the first tab
     * starts highlighted.
     */
    private int selected = 0;

    /**
     * A non-empty list means the tabs were built from it. Null or empty means the five fixed tabs
     * are in use, and onClick checks this to choose how to highlight.
     */
    private List<TextTypeBean.DataBean> list;

    public TextTypeLayout(Context context) {
        super(context);
        mContext = context;
        initLayout();
    }

    public TextTypeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initLayout();
    }

    public TextTypeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initLayout();
    }


    /**
     * 设置点击监听
     */
    public void setTextTypeListener(TextTypeListener textTypeListener) {
        this.textTypeListener = textTypeListener;
    }

    /**
     * 设置默认选择
     */
    public void setSelected(int selected) {
        this.selected = selected;
        // Clears every tab's background before highlighting the chosen one, then notifies the
        // listener as if the tab were tapped, so callers receive the same (id, index) pair.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
        }
        getChildAt(selected).setBackgroundResource(R.drawable.text_type_bg);
        if (textTypeListener == null)
            return;
        textTypeListener.onTypeClick((int) getChildAt(selected).getTag(), selected);
    }

    /**
     * 获取选中的文字的wordId
     */
    public int getSelectedWordId() {
        // Tags are stored as Integer objects, so the cast unboxes the id of the tab at the
        // selected index.
        return (int) getChildAt(selected).getTag();
    }

    /**
     * 获取选中的文字
     */
    public String getSelectedWordText() {
        return ((TextView) getChildAt(selected)).getText().toString();
    }

    private void initLayout() {
        setOrientation(LinearLayout.HORIZONTAL);
        list = UserUtil.getMainTextType();
        // Each fetched item becomes a tab whose tag is its id as an Integer, and the first tab is
        // highlighted.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                TextView itemText = initText(list.get(i).getTitle());
                itemText.setTag(Integer.valueOf(list.get(i).getId()));
                itemText.setOnClickListener(this);
                addView(itemText);
            }
            getChildAt(selected).setBackgroundResource(R.drawable.text_type_bg);
        } else {
            Ktext = initText("楷");
            // Fallback ids are 楷 6, 行 5, 草 4, 隶 3 and 篆 1.
            Ktext.setTag(6);
            Ktext.setOnClickListener(this);

            Xtext = initText("行");
            Xtext.setTag(5);
            Xtext.setOnClickListener(this);

            Ctext = initText("草");
            Ctext.setTag(4);
            Ctext.setOnClickListener(this);

            Ltext = initText("隶");
            Ltext.setTag(3);
            Ltext.setOnClickListener(this);

            Ztext = initText("篆");
            Ztext.setTag(1);
            Ztext.setOnClickListener(this);

            // Added in the order 楷, 行, 草, 篆, 隶, so 篆 is child 3 and 隶 is child 4. Indices reported
            // to the listener follow this order.
            addView(Ktext);
            addView(Xtext);
            addView(Ctext);
            addView(Ztext);
            addView(Ltext);

            setSelectTextBg(Ktext);
        }

    }

    private TextView initText(String typeText) {
        TextView textView = new TextView(mContext);
        textView.setText(typeText);
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.big_gold));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.sp2px(mContext, 15));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textView.setGravity(Gravity.CENTER);
        // Zero width with weight 1 makes every tab share the row width equally. The text size is
        // converted from 15 sp and applied as a pixel size.
        LayoutParams lp = new LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        textView.setLayoutParams(lp);
        textView.setPadding(0, ScreenUtil.dip2px(mContext, 5), 0, ScreenUtil.dip2px(mContext, 5));
        return textView;
    }

    private void setSelectTextBg(TextView textView) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
        }
        textView.setBackgroundResource(R.drawable.text_type_bg);
    }

    @Override
    public void onClick(View v) {
        // Without a listener the tap is ignored entirely, including the highlight and the selected
        // index.
        if (textTypeListener == null)
            return;
        // Finds the tapped view's child index. For example, tapping 草 in the fallback row sets
        // selected to 2 and reports (4, 2).
        for (int i = 0; i < getChildCount(); i++) {
            if (v == getChildAt(i)) {
                selected = i;
                break;
            }
        }
        textTypeListener.onTypeClick((Integer) v.getTag(), selected);

        // Fetched tabs are highlighted directly through v. Fallback tabs are matched by their
        // label to the stored field, which is the same view.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
            }
            v.setBackgroundResource(R.drawable.text_type_bg);
        } else {
            String typeStr = ((TextView) v).getText().toString();
            switch (typeStr) {
                case "楷":
                    setSelectTextBg(Ktext);
                    break;
                case "行":
                    setSelectTextBg(Xtext);
                    break;
                case "草":
                    setSelectTextBg(Ctext);
                    break;
                case "篆":
                    setSelectTextBg(Ztext);
                    break;
                case "隶":
                    setSelectTextBg(Ltext);
                    break;
            }
        }
    }

    public interface TextTypeListener {
        void onTypeClick(int wordId, int position);
    }


}
