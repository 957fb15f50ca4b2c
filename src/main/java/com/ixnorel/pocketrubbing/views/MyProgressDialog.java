/*
 * A dialog with a progress bar and a text label that shows progress as a count out of 100.
 */
package com.ixnorel.pocketrubbing.views;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.base.BaseActivity;
import com.ixnorel.pocketrubbing.base.BaseDialog;

public class MyProgressDialog extends BaseDialog {

    private TextView progressText;
    private ProgressBar progressBar;

    public MyProgressDialog(@NonNull BaseActivity context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {

        return R.layout.dialog_progress_layout;
    }

    @Override
    protected void initViews() {
        // These views are looked up here, so until this runs both fields stay null.
        progressBar = findViewById(R.id.progress_bar);
        progressText = findViewById(R.id.progress_text);
    }


    /**
     * The value is passed through without clamping. For example, 42 sets the bar to 42 and the
     * label to "42/100". The null checks make calls before initViews harmless.
     */
    public void setProgress(int progress)
    {
        if (progressBar != null)
        {
            progressBar.setProgress(progress);
        }
        if (progressText != null)
        {
            progressText.setText(progress + "/100");
        }
    }
}
