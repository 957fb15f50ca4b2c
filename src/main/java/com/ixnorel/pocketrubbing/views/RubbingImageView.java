/*
 * Shows a horizontal strip of tiles from a list of RubbingImgData. The tiles sit side by side from
 * the left with their tops on one line, and one shared Matrix pans and zooms the whole strip.
 * setDataList supplies the tiles and the content size, then runs init(boolean), whose one-shot
 * layout listener sets minScale and fitScale and places the strip. onTouchEvent feeds the pinch
 * and tap detectors and handles drags itself, while zoom and move animations rewrite the same
 * matrix through zoom() and move(); after a fling or a double-tap zoom-out, autoScroll animates
 * the strip back into view. drawImages reads translation and scale back from the matrix on every
 * frame and picks the full bitmap or the thumbnail by zoom level.
 */
package com.ixnorel.pocketrubbing.views;

import android.animation.Animator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.bean.RubbingImgData;
import com.ixnorel.pocketrubbing.utils.LogUtils;

import java.util.List;

public class RubbingImageView extends View {
    protected List<RubbingImgData> dataList;
    /**
     * Content width and height in unscaled units, returned by getViewWidth and getViewHeight; they
     * stay at 100 until setDataList replaces them.
     */
    protected double allWidth;
    protected double allHeight;
    /**
     * minScale and fitScale start at 1 and are recomputed by the first layout after setDataList
     * with isFirst; maxScale starts at 4.
     */
    protected float minScale;
    protected float maxScale;
    protected float fitScale;
    protected float currentScale;
    protected final boolean isLocked = false;
    /**
     * Holds the whole strip's scale and translation. Only uniform scales and translations are ever
     * applied, so entries 0 and 4 hold the scale and entries 2 and 5 the offset read by the
     * getters.
     */
    protected Matrix matrix;
    /**
     * Rebuilt for each tile in drawImages to place that tile's bitmap.
     */
    protected Matrix tileMatrix;
    protected Paint paint;
    protected Rect logoRect;
    protected Bitmap currentBitmap;
    protected RectF imageBounds;
    protected int imageWidth;
    protected int imageHeight;
    /**
     * True while a pinch or double-tap zoom runs, which blocks drag panning and flings. It is
     * cleared by resetTask 200 ms after a pinch, or when a zoom animation ends.
     */
    boolean isInteracting;
    /**
     * Set by a confirmed single tap and cleared at the end of every onTouchEvent call.
     */
    boolean tapped;
    /**
     * While true, the next onScale captures the pinch focus; it stays false, keeping the pivot
     * fixed, until resetTask runs.
     */
    boolean focusPending;
    float focusX;
    float focusY;
    GestureDetector gestureDetector;
    ScaleGestureDetector scaleDetector;
    /**
     * Scratch array shared by all four matrix getters; each call overwrites it.
     */
    float[] matrixValues;
    protected VelocityTracker velocityTracker;
    /**
     * Current move or fling animation; zoom animations are not stored here.
     */
    protected ValueAnimator animator;
    private Context context;

    /**
     * Velocity at the last release, in pixels per 200 ms, used directly as the fling distance.
     */
    protected int flingVelocityX;
    protected int flingVelocityY;
    /**
     * lastX and lastY hold the previous event's position for drag deltas; downX and downY hold the
     * ACTION_DOWN position.
     */
    private int lastX;
    private int lastY;
    private int downX;
    private int downY;

    private PaintFlagsDrawFilter drawFilter;
    private Bitmap logoBitmap;
    private Matrix logoMatrix;
    /**
     * Zoom threshold multiplier: above minScale times this value, drawImages uses full bitmaps and
     * single taps are handled.
     */
    private double minScaleCoefficient = 5.5;

    /**
     * 20 dp converted to pixels in init(boolean) and compared in autoScroll.
     */
    private int thresholdPx;
    Runnable resetTask;
    /**
     * Set once a second pointer is seen and cleared on ACTION_DOWN, so a gesture that ever had two
     * fingers never pans.
     */
    private boolean multiTouch;

