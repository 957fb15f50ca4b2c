/*
 * Lets the user enter Chinese text in one of two modes and hands it to GetWordActivity. initView
 * binds the views, installs the input filters and selects classic mode through setTextBG. loadData
 * then attaches the editor-action, text-change and focus listeners to those bound views, so it
 * needs initView to have run first. The wordMode field, changed only by setTextBG, decides in
 * onViewClicked whether submit sends the classic text reformatted by autoFormatEditData (in_type
 * 0) or the joined spring-mode fields (in_type 1). onDestroyView releases the ButterKnife bindings
 * and onDestroy clears the reference kept by MainFragmentFactory.
 */
package com.ixnorel.pocketrubbing.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.activity.GetWordActivity;
import com.ixnorel.pocketrubbing.activity.LoginActivity;
import com.ixnorel.pocketrubbing.base.BaseFragment;
import com.ixnorel.pocketrubbing.utils.AppCommonUtils;
import com.ixnorel.pocketrubbing.utils.KeyboardUtils;
import com.ixnorel.pocketrubbing.utils.MainFragmentFactory;
import com.ixnorel.pocketrubbing.utils.ToastUtil;
import com.ixnorel.pocketrubbing.utils.UserUtil;

public class GetWordFragment extends BaseFragment implements View.OnFocusChangeListener {

    @BindView(R.id.word_edit)
    EditText wordEdit;
    @BindView(R.id.word_hint_text)
    TextView wordHintText;
    @BindView(R.id.word_text_limit)
    TextView wordTextLimit;
    @BindView(R.id.word_mode_classic)
    TextView wordModeClassic;
    @BindView(R.id.word_mode_spring)
    TextView wordModeSpring;
    @BindView(R.id.word_edit_bg)
    RelativeLayout wordEditBg;
    @BindView(R.id.word_text_btn)
    TextView wordTextBtn;
    /**
     * Returned by ButterKnife.bind in initView and released in onDestroyView; the binding's unbind
     * nulls the view fields but not this one.
     */
    Unbinder unbinder;
    @BindView(R.id.word_spring_mode_up_text)
    TextView wordSpringModeUpText;
    @BindView(R.id.word_spring_mode_up_edit)
    EditText wordSpringModeUpEdit;
    @BindView(R.id.word_spring_mode_down_text)
    TextView wordSpringModeDownText;
    @BindView(R.id.word_spring_mode_down_edit)
    EditText wordSpringModeDownEdit;
    @BindView(R.id.word_spring_mode_line_text)
    TextView wordSpringModeLineText;
    @BindView(R.id.word_spring_mode_line_edit)
    EditText wordSpringModeLineEdit;
    /**
     * Character cap for the classic edit, applied through a LengthFilter and shown as the
     * denominator of the counter text.
     */
    private final int maxLength = 200;

