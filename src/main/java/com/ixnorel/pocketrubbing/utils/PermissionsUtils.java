/*
 * Runs a runtime-permission request and reports the outcome to one stored callback.
 * checkPermissions stores the callback and passes at once when nothing is missing. Otherwise it
 * asks the system for the missing permissions, and the owning Activity must forward its
 * onRequestPermissionsResult here so the callback hears pass or refuse. Each checkPermissions call
 * replaces the stored callback, so overlapping requests all report to the latest one.
 */
package com.ixnorel.pocketrubbing.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限工具类，每个页面一个实例（BaseActivity 创建，并转发 onRequestPermissionsResult）
 */
public class PermissionsUtils {

    /**
     * Marks results that belong to this helper. Results carrying any other code are ignored below.
     */
    private static final int REQUEST_CODE = 10086;
    private IPermissionsResult permissionsResult;

    /**
     * 权限都已授予时直接回调 passPermissions，否则申请未授予的权限，结果在 onRequestPermissionsResult 里回调
     */
    public void checkPermissions(Activity context, String[] permissions, IPermissionsResult permissionsResult) {
        this.permissionsResult = permissionsResult;
        List<String> needList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                needList.add(permission);
            }
        }
        if (needList.isEmpty()) {
            permissionsResult.passPermissions();
        } else {
            // Only the missing permissions are requested, so grantResults later covers just those.
            // For example, asking for camera and storage with camera already granted requests
            // storage alone.
            ActivityCompat.requestPermissions(context, needList.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(Activity context, int requestCode, String[] permissions, int[] grantResults) {
        // A null callback means checkPermissions never ran on this instance, so there is nobody to
        // report to.
        if (requestCode != REQUEST_CODE || permissionsResult == null) {
            return;
        }
        // 申请被取消时 grantResults 为空，按拒绝处理
        boolean isPass = grantResults.length > 0;
        // A single denied entry refuses the whole set, even if the others were granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                isPass = false;
            }
        }
        if (isPass) {
            permissionsResult.passPermissions();
        } else {
            permissionsResult.refusePermissions();
        }
    }

    public interface IPermissionsResult {
        void passPermissions();

        void refusePermissions();
    }
}
