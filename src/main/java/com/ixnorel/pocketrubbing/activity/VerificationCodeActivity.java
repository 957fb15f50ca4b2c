/*
 * Confirms an SMS code for the phone number passed in the Intent. A code is requested as soon as
 * the screen opens and again on each button tap, with a countdown tied to the button. When
 * CodeEditView reports the finished input, the in_type extra selects one of four presenter calls.
 * Each success callback updates the stored user data and closes this activity along with the
 * related earlier screens. initViews must run first, because it creates the presenter and reads
 * the phone, type and uid that the other methods use.
 */
package com.ixnorel.pocketrubbing.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.base.BaseActivity;
import com.ixnorel.pocketrubbing.bean.UserDataLocalData;
import com.ixnorel.pocketrubbing.presenter.BasePresenter;
import com.ixnorel.pocketrubbing.presenterimpl.LoginPresentImpl;
import com.ixnorel.pocketrubbing.utils.ActivityManagerUtil;
import com.ixnorel.pocketrubbing.utils.AppCommonUtils;
import com.ixnorel.pocketrubbing.utils.KeyboardUtils;
import com.ixnorel.pocketrubbing.utils.TimeCountUtil;
import com.ixnorel.pocketrubbing.utils.ToastUtil;
import com.ixnorel.pocketrubbing.utils.UserUtil;
import com.ixnorel.pocketrubbing.views.CodeEditView;

/**
 * 验证验证码
 */
public class VerificationCodeActivity extends BaseActivity implements BasePresenter {

    @BindView(R.id.phone_num)
    TextView phoneNum;
    @BindView(R.id.code_edit_view)
    CodeEditView codeEditView;
    @BindView(R.id.get_code_btn)
    Button getCodeBtn;

    private String phone;
    /**
     * Read from "in_type" and 0 when absent, in which case a finished input matches no branch and
     * does nothing.
     */
    private int type; //1验证后进入编辑  2修改手机号  3绑定并登录  4验证码登录
    private TimeCountUtil timeCountUtil;
    private LoginPresentImpl loginPresentImpl;
    private String uid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verification_code;
    }

    @Override
    protected void initListeners() {
        // The button starts unclickable because a code is requested immediately below.
        getCodeBtn.setClickable(false);
        setTitle(getString(R.string.verification_code));
        AppCommonUtils.setPrivacyText(phoneNum, phone, 3, 7);
        getVerify();
    }


    private void getVerify() {
        // Created once and reused for every resend, with a 60-unit countdown bound to the button.
        if (timeCountUtil == null) {
            timeCountUtil = new TimeCountUtil(60, getCodeBtn);
        }
        // The countdown starts with the request, so the button comes back after a failed one too.
        timeCountUtil.start();//获取验证码时计时
        // No callback is passed, so this screen does nothing with the send result.
        loginPresentImpl.getVerify(phone, null);
    }

    @Override
    protected void refreshData() {

    }

    @Override
    protected void loadData() {
        codeEditView.setOnInputEndCallBack(new CodeEditView.inputEndListener() {
            @Override
            public void input(String text) {
                if (type == 1) {//验证后进入编辑
                    // Type 1 sends "3" and, on success, opens EditActivity with in_type 2 in place
                    // of this screen.
                    loginPresentImpl.bindUpdatePhone(phone, text, "3", null, resultJsonObject -> {
                        startActivity(new Intent(VerificationCodeActivity.this, EditActivity.class).putExtra("in_type", 2));
                        finish();
                    });
                } else if (type == 2) {//更改
                    // Type 2 sends "2", stores the returned uid and updates the locally saved
                    // phone only if a local user record exists.
                    loginPresentImpl.bindUpdatePhone(phone, text, "2", null, resultJsonObject -> {
                        KeyboardUtils.hideSoftInput(codeEditView);
                        ToastUtil.show("修改手机号码成功");
                        UserUtil.saveUserID("" + resultJsonObject.optInt("uid"));
                        UserDataLocalData userDataLocalData = UserUtil.getUserLocalBean();
                        if (userDataLocalData != null) {
                            userDataLocalData.setUserPhone(phone);
                            UserUtil.saveUserLocalBean(userDataLocalData);
                        }
                        finish();
                        // EditActivity is closed as well, so the flow returns past the edit
                        // screen.
                        ActivityManagerUtil.getInstance().finishActivity(EditActivity.class);
                    });
                } else if (type == 3) { //绑定登录
                    // Only the bind-and-login flow sends the uid from the "in_id" extra.
                    loginPresentImpl.bindUpdatePhone(phone, text, "1", uid, resultJsonObject -> {
                        KeyboardUtils.hideSoftInput(codeEditView);
                        UserUtil.saveUserID("" + resultJsonObject.optInt("uid"));
                        ActivityManagerUtil.getInstance().finishActivity(LoginActivity.class);
                        ActivityManagerUtil.getInstance().finishActivity(BindPhoneActivity.class);
                        finish();
                        ToastUtil.show("登录成功");
                    });
                } else if (type == 4) {
                    // Here the user id is read from the "data" field rather than "uid".
                    // JSONObject.optInt yields 0 when that field is missing, so "0" would be
                    // saved.
                    loginPresentImpl.login(phone, text, resultJsonObject -> {
                        KeyboardUtils.hideSoftInput(codeEditView);
                        UserUtil.saveUserID("" + resultJsonObject.optInt("data"));
                        ActivityManagerUtil.getInstance().finishActivity(LoginActivity.class);
                        finish();
                        ToastUtil.show("登录成功");
                    });
                }
            }

            @Override
            public void afterTextChanged(String text) {

            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        loginPresentImpl = new LoginPresentImpl(this, this);
        type = getIntent().getIntExtra("in_type", 0);
        phone = getIntent().getStringExtra("in_string");
        uid = getIntent().getStringExtra("in_id");
    }

    @Override
    public void updateUI(Object dataObject, int tag) {

    }

    @OnClick(R.id.get_code_btn)
    public void onViewClicked() {
        getVerify();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown from touching the button after the activity is gone.
        if (timeCountUtil != null)
            timeCountUtil.cancel();
        timeCountUtil = null;
        loginPresentImpl = null;
    }

}
