/*
 * Receives WeChat OpenSDK responses: a payment result becomes a toast chosen by error code, a
 * sign-in response closes this activity and may open LoginActivity with the returned code, and any
 * other type is passed to the WXCallbackActivity base.
 */
package com.ixnorel.pocketrubbing.wxapi;

import android.content.Intent;

import com.ixnorel.pocketrubbing.activity.LoginActivity;
import com.ixnorel.pocketrubbing.utils.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

    @Override
    public void onResp(BaseResp baseResp) {
        //微信支付回调
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
            // Only success, general failure and user cancel have their own message; any other code
            // shows the generic error toast.
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    ToastUtil.show("支付成功！");
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    ToastUtil.show("支付失败！");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtil.show("支付取消！");
                    break;
                default:
                    ToastUtil.show("支付出错！");
                    break;
            }
        //微信授权登录回调
        }else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // The SENDAUTH type check above is what makes these casts to SendAuth.Resp valid.
            String strCode = ((SendAuth.Resp) baseResp).code;
            // finish() does not end this method, so the login screen below is still started.
            finish();
            String state=((SendAuth.Resp) baseResp).state;
            // Only a response whose state equals this fixed tag starts LoginActivity, with the
            // code passed under the "in_string" extra; any other state just closes.
            if ("zhangshangbeitie_wx_login".equals(state)) {
                startActivity(new Intent(this, LoginActivity.class).putExtra("in_string",strCode));
            }
        } else {
            super.onResp(baseResp);
        }
    }
}
