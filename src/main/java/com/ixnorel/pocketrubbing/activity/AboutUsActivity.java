/*
 * Shows the installed version name, opens the two protocol screens and checks for a newer build.
 * On start the presenter's getVersion request runs, and its reply arrives in updateUI under tag
 * 300007; when the server's number is above the installed version code, a dialog offers the
 * update. Accepting checks the write permission, then either installs an APK already saved at
 * apkPath or downloads it. The download listener sends codes 10100, 10101 and 10102 through
 * mHandler, and handlerCallBack maps those codes to showing, advancing and dismissing the progress
 * dialog. Installing may pass through the unknown-sources settings screen and continue in
 * onActivityResult.
 */
package com.ixnorel.pocketrubbing.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnorel.pocketrubbing.MyApplication;
import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.base.BaseActivity;
import com.ixnorel.pocketrubbing.bean.VersionBean;
import com.ixnorel.pocketrubbing.constant.Constants;
import com.ixnorel.pocketrubbing.presenter.BasePresenter;
import com.ixnorel.pocketrubbing.presenterimpl.UserDataPresentImpl;
import com.ixnorel.pocketrubbing.utils.DownloadUtils;
import com.ixnorel.pocketrubbing.utils.FileUtils;
import com.ixnorel.pocketrubbing.utils.PermissionsUtils;
import com.ixnorel.pocketrubbing.utils.PhoneUtils;
import com.ixnorel.pocketrubbing.utils.ToastUtil;
import com.ixnorel.pocketrubbing.views.IOSDialog;
import com.ixnorel.pocketrubbing.views.MyProgressDialog;

import java.io.File;

public class AboutUsActivity extends BaseActivity implements BasePresenter {

    @BindView(R.id.about_us_update)
    TextView aboutUsUpdate;

    @BindView(R.id.about_us_app_version)
    TextView aboutUsAppVersion;
    /**
     * Created in initListeners and reused for every update prompt; cleared in onDestroy.
     */
    private IOSDialog iosDialog;
    private UserDataPresentImpl userDataPresentImpl;
    private MyProgressDialog progressDialog;

    /**
     * Server build number from the last version reply; it stays 0 until a reply arrives, and
     * onViewClicked reads that 0 as "check not finished yet".
     */
    int latestVersionCode;
    /**
     * Target file for the download, built in updateUI; onActivityResult reopens this same path
     * after the install-permission screen.
     */
    String apkPath = "";
    /**
     * Download address from the reply, given an https scheme in updateUI when it has neither http
     * nor https.
     */
    String apkUrl = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initListeners() {
        setTitle(getString(R.string.about_us));
        iosDialog = new IOSDialog(this);
        progressDialog = new MyProgressDialog(this);
        aboutUsAppVersion.setText(String.format("Version %s", PhoneUtils.getVersionName(MyApplication.getContext())));
        // Needs userDataPresentImpl, which initViews creates, so initViews must have run before
        // this; the reply comes back through updateUI.
        userDataPresentImpl.getVersion();
    }

