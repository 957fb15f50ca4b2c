/*
 * Turns a numeric EditText into a row of square boxes and draws the typed digits itself. The
 * constructor restricts input to digits and to CODE_LENGTH characters, and removes the background
 * and cursor. A text watcher forwards every edit to the listener. onDraw reads the current text
 * and text colour on every pass, so colour or content changes show on the next redraw.
 */
package com.ixnorel.pocketrubbing.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 验证码输入框: a number field drawn as one box per digit. Every change is reported through
 * afterTextChanged, and input(code) fires each time the text reaches CODE_LENGTH digits.
 */
public class CodeEditView extends AppCompatEditText {
    /** 验证码位数 */
    private static final int CODE_LENGTH = 4;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint;
    private inputEndListener listener;

    public CodeEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter cuts off typed or pasted text beyond CODE_LENGTH. So the full-length
        // check in afterTextChanged is reached at exactly CODE_LENGTH and never skipped past.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        setBackground(null);
        setCursorVisible(false);
        boxPaint.setStyle(Paint.Style.STROKE);
        // One density unit of stroke, so the box lines are 1dp thick at any screen density.
        boxPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        // A copy of the view's own text paint, so the digits keep the configured size and
        // typeface. Centre alignment is added so drawText places each digit by its box's centre.
        textPaint = new Paint(getPaint());
        textPaint.setTextAlign(Paint.Align.CENTER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edits made before a listener is set are dropped, not queued.
                if (listener == null) {
                    return;
                }
                listener.afterTextChanged(s.toString());
                // This fires for a setText call with CODE_LENGTH digits too, because the watcher
                // sees every change to the text.
                if (s.length() == CODE_LENGTH) {
                    listener.input(s.toString());
                }
            }
        });
    }

    public void setOnInputEndCallBack(inputEndListener listener) {
        this.listener = listener;
    }

    /**
     * Square boxes spread evenly over the width, each digit centred in its box.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is never called, so the EditText's normal text never shows; only these
        // boxes and digits do. The side is the smaller of the height minus the stroke width, which
        // keeps the top and bottom lines from clipping, and width / 6. Example: a 600×120 view
        // with a stroke of 3 gives min(117, 100) = 100.
        float side = Math.min(getHeight() - boxPaint.getStrokeWidth(), getWidth() / (CODE_LENGTH * 1.5f));
        // The leftover width is split into CODE_LENGTH + 1 equal gaps, one before each box and one
        // after the last. Continuing the example: (600 − 400) / 5 = 40, so the boxes start at 40,
        // 180, 320 and 460, and the last one ends 40 short of the right edge.
        float gap = (getWidth() - side * CODE_LENGTH) / (CODE_LENGTH + 1);
        float top = (getHeight() - side) / 2;
        // getText is declared nullable. An empty sequence stands in, so only empty boxes are
        // drawn.
        CharSequence code = getText() == null ? "" : getText();
        textPaint.setColor(getCurrentTextColor());
        boxPaint.setColor(getCurrentTextColor());
        for (int i = 0; i < CODE_LENGTH; i++) {
            float left = gap + i * (side + gap);
            canvas.drawRect(left, top, left + side, top + side, boxPaint);
            if (i < code.length()) {
                // ascent is negative and descent positive, so subtracting half their sum lowers
                // the baseline until the glyphs' vertical centre sits on the box centre.
                float baseline = top + side / 2 - (textPaint.ascent() + textPaint.descent()) / 2;
                // The start and end arguments draw only character i of the text, in box i.
                canvas.drawText(code, i, i + 1, left + side / 2, baseline, textPaint);
            }
        }
    }

    public interface inputEndListener {
        /** The full code has been typed. */
        void input(String text);

        void afterTextChanged(String text);
    }
}
