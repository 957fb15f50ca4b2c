/*
 * Bottom sheet that shares either an image or a web link through the Umeng ShareAction to WeChat
 * Moments, QQ, WeChat or Weibo, or opens the feedback screen. Callers first pick the content with
 * a setShareimg overload or setShareWeb, which store the media and set shareType. A platform tap
 * then attaches the matching media to the single reused ShareAction and starts the share with this
 * dialog as the listener. The progress dialog appears once a tap is accepted. Every share callback
 * shows a toast with the outcome and closes both the progress dialog and the sheet.
 */
package com.ixnorel.pocketrubbing.views;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.activity.FeedBackActivity;
import com.ixnorel.pocketrubbing.base.BaseActivity;
import com.ixnorel.pocketrubbing.base.BaseDialog;
import com.ixnorel.pocketrubbing.utils.ScreenUtil;
import com.ixnorel.pocketrubbing.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareDialog extends BaseDialog implements UMShareListener {

    /**
     * Created once in initViews and reused for every tap, so each tap sets the media, platform and
     * callback again before calling share().
     */
    private ShareAction shareAction;
    private UMWeb umWeb;
    private UMImage umImage;
    // 1: image, 2: web page
    private int shareType;
    /**
     * Public, so other code can reach it. It is shown on an accepted tap and closed by the
     * feedback branch and by onResult, onError and onCancel.
     */
    public ProgressDialog progressDialog;

    public ShareDialog(@NonNull BaseActivity context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_share;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        setGravity(Gravity.BOTTOM);
        shareAction = new ShareAction(mContext);
        progressDialog = new ProgressDialog(mContext);
    }

    /**
     * Each setter replaces only its own media field. The last setter called decides shareType, and
     * the other media object stays in its field unused.
     */
    public void setShareimg(Bitmap bm){
        umImage = new UMImage(mContext, bm);
        shareType = 1;
    }
    public void setShareimg(String url){
        umImage = new UMImage(mContext, url);
        shareType = 1;
    }

    /**
     * Wraps the link in a fixed title and description, with the bundled word icon as its
     * thumbnail.
     */
    public void setShareWeb(String url){
        umWeb = new UMWeb(url, "集字·集福·集春联", "一切尽在“掌上碑帖”",
                new UMImage(mContext, R.drawable.word_icon_img));
        shareType = 2;
    }

    @Override
    protected void setDialogWidth() {
        super.setDialogWidth();
        // Makes the sheet span the full screen width with content height. getAttributes returns
        // the window's own parameter object, so the animation style assigned on it is applied
        // together with p by setAttributes.
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = ScreenUtil.getWidth(mContext);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        getWindow().setAttributes(p);
    }

    @OnClick({R.id.share_circle, R.id.share_feedback, R.id.share_qq, R.id.share_wechat, R.id.share_weibo})
    public void onViewClicked(View view) {
        // Drops the tap when the chosen share type has no media yet. While shareType is still 0,
        // neither guard applies.
        if (shareType == 1 && umImage == null){
            return;
        }
        if (shareType == 2 && umWeb == null){
            return;
        }
        // Shown before the switch so it appears for every button; the feedback branch closes it
        // again at once.
        if (progressDialog != null){
            progressDialog.show();
        }
        switch (view.getId()) {
            case R.id.share_circle:
                // Picks the media that matches shareType. The other three platform branches repeat
                // this step and change only the SHARE_MEDIA value.
                if (shareType == 1)
                    shareAction.withMedia(umImage);
                else if (shareType == 2)
                    shareAction.withMedia(umWeb);
                shareAction
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(this).share();
                break;
            case R.id.share_feedback:
                if (progressDialog != null)
                    progressDialog.dismiss();
                // Feedback needs no media, but it still passes through the guards above, so it
                // only opens when the selected type has its media or no type is set.
                mContext.startActivity(new Intent(mContext, FeedBackActivity.class));
                dismiss();
                break;
            case R.id.share_qq:
                if (shareType == 1)
                    shareAction.withMedia(umImage);
                else if (shareType == 2)
                    shareAction.withMedia(umWeb);
                shareAction.setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(this).share();
                break;
            case R.id.share_wechat:
                if (shareType == 1)
                    shareAction.withMedia(umImage);
                else if (shareType == 2)
                    shareAction.withMedia(umWeb);
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(this).share();
                break;
            case R.id.share_weibo:
                if (shareType == 1)
                    shareAction.withMedia(umImage);
                else if (shareType == 2)
                    shareAction.withMedia(umWeb);
                shareAction.setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(this).share();
                break;
        }
    }


    /**
     * Nothing to do here, because the click handler has already shown the progress dialog.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Success, failure and cancel all end the same way: a toast, then the sheet and the
        // progress dialog are dismissed.
        ToastUtil.show("分享成功");
        dismiss();
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        ToastUtil.show("分享失败");
        dismiss();
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        ToastUtil.show("分享取消");
        dismiss();
        if (progressDialog != null)
            progressDialog.dismiss();
    }
}