    @Override
    public void handlerCallBack(Message msg) {
        super.handlerCallBack(msg);
        // arg1 carries the value passed to onProgress; it is only applied while the dialog is
        // showing, so progress messages after dismissal change nothing.
        if (msg.what == 10101) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.setProgress(msg.arg1);
            }
        }
        if (msg.what == 10100) {
            // onDestroy sets progressDialog to null, so each branch checks it before use.
            if (progressDialog != null) {
                progressDialog.show();
            }
        }
        if (msg.what == 10102) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    protected void refreshData() {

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

    @OnClick({R.id.about_us_update, R.id.about_us_privacy, R.id.about_us_use})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.about_us_update://校验更新
                // Asks the server again when no reply has been seen or the known build is newer,
                // which brings the update dialog back; for example latestVersionCode 3 with
                // installed code 2 re-queries, while 2 against 2 only shows the up-to-date toast.
                if (latestVersionCode == 0 || latestVersionCode > PhoneUtils.getVersion(this)) {
                    userDataPresentImpl.getVersion();
                } else {
                    ToastUtil.show("当前为最新版本");
                }
                break;
            case R.id.about_us_privacy://隐私政策
                // ProtocolActivity receives in_int 2 here and 1 for the user agreement below.
                startActivity(new Intent(this, ProtocolActivity.class).putExtra("in_int", 2));
                break;
            case R.id.about_us_use://用户协议
                startActivity(new Intent(this, ProtocolActivity.class).putExtra("in_int", 1));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 452 is the request code autoInstall uses for the unknown-sources settings screen; on
        // return the install is tried again with the file at apkPath.
        if (requestCode == 452) {
            try {
                openFile(new File(apkPath));
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing these fields releases the dialogs and presenter when the activity ends; the
        // null checks in handlerCallBack rely on it.
        iosDialog = null;
        progressDialog = null;
        userDataPresentImpl = null;
    }

    @Override
    public void updateUI(Object dataObject, int tag) {
        if (tag == 300007) {//版本更新
            VersionBean bean = (VersionBean) dataObject;
            // Assigns and compares in one step, so the first entry's number is stored even when it
            // is not newer and a later tap on the update row sees the check as done. Reading
            // get(0) requires the reply to hold at least one entry.
            if ((latestVersionCode = bean.getData().get(0).getNum()) > PhoneUtils.getVersion(this)) {
                // For example, server number 3 gives downloadPath followed by ZSBT_3.APK, so each
                // build has its own file and an earlier finished download is found by the exists
                // check below.
                apkPath = FileUtils.downloadPath + "ZSBT_" + latestVersionCode + ".APK";
                apkUrl = bean.getData().get(0).getUrl();
                if (!apkUrl.startsWith("http://") && !apkUrl.startsWith("https://")) {
                    apkUrl = "https://" + apkUrl;
                }
                // The dialog is shown first and then given its texts and listener; the title is
                // left empty.
                iosDialog.show();
                iosDialog.setDialogTitle("");
                iosDialog.setDialogContent("发现新版本");
                iosDialog.setDialogCancel(getString(R.string.cancel));
                iosDialog.setDialogSure("更新");
                iosDialog.setListener(new IOSDialog.DialogListener() {
                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void sure() {
                        iosDialog.dismiss();
                        permissionsUtils.checkPermissions(AboutUsActivity.this, Constants.WRITE_PERMISSION, new PermissionsUtils.IPermissionsResult() {
                            @Override
                            public void passPermissions() {
                                File file = new File(apkPath);
                                // An APK already saved for this build number is installed at once
                                // instead of being downloaded again.
                                if (file.exists()) {
                                    autoInstall(file);
                                } else {
                                    DownloadUtils.download(apkUrl, apkPath, new DownloadUtils.DownloadListener() {
                                        @Override
                                        public void onStart() {
                                            mHandler.sendEmptyMessage(10100);
                                        }

                                        @Override
                                        public void onProgress(int currentLength) {
                                            Message msg = mHandler.obtainMessage();
                                            msg.arg1 = currentLength;
                                            msg.what = 10101;
                                            mHandler.sendMessage(msg);
                                        }

                                        @Override
                                        public void onFinish(String path) {
                                            mHandler.sendEmptyMessage(10102);
                                            // Installs from the path the downloader reports, not
                                            // from apkPath.
                                            autoInstall(new File(path));
                                        }

                                        @Override
                                        public void onFail(String errorInfo) {
                                            // The progress dialog is dismissed on failure as well,
                                            // then an error toast is shown.
                                            mHandler.sendEmptyMessage(10102);
                                            ToastUtil.show("更新出错");
                                        }
                                    });
                                }
                            }

                            @Override
                            public void refusePermissions() {

                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * On Android 8.0 and later, installing needs the user's permission to install unknown apps;
     * without it the settings screen opens with request code 452 and onActivityResult continues
     * the install. Older versions install directly.
     */
    private void autoInstall(File file) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean installAllowed = getPackageManager().canRequestPackageInstalls();
            if (installAllowed) {//有安装权限
                openFile(file);
            } else {//跳转至“安装未知应用”权限界面，引导用户开启权限
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                startActivityForResult(intent, 452);
            }
        } else {
            openFile(file);
        }
    }

    /**
     * Posts the install intent through mHandler, so it starts from the handler rather than from
     * the calling thread; any exception is printed and the install does not start.
     */
    private void openFile(File f) {
        mHandler.post(() -> {
            try {
                Intent intent = new Intent();
                // From Android 7.0 a file URI may not be passed to another app, so a FileProvider
                // content URI under the package name plus .fileprovider is used, with read access
                // granted to the installer.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //兼容7.0
                    Uri contentUri = FileProvider.getUriForFile(AboutUsActivity.this, FileUtils.getPackageName() + ".fileprovider", f);
                    intent = new Intent(Intent.ACTION_VIEW).setDataAndType(contentUri, "application/vnd.android.package-archive");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    intent.setDataAndType(Uri.fromFile(f), "application/vnd.android.package-archive");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // Also gives the pre-7.0 intent its ACTION_VIEW action, since that branch built it
                // without one.
                intent.setAction(Intent.ACTION_VIEW);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
