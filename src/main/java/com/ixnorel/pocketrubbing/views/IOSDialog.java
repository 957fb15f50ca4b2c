/*
 * Shows a centered confirm dialog with a title, a body and cancel/confirm buttons whose texts the
 * caller sets. Each button reports to the optional DialogListener and then closes the dialog.
 */
package com.ixnorel.pocketrubbing.views;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.base.BaseActivity;
import com.ixnorel.pocketrubbing.base.BaseDialog;
import com.ixnorel.pocketrubbing.utils.ScreenUtil;

public class IOSDialog extends BaseDialog {

    @BindView(R.id.dialog_title)
    TextView dialogTitle;
    @BindView(R.id.dialog_content)
    TextView dialogContent;
    @BindView(R.id.dialog_cancel)
    TextView dialogCancel;
    @BindView(R.id.dialog_sure)
    TextView dialogSure;

    public IOSDialog(@NonNull BaseActivity context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_ios;
    }

    @Override
    protected void initViews() {
        setGravity(Gravity.CENTER);
        // The setters below call the bound fields without a null check, so they work only after
        // this binding has filled them.
        ButterKnife.bind(this, this);
    }

    public void setDialogTitle(String title) {
        dialogTitle.setText(title);
    }

    public void setDialogContent(String content) {
        dialogContent.setText(content);
    }

    public void setDialogCancel(String cancel) {
        dialogCancel.setText(cancel);
    }

    public void setDialogSure(String sure) {
        dialogSure.setText(sure);
    }

    /**
     * Both buttons follow the same order: notify the listener if one is set, then dismiss. A
     * dialog with no listener simply closes.
     */
    @OnClick({R.id.dialog_cancel, R.id.dialog_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_cancel:
                if (listener != null) {
                    listener.cancel();
                }
                dismiss();
                break;
            case R.id.dialog_sure:
                if (listener != null) {
                    listener.sure();
                }
                dismiss();
                break;
        }
    }


    /**
     * This field is null until setListener is called, and the click handler checks for that.
     */
    private DialogListener listener;

    public interface DialogListener {
        void sure();

        void cancel();
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }


    @Override
    protected void setDialogWidth() {
        // The parent runs first, so the width and height set here override whatever it applies.
        super.setDialogWidth();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Takes 70% of the screen width, truncated by the cast. For example, 1080 gives 756.
        params.width = (int) (ScreenUtil.getWidth(mContext) * 0.7);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }
}
