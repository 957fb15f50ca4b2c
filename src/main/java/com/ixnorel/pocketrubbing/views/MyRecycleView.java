/*
 * Zooms and pans the whole list by translating and scaling the canvas in dispatchDraw, while the
 * children keep their normal layout. Every touch goes to a ScaleGestureDetector, which scales
 * around the pinch focus, and to a GestureDetectorCompat, which cycles zoom levels on double tap
 * and maps a single tap to source-image pixels for the activity. A move while zoomed in pans the
 * canvas and turns off horizontal scrolling in the ScrollLinearLayoutManager, which the next
 * ACTION_DOWN or the end of a pinch turns back on. The touch handler, both listeners and
 * zoomAnimator all read and write scaleFactor, translateX/Y, pivotX/Y and isZooming. Single-tap
 * mapping relies on the page widths and source height stored by initWHData.
 */
package com.ixnorel.pocketrubbing.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.activity.RubbingDetailsActivity;
import com.ixnorel.pocketrubbing.bean.RubbingDetailsBean;
import com.ixnorel.pocketrubbing.utils.ActivityManagerUtil;
import com.ixnorel.pocketrubbing.utils.LogUtils;
import com.ixnorel.pocketrubbing.utils.ScreenUtil;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * RecyclerView that pans and pinch-zooms its whole content by drawing it through a canvas
 * translate and scale. The layout manager must be a ScrollLinearLayoutManager, because horizontal
 * scrolling is switched off while panning or pinching.
 */
public class MyRecycleView extends RecyclerView {

    private static final String TAG = "MyRecycleView";
    private static final float DEFAULT_MAX_SCALE_FACTOR = 4.0f;
    private static final float DEFAULT_MIN_SCALE_FACTOR = 0.8f;
    private static final float DEFAULT_SCALE_FACTOR = 1.0f;
    /**
     * Marks lastTouchX/Y as unset after UP or CANCEL; the fallback branch of ACTION_MOVE checks it
     * before panning.
     */
    private static final float INVALID_TOUCH_POSITION = -1f;
    private static final int DEFAULT_SCALE_DURATION = 300;
    /**
     * Keys for the three PropertyValuesHolders of zoomAnimator, read back by name in its update
     * listener; they are not View properties.
     */
    private static final String PROPERTY_SCALE = "scale";
    private static final String PROPERTY_TRANX = "tranX";
    private static final String PROPERTY_TRANY = "tranY";
    float maxScaleFactor; // 最大缩放系数
    float minScaleFactor;
    float defaultScaleFactor;
    /**
     * Current zoom applied in dispatchDraw; a pinch clamps it to [minScaleFactor, maxScaleFactor].
     */
    float scaleFactor;
    ScaleGestureDetector scaleDetector;
    GestureDetectorCompat gestureDetector;
    /**
     * Most negative translation allowed: measured size minus scaled size, e.g. width 1000 at 2x
     * gives -1000. Recomputed in zoom and onScale.
     */
    float minTranslateX;
    float minTranslateY;
    /**
     * Canvas offset in pixels, applied before the scale; clamped to [minTranslate, 0] when above
     * 1x.
     */
    float translateX;
    float translateY;
    float lastTouchX;
    float lastTouchY;
    /**
     * Point in view coordinates that zoom keeps in place while scaling.
     */
    float pivotX;
    float pivotY;
    float measuredWidth;
    float measuredHeight;
    /**
     * Refreshed on every touch and used to detect the right edge while panning.
     */
    int screenWidth;
    ValueAnimator zoomAnimator;
    int scaleDuration;
    int pagerPosition;
    int activePointerId = MotionEvent.INVALID_POINTER_ID;
    boolean isZooming = false;
    boolean scaleEnabled = true;
    private ScrollLinearLayoutManager scrollLinearLayoutManager;
    /**
     * Posted from onScaleEnd so that horizontal scrolling comes back 100 ms after a pinch, not on
     * the same frame.
     */
    Runnable restoreHorizontalScroll = new Runnable() {
        @Override
        public void run() {
            scrollLinearLayoutManager.setCanScrollHorizontally(true);
        }
    };
    /**
     * Extra factor applied to horizontal fling velocity in fling.
     */
    private double scale = 0.5;
    /**
     * Page index in display order (index 0 is the last list entry) mapped to page width in view
     * pixels.
     */
    private Map<Integer, Double> pageWidths = new HashMap<>();
    /**
     * Source-image width and height passed to initWHData; allHeight converts view pixels to source
     * pixels.
     */
    private double allWidth = 0, allHeight = 0;
    private RubbingDetailsActivity activity;
    private boolean isHaveLocation;

