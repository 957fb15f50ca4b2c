/*
 * Shows the signed-in user's profile (avatar, nickname, sex, phone) and the app version, and
 * handles each settings tap. refreshData reloads the profile from UserUtil into userDataLocalData.
 * The edit callbacks change that shared object and save it back only after the server call
 * succeeds. Changing the avatar takes several steps: the picker returns with REQUEST_CODE_IMG, the
 * first image goes to CropImgActivity, and its REQUEST_CROP_IMG result is written to a file,
 * uploaded, and its returned URL saved as the new picture.
 */
package com.ixnorel.pocketrubbing.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnorel.pocketrubbing.MyApplication;
import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.base.BaseActivity;
import com.ixnorel.pocketrubbing.bean.UserDataLocalData;
import com.ixnorel.pocketrubbing.presenter.BasePresenter;
import com.ixnorel.pocketrubbing.presenterimpl.UserDataPresentImpl;
import com.ixnorel.pocketrubbing.utils.ActivityManagerUtil;
import com.ixnorel.pocketrubbing.utils.AppCommonUtils;
import com.ixnorel.pocketrubbing.utils.DialogUtils;
import com.ixnorel.pocketrubbing.utils.FileUtils;
import com.ixnorel.pocketrubbing.utils.ImageViewUtils;
import com.ixnorel.pocketrubbing.utils.PhoneUtils;
import com.ixnorel.pocketrubbing.utils.ToastUtil;
import com.ixnorel.pocketrubbing.utils.UserUtil;
import com.ixnorel.pocketrubbing.views.IOSOptionSheetDialog;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;

/**
 * @module 设置界面
 */
public class SettingActivity extends BaseActivity implements BasePresenter {
    @BindView(R.id.mine_img)
    ImageView mineImg;
    @BindView(R.id.mine_sweet_name)
    TextView mineSweetName;
    @BindView(R.id.mine_sex)
    TextView mineSex;
    @BindView(R.id.setting_phone)
    TextView settingPhone;
    @BindView(R.id.setting_app_num)
    TextView settingAppNum;


    private IOSOptionSheetDialog sexDialog;
    /**
     * The index matches the sheet position. The stored sex value is position + 1, so "男" is 1 and
     * "女" is 2.
     */
    private String[] sexs = {"男", "女"};
    private UserDataPresentImpl userDataPresentImpl;
    /**
     * 上传头像选择的照片
     */
    private List<Uri> mSelected;
    private List<String> mSelectedPath;
    private UserDataLocalData userDataLocalData;
    /**
     * The two request codes let onActivityResult tell the picker result apart from the crop
     * result.
     */
    private static final int REQUEST_CODE_IMG = 21;
    private final static int REQUEST_CROP_IMG = 123;

