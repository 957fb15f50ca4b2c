/*
 * A zoomable, pannable Android view that lays out lists of ImgData items as a grid of square cells
 * and reports taps on them. A single Matrix holds the content-to-view scale and translation; touch
 * handling, the scale detector and the animators all change that matrix and then call invalidate,
 * while subclasses supply the content size and do the drawing. setDataList must be called once the
 * view has a size, because init reads getWidth and getHeight to fit and centre the content. After
 * a drag or pinch ends, autoScroll animates the content back into a centred or edge-padded
 * position.
 */
package com.ixnorel.pocketrubbing.views.wordView;

import android.animation.Animator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.ixnorel.pocketrubbing.MyApplication;
import com.ixnorel.pocketrubbing.bean.ImgData;
import com.ixnorel.pocketrubbing.constant.Constants;
import com.ixnorel.pocketrubbing.utils.BitmapUtils;

import java.io.File;
import java.util.List;

public abstract class BaseWordImg extends View {
    protected final boolean locked = false;
    protected Paint whitePaint = new Paint();
    protected Paint textPaint = new Paint();
    private int downX, downY;
    int lastX, lastY;
    /**
     * Maps content coordinates to view coordinates; every scale and translation reading below
     * comes from this matrix.
     */
    protected Matrix matrix = new Matrix();
    /**
     * The outer list holds columns (or, in layout mode, a top row and two columns), and each inner
     * list holds the items of one of them.
     */
    protected List<List<ImgData>> dataLists;
    protected int verticalGap;
    protected int horizontalGap;
    /**
     * Multiplier on verticalGap that sets the space between the top row and the columns below it
     * in layout mode.
     */
    protected int lineGap = 8;
    protected int edgePadding;
    protected int itemWidth, itemHeight;
    protected Bitmap bitmap;
    protected int bitmapType;
    protected int bitmapSize;
    int minVisible;
    protected int contentWidth;
    protected int contentHeight;
    protected RectF rect;
    /**
     * Pivot for both pinch and animated zoom, fixed at the first onScale call of a gesture.
     */
    float focusX = 1, focusY = 1;
    /**
     * isTapped is cleared at the end of every touch event; firstScale is cleared by the first
     * onScale call and set again when the gesture ends.
     */
    boolean isScaling, isTapped, firstScale = true;
    /**
     * Cell size before scaling, set from the itemSize passed to setDataList.
     */
    protected float baseWidth = 80, baseHeight = 80;
    /**
     * minScale and maxScale bound pinch zoom; init recomputes both when isFirst is true.
     */
    protected float minScale = 1f;
    protected float maxScale = 3;
    public static final int originalImage = 0;
    public static final int whiteImage = 1;
    protected float animatedZoom;
    protected float itemScaleX = 1, itemScaleY = 1;
    private Typeface typeface;
    protected Matrix tempMatrix = new Matrix();
    /**
     * Scratch buffer that each matrix getter overwrites, so read a value before calling the next
     * getter.
     */
    float[] matrixValues = new float[9];
    /**
     * Selects the tap hit-test layout: a horizontal top row from list 0 plus vertical columns from
     * lists 1 and 2, instead of a plain grid of columns.
     */
    protected boolean isLayoutMode=false;

    /**
     * Every constructor starts with font type 1.
     */
    public BaseWordImg(Context context) {
        super(context);
        setTextType(1);
    }

    public BaseWordImg(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
        setTextType(1);
    }

