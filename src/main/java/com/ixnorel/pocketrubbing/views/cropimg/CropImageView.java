package com.ixnorel.pocketrubbing.views.cropimg;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.InputStream;

/**
 * 图片裁剪: shows a picture fitted into the view with a square crop window over it. The user drags
 * the window; getCroppedImage returns the picture under it.
 */
public class CropImageView extends View {
    /** The window's side as a share of the picture's shorter side. */
    private static final float WINDOW_SHARE = 0.8f;
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint maskPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    /** The crop window in picture pixels. */
    private final RectF window = new RectF();
    private final RectF shown = new RectF();
    private float lastX, lastY;
    private boolean dragging;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0x99000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** Decodes the picture off the main thread and shows it with the window centred. */
    public void setImageUriAsync(Uri uri) {
        new Thread(() -> {
            Bitmap decoded = null;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                decoded = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
            final Bitmap result = decoded;
            post(() -> setBitmap(result));
        }).start();
    }

    private void setBitmap(Bitmap result) {
        bitmap = result;
        if (bitmap != null) {
            float side = Math.min(bitmap.getWidth(), bitmap.getHeight()) * WINDOW_SHARE;
            float left = (bitmap.getWidth() - side) / 2, top = (bitmap.getHeight() - side) / 2;
            window.set(left, top, left + side, top + side);
        }
        invalidate();
    }

    /** Scale from picture pixels to view pixels; it also places the picture in shown. */
    private float layoutScale() {
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float left = (getWidth() - bitmap.getWidth() * scale) / 2, top = (getHeight() - bitmap.getHeight() * scale) / 2;
        shown.set(left, top, left + bitmap.getWidth() * scale, top + bitmap.getHeight() * scale);
        return scale;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || getWidth() == 0) {
            return;
        }
        float scale = layoutScale();
        canvas.drawBitmap(bitmap, null, shown, bitmapPaint);
        float l = shown.left + window.left * scale, t = shown.top + window.top * scale;
        float r = shown.left + window.right * scale, b = shown.top + window.bottom * scale;
        // Dim the picture around the window.
        canvas.drawRect(shown.left, shown.top, shown.right, t, maskPaint);
        canvas.drawRect(shown.left, b, shown.right, shown.bottom, maskPaint);
        canvas.drawRect(shown.left, t, l, b, maskPaint);
        canvas.drawRect(r, t, shown.right, b, maskPaint);
        canvas.drawRect(l, t, r, b, borderPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || getWidth() == 0) {
            return false;
        }
        float scale = layoutScale();
        float x = (event.getX() - shown.left) / scale, y = (event.getY() - shown.top) / scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = window.contains(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // Moved by the finger's travel, kept inside the picture.
                    float dx = Math.max(-window.left, Math.min(x - lastX, bitmap.getWidth() - window.right));
                    float dy = Math.max(-window.top, Math.min(y - lastY, bitmap.getHeight() - window.bottom));
                    window.offset(dx, dy);
                    invalidate();
                }
                break;
            default:
                dragging = false;
                break;
        }
        lastX = x;
        lastY = y;
        return dragging;
    }

    /**
     * The picture under the window. RESIZE_INSIDE scales it down, keeping its shape, until it fits
     * reqWidth × reqHeight; it is never enlarged, and a size of 0 leaves it as cut.
     */
    public Bitmap getCroppedImage(int reqWidth, int reqHeight, RequestSizeOptions options) {
        if (bitmap == null) {
            return null;
        }
        int side = Math.round(window.width());
        Bitmap cropped = Bitmap.createBitmap(bitmap, Math.round(window.left), Math.round(window.top),
                Math.min(side, bitmap.getWidth() - Math.round(window.left)), Math.min(side, bitmap.getHeight() - Math.round(window.top)));
        if (options == RequestSizeOptions.RESIZE_INSIDE && reqWidth > 0 && reqHeight > 0
                && (cropped.getWidth() > reqWidth || cropped.getHeight() > reqHeight)) {
            float scale = Math.min((float) reqWidth / cropped.getWidth(), (float) reqHeight / cropped.getHeight());
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropped.getWidth() * scale)),
                    Math.max(1, Math.round(cropped.getHeight() * scale)), true);
        }
        return cropped;
    }

    public enum RequestSizeOptions {
        RESIZE_INSIDE
    }
}