    /**
     * Reused by the text watcher to build the counter string and emptied before each update;
     * autoFormatEditData declares a local of the same name that shadows this field.
     */
    private StringBuilder builder = new StringBuilder();
    /**
     * Sent as the in_id extra in both modes; it starts at 0.
     */
    private int selected = 0;
    // 1 古典 2 上下联
    private int wordMode = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_get_word;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);

        // Filters run in array order, so the character filter can reject an insertion before the
        // LengthFilter trims what remains to 200 characters. Both filter fields are set by field
        // initialisers at construction, so they already exist when initView runs.
        wordEdit.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(maxLength)});
        // Couplet lines are capped at 11 characters and the horizontal line at 5; with the submit
        // checks this allows 5 to 11 characters per couplet line and 4 or 5 for the horizontal
        // line.
        wordSpringModeUpEdit.setFilters(new InputFilter[]{springModeFilter, new InputFilter.LengthFilter(11)});
        wordSpringModeDownEdit.setFilters(new InputFilter[]{springModeFilter, new InputFilter.LengthFilter(11)});
        wordSpringModeLineEdit.setFilters(new InputFilter[]{springModeFilter, new InputFilter.LengthFilter(5)});

        // Classic mode is the starting mode; this also sets wordMode to 1 and hides the
        // spring-mode fields.
        setTextBG(1);
    }

    @Override
    protected void refreshData() {

    }

    @Override
    protected void loadData() {

        // Returning true consumes the event; returning false lets the EditText insert the newline
        // as usual.
        wordEdit.setOnEditorActionListener((v, actionId, event) -> {
            // split drops trailing empty strings, so trailing blank lines are not counted. Once 20
            // or more lines are counted, an Enter key event is consumed and no further line is
            // added; the keyboard's action key comes without an event.
            if (wordEdit.getText().toString().split("\n").length > 19) {
                ToastUtil.show("最多20行");
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            } else {
                return false;
            }
        });

        wordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The count includes newlines, so "ab\nc" shows 4/200.
                int textLength = s.length();
                builder.delete(0, builder.length());
                builder.append(textLength).append("/").append(maxLength);
                wordTextLimit.setText(builder.toString());
                if (textLength > 0) {
                    wordHintText.setVisibility(View.GONE);
                } else {
                    wordHintText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // One listener serves all four edits, and onFocusChange shows or hides the keyboard for
        // whichever view changed focus.
        wordEdit.setOnFocusChangeListener(this);
        wordSpringModeLineEdit.setOnFocusChangeListener(this);
        wordSpringModeUpEdit.setOnFocusChangeListener(this);
        wordSpringModeDownEdit.setOnFocusChangeListener(this);
    }

    /**
     * @param hasFocus 是否聚焦
     */
    private void setEditFocus(boolean hasFocus) {
        // Always targets wordEdit, whichever edit was clicked, while onFocusChange acts on the
        // view that changed focus.
        if (hasFocus) {
            // 如果需要弹出键盘
            KeyboardUtils.showSoftInput(wordEdit);
        } else {
            KeyboardUtils.hideSoftInput(wordEdit);
        }
    }

    @OnClick({R.id.word_edit, R.id.word_mode_classic, R.id.word_mode_spring, R.id.word_text_btn,
            R.id.word_spring_mode_up_edit, R.id.word_spring_mode_down_edit, R.id.word_spring_mode_line_edit,
            R.id.word_layout})
    public void onViewClicked(View view) {
        // Edit clicks raise the keyboard, a click on the word_layout container hides it, the two
        // mode tabs switch mode, and word_text_btn submits.
        switch (view.getId()) {
            case R.id.word_edit:
            case R.id.word_spring_mode_up_edit:
            case R.id.word_spring_mode_down_edit:
            case R.id.word_spring_mode_line_edit:
                setEditFocus(true);
                break;
            case R.id.word_layout:
                setEditFocus(false);
                break;
            case R.id.word_mode_classic:
                setTextBG(1);
                break;
            case R.id.word_mode_spring:
                setTextBG(2);
                break;
            case R.id.word_text_btn:
                // When not logged in, this opens LoginActivity and stops; nothing is validated or
                // sent.
                if (!UserUtil.isLogined()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }

                if (wordMode == 1) {
                    // Emptiness is tested with newlines removed, so input made only of blank lines
                    // is rejected. The text that is sent comes from autoFormatEditData, not from
                    // this string.
                    String wordText = wordEdit.getText().toString().replaceAll("\n", "");
                    if (wordText.length() == 0) {
                        ToastUtil.show("请输入集字内容");
                        return;
                    }
                    startActivity(new Intent(getActivity(), GetWordActivity.class)
                            .putExtra("in_string", autoFormatEditData())
                            .putExtra("in_type", 0)
                            .putExtra("in_id", selected));

                } else {
                    wordSpringModeUpEdit.setVisibility(View.VISIBLE);
                    wordSpringModeDownEdit.setVisibility(View.VISIBLE);
                    wordSpringModeLineEdit.setVisibility(View.VISIBLE);

                    // Only the first failing check is shown, in this order: both couplet lines
                    // need at least 5 characters, then equal lengths, then at least 4 for the
                    // horizontal line. For example, 7 and 6 characters pass the first check and
                    // fail the second.
                    if (wordSpringModeUpEdit.getText().toString().length() < 5 || wordSpringModeDownEdit.getText().toString().length() < 5) {
                        ToastUtil.show("上下联至少输入5个字");
                    } else if (wordSpringModeUpEdit.getText().toString().length() != wordSpringModeDownEdit.getText().toString().length()) {
                        ToastUtil.show("上下联输入的字数须一致");
                    } else if (wordSpringModeLineEdit.getText().toString().length() < 4) {
                        ToastUtil.show("横批至少输入4个字");
                    } else {
                        // in_string is the horizontal line, then the upper line, then the lower
                        // line, joined by newlines with no trailing newline; 4, 7 and 7 characters
                        // give a 20-character string.
                        startActivity(new Intent(getActivity(), GetWordActivity.class)
                                .putExtra("in_string", wordSpringModeLineEdit.getText().toString() + "\n" + wordSpringModeUpEdit.getText().toString()
                                        + "\n" + wordSpringModeDownEdit.getText().toString())
                                .putExtra("in_type", 1)
                                .putExtra("in_id", selected));
                    }


                }

                break;

        }
    }

    /**
     * Returns false as soon as any newline-separated line of the classic text exceeds 20
     * characters; empty text splits into one empty line and returns true.
     */
    private boolean isLineMax20Word() {
        String[] lines = wordEdit.getText().toString().split("\n");
        for (int i = 0; i < lines.length; i++) {
            if (lines[i].length() > 20) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the classic payload by keeping only newlines and characters accepted by
     * AppCommonUtils.isOnlyChinese, then cutting each line into rows of at most 20 characters.
     * Every output row ends with a newline, including the last. Interior blank lines, and lines
     * whose characters were all removed, survive as empty rows, but split drops trailing ones.
     */
    private String autoFormatEditData() {
        StringBuilder filtered = new StringBuilder();
        String text = wordEdit.getText().toString();
        for (int i = 0; i < text.length(); i++) {
            if (AppCommonUtils.isOnlyChinese(text.charAt(i)) || "\n".equals(String.valueOf(text.charAt(i)))) {
                filtered.append(text.charAt(i));
            }
        }

        String[] lines = filtered.toString().split("\n");

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < lines.length; i++) {
            if (lines[i].length() < 21) {
                builder.append(lines[i]);
                builder.append("\n");
            } else {
                // For a 45-character line, base is 2 and res is 5, so base becomes 3 and the rows
                // are [0,20), [20,40) and [40,45). When the length is a multiple of 20, res is 0
                // and no short row is added.
                int base = lines[i].length() / 20;
                int res = lines[i].length() % 20;

                if (res > 0) {
                    base++;
                }

                for (int j = 0; j < base; j++) {
                    int start = j * 20;
                    int end = start + 20;
                    // Only the last row of a line can run past the line's end, and only when res >
                    // 0, so start + res is its true end.
                    builder.append(lines[i].substring(start, end > lines[i].length() ? start + res : end)).append("\n");
                }
            }
        }
        return builder.toString();
    }

    /**
     * 过滤特殊字符
     */
    private InputFilter filter = (source, start, end, dest, dstart, dend) -> {
        // If any inserted character is neither accepted by AppCommonUtils.isChinese nor a newline,
        // returning "" drops the whole inserted span, not just that character; returning null
        // keeps the input as typed. A paste that mixes Chinese and Latin text is therefore
        // rejected in full.
        for (int i = start; i < end; i++) {
            if (!AppCommonUtils.isChinese(source.charAt(i))) {//当前的字符不是中文
                if (("" + source.charAt(i)).equals("\n")) {
                    continue;
                } else {
                    return "";//不显示当前字符
                }
            }
        }
        return null;
    };

    /**
     * Uses isOnlyChinese and allows no newline, so each spring-mode field stays on one line; any
     * rejected character drops the whole inserted span, as in filter.
     */
    private InputFilter springModeFilter = (source, start, end, dest, dstart, dend) -> {
        for (int i = start; i < end; i++) {
            if (!AppCommonUtils.isOnlyChinese(source.charAt(i))) {//当前的字符不是中文
                return "";//不显示当前字符
            }
        }
        return null;
    };

    /**
     * Type 1 selects classic mode and any other value selects spring mode. The keyboard is hidden
     * through wordEdit and wordMode is stored before the views are restyled, so the next submit in
     * onViewClicked reads the new mode.
     */
    private void setTextBG(int type) {
        KeyboardUtils.hideSoftInput(wordEdit);
        wordMode = type;
        if (type == 1) {
            wordModeClassic.setBackgroundResource(R.drawable.text_type_bg);
            wordModeSpring.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
            wordEditBg.setBackgroundResource(R.drawable.word_edit_bg);
            wordTextBtn.setBackgroundResource(R.drawable.btn_bg);
            wordTextBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_gold));

            wordEdit.setVisibility(View.VISIBLE);
            // The hint is set to match the current text here, because the text watcher only
            // updates it when the text changes.
            if (wordEdit.getText().toString().length() > 0) {
                wordHintText.setVisibility(View.GONE);
            } else {
                wordHintText.setVisibility(View.VISIBLE);
            }
            wordTextLimit.setVisibility(View.VISIBLE);
            wordSpringModeUpText.setVisibility(View.GONE);
            wordSpringModeUpEdit.setVisibility(View.GONE);
            wordSpringModeDownText.setVisibility(View.GONE);
            wordSpringModeDownEdit.setVisibility(View.GONE);
            wordSpringModeLineText.setVisibility(View.GONE);
            wordSpringModeLineEdit.setVisibility(View.GONE);
        } else {
            wordModeClassic.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
            wordModeSpring.setBackgroundResource(R.drawable.text_type_bg);
            wordEditBg.setBackgroundResource(R.drawable.word_edit_spring_bg);
            wordTextBtn.setBackgroundResource(R.drawable.spring_btn_bg);
            wordTextBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));

            // Spring mode hides the classic edit, its hint and its counter, but keeps their text,
            // which reappears on switching back.
            wordEdit.setVisibility(View.GONE);
            wordHintText.setVisibility(View.GONE);
            wordTextLimit.setVisibility(View.GONE);
            wordSpringModeUpText.setVisibility(View.VISIBLE);
            wordSpringModeUpEdit.setVisibility(View.VISIBLE);
            wordSpringModeDownText.setVisibility(View.VISIBLE);
            wordSpringModeDownEdit.setVisibility(View.VISIBLE);
            wordSpringModeLineText.setVisibility(View.VISIBLE);
            wordSpringModeLineEdit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with ButterKnife.bind in initView; a second unbind on the same binding throws.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the fragment reference held by the MainFragmentFactory singleton.
        MainFragmentFactory.getInstance().getWordFragment = null;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // 如果需要弹出键盘
            KeyboardUtils.showSoftInput(view);
        } else {
            KeyboardUtils.hideSoftInput(view);
        }
    }
}