    public BaseWordImg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
        setTextType(1);
    }

    private void init(Context context, AttributeSet attrs) {


    }

    /**
     * Loads the font for type 1 to 5 from a file path in Constants. An unknown type, a file that
     * is too short or a load that throws leaves typeface null, so textPaint keeps the typeface it
     * already had.
     */
    public void setTextType(int type){
        typeface=null;
        switch (type){
            case 1:
                // The font is loaded only if the file is longer than a size set separately for
                // each type.
                if(new File(Constants.FONT_STYLE_FILE_PATH_1).length()>5871900){
                    try {
                        typeface = Typeface.createFromFile(Constants.FONT_STYLE_FILE_PATH_1);
                    }catch (RuntimeException ignored){}

                }
                break;
            case 2:
                if(new File(Constants.FONT_STYLE_FILE_PATH_5).length()>6625300){
                    try {
                        typeface = Typeface.createFromFile(Constants.FONT_STYLE_FILE_PATH_5);
                    }catch (RuntimeException ignored){}
                }
                break;
            case 3:
                if(new File(Constants.FONT_STYLE_FILE_PATH_4).length()>9759100){
                    try {
                        typeface = Typeface.createFromFile(Constants.FONT_STYLE_FILE_PATH_4);
                    }catch (RuntimeException ignored){}
                }
                break;
            case 4:
                if(new File(Constants.FONT_STYLE_FILE_PATH_2).length()>5179300){
                    try {
                        typeface = Typeface.createFromFile(Constants.FONT_STYLE_FILE_PATH_2);
                    }catch (RuntimeException ignored){}
                }
                break;
            case 5:
                if(new File(Constants.FONT_STYLE_FILE_PATH_3).length()>2837200){
                    try {
                        typeface = Typeface.createFromFile(Constants.FONT_STYLE_FILE_PATH_3);
                    }catch (RuntimeException ignored){}
                }
                break;
        }
        if (typeface != null) {
            textPaint.setTypeface(typeface);
        }
        invalidate();

    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Sets the gaps, paints and cell size from baseWidth and baseHeight. When isFirst is true it
     * also fits the content to 90% of the view and centres it.
     */
    private void init(boolean isFirst) {
        horizontalGap = (int) dpToPx(5);
        verticalGap = (int) dpToPx(5);
        edgePadding = (int) dpToPx(10);
        rect = new RectF();
        // Gaps and rect are still set when there is no data, but cell size, content size and the
        // paints are not.
        if (dataLists == null || dataLists.size() < 1) return;
        // Both ratios evaluate to 1, so item width and height equal the itemSize value passed to
        // setDataList.
        float scaleX = baseWidth / baseWidth;
        float scaleY = baseHeight / baseHeight;
        itemScaleX = scaleX;
        itemScaleY = scaleY;
        itemHeight = (int) (baseHeight * itemScaleY);
        itemWidth = (int) (baseWidth * itemScaleX);
        contentWidth = getViewWidth();
        contentHeight = getViewHeight();
        whitePaint.setColor(Color.WHITE);
        whitePaint.setDither(true);
        whitePaint.setAntiAlias(true);
        textPaint.setColor(Color.BLACK);
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        minVisible = (int) dpToPx(20);
        bitmapSize = 280;
        if (isFirst) {
            // minScale is the smaller of the width and height fit ratios. For example, with a
            // 1000x2000 view, 500x500 content and a matrix scale of 1, the ratios are 900/500=1.8
            // and 1800/500=3.6, so minScale is 1.8.
            minScale = getWidth() * 0.9 / (contentWidth * getMatrixScaleX()) < getHeight() * 0.9 / (contentHeight * getMatrixScaleY())
                    ? (float) (getWidth() * 0.9 / (contentWidth * getMatrixScaleX())) : (float) (getHeight() * 0.9 / (contentHeight * getMatrixScaleY()));
            // At maxScale one cell spans 90% of the view width; with a width of 1000 and itemWidth
            // 100 that is 9.
            maxScale = (float) (getWidth() * 0.9 / itemWidth);
            matrix.postScale(minScale, minScale);
            // Reads the scale after postScale, so the scaled content is centred in the view.
            matrix.postTranslate(getWidth() / 2 - contentWidth * getMatrixScaleX() / 2, getHeight() / 2 - contentHeight * getMatrixScaleY() / 2);
        }
    }


    /**
     * Feeds every event to the scale and gesture detectors first, then pans on single-finger moves
     * and snaps the content back on release. Returning true keeps the whole gesture coming to this
     * view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int y = (int) event.getY();
        int x = (int) event.getX();
        super.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);

        // Any event with a second pointer marks the gesture as multi-touch until the next
        // ACTION_DOWN.
        if (event.getPointerCount() > 1) {
            multiTouch = true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                multiTouch = false;
                downX = x;
                downY = y;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning needs no pinch or tap in progress, a finger within about half the scaled
                // content size of its down point, and more than 10px of travel.
                if (!isScaling && !isTapped) {
                    int distanceX = Math.abs(x - downX), distanceY = Math.abs(y - downY);
                    if (distanceX < contentWidth * getMatrixScaleX() / 2 + 50 && distanceY < contentHeight * getMatrixScaleY() / 2 + 80) {
                        if (distanceX > 10 || distanceY > 10) {
                            if (!multiTouch) {
                                // The move is measured from the previous event's position, so each
                                // step adds only the new movement.
                                int dx = x - lastX;
                                int dy = y - lastY;
                                matrix.postTranslate(dx, dy);
                                invalidate();
                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                int distanceX = Math.abs(x - downX), distanceY = Math.abs(y - downY);
                // autoScroll runs after a single-finger drag of more than 10px or after any
                // multi-touch gesture; a plain tap does not trigger it.
                if (distanceX > 10 || distanceY > 10) {
                    if (!multiTouch) {
                        autoScroll();
                    }
                }
                if (multiTouch) {
                    autoScroll();
                }
                invalidate();
                break;
        }
        // lastX and lastY are set for every event type, so the first move after a down event
        // measures from the down point.
        isTapped = false;
        lastY = y;
        lastX = x;
        return true;
    }

    /**
     * Works out a target translation that brings the content back into view and animates to it
     * over 400ms. Content smaller than the view is centred; larger content is left alone if it
     * spills past both edges, and otherwise the edge that has come inside the view is pulled back
     * to edgePadding.
     */
    public void autoScroll() {
        float currentSeatBitmapWidth = contentWidth * getMatrixScaleX();
        float currentSeatBitmapHeight = contentHeight * getMatrixScaleY();

        float moveXLength = 0;
        float moveYLength = 0;
        // Both branches below move the left edge to getWidth()/2 - currentSeatBitmapWidth/2, which
        // centres the content.
        if (currentSeatBitmapWidth < getWidth()) {
            if (getTranslateX() < 0 || getMatrixScaleX() < minVisible + horizontalGap) {
                if (getTranslateX() < 0) {
                    moveXLength = -getTranslateX() + (getWidth() / 2 - currentSeatBitmapWidth / 2);
                } else {
                    moveXLength = getWidth() / 2 - currentSeatBitmapWidth / 2 - getTranslateX();
                }
            }
        } else if (getTranslateX() < 0 && getTranslateX() + currentSeatBitmapWidth > getWidth()) {
            // content overflows the view on both sides: no horizontal move
        } else if (getTranslateX() + currentSeatBitmapWidth < getWidth()) {
            // For example, with a width of 1000, content width 1500, translateX -600 and
            // edgePadding 30, the right edge sits at 900, so moveXLength = 1000 - (900 + 30) = 70
            // and the right edge ends at 970.
            moveXLength = getWidth() - (getTranslateX() + currentSeatBitmapWidth + edgePadding);
        } else {
            // The left edge has come inside the view, so it is moved to edgePadding.
            moveXLength = -getTranslateX() + edgePadding;
        }


        // Unlike the horizontal case, content shorter than the view is always centred vertically.
        float startYPosition = getHeight() / 2 - currentSeatBitmapHeight / 2;
        if (currentSeatBitmapHeight < getHeight()) {
            if (getTranslateY() < startYPosition) {
                moveYLength = startYPosition - getTranslateY();
            } else {
                moveYLength = -(getTranslateY() - startYPosition);
            }
        } else if (getTranslateY() < 0 && getTranslateY() + currentSeatBitmapHeight > getHeight()) {
            // content overflows the view at top and bottom: no vertical move
        } else if (getTranslateY() + currentSeatBitmapHeight < getHeight()) {
            moveYLength = getHeight() - (getTranslateY() + currentSeatBitmapHeight + edgePadding);
        } else {
            moveYLength = -getTranslateY() + edgePadding;
        }

        // Targets are cast to int, so the final position may be up to a pixel short of the exact
        // value.
        Point start = new Point();
        start.x = (int) getTranslateX();
        start.y = (int) getTranslateY();

        Point end = new Point();
        end.x = (int) (start.x + moveXLength);
        end.y = (int) (start.y + moveYLength);

        moveAnimate(start, end);
    }

    private void autoScale() {
        if (getMatrixScaleX() > maxScale + 0.2) {
            zoomAnimate(getMatrixScaleX(), maxScale);
        } else if (getMatrixScaleX() < minScale - 0.2) {
            zoomAnimate(getMatrixScaleX(), minScale);
        }
    }

    /**
     * Each getter copies the whole matrix into matrixValues before returning one entry.
     */
    protected float getTranslateX() {
        matrix.getValues(matrixValues);
        return matrixValues[Matrix.MTRANS_X];
    }

    protected float getTranslateY() {
        matrix.getValues(matrixValues);
        return matrixValues[Matrix.MTRANS_Y];
    }

    protected float getMatrixScaleY() {
        matrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_Y];
    }

    protected float getMatrixScaleX() {
        matrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    private boolean multiTouch;
    private ValueAnimator moveAnimator;

    public interface ImgClickListener {
        void onItemClick(int line, int column, boolean isTop);
    }

    private ImgClickListener imgClickListener;

    /**
     * Pinch zoom around the gesture's first focus point, with the scale limited to minScale and
     * maxScale.
     */
    ScaleGestureDetector scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.OnScaleGestureListener() {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            isScaling = true;
            float scale = detector.getScaleFactor();
            // The factor is cut so the new scale lands exactly on the limit. For example, at scale
            // 2.8 with maxScale 3, a factor of 1.2 becomes 3/2.8.
            if (getMatrixScaleY() * scale > maxScale) {
                scale = maxScale / getMatrixScaleY();
            }
            // The focus is captured once, so the pivot stays fixed even as the fingers drift.
            if (firstScale) {
                focusX = detector.getFocusX();
                focusY = detector.getFocusY();
                firstScale = false;
            }
            if (getMatrixScaleY() * scale < minScale) {
                scale = minScale / getMatrixScaleY();
            }
            matrix.postScale(scale, scale, focusX, focusY);
            invalidate();
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        // Resets the flags so the next pinch captures a new focus and panning works again.
        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            isScaling = false;
            firstScale = true;
        }
    });

    /**
     * Turns a confirmed single tap into a line and column index by rebuilding each cell's
     * on-screen rectangle from the matrix, then calls imgClickListener.
     */
    GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            isTapped = true;
            if (dataLists == null) return super.onSingleTapConfirmed(e);
            int x = (int) e.getX();
            int y = (int) e.getY();
            // Layout mode reads lists 0, 1 and 2, so dataLists must hold at least three lists.
            if (isLayoutMode) {
                for (int i = 0; i < dataLists.get(0).size(); i++) {
                    // Items in list 0 run right to left. For example, with 3 items, itemWidth 80,
                    // horizontalGap 10 and an identity matrix, item 0 starts at 2*80 + 3*10 = 190
                    // and item 2 starts at 10.
                    int left = (int) ((itemWidth * (dataLists.get(0).size() - 1 - i) + (dataLists.get(0).size() - i) * horizontalGap) * getMatrixScaleX() + getTranslateX());
                    int right = (int) (left + itemWidth * getMatrixScaleX());
                    int top = (int) (getTranslateY());
                    int bottom = (int) (top + itemHeight * getMatrixScaleY());
                    if (x >= left && x <= right && y >= top && y <= bottom) {
                        if (imgClickListener != null) {
                            // A tap on an item that has no bitmap for the current bitmapType
                            // returns without calling the listener.
                            if (bitmapType == originalImage && dataLists.get(0).get(i).getWordBitmap() == null) {
                                return super.onSingleTapConfirmed(e);
                            }
                            if (bitmapType == whiteImage && dataLists.get(0).get(i).getWhiteBitmap() == null) {
                                return super.onSingleTapConfirmed(e);
                            }
                            // The third argument is true when the tap is in the upper half of the
                            // view.
                            imgClickListener.onItemClick(0, i, y < getHeight() / 2);
                        }
                        break;
                    }
                }
                // Vertical offset of both columns below the top row: one cell height plus lineGap
                // times verticalGap, scaled.
                float up = (itemHeight * 1 + verticalGap * lineGap) * getMatrixScaleY();
                for (int i = 0; i < dataLists.get(1).size(); i++) {
                    // List 1 sits under the rightmost cell of the top row, since this is the same
                    // left edge as item 0 of list 0.
                    int left = (int) ((itemWidth * (dataLists.get(0).size() - 1) + (dataLists.get(0).size()) * horizontalGap) * getMatrixScaleX() + getTranslateX());
                    int right = (int) (left + itemWidth * getMatrixScaleX());
                    int top = (int) ((itemHeight * i + verticalGap * i) * getMatrixScaleY() + getTranslateY() + up);
                    int bottom = (int) (top + itemHeight * getMatrixScaleY());

                    if (x >= left && x <= right && y >= top && y <= bottom) {
                        if (imgClickListener != null) {

                            if (bitmapType == originalImage && dataLists.get(1).get(i).getWordBitmap() == null) {
                                return super.onSingleTapConfirmed(e);
                            }
                            if (bitmapType == whiteImage && dataLists.get(1).get(i).getWhiteBitmap() == null) {
                                return super.onSingleTapConfirmed(e);
                            }
                            imgClickListener.onItemClick(1, i, y < getHeight() / 2);
                        }
                        break;
                    }
                }
                for (int i = 0; i < dataLists.get(2).size(); i++) {
                    // List 2 sits at the content's left edge, with no gap.
                    int left = (int) (getTranslateX());
                    int right = (int) (left + itemWidth * getMatrixScaleX());
                    int top = (int) ((itemHeight * i + verticalGap * i) * getMatrixScaleY() + getTranslateY() + up);
                    int bottom = (int) (top + itemHeight * getMatrixScaleY());

                    if (x >= left && x <= right && y >= top && y <= bottom) {
                        if (imgClickListener != null) {

                            if (bitmapType == originalImage && dataLists.get(2).get(i).getWordBitmap()==null) {
                                return super.onSingleTapConfirmed(e);
                            }
                            if (bitmapType == whiteImage && dataLists.get(2).get(i).getWhiteBitmap()==null) {
                                return super.onSingleTapConfirmed(e);
                            }
                            imgClickListener.onItemClick(2, i, y < getHeight() / 2);
                        }
                        break;
                    }
                }
            }else {
                // Grid mode: column j is placed from the right, like the top row above, and item i
                // runs downward with verticalGap between items.
                for (int j = 0; j < dataLists.size(); j++) {
                    for (int i = 0; i < dataLists.get(j).size(); i++) {
                        // For example, with 2 columns, itemWidth 80 and horizontalGap 10 at scale
                        // 1, column 0 starts at 80 + 20 = 100 and column 1 starts at 10.
                        int left = (int) ((itemWidth * (dataLists.size() - 1 - j) + (dataLists.size() - j) * horizontalGap) * getMatrixScaleX() + getTranslateX());
                        int right = (int) (left + itemWidth * getMatrixScaleX());
                        int top = (int) ((itemHeight * i + verticalGap * i) * getMatrixScaleY() + getTranslateY());
                        int bottom = (int) (top + itemHeight * getMatrixScaleY());
                        if (x >= left && x <= right && y >= top && y <= bottom) {
                            if (imgClickListener != null) {
                                if (bitmapType == originalImage && dataLists.get(j).get(i).getWordBitmap() == null) {
                                    return super.onSingleTapConfirmed(e);
                                }
                                if (bitmapType == whiteImage && dataLists.get(j).get(i).getWhiteBitmap() == null) {
                                    return super.onSingleTapConfirmed(e);
                                }
                                imgClickListener.onItemClick(j, i, y < getHeight() / 2);
                            }
                            break;
                        }
                    }
                }
            }
            invalidate();
            return super.onSingleTapConfirmed(e);
        }
    });


    /**
     * Sets the absolute matrix scale on each animation frame; the listener callbacks do nothing.
     */
    class ZoomAnimation implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            animatedZoom = (float) animation.getAnimatedValue();
            zoom(animatedZoom);
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }

        @Override
        public void onAnimationStart(Animator animation) {

        }
    }

    protected float dpToPx(float value) {
        return getResources().getDisplayMetrics().density * value;
    }

    /**
     * Interpolates linearly between two Points, truncating to int; the DecelerateInterpolator
     * supplies the eased fraction.
     */
    class MoveEvaluator implements TypeEvaluator {
        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            Point startPoint = (Point) startValue;
            Point endPoint = (Point) endValue;
            int x = (int) (startPoint.x + fraction * (endPoint.x - startPoint.x));
            int y = (int) (startPoint.y + fraction * (endPoint.y - startPoint.y));
            return new Point(x, y);
        }
    }

    //绘制文字时，通过文字的绘制基准线计算实现真正垂直居中效果
    protected float getBaselineY(Paint paint, float top, float bottom) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // For example, with top 0, bottom 100, fontMetrics.top -40 and fontMetrics.bottom 10, the
        // baseline is (100 + 0 - 10 + 40)/2 = 65.
        return (int) ((bottom + top - fontMetrics.bottom - fontMetrics.top) / 2);
    }

    class MoveAnimation implements ValueAnimator.AnimatorUpdateListener {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            Point point = (Point) animation.getAnimatedValue();
            move(point);
        }
    }

    /**
     * Keeps the last move animator so getImgBitmap can end it at once.
     */
    private void moveAnimate(Point start, Point end) {
        ValueAnimator anim = ValueAnimator.ofObject(new MoveEvaluator(), start, end);
        anim.setInterpolator(new DecelerateInterpolator());
        MoveAnimation moveAnimation = new MoveAnimation();
        anim.addUpdateListener(moveAnimation);
        anim.setDuration(400);
        anim.start();
        moveAnimator = anim;
    }

    private void zoomAnimate(float start, float end) {
        ValueAnimator zoomAnimator = ValueAnimator.ofFloat(start, end);
        zoomAnimator.setInterpolator(new DecelerateInterpolator());
        ZoomAnimation zoomAnimation = new ZoomAnimation();
        zoomAnimator.addUpdateListener(zoomAnimation);
        zoomAnimator.addListener(zoomAnimation);
        zoomAnimator.setDuration(400);
        zoomAnimator.start();
    }

    /**
     * Converts an absolute target scale into a relative factor. For example, at scale 2 a target
     * of 1.5 gives a factor of 0.75 around focusX and focusY.
     */
    private void zoom(float newScale) {
        float factor = newScale / getMatrixScaleX();
        matrix.postScale(factor, factor, focusX, focusY);
        invalidate();
    }

    /**
     * Translates by the difference from the current position, so each frame lands on the absolute
     * point however far earlier frames moved.
     */
    private void move(Point p) {
        float offsetX = p.x - getTranslateX();
        float offsetY = p.y - getTranslateY();
        matrix.postTranslate(offsetX, offsetY);
        invalidate();
    }

    /**
     * Replaces the data and recomputes the sizes. Passing isFirst true also refits and recentres
     * the matrix, so the view must already have a size.
     */
    public void setDataList(List<List<ImgData>> lists, int itemSize,boolean isFirst) {
        this.dataLists = lists;
        // itemSize is used for both width and height, so items are square.
        baseWidth = itemSize;
        baseHeight = itemSize;
        init(isFirst);
        invalidate();
    }

    public void setBitmapType(int bitmapType) {
        this.bitmapType = bitmapType;
        invalidate();
    }

    public int getBitmapType() {
        return bitmapType;
    }

    public boolean isWhiteBitmapType() {
        return bitmapType == whiteImage;
    }

    public void setImgClickListener(ImgClickListener imgClickListener) {
        this.imgClickListener = imgClickListener;
        invalidate();
    }

    /**
     * Returns the length of the longest inner list, which is the number of rows in grid mode, or 0
     * for null or empty data.
     */
    protected int getMaxLine() {
        if (dataLists == null) return 0;
        int max = 0;
        for (int j = 0; j < dataLists.size(); j++) {
            if (j == 0) {
                max = dataLists.get(j).size();
            } else {
                if (max < dataLists.get(j).size()) {
                    max = dataLists.get(j).size();
                }
            }
        }
        return max;
    }

    /**
     * Returns the number of inner lists, which is the number of columns in grid mode.
     */
    protected int getMaxColumn() {
        if (dataLists == null) return 0;
        return dataLists.size();
    }

    protected abstract int getViewWidth();

    protected abstract int getViewHeight();

    private Bitmap getBitmapByID(int id) {
        return BitmapFactory.decodeResource(getResources(), id);
    }


    /**
     * Rounds each character's width up before adding, so widths 10.2 and 10.2 give 22 rather than
     * the 21 that rounding the sum would give.
     */
    protected int measureTextWidth(Paint paint, String text) {
        int width = 0;
        if (text != null && text.length() > 0) {
            int len = text.length();
            float[] widths = new float[len];
            paint.getTextWidths(text, widths);
            for (int j = 0; j < len; j++) {
                width += (int) Math.ceil(widths[j]);
            }
        }
        return width;// 上取整
    }

    /**
     * Snaps the scale to minScale (an animation from minScale to minScale sets that scale on every
     * frame), starts the 400ms scroll back into place, and then waits 500ms so the capture saved
     * to the gallery shows the settled view.
     */
    public void saveImg(Handler handler) {
        zoomAnimate(minScale, minScale);
        autoScroll();
        handler.postDelayed(() -> {
            Bitmap bitmap = getDrawingCache();
            String name = "zsbt_" + System.currentTimeMillis() + ".png";
            BitmapUtils.saveBmp2Gallery(MyApplication.getContext(), bitmap, name);
        }, 500);
    }

    /**
     * Snaps to minScale and starts scrolling back into view in the same way as saveImg, but
     * returns the drawing cache at once instead of after a delay.
     */
    public Bitmap getImgBitmap() {
        zoomAnimate(minScale, minScale);
        autoScroll();
        // The capture is taken at once, so the move is finished first.
        moveAnimator.end();
        return getDrawingCache();
    }
}