    private AlertDialog phoneDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }


    @Override
    protected void initListeners() {
        setTitle(getString(R.string.setting));
        settingAppNum.setText(PhoneUtils.getVersionName(MyApplication.getContext()));
    }

    @Override
    protected void refreshData() {
        // Reloaded on each refresh so changes saved on other screens appear here. If there is no
        // local bean, the views keep their previous contents.
        userDataLocalData = UserUtil.getUserLocalBean();
        if (userDataLocalData != null) {//用户信息
            // The phone is shown through setPrivacyText with positions 3 and 7, so the text shown
            // may differ from the stored number.
            AppCommonUtils.setPrivacyText(settingPhone, userDataLocalData.getUserPhone(), 3, 7);
            ImageViewUtils.displayRoundedImage(this, userDataLocalData.getUserPic(), mineImg, -1);
            // Any value other than 1 is shown as "女".
            mineSex.setText(userDataLocalData.getUserSex() == 1 ? "男" : "女");
            mineSweetName.setText(userDataLocalData.getUserName());
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        userDataPresentImpl = new UserDataPresentImpl(this, this);
    }

    @OnClick({R.id.setting_feedback, R.id.mine_img, R.id.mine_sex_layout, R.id.mine_sweet_name_layout,
            R.id.setting_login_out, R.id.setting_phone, R.id.setting_app_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.setting_feedback://意见反馈
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
            case R.id.mine_img://修改头像
                AppCommonUtils.openImg(this, REQUEST_CODE_IMG);
                break;
            case R.id.mine_sex_layout://编辑性别
                // The sheet is built and filled only on the first tap, after show(). Later taps
                // just show the same instance.
                if (sexDialog == null) {
                    sexDialog = new IOSOptionSheetDialog(this);
                    sexDialog.show();
                    sexDialog.setDialogOptionTitle("编辑性别");
                    List<String> sex = new ArrayList<>();
                    sex.add("男");
                    sex.add("女");
                    sexDialog.setDialogOptionRecycle(sex, (position, data) -> {
                        // Choosing position 0 means sex 1. The server is called only when the
                        // choice differs from the stored value. The label, the local bean and its
                        // saved copy are updated only in the success callback, and the sheet stays
                        // open until then.
                        if (userDataLocalData.getUserSex() != position + 1) {
                            userDataPresentImpl.updateSex(position + 1, jsonObject -> {
                                mineSex.setText(sexs[position]);
                                userDataLocalData.setUserSex(position + 1);
                                UserUtil.saveUserLocalBean(userDataLocalData);
                                sexDialog.dismiss();
                            });
                        } else {
                            sexDialog.dismiss();
                        }
                    });
                } else {
                    sexDialog.show();
                }
                break;
            case R.id.mine_sweet_name_layout://编辑昵称
                startActivity(new Intent(this, EditActivity.class).putExtra("in_type", 1));
                break;
            case R.id.setting_login_out://退出登录
                // Clears the stored user data, resets MainActivity to fragment 0 through the
                // activity registry, then closes this screen.
                UserUtil.clearAllUserData();
                ((MainActivity) ActivityManagerUtil.getInstance().getActivity(MainActivity.class)).initFragment(0);
                finish();
                break;
            case R.id.setting_phone://编辑手机号
                if (phoneDialog == null) {
                    // Built once; later clicks reuse it with the phone text of that click.
                    phoneDialog = DialogUtils.positiveButtonDialog(this, "当前手机号",
                            settingPhone.getText().toString(),
                            "修改手机号码", "取消",
                            (dialog, which) -> {
                                // Passes the full stored phone number, not the text shown in
                                // settingPhone.
                                startActivity(new Intent(this, VerificationCodeActivity.class)
                                        .putExtra("in_type", 1)
                                        .putExtra("in_string", userDataLocalData.getUserPhone()));
                                dialog.dismiss();
                            },
                            (dialog, which) -> dialog.dismiss()
                    );
                }
                // Updated on every tap because the dialog is reused and the phone text may have
                // changed since it was built.
                phoneDialog.setMessage(settingPhone.getText().toString());
                phoneDialog.show();
                break;

            case R.id.setting_app_num://关于我们
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            default:
                break;
        }
    }


    @Override
    public void updateUI(Object dataObject, int tag) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_IMG) {
                mSelected = Matisse.obtainResult(data);
                mSelectedPath = Matisse.obtainPathResult(data);
                if (requestCode == REQUEST_CODE_IMG) {//打开裁切界面
                    // Only the first selected image is cropped.
                    startActivityForResult(new Intent(this, CropImgActivity.class).setData(mSelected.get(0)), REQUEST_CROP_IMG);
                }
            }

            if (requestCode == REQUEST_CROP_IMG) {
                // The crop screen returns the image as bytes in the "in_bitmap" extra, and they
                // are saved as user_img.png in the image directory.
                byte[] imgBytes = data.getByteArrayExtra("in_bitmap");//获取图片bitmap字节数组
                if (FileUtils.writeFile(imgBytes, FileUtils.getImgDir() + "user_img.png", false)) {
                    // The profile picture is updated only after the upload succeeds, using the URL
                    // from its reply. The image, the local bean and its saved copy change only
                    // once updatePic also succeeds.
                    userDataPresentImpl.uploadFiles(FileUtils.getImgDir() + "user_img.png",
                            uploadJson -> {
                                String url = uploadJson.optString("return_url");
                                userDataPresentImpl.updatePic(url, picJson -> {
                                    ToastUtil.show("修改头像成功");
                                    ImageViewUtils.displayRoundedImage(this, url, mineImg, -1);
                                    userDataLocalData.setUserPic(url);
                                    UserUtil.saveUserLocalBean(userDataLocalData);
                                });
                            });
                }
            }

            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
