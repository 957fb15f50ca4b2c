/*
 * Attaches CropImgActivity's crop view to its field when constructed and clears it in unbind. The
 * constructor fails if the layout lacks crop_imageView or holds another view type under that id.
 */
package com.ixnorel.pocketrubbing.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.views.cropimg.CropImageView;

public class CropImgActivity_ViewBinding implements Unbinder {
    private CropImgActivity target;

    @UiThread
    public CropImgActivity_ViewBinding(CropImgActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CropImgActivity_ViewBinding(CropImgActivity target, View source) {
        this.target = target;

        target.cropImageView = Utils.findRequiredViewAsType(source, R.id.crop_imageView, "field 'cropImageView'", CropImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CropImgActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a repeated unbind throw rather than clear the field twice.
        this.target = null;

        target.cropImageView = null;
    }
}
