package com.ixnorel.pocketrubbing.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.base.BaseActivity;

/**
 * 用户协议 / 隐私政策：in_int 为 1 显示用户协议，为 2 显示隐私政策
 */
public class ProtocolActivity extends BaseActivity {

    @BindView(R.id.protocol_text)
    TextView protocolText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_protocol;
    }

    @Override
    protected void initViews() {
        super.initViews();
        ButterKnife.bind(this);
    }

    @Override
    protected void initListeners() {
        int type = getIntent().getIntExtra("in_int", 1);
        if (type == 2) {
            setTitle("隐私政策");
            protocolText.setText(R.string.privacy_policy);
        } else {
            setTitle("用户协议");
            protocolText.setText(R.string.user_agreement);
        }
    }

    @Override
    protected void refreshData() {

    }

    @Override
    protected void loadData() {

    }
}
