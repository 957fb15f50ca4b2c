/*
 * Counts down on a button: each tick shows the remaining seconds and disables it, and the end
 * restores a resend label and re-enables it.
 */
package com.ixnorel.pocketrubbing.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 时间倒计时
 */
public class TimeCountUtil extends CountDownTimer {

    private Button timeText;

    public TimeCountUtil(int totalTime, Button timeText) {
        // Seconds become milliseconds; abs makes a negative count run as positive.
        super(Math.abs(totalTime * 1000), 1000);
        this.timeText = timeText;
    }

    @Override
    public void onFinish() {
        timeText.setText("重新发送");
        timeText.setClickable(true);
        timeText.setSelected(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        timeText.setClickable(false);
        timeText.setSelected(false);
        timeText.setText(millisUntilFinished / 1000 + "s");
    }
}
