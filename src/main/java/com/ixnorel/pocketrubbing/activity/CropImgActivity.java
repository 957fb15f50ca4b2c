/*
 * Lets the user crop the image at the intent's data Uri and returns the crop to the caller as
 * bytes. The crop view loads the image itself. A second, full bitmap is decoded only to learn its
 * shorter side, which caps the output size. Tapping the right title text crops the image and
 * encodes the result into the "in_bitmap" extra, together with the caller's "in_id" value. It then
 * sets RESULT_OK and finishes.
 */
package com.ixnorel.pocketrubbing.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.base.BaseActivity;
import com.ixnorel.pocketrubbing.utils.BitmapUtils;
import com.ixnorel.pocketrubbing.utils.ToastUtil;
import com.ixnorel.pocketrubbing.views.cropimg.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class CropImgActivity extends BaseActivity {

    @BindView(R.id.crop_imageView)
    CropImageView cropImageView;

    private Uri imgUri;
    /**
     * Sent back unchanged in the result; -1 when the extra is missing.
     */
    private int type;
    Bitmap bitmap;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crop_img;
    }

    @Override
    protected void initListeners() {
        setTitle("图片裁剪");
        setRightText("裁剪");
        cropImageView.setImageUriAsync(imgUri);
        try {
            // Decodes the whole image into memory; on an IOException the bitmap stays null and the
            // requested crop size becomes 0.
            bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imgUri);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void refreshData() {

    }

    @Override
    protected void loadData() {
        findViewById(R.id.title_right_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
                int width = 0;
                if (bitmap != null) {
                    // Takes the shorter side and caps it at 360: a 1080x720 image gives 720, so
                    // 360 by 360 is requested; a 300x500 image gives 300 by 300.
                    width = bitmap.getWidth() < bitmap.getHeight() ? bitmap.getWidth() : bitmap.getHeight();
                }
                byte[] bytes = BitmapUtils.Bitmap2Bytes(cropImageView.getCroppedImage(width > 360 ? 360 : width, width > 360 ? 360 : width, CropImageView.RequestSizeOptions.RESIZE_INSIDE));
                // On a null result the activity stays open and no result is set.
                if (bytes != null) {
                    Intent data = new Intent();
                    data.putExtra("in_bitmap", bytes);
                    data.putExtra("in_id", type);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bitmap != null) {
            // Frees the pixel memory of the bitmap that was decoded only for sizing.
            bitmap.recycle();
        }
        bitmap = null;
    }

    private byte[] compressBitmap(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] rawByte = null;
        int quality = 100;
        do {
            baos.reset();
            quality -= 5;
            bmp.compress(Bitmap.CompressFormat.JPEG, quality <= 0 ? 0 : quality, baos);
            if (quality == 0 && (baos.toByteArray().length / 1024) >= 50) {
                ToastUtil.show("图片裁剪过大，请调整大小");
                return null;
            }
            rawByte = baos.toByteArray();
        } while (rawByte.length / 1024 >= 50);
        return rawByte;
    }

    @Override
    protected void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        imgUri = getIntent().getData();
        type = getIntent().getIntExtra("in_id", -1);
    }
}
