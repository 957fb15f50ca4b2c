/*
 * Collects a phone number to bind to the account whose id arrives as the "in_id" extra, reusing
 * the login layout with the back image and the loginWx view hidden. The submit button stays
 * disabled until the field has text. A tap then checks the number and passes it, with the id and
 * type 3, to VerificationCodeActivity. The two underlined links open ProtocolActivity with 1 for
 * the use link and 2 for the privacy link.
 */
package com.ixnorel.pocketrubbing.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.base.BaseActivity;
import com.ixnorel.pocketrubbing.utils.AppCommonUtils;
import com.ixnorel.pocketrubbing.utils.ToastUtil;

public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.edit_view)
    EditText editView;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.login_wx)
    TextView loginWx;
    @BindView(R.id.login_use)
    TextView loginUse;
    @BindView(R.id.login_privacy)
    TextView loginPrivacy;

    private String uid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initListeners() {
        hideBackImg();
        // Starts disabled; the text watcher added in loadData is the only code here that enables
        // it again.
        submitBtn.setSelected(false);
        submitBtn.setClickable(false);
        setTitle(getString(R.string.bind_phone));
        loginWx.setVisibility(View.GONE);
        loginUse.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        loginPrivacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    protected void refreshData() {

    }

    @Override
    protected void loadData() {
        editView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text enables the button, so the phone format is checked only when
                // submit is tapped.
                if (s.length() > 0) {
                    submitBtn.setSelected(true);
                    submitBtn.setClickable(true);
                } else {
                    submitBtn.setSelected(false);
                    submitBtn.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        // Read once here; if the extra is absent it is null and is forwarded as null.
        uid = getIntent().getStringExtra("in_id");
    }

    @OnClick({R.id.submit_btn, R.id.login_privacy, R.id.login_use})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit_btn:
                // On a number that fails the check, a toast is shown and nothing is started.
                if (!AppCommonUtils.isPhone(editView.getText().toString())) {
                    ToastUtil.show(getString(R.string.input_real_phone));
                    return;
                }
                // Hands over type 3, the number as typed and the account id; this screen is not
                // finished, so back returns to it.
                startActivity(new Intent(this, VerificationCodeActivity.class)
                        .putExtra("in_type", 3)
                        .putExtra("in_string", editView.getText().toString())
                        .putExtra("in_id",uid));
                break;
            case R.id.login_privacy:
                startActivity(new Intent(this, ProtocolActivity.class)
                        .putExtra("in_int", 2));
                break;
            case R.id.login_use:
                startActivity(new Intent(this, ProtocolActivity.class)
                        .putExtra("in_int", 1));
                break;
        }
    }
}
