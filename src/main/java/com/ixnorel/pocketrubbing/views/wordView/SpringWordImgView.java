/*
 * Draws word items from the first three inner lists of dataLists as one top row and two columns
 * below it, each group over its own padded background. List 0 runs right to left along the top,
 * list 1 hangs down from the row's right end and list 2 from its left end. onDraw paints the three
 * backgrounds first and then the words, so the words land on top. Positions come from the
 * inherited translate and scale values plus per-item sizes and gaps, and the shared rect,
 * tempMatrix and bitmap fields are overwritten for each block or item drawn.
 */
package com.ixnorel.pocketrubbing.views.wordView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ixnorel.pocketrubbing.MyApplication;
import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.utils.LogUtils;

public class SpringWordImgView extends BaseWordImg {
    /**
     * Source rectangle covering the whole background bitmap, so the bitmap is stretched to fill
     * each destination block.
     */
    private Rect src;
    private Bitmap bgBitmap;
    public SpringWordImgView(Context context) {
        super(context);
        // Each constructor sets the base-class layout flag to true and decodes the background once
        // per instance.
        isLayoutMode = true;
        bgBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.rubbing_bg);
        src = new Rect(0, 0, bgBitmap.getWidth(), bgBitmap.getHeight());
    }

    public SpringWordImgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        isLayoutMode = true;
        bgBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.rubbing_bg);
        src = new Rect(0, 0, bgBitmap.getWidth(), bgBitmap.getHeight());
    }

    public SpringWordImgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        isLayoutMode = true;
        bgBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.rubbing_bg);
        src = new Rect(0, 0, bgBitmap.getWidth(), bgBitmap.getHeight());
    }

    @Override
    protected int getViewWidth(){
        // Width covers the row alone: n0 cells plus n0 - 1 gaps, e.g. 4 items, baseWidth 100,
        // itemScaleX 1 and horizontalGap 10 give 400 + 30 = 430.
        return (int) (dataLists.get(0).size() * baseWidth * itemScaleX + (dataLists.get(0).size() - 1) * horizontalGap);
    }

    @Override
    protected int getViewHeight(){
        // Height counts the top row as one extra cell plus list 1's cells, with (n1 + lineGap - 1)
        // gaps; e.g. n1 = 3, baseHeight 100, itemScaleY 1, lineGap 2 and verticalGap 10 give 400 +
        // 40 = 440, using only list 1's length.
        return (int) ((dataLists.get(1).size() + 1) * baseHeight * itemScaleY + (dataLists.get(1).size() + lineGap - 1) * verticalGap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long drawStartTime = System.currentTimeMillis();
        // Nothing is drawn when the base class reports no lines or no columns.
        if (getMaxLine() <= 0 || getMaxColumn() == 0) {
            return;
        }
        // Backgrounds must come first; drawing them after the words would cover the words.
        drawWhiteBg(canvas);
        drawSpringWords(canvas);
        //获取缓存图片
        this.setDrawingCacheEnabled(true);
    }

    void drawSpringWords(Canvas canvas) {
        // One zoom factor, the matrix's x scale, is used for both axes of every item.
        animatedZoom = getMatrixScaleX();
        long seatStartTime = System.currentTimeMillis();

        float startX = getTranslateX();
        float startY = getTranslateY();
        float imgStartX, imgStartY;
        float imgEndX, imgEndY;
        float scaleX = animatedZoom, scaleY = animatedZoom;
        //右侧竖排的横向起点
        float rightMostX = (dataLists.get(0).size() - 1) * baseWidth * itemScaleX * scaleX + (dataLists.get(0).size() - 1) * horizontalGap * scaleX + startX;
        // Left edge of the row, kept because startX is later reassigned to rightMostX for list 1.
        float startXNoLine = startX;
        //竖排相对横排的纵向偏移
        float topMost = baseHeight * 1.0f * itemScaleY * scaleY + lineGap * verticalGap * scaleY;
        //横排
        for (int i = 0; i < dataLists.get(0).size(); i++) {
            //第i+1个图片
            imgStartX = startX + (dataLists.get(0).size() - 1 - i) * baseWidth * itemScaleX * animatedZoom + (dataLists.get(0).size() - 1 - i) * horizontalGap * animatedZoom;
            // Item i sits in slot n0 - 1 - i, so item 0 is rightmost; with n0 = 3, item 0 takes
            // slot 2 and item 2 takes slot 0.
            imgEndX = imgStartX + (baseWidth * itemScaleX) * animatedZoom;
            //跳出屏幕外的不绘制
            if (imgEndX < 0) {
                // Row items wholly left of the view or starting past its right edge are skipped;
                // the two columns below are not culled this way.
                continue;
            } else if (imgStartX > getWidth()) {
                continue;
            }
            imgStartY = startY;
            imgEndY = imgStartY + baseHeight * itemScaleY * animatedZoom;
            drawImg(canvas, imgStartX, imgStartY, imgEndX, imgEndY, 0, i, animatedZoom);
        }

        //竖第二排
        startX = rightMostX;
        // List 1 column: x is pinned to rightMostX, each item i drops i times (cell height +
        // verticalGap) times zoom, and topMost then pushes the whole column below the row.
        for (int i = 0; i < dataLists.get(1).size(); i++) {
            //第i+1个图片
            imgStartX = startXNoLine;
            imgStartY = getTranslateY() + baseHeight * i * itemScaleY * scaleY + verticalGap * i * scaleY;
            imgEndX = imgStartX + baseWidth * itemScaleX * scaleY;
            imgEndY = imgStartY + baseHeight * itemScaleY * scaleY;
            // The right edge passed is rightMostX plus one scaled cell width, since imgEndX -
            // startXNoLine equals that width.
            drawImg(canvas,startX,imgStartY + topMost,imgEndX + startX - startXNoLine, imgEndY + topMost, 1, i, animatedZoom);
        }

        //竖第三排
        startX = startXNoLine;
        // List 2 column uses the same vertical steps but stays at the row's left edge.
        for (int i = 0; i < dataLists.get(2).size(); i++) {
            //第i+1个图片
            imgStartX = startXNoLine;
            imgStartY = getTranslateY() + baseHeight * i * itemScaleY * scaleY + verticalGap * i * scaleY;
            imgEndX = imgStartX + baseWidth * itemScaleX * scaleY;
            imgEndY = imgStartY + baseHeight * itemScaleY * scaleY;
            drawImg(canvas, startX,imgStartY + topMost,imgEndX + startX - startXNoLine, imgEndY + topMost, 2, i, animatedZoom);
            // This log sits inside the loop, so the elapsed time is written once per list 2 item.
            LogUtils.d("drawTime", "seatDrawTime:" + (System.currentTimeMillis() - seatStartTime));
        }
    }

    private void drawImg(Canvas canvas, float imgStartX, float imgStartY, float imgEndX, float imgEndY, int list, int pos, float animatedZoom) {
        // Translate then scale about the cell's top-left corner, so the bitmap grows from that
        // corner and its drawn size comes from its own pixel size times itemScale and zoom, not
        // from the end coordinates.
        tempMatrix.setTranslate(imgStartX, imgStartY);
        tempMatrix.postScale(itemScaleX, itemScaleY, imgStartX, imgStartY);
        tempMatrix.postScale(animatedZoom, animatedZoom, imgStartX, imgStartY);
        //切换位图
        switch (bitmapType) {
            case originalImage: {
                bitmap = dataLists.get(list).get(pos).getWordBitmap();
                break;
            }
            case whiteImage: {
                bitmap = dataLists.get(list).get(pos).getWhiteBitmap();
                break;
            }
            default:
        }
        // Text is drawn only when the chosen bitmap is null.
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, tempMatrix, whitePaint);
        } else {
            textPaint.setColor(ContextCompat.getColor(MyApplication.getContext(), R.color.layout_bg));
            textPaint.setColor(Color.BLACK);
            // In original mode an item with a non-empty word bitmap URL draws an empty string, so
            // no name shows; otherwise its name is centred by taking the cell's midpoint minus
            // half the measured name width.
            textPaint.setTextSize(bitmapSize * itemScaleX * animatedZoom);
            //有图片就不绘制文本
            canvas.drawText((bitmapType == originalImage&&(dataLists.get(list).get(pos).getWordBitmapURL()!=null&&!dataLists.get(list).get(pos).getWordBitmapURL().isEmpty()))?"":
                            dataLists.get(list).get(pos).getName(),
                    imgStartX + (imgEndX - imgStartX) / 2 - measureTextWidth(textPaint, dataLists.get(list).get(pos).getName()) / 2,
                    getBaselineY(textPaint, imgStartY, imgEndY), textPaint);
        }
    }

    private void drawWhiteBg(Canvas canvas) {
        // White fill for original images, a fixed red for any other type.
        if(bitmapType == originalImage){
            whitePaint.setColor(Color.WHITE);
        }else{
            whitePaint.setColor(Color.parseColor("#D84444"));
        }
        // Top row block: content width plus padding on both sides, one cell tall; the padding is
        // scaled by the x zoom on every side.
        rect.left = getTranslateX() - edgePadding * getMatrixScaleX();
        rect.top = getTranslateY() - edgePadding * getMatrixScaleX();
        rect.right = rect.left + contentWidth * getMatrixScaleX() + edgePadding * getMatrixScaleX() * 2;
        rect.bottom = rect.top + (baseHeight  * itemScaleY * getMatrixScaleY()) + edgePadding * getMatrixScaleX() * 2;
        canvas.drawRect(rect, whitePaint);
        // Each block is filled, then covered by the stretched background bitmap; rect is reused,
        // so all four edges of a block are set before it is drawn.
        canvas.drawBitmap(bgBitmap,src,rect,whitePaint);
        // Right block starts one cell width left of the content's right end, and its top sits one
        // cell height plus lineGap times verticalGap below the origin, matching topMost in
        // drawSpringWords.
        rect.left = getTranslateX() + contentWidth * getMatrixScaleX() - baseWidth * itemScaleX * getMatrixScaleX() - edgePadding * getMatrixScaleX();
        rect.top = getTranslateY() + (baseHeight * itemScaleY + lineGap * verticalGap) * getMatrixScaleY() - edgePadding * getMatrixScaleX();
        rect.right = rect.left + baseWidth * itemScaleX * getMatrixScaleX() + edgePadding * getMatrixScaleX() * 2;
        // Its height is list 1's cells and gaps, plus padding at top and bottom.
        rect.bottom = rect.top + (dataLists.get(1).size() * baseHeight * itemScaleY + (dataLists.get(1).size() - 1) * verticalGap) * getMatrixScaleY() + edgePadding * getMatrixScaleX() * 2;
        canvas.drawRect(rect, whitePaint);
        canvas.drawBitmap(bgBitmap,src,rect,whitePaint);
        // Left block shares that top but starts at the row's left edge and is sized by list 2.
        rect.left = getTranslateX() - edgePadding * getMatrixScaleX();
        rect.top = getTranslateY() + (baseHeight * itemScaleY + lineGap * verticalGap) * getMatrixScaleY()  - edgePadding * getMatrixScaleX();
        rect.right = rect.left + baseWidth * itemScaleX * getMatrixScaleX() + edgePadding * getMatrixScaleX() * 2;
        rect.bottom = rect.top + (dataLists.get(2).size() * baseHeight * itemScaleY + (dataLists.get(2).size() - 1) * verticalGap) * getMatrixScaleY() + edgePadding * getMatrixScaleX() * 2;
        canvas.drawRect(rect, whitePaint);
        canvas.drawBitmap(bgBitmap,src,rect,whitePaint);
    }
}