    /**
     * Creates the matrices, default scales and gesture detectors; nothing is drawn until
     * setDataList is called.
     */
    public RubbingImageView(Context context) {
        super(context);
        paint = new Paint();
        matrix = new Matrix();
        tileMatrix = new Matrix();
        logoMatrix = new Matrix();
        allWidth = 100.0;
        allHeight = 100.0;
        matrixValues = new float[9];
        focusX = 1.0f;
        focusY = 1.0f;
        focusPending = true;
        minScale = 1f;
        maxScale = 4f;
        fitScale = 1f;
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.OnScaleGestureListener() {
            float scaleFactor;

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Marking the interaction stops onTouchEvent from treating the pinching fingers as
                // a drag.
                isInteracting = true;
                scaleFactor = detector.getScaleFactor();
                // Clamps the factor so the resulting scale stays within minScale and maxScale. For
                // example, scale 3.5, max 4 and factor 1.2 would give 4.2, so the factor becomes 4
                // / 3.5, about 1.143.
                if (getMatrixScaleY() * scaleFactor > maxScale) scaleFactor = maxScale / getMatrixScaleY();
                if (getMatrixScaleY() * scaleFactor < minScale) scaleFactor = minScale / getMatrixScaleY();
                // The pivot comes from the first onScale of a gesture and is reused until
                // resetTask runs, so later finger motion does not shift the zoom centre.
                if (focusPending) {
                    focusX = detector.getFocusX();
                    focusY = detector.getFocusY();
                    focusPending = false;
                }
                matrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
                invalidate();
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                // After a step clamped to minScale, the scale equals minScale and the right side
                // is about 1. The test therefore matches when the final factor was also 1, as when
                // an inward pinch was clamped with the scale already at minScale; autoScroll then
                // re-centres the strip.
                if (scaleFactor == minScale / getMatrixScaleY()) {
                    autoScroll();
                }
                // The delay keeps isInteracting set, so the ACTION_UP that ends the pinch still
                // skips panning and the fling.
                postDelayed(resetTask, 200);
            }
        });
        // Ends the post-pinch grace period: panning is allowed again, and the next pinch captures
        // a fresh focus.
        resetTask = new Runnable() {
            @Override
            public void run() {
                isInteracting = false;
                focusPending = true;
            }
        };
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                isInteracting = true;
                float startFactor = getMatrixScaleX();
                float finishFactor;
                boolean autoScroll;
                // Cycles the zoom by exact scale match: fitScale goes to maxScale/2, maxScale/2
                // goes to maxScale, and any other scale returns to fitScale with autoScroll. With
                // fitScale 1 and maxScale 4, the steps are 1, 2, 4, 1.
                if (getMatrixScaleX() == fitScale) {
                    finishFactor = maxScale / 2;
                    autoScroll = false;
                } else if (getMatrixScaleX() == maxScale / 2) {
                    finishFactor = maxScale;
                    autoScroll = false;
                } else {
                    finishFactor = fitScale;
                    autoScroll = true;
                }
                // Animates around the tap point. This animator is not kept in the animator field,
                // so a new ACTION_DOWN does not stop it.
                zoomAnimate(startFactor, finishFactor, e.getX(), e.getY(), autoScroll);

                return super.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Taps are ignored below minScale times minScaleCoefficient, the level below which
                // drawImages shows thumbnails.
                if (getMatrixScaleX() < minScale * minScaleCoefficient) {
                    return super.onSingleTapConfirmed(e);
                }

                RubbingImageView.this.tapped = true;
                //坐标
                int x = (int) e.getX();
                int y = (int) e.getY();

                int translateX = (int) getTranslateX();
                int translateY = (int) getTranslateY();
                // Hit test against the scaled content box with one pixel of slack; the Y test uses
                // the X scale, which matches because every scale applied here is uniform.
                boolean inX = x > translateX - 1 && x < translateX + getViewWidth() * getMatrixScaleX() + 1;
                boolean inY = y > translateY - 1 && y < translateY + getViewHeight() * getMatrixScaleX() + 1;
                if (inX && inY) {
                    //坐标转化
                    double locationX = (x + Math.abs(translateX)) / getMatrixScaleX();
                    double effectiveLocationX = locationX / 0.75 / 10;
                    LogUtils.e("onSingleTapConfirmedX->  ", effectiveLocationX + "");

                    double locationY = (y - translateY) / getMatrixScaleX();
                    double effectiveLocationY = locationY / 0.75 / 10;
                    LogUtils.e("onSingleTapConfirmedY->  ", effectiveLocationY + "");
                } else {
                    LogUtils.e("onSingleTapConfirmed->  ", "不在图片区间范围");
                }

                RubbingImageView.this.invalidate();
                return super.onSingleTapConfirmed(e);
            }
        });
        this.context = context;
    }

    /**
     * Builds the same defaults, detectors and listeners as the one-argument constructor, then runs
     * init(context, attrs).
     */
    public RubbingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        matrix = new Matrix();
        tileMatrix = new Matrix();
        logoMatrix = new Matrix();
        allWidth = 100.0;
        allHeight = 100.0;
        matrixValues = new float[9];
        focusX = 1.0f;
        focusY = 1.0f;
        focusPending = true;
        minScale = 1f;
        maxScale = 4f;
        fitScale = 1f;
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.OnScaleGestureListener() {
            float scaleFactor;

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                isInteracting = true;
                scaleFactor = detector.getScaleFactor();
                if (getMatrixScaleY() * scaleFactor > maxScale) scaleFactor = maxScale / getMatrixScaleY();
                if (getMatrixScaleY() * scaleFactor < minScale) scaleFactor = minScale / getMatrixScaleY();
                if (focusPending) {
                    focusX = detector.getFocusX();
                    focusY = detector.getFocusY();
                    focusPending = false;
                }
                matrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
                invalidate();
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                if (scaleFactor == minScale / getMatrixScaleY()) {
                    autoScroll();
                }
                postDelayed(resetTask, 200);
            }
        });
        resetTask = new Runnable() {
            @Override
            public void run() {
                isInteracting = false;
                focusPending = true;
            }
        };
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                isInteracting = true;
                float startFactor = getMatrixScaleX();
                float finishFactor;
                boolean autoScroll;
                if (getMatrixScaleX() == fitScale) {
                    finishFactor = maxScale / 2;
                    autoScroll = false;
                } else if (getMatrixScaleX() == maxScale / 2) {
                    finishFactor = maxScale;
                    autoScroll = false;
                } else {
                    finishFactor = fitScale;
                    autoScroll = true;
                }
                zoomAnimate(startFactor, finishFactor, e.getX(), e.getY(), autoScroll);

                return super.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (getMatrixScaleX() < minScale * minScaleCoefficient) {
                    return super.onSingleTapConfirmed(e);
                }

                RubbingImageView.this.tapped = true;
                //坐标
                int x = (int) e.getX();
                int y = (int) e.getY();

                int translateX = (int) getTranslateX();
                int translateY = (int) getTranslateY();
                boolean inX = x > translateX - 1 && x < translateX + getViewWidth() * getMatrixScaleX() + 1;
                boolean inY = y > translateY - 1 && y < translateY + getViewHeight() * getMatrixScaleX() + 1;
                if (inX && inY) {
                    //坐标转化
                    double locationX = (x + Math.abs(translateX)) / getMatrixScaleX();
                    double effectiveLocationX = locationX / 0.75 / 10;
                    LogUtils.e("onSingleTapConfirmedX->  ", effectiveLocationX + "");

                    double locationY = (y - translateY) / getMatrixScaleX();
                    double effectiveLocationY = locationY / 0.75 / 10;
                    LogUtils.e("onSingleTapConfirmedY->  ", effectiveLocationY + "");
                } else {
                    LogUtils.e("onSingleTapConfirmed->  ", "不在图片区间范围");
                }

                RubbingImageView.this.invalidate();
                return super.onSingleTapConfirmed(e);
            }
        });
        init(context, attrs);
        this.context = context;
    }

    /**
     * Same setup as the two-argument constructor, with the style passed to the superclass.
     */
    public RubbingImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();
        matrix = new Matrix();
        tileMatrix = new Matrix();
        logoMatrix = new Matrix();
        allWidth = 100.0;
        allHeight = 100.0;
        matrixValues = new float[9];
        focusX = 1.0f;
        focusY = 1.0f;
        focusPending = true;
        minScale = 1f;
        maxScale = 4f;
        fitScale = 1f;
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.OnScaleGestureListener() {
            float scaleFactor;

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                isInteracting = true;
                scaleFactor = detector.getScaleFactor();
                if (getMatrixScaleY() * scaleFactor > maxScale) scaleFactor = maxScale / getMatrixScaleY();
                if (getMatrixScaleY() * scaleFactor < minScale) scaleFactor = minScale / getMatrixScaleY();
                if (focusPending) {
                    focusX = detector.getFocusX();
                    focusY = detector.getFocusY();
                    focusPending = false;
                }
                matrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
                invalidate();
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                if (scaleFactor == minScale / getMatrixScaleY()) {
                    autoScroll();
                }
                postDelayed(resetTask, 200);
            }
        });
        resetTask = new Runnable() {
            @Override
            public void run() {
                isInteracting = false;
                focusPending = true;
            }
        };
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                isInteracting = true;
                float startFactor = getMatrixScaleX();
                float finishFactor;
                boolean autoScroll;
                if (getMatrixScaleX() == fitScale) {
                    finishFactor = maxScale / 2;
                    autoScroll = false;
                } else if (getMatrixScaleX() == maxScale / 2) {
                    finishFactor = maxScale;
                    autoScroll = false;
                } else {
                    finishFactor = fitScale;
                    autoScroll = true;
                }
                zoomAnimate(startFactor, finishFactor, e.getX(), e.getY(), autoScroll);

                return super.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (getMatrixScaleX() < minScale * minScaleCoefficient) {
                    return super.onSingleTapConfirmed(e);
                }

                RubbingImageView.this.tapped = true;
                //坐标
                int x = (int) e.getX();
                int y = (int) e.getY();

                int translateX = (int) getTranslateX();
                int translateY = (int) getTranslateY();
                boolean inX = x > translateX - 1 && x < translateX + getViewWidth() * getMatrixScaleX() + 1;
                boolean inY = y > translateY - 1 && y < translateY + getViewHeight() * getMatrixScaleX() + 1;
                if (inX && inY) {
                    //坐标转化
                    double locationX = (x + Math.abs(translateX)) / getMatrixScaleX();
                    double effectiveLocationX = locationX / 0.75 / 10;
                    LogUtils.e("onSingleTapConfirmedX->  ", effectiveLocationX + "");

                    double locationY = (y - translateY) / getMatrixScaleX();
                    double effectiveLocationY = locationY / 0.75 / 10;
                    LogUtils.e("onSingleTapConfirmedY->  ", effectiveLocationY + "");
                } else {
                    LogUtils.e("onSingleTapConfirmed->  ", "不在图片区间范围");
                }

                RubbingImageView.this.invalidate();
                return super.onSingleTapConfirmed(e);
            }
        });
        init(context, attrs);
        this.context = context;
    }

    /**
     * Only stores the context; attrs is not read.
     */
    private void init(Context context, AttributeSet attrs) {
        this.context = context;
    }

    /**
     * Truncates allWidth to int; it serves as the content width in hit tests, bounds checks and
     * layout fitting.
     */
    protected int getViewWidth() {
        return (int) allWidth;
    }

    protected int getViewHeight() {
        return (int) allHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // An empty or missing list draws nothing. This also keeps drawImages from running before
        // init(boolean) has created drawFilter and logoBitmap.
        if (dataList == null || dataList.size() < 1) {
            return;
        }

        /*绘入图片*/
        drawImages(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Prepares drawing resources for the current list and, when isFirst is set, fits the strip on
     * the next layout pass; with a null or empty list only imageBounds is reset.
     */
    private void init(final boolean isFirst) {
        imageBounds = new RectF();
        if (dataList == null || dataList.size() < 1) {
            return;
        }
        imageWidth = getViewWidth();
        imageHeight = getViewHeight();
        logoBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.loading_img);
        // Sized by the scale at this moment, not at draw time.
        logoRect = new Rect(0, 0, (int) (logoBitmap.getWidth() * getMatrixScaleX()), (int) (logoBitmap.getHeight() * getMatrixScaleX()));

        /*配置抗锯齿*/
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setFilterBitmap(true);
        paint.setColor(Color.WHITE);
        paint.setDither(true);
        paint.setAntiAlias(true);

        // With a density of 3, for example, this is 60.
        thresholdPx = (int) dpToPx(20f);

        /*缩放配置*/
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isFirst) {
                    /*配置最小及适应屏幕比例*/
                    double widthScale = getWidth() / (imageWidth * getMatrixScaleX()) * 5;
                    double heightScale = getHeight() / (imageHeight * getMatrixScaleY());
                    minScale = widthScale < heightScale ? (float) widthScale : (float) heightScale;
                    fitScale = widthScale > heightScale ? (float) widthScale : (float) heightScale;

                    matrix.postScale(fitScale, fitScale);

                    // Aligns the strip's right edge with the view's right edge and centres it
                    // vertically. In the example, the scaled width of 38400 gives translateX
                    // -37320, and the scaled height of 1920 gives translateY 0.
                    matrix.postTranslate(-(imageWidth * getMatrixScaleX() - getWidth()), getHeight() / 2 - imageHeight * getMatrixScaleY() / 2);
                }
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Obtained on the first event and reused afterwards.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        // Velocity is computed before the current event is added, in pixels per 200 ms, so the
        // value read on ACTION_UP covers motion up to the previous event.
        velocityTracker.computeCurrentVelocity(200);
        velocityTracker.addMovement(event);

        int y = (int) event.getY();
        int x = (int) event.getX();
        // Both detectors see each event before the switch, so pinch and double-tap callbacks have
        // already set isInteracting when the cases below test it.
        super.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (event.getPointerCount() > 1) multiTouch = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:

                if (isInteracting) {
                    break;
                }
                if (tapped) {
                    break;
                }

                int dx2Down = Math.abs(x - downX);
                int dy2Down = Math.abs(y - downY);
                // Drags stop once the finger is more than half the scaled content width or height
                // from its down point.
                if (!(dx2Down < imageWidth * getMatrixScaleX() / 2f && dy2Down < imageHeight * getMatrixScaleY() / 2f)) {
                    break;
                }

                // Panning starts only after the finger moves 10 px from the down point, and then
                // applies the delta since the previous event.
                if (dx2Down > 10 || dy2Down > 10) {
                    if (multiTouch) {
                        break;
                    }
                    int dx = x - lastX;
                    int dy = y - lastY;
                    matrix.postTranslate(dx, dy);
                    invalidate();
                }

                break;
            case MotionEvent.ACTION_DOWN:
                // A new touch stops a running move or fling; end() first jumps it to its final
                // position.
                if (animator != null && animator.isRunning()) {
                    animator.end();
                    animator.cancel();
                }

                multiTouch = false;
                downX = x;
                downY = y;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (isInteracting) {
                    break;
                }
                if (tapped) {
                    break;
                }
                /*图片无需移动,进行惯性滚动属性记录，然后归位*/

                flingVelocityX = (int) velocityTracker.getXVelocity();
                // Vertical fling is kept only when zoomed past 1.5 times fitScale. For fitScale 2,
                // the scale must exceed 3; otherwise only horizontal motion carries on.
                flingVelocityY = getMatrixScaleX() > fitScale * 1.5 ? (int) velocityTracker.getYVelocity() : 0;
                autoVelocityScroll(flingVelocityX, flingVelocityY);
                velocityTracker.clear();
                break;
        }
        // A tap flag therefore lasts only until the end of the next touch event.
        tapped = false;
        lastY = y;
        lastX = x;
        return true;
    }

    /**
     * Animates the strip back into the view. Content that overhangs one side is snapped to that
     * side, content that covers the view on both sides stays put, and short content is centred
     * vertically.
     */
    public void autoScroll() {
        float currentSeatBitmapWidth = imageWidth * getMatrixScaleX();
        float currentSeatBitmapHeight = imageHeight * getMatrixScaleY();
        float dx = 0;
        float dy = 0;

        if (currentSeatBitmapWidth < getWidth()) {
            // Narrow content is centred only when its left edge is off-screen or the scale is
            // below thresholdPx; otherwise it keeps its X position.
            if (getTranslateX() < 0 || getMatrixScaleX() < thresholdPx) {
                if (getTranslateX() < 0) {
                    // Both branches move the left edge to (getWidth() / 2 - scaled width / 2),
                    // with the view half-width in integer division.
                    dx = -getTranslateX() + (getWidth() / 2 - currentSeatBitmapWidth / 2);
                } else {
                    dx = getWidth() / 2 - currentSeatBitmapWidth / 2 - getTranslateX();
                }
            }
        } else {
            // The left edge is past the left side and the right edge is past the right side, so
            // the strip already covers the view and dx stays 0.
            if (getTranslateX() < 0 && getTranslateX() + currentSeatBitmapWidth > getWidth()) {
            } else if (getTranslateX() + currentSeatBitmapWidth < getWidth()) {
                // Example: a 1080 px view, a scaled width of 4000 and translateX -3500 put the
                // right edge at 500, so dx 580 moves it to 1080.
                dx = getWidth() - (getTranslateX() + currentSeatBitmapWidth);
            } else {
                // Otherwise the left edge is at or right of zero and returns to 0.
                dx = -getTranslateX();
            }
        }

        float fitYStartPixel = getHeight() / 2 - currentSeatBitmapHeight / 2;
        if (currentSeatBitmapHeight < getHeight()) {
            // Both branches equal fitYStartPixel minus translateY, centring the strip vertically.
            if (getTranslateY() < fitYStartPixel) {
                dy = fitYStartPixel - getTranslateY();
            } else {
                dy = -(getTranslateY() - fitYStartPixel);
            }
        } else {
            // Tall content follows the same three rules as wide content, on the Y axis.
            if (getTranslateY() < 0 && getTranslateY() + currentSeatBitmapHeight > getHeight()) {
            } else if (getTranslateY() + currentSeatBitmapHeight < getHeight()) {
                dy = getHeight() - (getTranslateY() + currentSeatBitmapHeight);
            } else {
                dy = -getTranslateY();
            }
        }
        Point start = new Point();
        start.x = (int) getTranslateX();
        start.y = (int) getTranslateY();
        Point end = new Point();
        // Truncated to int because the move animation works on Points.
        end.x = (int) (start.x + dx);
        end.y = (int) (start.y + dy);
        moveAnimate(start, end);
    }

    protected final static int ZOOM_DURATION = 300;

    /**
     * Animates the absolute scale from a start value to a target around a fixed pivot, and
     * optionally runs autoScroll when the zoom finishes.
     */
    class ZoomAnimation implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {
        private float px;
        private float py;
        private boolean autoScroll;

        public ZoomAnimation(float px, float py, boolean autoScroll) {
            this.px = px;
            this.py = py;
            this.autoScroll = autoScroll;
        }

        public void onAnimationUpdate(ValueAnimator animation) {
            currentScale = (float) animation.getAnimatedValue();
            zoom(currentScale, px, py);
        }

        public void onAnimationCancel(Animator animation) {
        }

        /**
         * Finishing the zoom ends the interaction, so drags and flings work again.
         */
        public void onAnimationEnd(Animator animation) {
            isInteracting = false;
            if (autoScroll) {
                autoScroll();
            }
        }

        public void onAnimationRepeat(Animator animation) {
        }

        public void onAnimationStart(Animator animation) {
        }
    }

    /**
     * Entry 2 of the matrix is the strip's left edge in view pixels.
     */
    protected float getTranslateX() {
        matrix.getValues(matrixValues);
        return matrixValues[2];
    }

    /**
     * Entry 5 is the strip's top edge in view pixels.
     */
    protected float getTranslateY() {
        matrix.getValues(matrixValues);
        return matrixValues[5];
    }

    /**
     * Entry 4 is the vertical scale, equal to entry 0 because every scale applied here is uniform.
     */
    protected float getMatrixScaleY() {
        matrix.getValues(matrixValues);
        return matrixValues[4];
    }

    protected float getMatrixScaleX() {
        matrix.getValues(matrixValues);
        return matrixValues[0];
    }

    /**
     * Multiplies by the screen density; density 2 turns 20 dp into 40 px.
     */
    protected float dpToPx(float dp) {
        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        return dp * metrics.density;
    }

    protected final static int MOVE_DURATION = 300;

    /**
     * Interpolates linearly between two Points and truncates to whole pixels; the
     * DecelerateInterpolator shapes the fraction it receives.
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

    /**
     * Feeds each animated point to move() as an absolute translation.
     */
    class MoveAnimation implements ValueAnimator.AnimatorUpdateListener {

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            Point p = (Point) animation.getAnimatedValue();
            move(p);
        }
    }

    /**
     * Only one move animation runs at a time: a running one is ended at its final point before the
     * new one replaces it in the animator field.
     */
    private void moveAnimate(Point start, Point end) {
        if (animator != null && animator.isRunning()) {
            animator.end();
            animator.cancel();
        }
        animator = ValueAnimator.ofObject(new MoveEvaluator(), start, end);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new MoveAnimation());
        animator.setDuration(MOVE_DURATION);
        animator.start();
    }

    private void zoomAnimate(float cur, float tar, float px, float py, boolean autoScroll) {
        // Kept in a local variable, so moveAnimate and onTouchEvent cannot end it.
        ValueAnimator va = ValueAnimator.ofFloat(cur, tar);
        va.setInterpolator(new DecelerateInterpolator());
        ZoomAnimation zoomAnimation = new ZoomAnimation(px, py, autoScroll);
        va.addUpdateListener(zoomAnimation);
        va.addListener(zoomAnimation);
        va.setDuration(ZOOM_DURATION);
        va.start();
    }

    /**
     * Turns the absolute target scale into a relative factor for postScale; for example, current 2
     * and target 2.5 give 1.25 around the pivot.
     */
    private void zoom(float zoom, float px, float py) {
        float scaleFactor = zoom / getMatrixScaleX();
        matrix.postScale(scaleFactor, scaleFactor, px, py);
        invalidate();
    }

    /**
     * postTranslate is relative, so the delta from the current offset is applied; the scale is
     * unchanged.
     */
    private void move(Point p) {
        float dx = p.x - getTranslateX();
        float dy = p.y - getTranslateY();
        matrix.postTranslate(dx, dy);
        invalidate();
    }

    /**
     * Must be called before anything is drawn. With isFirst true, the next layout computes
     * minScale and fitScale and fits the strip; with false, the matrix and scales are left as they
     * are.
     */
    public void setDataList(List<RubbingImgData> lists, final boolean isFirst, double allWidth, double allHeight) {
        this.dataList = lists;

        this.allWidth = allWidth;
        this.allHeight = allHeight;

        init(isFirst);
        invalidate();
    }

    /**
     * Factors below 1 fall back to 4; the new limit applies from the next pinch or double tap.
     */
    public void setDefaultMaxScaleFactor(float factor) {
        if (factor < 1) {
            maxScale = 4f;
        } else {
            maxScale = factor;
        }
    }

    /**
     * Sums the unscaled widths of the tiles before index location; 0 gives 0, and widths 300 and
     * 200 with location 2 give 500.
     */
    private double getImgLocation(int location) {
        double result = 0;
        for (int i = 0; i < location; i++) {
            result += dataList.get(i).getWidth();
        }
        return result;
    }

    /**
     * Places each tile at the strip's left offset plus the scaled widths before it, and skips
     * tiles that lie wholly outside the view. Each visible tile gets its full bitmap, its
     * thumbnail, or a white box with the loading logo.
     */
    void drawImages(Canvas canvas) {
        canvas.setDrawFilter(drawFilter);
        currentScale = getMatrixScaleX();
        float allLeft = getTranslateX();
        float allTop = getTranslateY();
        float scaleX = currentScale;
        float scaleY = currentScale;
        for (int i = 0; i < dataList.size(); i++) {
            // Example: translateX -200, scale 2 and widths 300 and 300 place tile 0 from -200 to
            // 400 and tile 1 from 400 to 1000.
            double left = allLeft + getImgLocation(i) * scaleX;
            double right = left + (double) dataList.get(i).getWidth() * scaleX;
            //是否在显示范围内
            if (right < 0 || left > getWidth()) {
                continue;
            }
            // Every tile shares the strip's top, while heights may differ per tile.
            float top = allTop;
            double bottom = top + (double) dataList.get(i).getHeight() * scaleY;
            if (bottom < 0 || top > getHeight()) {
                continue;
            }
            //操作图片属性
            tileMatrix.setTranslate((float) left, top);
            tileMatrix.postScale(1, 1, (float) left, top);
            tileMatrix.postScale(scaleX, scaleY, (float) left, top);
            // Centres the unscaled logo in the tile's scaled box.
            logoMatrix.setTranslate((float) (left + (double) dataList.get(i).getWidth() * scaleX / 2 - logoBitmap.getWidth() / 2), (float) (top + (double) dataList.get(i).getHeight() * scaleX / 2 - logoBitmap.getHeight() / 2));

            //加载图片
            if (getMatrixScaleX() > minScale * minScaleCoefficient) {
                currentBitmap = dataList.get(i).getBitmap();
            } else {
                currentBitmap = dataList.get(i).getThumbBitmap();
            }
            // When the chosen bitmap is null, a white rectangle of the tile's scaled size and the
            // loading logo take its place.
            if (currentBitmap != null) {
                canvas.drawBitmap(currentBitmap, tileMatrix, paint);
            } else {
                /*绘制白色区域*/
                paint.setColor(Color.WHITE);
                imageBounds.left = (float) left;
                imageBounds.top = (float) top;
                imageBounds.right = (float) right;
                imageBounds.bottom = (float) bottom;
                canvas.drawRect(imageBounds, paint);
                LogUtils.e("rectF", imageBounds.left + "  " + imageBounds.top + "   " + imageBounds.right + "   " + imageBounds.bottom);
                LogUtils.e("rectF", "//////////////////////////////////");
                //绘制加载提示
                canvas.drawBitmap(logoBitmap, logoMatrix, paint);
            }
        }
    }

    public void scrollView(int location) {
        // Brings the tile's scaled left edge to the view's left edge.
        float moveX = (float) -getImgLocation(location) * getMatrixScaleX() - getTranslateX();
        // Example: widths of 300, scale 2, translateX -100 and location 2 give a target of -1200
        // and a moveX of -1100; the vertical position is kept.
        matrix.postTranslate(moveX, 0);
        invalidate();
    }

    /**
     * Flings by the release velocity over MOVE_DURATION with deceleration, then calls autoScroll
     * unless a pinch, zoom or tap flag is set. It does nothing for zero velocity or while a move
     * animation runs.
     */
    private void autoVelocityScroll(int xVelocity, int yVelocity) {
        if (xVelocity == 0 && yVelocity == 0) {
            return;
        }
        if (animator != null && animator.isRunning()) {
            return;
        }
        Point start = new Point();
        start.x = (int) getTranslateX();
        start.y = (int) getTranslateY();
        Point end = new Point();
        // The velocity in pixels per 200 ms is used as the distance; 600, for example, moves the
        // strip 600 px over 300 ms.
        end.x = start.x + xVelocity;
        end.y = start.y + yVelocity;
        animator = ValueAnimator.ofObject(new MoveEvaluator(), start, end);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new MoveAnimation());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (isInteracting || tapped) return;
                autoScroll();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.setDuration(MOVE_DURATION);
        animator.start();
    }
}