    public MyRecycleView(Context context) {
        super(context);
        init(null);
    }

    public MyRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MyRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    //设置最大倍数
    public void setDefaultMaxScaleFactor(float factor) {
        // A factor below 1 falls back to 4 rather than being used, e.g. 0.5 gives 4.
        if (factor < 1) {
            maxScaleFactor = 4;
        } else {
            maxScaleFactor = factor;
        }
    }

    public void setActivity(RubbingDetailsActivity activity) {
        this.activity = activity;
    }

    private void init(AttributeSet attr) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // Sets RecyclerView's private mMaxFlingVelocity to 2000 px/s.
        setMaxFlingVelocity(this, 2000);
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener());
        gestureDetector = new GestureDetectorCompat(getContext(), new GestureListener());
        if (attr != null) {
            // Attributes missing from the ZoomRecyclerView styleable fall back to the DEFAULT_
            // constants.
            TypedArray typedArray = getContext().obtainStyledAttributes(attr, R.styleable.ZoomRecyclerView, 0, 0);
            minScaleFactor = typedArray.getFloat(R.styleable.ZoomRecyclerView_zoomMinScale, DEFAULT_MIN_SCALE_FACTOR);
            maxScaleFactor = typedArray.getFloat(R.styleable.ZoomRecyclerView_zoomMaxScale, DEFAULT_MAX_SCALE_FACTOR);
            defaultScaleFactor = typedArray.getFloat(R.styleable.ZoomRecyclerView_zoomDefaultScale, DEFAULT_SCALE_FACTOR);
            scaleFactor = defaultScaleFactor;
            scaleDuration = typedArray.getInteger(R.styleable.ZoomRecyclerView_zoomScaleDuration, DEFAULT_SCALE_DURATION);
            typedArray.recycle();
        } else {
            maxScaleFactor = DEFAULT_MAX_SCALE_FACTOR;
            minScaleFactor = DEFAULT_MIN_SCALE_FACTOR;
            defaultScaleFactor = DEFAULT_SCALE_FACTOR;
            scaleFactor = defaultScaleFactor;
            scaleDuration = DEFAULT_SCALE_DURATION;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Raw spec sizes serve as the unscaled content size for the translation limits.
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached on every measure for the touch and scale handlers; the cast throws
        // ClassCastException for any other layout manager.
        scrollLinearLayoutManager = (ScrollLinearLayoutManager) getLayoutManager();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent ev) {
        screenWidth = ScreenUtil.getWidth(ActivityManagerUtil.getInstance().getTopActivity());
        if (!scaleEnabled) {
            return super.onTouchEvent(ev);
        }
        // The gesture detector comes first in the OR, so it sees every event even when the scale
        // detector consumed it.
        boolean retVal = scaleDetector.onTouchEvent(ev);
        retVal = gestureDetector.onTouchEvent(ev) || retVal;
        int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                final int pointerIndex = ev.getActionIndex();
                final float x = ev.getX(pointerIndex);
                final float y = ev.getY(pointerIndex);

                lastTouchX = x;
                lastTouchY = y;
                // Pointer 0 becomes the active pointer that later moves are tracked by.
                activePointerId = ev.getPointerId(0);
                // A new touch always re-enables horizontal scrolling that an earlier pan or pinch
                // turned off.
                scrollLinearLayoutManager.setCanScrollHorizontally(true);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                try {
                    // findPointerIndex returns -1 when the active pointer is not in the event;
                    // getX(-1) then throws, and the catch branch repeats the logic with the first
                    // pointer.
                    final int pointerIndex = ev.findPointerIndex(activePointerId);

                    final float x = ev.getX(pointerIndex);
                    final float y = ev.getY(pointerIndex);
                    if (!isZooming) {
                        // Panning only happens above 1x and while no pinch or zoom animation runs.
                        if (scaleFactor > 1.0f) {
                            //move of distance
                            final float dx = x - lastTouchX;
                            final float dy = y - lastTouchY;
                            // A move while translateX is exactly 0 (left edge) animates back to
                            // defaultScaleFactor instead of panning.
                            if (translateX == 0) {
                                zoom(scaleFactor, defaultScaleFactor);
                            } else {
                                // At the opposite edge, e.g. scale 2 and screen 1080 with
                                // translateX -1080, the move also animates back to default.
                                if (Math.abs(translateX) == (scaleFactor - 1.0f) * screenWidth) {
                                    zoom(scaleFactor, defaultScaleFactor);
                                } else {
                                    // Between the edges the list must not scroll too, so
                                    // horizontal scrolling is turned off before applying the
                                    // finger delta and clamping.
                                    scrollLinearLayoutManager.setCanScrollHorizontally(false);
                                    setTranslateXY(translateX + dx, translateY + dy);
                                    correctTranslateXY();
                                }
                            }
                        }
                    }
                    invalidate();
                    lastTouchX = x;
                    lastTouchY = y;
                } catch (Exception e) {
                    // Uses the first pointer's coordinates and skips panning while lastTouchX is
                    // still unset.
                    final float x = ev.getX();
                    final float y = ev.getY();
                    if (!isZooming) {
                        if (scaleFactor > 1.0f && lastTouchX != INVALID_TOUCH_POSITION) {
                            //move of distance
                            final float dx = x - lastTouchX;
                            final float dy = y - lastTouchY;
                            if (translateX == 0) {
                                zoom(scaleFactor, defaultScaleFactor);
                            } else {
                                if (Math.abs(translateX) == (scaleFactor - 1.0f) * screenWidth) {
                                    zoom(scaleFactor, defaultScaleFactor);
                                } else {
                                    scrollLinearLayoutManager.setCanScrollHorizontally(false);
                                    setTranslateXY(translateX + dx, translateY + dy);
                                    correctTranslateXY();
                                }
                            }
                        }
                    }
                    invalidate();
                    lastTouchX = x;
                    lastTouchY = y;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                lastTouchX = INVALID_TOUCH_POSITION;
                lastTouchY = INVALID_TOUCH_POSITION;
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                final int pointerIndex = ev.getActionIndex();
                final int pointerId = ev.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // Assumes two pointers and switches tracking to the other of indices 0 and 1.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    lastTouchX = ev.getX(newPointerIndex);
                    lastTouchY = ev.getY(newPointerIndex);
                    activePointerId = ev.getPointerId(newPointerIndex);
                }
                // When a pinch ends at or below default, the pivot is taken as -t/(s-1), the point
                // that stays fixed scaling from 1 to s, e.g. s 0.8 and translateX 40 give pivotX
                // 200. At s 1 with t 0 this is NaN, replaced by 0.
                if (scaleFactor <= defaultScaleFactor) {
                    pivotX = -translateX / (scaleFactor - 1.0f);
                    pivotY = -translateY / (scaleFactor - 1.0f);
                    pivotX = Float.isNaN(pivotX) ? 0 : pivotX;
                    pivotY = Float.isNaN(pivotY) ? 0 : pivotY;
                    zoom(scaleFactor, defaultScaleFactor);
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                lastTouchX = INVALID_TOUCH_POSITION;
                lastTouchY = INVALID_TOUCH_POSITION;
                break;
            }
        }
        // super still handles the event so normal scrolling and flinging happen; the result is
        // true if any handler used it.
        return super.onTouchEvent(ev) || retVal;
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void dispatchDraw(@NonNull Canvas canvas) {
        // Translate then scale: a child point p is drawn at translate + scaleFactor * p.
        canvas.save();
        canvas.translate(translateX, translateY);
        canvas.scale(scaleFactor, scaleFactor);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    private void setTranslateXY(float tranX, float tranY) {
        translateX = tranX;
        translateY = tranY;
    }

    private void correctTranslateXY() {
        float[] translateXY = correctTranslateXY(translateX, translateY);
        translateX = translateXY[0];
        translateY = translateXY[1];
    }

    /**
     * Correct the translation value
     * When width or height of view is scaled, we must correct translation value for
     * keep view in correct position in the parent component.
     *
     * @param tranX tranX of view
     * @param tranY tranY of view
     * @return the array of view translation values
     */
    private float[] correctTranslateXY(float tranX, float tranY) {
        // At or below 1x no clamping is done, so zoomed-out content can sit at any offset.
        if (scaleFactor <= 1.0f) {
            return new float[]{tranX, tranY};
        }

        if (tranX > 0) {
            tranX = 0;
        } else if (tranX < minTranslateX) {
            tranX = minTranslateX;
        }

        if (tranY > 0) {
            tranY = 0;
        } else if (tranY < minTranslateY) {
            tranY = minTranslateY;
        }
        return new float[]{tranX, tranY};
    }

    /**
     * Animates scale and translation together. Returns without effect while an earlier zoom
     * animation is running.
     */
    private void zoom(float oldFactor, float newFactor) {
        if (zoomAnimator == null) {
            newZoomAnimation();
        }
        if (zoomAnimator.isRunning()) return;

        // Limits are set for the target factor before the target translation is clamped.
        minTranslateX = measuredWidth - measuredWidth * newFactor;
        minTranslateY = measuredHeight - measuredHeight * newFactor;
        float oldTransX = translateX;
        float oldTransY = translateY;
        // Shifting by -(new - old) * pivot keeps the pivot fixed, e.g. from 1 to 2 with pivotX 300
        // and translateX 0 the target is -300.
        float transX = translateX - (newFactor - oldFactor) * pivotX;
        float transY = translateY - (newFactor - oldFactor) * pivotY;
        // The clamp checks the current scaleFactor, not newFactor, to decide whether to clamp.
        float[] transXY = correctTranslateXY(transX, transY);
        transX = transXY[0];
        transY = transXY[1];
        PropertyValuesHolder pvhScale = PropertyValuesHolder.ofFloat(PROPERTY_SCALE, oldFactor, newFactor);
        PropertyValuesHolder pvhTranX = PropertyValuesHolder.ofFloat(PROPERTY_TRANX, oldTransX, transX);
        PropertyValuesHolder pvhTranY = PropertyValuesHolder.ofFloat(PROPERTY_TRANY, oldTransY, transY);
        zoomAnimator.setValues(pvhScale, pvhTranX, pvhTranY);
        zoomAnimator.setDuration(scaleDuration);
        zoomAnimator.start();
    }

    /**
     * Built once and reused by every zoom. Each frame writes scale and translation and redraws;
     * isZooming is true from start until end or cancel, which blocks panning.
     */
    private void newZoomAnimation() {
        zoomAnimator = new ValueAnimator();
        zoomAnimator.setInterpolator(new DecelerateInterpolator());
        zoomAnimator.addUpdateListener(animation -> {
            scaleFactor = (float) animation.getAnimatedValue(PROPERTY_SCALE);
            setTranslateXY((float) animation.getAnimatedValue(PROPERTY_TRANX), (float) animation.getAnimatedValue(PROPERTY_TRANY));
            invalidate();
        });
        zoomAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                isZooming = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isZooming = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isZooming = false;
            }
        });
    }

    /**
     * Sum of widths of the children currently attached, not of the whole adapter.
     */
    private int realViewWidth() {
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            width += getChildAt(i).getWidth();
        }
        return width;
    }

    /**
     * Does nothing if the state is unchanged; disabling animates back to 1x, and touches then go
     * straight to super.
     */
    public void setEnableScale(boolean enable) {
        if (scaleEnabled == enable) return;
        scaleEnabled = enable;
        if (!scaleEnabled && scaleFactor != 1) {
            zoom(scaleFactor, 1);
        }
    }

    public boolean isEnableScale() {
        return scaleEnabled;
    }

    public void setOnPagerPosition(int position) {
        pagerPosition = position;
        LayoutManager layoutManager = getLayoutManager();
        // Jumps to the item without animation.
        layoutManager.scrollToPosition(position);
    }

    public int getPosition() {
        return pagerPosition;
    }

    public int getOnPagerPosition() {
        LayoutManager layoutManager = getLayoutManager();
        // First visible adapter position; requires a LinearLayoutManager.
        return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Horizontal velocity is multiplied by scale / scaleFactor, e.g. 1000 at 2x becomes 250;
        // vertical velocity is unchanged.
        return super.fling((int) (velocityX * (scale * (1.0f / scaleFactor))), velocityY);
    }

    private void setMaxFlingVelocity(RecyclerView recyclerView, int velocity) {
        try {
            // If the private field cannot be set, the stack trace is printed and RecyclerView's
            // default stays.
            Field field = RecyclerView.class.getDeclaredField("mMaxFlingVelocity");
            field.setAccessible(true);
            field.set(recyclerView, velocity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Horizontal scroll offset in view pixels: widths of pages before the first visible one, minus
     * its left edge. E.g. pages 500 and 600 with the third page first visible at left -100 give
     * 1200. Every index below that position needs an entry in pageWidths, or unboxing null throws.
     */
    private double getScrollXDistance() {
        ScrollLinearLayoutManager layoutManager = (ScrollLinearLayoutManager) getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        double allWidth = 0;
        for (int i = 0; i < position; i++) {
            allWidth += pageWidths.get(i);
        }
        LogUtils.e("position   =  " + position + "   allWidth   =  " + allWidth + "   Left  == " + firstVisiableChildView.getLeft());
        return allWidth - firstVisiableChildView.getLeft();
    }

    /**
     * Stores the source size and each page's width scaled to the view height, in reversed list
     * order. E.g. view height 1000, allHeight 2000 and page wide 800 give 400. totalWidth is only
     * logged.
     */
    public void initWHData(double allWidth, double allHeight, List<RubbingDetailsBean.DataBean.RubbingListBean.PDataBean> list, boolean isHaveLocation) {
        this.allWidth = allWidth;
        this.allHeight = allHeight;
        double totalWidth = 0;
        double zoomWidth = 0;
        // Uses the current height, so calling before layout stores zero widths.
        double heightScale = getHeight() / this.allHeight;
        for (int i = 0; i < list.size(); i++) {
            zoomWidth = list.get(list.size() - 1 - i).getWide() * heightScale;
            pageWidths.put(i, zoomWidth);
            totalWidth = totalWidth + list.get(list.size() - 1 - i).getWide();
        }
        this.isHaveLocation = isHaveLocation;
        LogUtils.e("checkWidth  == " + totalWidth + "    allWidth   ==  " + this.allWidth + "   zoomWidth  =  " + totalWidth * heightScale);
    }

    // Listener for the pinch zooms gesture
    private class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {

        /**
         * scaleFactor before the current pinch step, used to compute the translation offset.
         */
        float mLastScale;

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Horizontal scrolling stays off for the whole pinch and comes back through
            // restoreHorizontalScroll in onScaleEnd.
            scrollLinearLayoutManager.setCanScrollHorizontally(false);
            isZooming = true;
            mLastScale = scaleFactor;
            // The detector's factor is incremental per event, so it multiplies the current scale
            // before clamping.
            scaleFactor *= detector.getScaleFactor();
            scaleFactor = Math.max(minScaleFactor, Math.min(scaleFactor, maxScaleFactor));
            minTranslateX = measuredWidth - measuredWidth * scaleFactor;
            minTranslateY = measuredHeight - measuredHeight * scaleFactor;

            pivotX = detector.getFocusX();
            pivotY = detector.getFocusY();

            // Keeps the focus point fixed on screen, e.g. focus 400 going from 1 to 1.1 moves
            // translateX by -40. The translation is not clamped during a pinch.
            float translateXOffset = pivotX * (mLastScale - scaleFactor);
            float translateYOffset = pivotY * (mLastScale - scaleFactor);

            setTranslateXY(translateX + translateXOffset, translateY + translateYOffset);
            invalidate();
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // isZooming is cleared at once, but horizontal scrolling only returns after the 100 ms
            // delay.
            isZooming = false;
            postDelayed(restoreHorizontalScroll, 100);
        }
    }

    // Double tap steps through default, half of max and max zoom
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // 有字位置时查点中的字：点击点去掉缩放平移，加上滑过的距离，再换算成碑帖原图的像素
            if (isHaveLocation) {
                double heightScale = getHeight() / allHeight;
                // E.g. tap x 600, translateX -200 and scale 2 give content x 400; scroll 1200
                // gives 1600; heightScale 0.5 gives source x 3200.
                activity.getOneWordDataByXY((getScrollXDistance() + (e.getX() - translateX) / scaleFactor) / heightScale, (e.getY() - translateY) / scaleFactor / heightScale);
            }
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Cycles default, then max/2, then max, then back to default, e.g. 1, 2, 4, 1 with max
            // 4. Exact float comparison sends any other scale, such as after a pinch, to default.
            // The first step pivots on the tap; the others use the pivot derived from the
            // translation, or the tap when at 1x.
            float oldScaleFactor = scaleFactor;
            float newScaleFactor = scaleFactor;
            if (newScaleFactor == defaultScaleFactor) {
                newScaleFactor = maxScaleFactor / 2;
                pivotX = e.getX();
                pivotY = e.getY();
            } else if (newScaleFactor == maxScaleFactor / 2) {
                newScaleFactor = maxScaleFactor;
                pivotX = scaleFactor == 1 ? e.getX() : -translateX / (scaleFactor - 1.0f);
                pivotY = scaleFactor == 1 ? e.getY() : -translateY / (scaleFactor - 1.0f);
            } else {
                newScaleFactor = defaultScaleFactor;
                pivotX = scaleFactor == 1 ? e.getX() : -translateX / (scaleFactor - 1.0f);
                pivotY = scaleFactor == 1 ? e.getY() : -translateY / (scaleFactor - 1.0f);
            }
            zoom(oldScaleFactor, newScaleFactor);
            return super.onDoubleTap(e);
        }
    }
}
