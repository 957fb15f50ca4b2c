/*
 * Edits either the user's nickname or phone number, chosen by the "in_type" extra: 1 for the name,
 * 2 for the phone. For a name, submit sends the text through UserDataPresentImpl, and on success
 * stores it in the locally cached user data and closes. For a phone, submit validates the number
 * and continues in VerificationCodeActivity. setEditView shapes the input field for the chosen
 * mode, and the submit button follows whether the field has any text.
 */
package com.ixnorel.pocketrubbing.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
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
import com.ixnorel.pocketrubbing.bean.UserDataLocalData;
import com.ixnorel.pocketrubbing.interfaces.JsonListener;
import com.ixnorel.pocketrubbing.presenter.BasePresenter;
import com.ixnorel.pocketrubbing.presenterimpl.UserDataPresentImpl;
import com.ixnorel.pocketrubbing.utils.AppCommonUtils;
import com.ixnorel.pocketrubbing.utils.KeyboardUtils;
import com.ixnorel.pocketrubbing.utils.ToastUtil;
import com.ixnorel.pocketrubbing.utils.UserUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class EditActivity extends BaseActivity implements BasePresenter {

    @BindView(R.id.edit_view)
    EditText editView;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.phone_area_code)
    TextView phoneAreaCode;

    /**
     * 0 when the extra is missing; type 0 gets the phone-style field but no title and no
     * presenter, and its submit only hides the keyboard.
     */
    private int type;
    private UserDataPresentImpl userDataPresentImpl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit;
    }

    @Override
    protected void initListeners() {
        if (type == 1) {
            setTitle(getString(R.string.change_sweet_name));
            // Created only for type 1, the only branch of onViewClicked that uses it.
            userDataPresentImpl = new UserDataPresentImpl(this, this);
        } else if (type == 2) {
            setTitle(getString(R.string.changed_phone));
        }
        setEditView();
    }

    private void setEditView() {
        // Names are capped at 15 characters of free text; anything else is capped at 11 characters
        // on a phone keypad, with the area code label shown.
        if (type == 1) {
            phoneAreaCode.setVisibility(View.GONE);
            editView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
            editView.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            phoneAreaCode.setVisibility(View.VISIBLE);
            editView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            editView.setInputType(InputType.TYPE_CLASS_PHONE);
        }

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
                // Same rule as in BindPhoneActivity: any text enables submit, and content checks
                // wait for the click.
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
        type = getIntent().getIntExtra("in_type", 0);
    }

    @Override
    public void updateUI(Object dataObject, int tag) {

    }

    @OnClick(R.id.submit_btn)
    public void onViewClicked() {
        if (type == 1) {
            // Checked again here even though the watcher disables the button while the field is
            // empty.
            if (editView.getText().toString().isEmpty()) {
                return;
            }
            userDataPresentImpl.updateName(editView.getText().toString(), new JsonListener() {
                @Override
                public void onHttpSuccess(JSONObject dataObject) throws JSONException {
                    // The field is read again inside the callback, so the saved name is whatever
                    // the field holds when the response arrives.
                    UserDataLocalData userDataLocalData = UserUtil.getUserLocalBean();
                    if (userDataLocalData != null) {
                        userDataLocalData.setUserName(editView.getText().toString());
                    }
                    UserUtil.saveUserLocalBean(userDataLocalData);
                    ToastUtil.show("昵称修改成功");
                    finish();
                }
            });
        } else if (type == 2) {
            if (!AppCommonUtils.isPhone(editView.getText().toString())) {
                ToastUtil.show(getString(R.string.input_real_phone));
                return;
            }
            // Passes type 2 and the typed number but no account id; this screen stays open
            // underneath.
            startActivity(new Intent(this, VerificationCodeActivity.class)
                    .putExtra("in_type", 2)
                    .putExtra("in_string", editView.getText().toString()));
        }
        // Reached only when neither branch returned early, so an empty name or an invalid phone
        // leaves the keyboard up.
        KeyboardUtils.hideSoftInput(this);
    }
}
