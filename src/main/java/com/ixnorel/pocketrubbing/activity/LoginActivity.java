/*
 * Login screen with two routes: a WeChat authorization request, or a phone number passed on to
 * VerificationCodeActivity. The submit button stays unselected and unclickable until the field
 * holds at least one character. The WeChat reply comes back through onNewIntent, whose "in_string"
 * extra goes to the presenter's getWXData. Presenter results reach updateUI. Tag 500004 may lead
 * to a wxLogin call, and tag 500002 is handled like its known-user branch. Each success either
 * sends a user without a phone to BindPhoneActivity or saves the uid and closes the screen.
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

import com.google.gson.Gson;
import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.base.BaseActivity;
import com.ixnorel.pocketrubbing.bean.WXDataBean;
import com.ixnorel.pocketrubbing.presenter.BasePresenter;
import com.ixnorel.pocketrubbing.presenterimpl.LoginPresentImpl;
import com.ixnorel.pocketrubbing.utils.AppCommonUtils;
import com.ixnorel.pocketrubbing.utils.ToastUtil;
import com.ixnorel.pocketrubbing.utils.UserUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class LoginActivity extends BaseActivity implements BasePresenter {
    @BindView(R.id.edit_view)
    EditText editView;
    @BindView(R.id.login_wx)
    TextView loginWx;
    @BindView(R.id.login_use)
    TextView loginUse;
    @BindView(R.id.login_privacy)
    TextView loginPrivacy;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    /**
     * Created and registered in initListeners, then used in onViewClicked to check for the client
     * and send the auth request.
     */
    private IWXAPI mWxApi;
    private LoginPresentImpl loginPresentImpl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initListeners() {
        hideBackImg();
        // Starts disabled; the TextWatcher added in loadData enables it once the field has text.
        submitBtn.setSelected(false);
        submitBtn.setClickable(false);
        setTitle(getString(R.string.login));
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // Registered with the same id the API object was created with; sendReq later goes through
        // this object.
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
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
                // Only emptiness is checked here, while the number format is checked on submit:
                // "12" enables the button, but isPhone then rejects it with a toast.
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
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this new intent; without it, the extra would be read
        // from the intent that first launched the activity.
        setIntent(intent);
        loginPresentImpl.getWXData(getIntent().getStringExtra("in_string"));
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Binding fills the @BindView fields, which initListeners and loadData use afterwards.
        ButterKnife.bind(this);
        // The activity is passed as the callback, so presenter results come back to updateUI.
        loginPresentImpl = new LoginPresentImpl(this, this);
    }

    @OnClick({R.id.login_wx, R.id.login_use, R.id.login_privacy, R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_wx:
                if (!mWxApi.isWXAppInstalled()) {
                    ToastUtil.show("您未安装微信客户端");
                    return;
                }
                final SendAuth.Req req = new SendAuth.Req();
                // The scope asks for user info, and the state string goes out with the request.
                req.scope = "snsapi_userinfo";
                req.state = "zhangshangbeitie_wx_login";
                mWxApi.sendReq(req);
                break;
            case R.id.login_use:
                // in_int selects what ProtocolActivity shows: 1 from the usage link, 2 from the
                // privacy link.
                startActivity(new Intent(this, ProtocolActivity.class).putExtra("in_int", 1));
                break;
            case R.id.login_privacy:
                startActivity(new Intent(this, ProtocolActivity.class).putExtra("in_int", 2));
                break;
            case R.id.submit_btn:
                if (!AppCommonUtils.isPhone(editView.getText().toString())) {
                    ToastUtil.show(getString(R.string.input_real_phone));
                    return;
                }
                // The checked number goes on as in_string together with in_type 4.
                startActivity(new Intent(this, VerificationCodeActivity.class).putExtra("in_type", 4).putExtra("in_string", editView.getText().toString()));
                break;
        }
    }

    @Override
    public void updateUI(Object dataObject, int tag) {
        if (tag == 500004) {
            WXDataBean wxDataBean = (WXDataBean) dataObject;
            // For uid 0 or -1, the uinfo part is serialized to JSON and sent to wxLogin. The id
            // argument turns 0 into "-1" and keeps -1 as "-1", so both cases reach the presenter
            // as "-1".
            if (wxDataBean.getData().getUid() == 0 || wxDataBean.getData().getUid() == -1) {
                Gson gson = new Gson();
                String userInfoJson = gson.toJson(wxDataBean.getUinfo());
                loginPresentImpl.wxLogin(userInfoJson, wxDataBean.getData().getUid() == 0 ? "-1" : wxDataBean.getData().getUid() + "");
            } else {
                // A phone that is null, empty or the literal text "null" counts as missing. The
                // uid goes to BindPhoneActivity, and this screen stays open underneath.
                if (wxDataBean.getData().getPhone() == null || wxDataBean.getData().getPhone().isEmpty() || "null".equals(wxDataBean.getData().getPhone())) {
                    startActivity(new Intent(this, BindPhoneActivity.class).putExtra("in_id", wxDataBean.getData().getUid() + ""));
                    return;
                }
                // With a phone present, the uid is stored as a string, then the screen closes and
                // a toast is shown.
                UserUtil.saveUserID(wxDataBean.getData().getUid() + "");
                finish();
                ToastUtil.show("登录成功");
            }
        }

        // Uses the same phone check and outcome as the known-uid branch of tag 500004, but this
        // tag never calls wxLogin.
        if (tag == 500002) {
            WXDataBean wxDataBean = (WXDataBean) dataObject;
            if (wxDataBean.getData().getPhone() == null || wxDataBean.getData().getPhone().isEmpty() || "null".equals(wxDataBean.getData().getPhone())) {
                startActivity(new Intent(this, BindPhoneActivity.class).putExtra("in_id", wxDataBean.getData().getUid() + ""));
                return;
            }
            UserUtil.saveUserID(wxDataBean.getData().getUid() + "");
            finish();
            ToastUtil.show("登录成功");
        }
    }
}
