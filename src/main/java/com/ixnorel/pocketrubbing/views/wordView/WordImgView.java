/*
 * Draws every inner list of dataLists as one vertical column of word cells, with list 0 as the
 * rightmost column and each later list further left, over a single background rectangle. onDraw
 * fills the background before the grid. Each cell shows its chosen bitmap, or a shaded box with
 * the item's name when that bitmap is null. Cells wholly outside the view are skipped in both
 * directions.
 */
package com.ixnorel.pocketrubbing.views.wordView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.ixnorel.pocketrubbing.MyApplication;
import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.utils.LogUtils;

public class WordImgView extends BaseWordImg{
    public WordImgView(Context context) {
        super(context);
        isLayoutMode = false;
    }

    public WordImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        isLayoutMode = false;
    }

    public WordImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        isLayoutMode = false;
    }

    @Override
    protected int getViewWidth(){
        // E.g. 3 columns, baseWidth 100, itemScaleX 1 and horizontalGap 10 give 300 + 20 = 320;
        // the height below follows the same pattern with lines and verticalGap.
        return (int) (getMaxColumn() * baseWidth * itemScaleX + (getMaxColumn() - 1) * horizontalGap);
    }

    @Override
    protected int getViewHeight(){
        return (int) (getMaxLine() * baseHeight * itemScaleY + (getMaxLine() - 1) * verticalGap);
    }

    @Override
    protected void onDraw(Canvas canvas){
        long startTime = System.currentTimeMillis();
        // Nothing is drawn when the base class reports no lines or no columns.
        if (getMaxLine() <= 0 || getMaxColumn() == 0) {
            return;
        }
        // Background first, so the cells paint over it.
        drawWhiteBg(canvas);
        drawWordGrid(canvas);
        //获取缓存图片
        this.setDrawingCacheEnabled(true);
    }

    //绘制白色区域
    void drawWhiteBg(Canvas canvas) {
        // Padding here is not multiplied by the zoom, unlike the content size, and whitePaint
        // keeps whatever colour it currently holds.
        rect.left = getTranslateX() - edgePadding;
        rect.top = getTranslateY() - edgePadding;
        rect.right = rect.left + contentWidth * getMatrixScaleX() + edgePadding * 2;
        rect.bottom = rect.top + contentHeight * getMatrixScaleY() + edgePadding * 2;
        canvas.drawRect(rect, whitePaint);
    }

    void drawWordGrid(Canvas canvas) {
        // The x scale serves as the zoom on both axes.
        animatedZoom = getMatrixScaleX();
        long seatStartTime = System.currentTimeMillis();

        float startX = getTranslateX();
        float startY = getTranslateY();
        float imgStartX, imgStartY;
        float imgEndX, imgEndY;
        float scaleX = animatedZoom, scaleY = animatedZoom;
        for (int i = 0; i < dataLists.size(); i++) {
            //第i+1个图片
            imgStartX = startX + (dataLists.size() - 1 - i) * baseWidth * scaleX * itemScaleX + (dataLists.size() - 1 - i) * horizontalGap * scaleX;
            imgEndX = imgStartX + (baseWidth * itemScaleX) * scaleX;
            //跳出屏幕外的不绘制
            if (imgEndX < 0) {
                continue;
            } else if (imgStartX > getWidth()) {
                continue;
            }
            for (int j = 0; j < dataLists.get(i).size(); j++) {
                //第i+1个的第j+1个图片
                imgStartY = startY + baseHeight * j * itemScaleY * scaleY + verticalGap * j * scaleY;
                imgEndY = imgStartY + baseHeight * itemScaleY * scaleY;
                //跳出屏幕外的不绘制
                if (imgEndY < 0) {
                    continue;
                } else if (imgStartY > getHeight()) {
                    continue;
                }
                // Scale about the cell's top-left corner so the bitmap keeps that corner while
                // growing with itemScale and zoom.
                tempMatrix.setTranslate(imgStartX, imgStartY);
                tempMatrix.postScale(itemScaleX, itemScaleY, imgStartX, imgStartY);
                tempMatrix.postScale(scaleX, scaleY, imgStartX, imgStartY);
                //切换位图
                switch (bitmapType) {
                    case originalImage: {
                        bitmap = dataLists.get(i).get(j).getWordBitmap();
                        break;
                    }
                    case whiteImage: {
                        bitmap = dataLists.get(i).get(j).getWhiteBitmap();
                        break;
                    }
                    default:
                }
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, tempMatrix, whitePaint);
                } else {
                    // With no bitmap, the cell is filled with the layout background colour and the
                    // name is drawn in black, centred; in original mode an item with a non-empty
                    // word bitmap URL shows an empty string instead.
                    textPaint.setColor(ContextCompat.getColor(MyApplication.getContext(), R.color.layout_bg));
                    canvas.drawRect(imgStartX, imgStartY, imgEndX, imgEndY, textPaint);
                    textPaint.setColor(Color.BLACK);
                    textPaint.setTextSize(bitmapSize * itemScaleX * scaleX);
                    //有图片就不绘制文本
                    canvas.drawText((bitmapType == originalImage&&(dataLists.get(i).get(j).getWordBitmapURL()!=null&&!dataLists.get(i).get(j).getWordBitmapURL().isEmpty()))?"":
                                    dataLists.get(i).get(j).getName(),
                            imgStartX + (imgEndX - imgStartX) / 2 - measureTextWidth(textPaint, dataLists.get(i).get(j).getName()) / 2,
                            getBaselineY(textPaint, imgStartY, imgEndY), textPaint);
                }
            }
        }
        // Logged once, after the whole grid.
        LogUtils.d("drawTime", "seatDrawTime:" + (System.currentTimeMillis() - seatStartTime));
    }
}
