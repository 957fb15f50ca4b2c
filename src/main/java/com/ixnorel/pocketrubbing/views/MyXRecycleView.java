/*
 * XRecyclerView that sets RecyclerView's private maximum fling velocity to 4000 by reflection,
 * declares a fixed size, and refuses to intercept moves that have gone further horizontally than
 * vertically since the down point, so horizontally scrolling children receive them.
 */
package com.ixnorel.pocketrubbing.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.lang.reflect.Field;

public class MyXRecycleView extends XRecyclerView {
    /**
     * Down point recorded on ACTION_DOWN and compared against each later move.
     */
    private int downX;
    private int downY;

    public MyXRecycleView(Context context) {
        super(context);
        setMaxFlingVelocity(4000);
        setHasFixedSize(true);
    }

    public MyXRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxFlingVelocity(4000);
        setHasFixedSize(true);
    }

    public MyXRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setMaxFlingVelocity(4000);
        setHasFixedSize(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int x = (int) e.getX();
        int y = (int) e.getY();
        int distanceX, distanceY;
        // getAction is unmasked, so multi-pointer action codes fall through to super.
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                return super.onInterceptTouchEvent(e);
            case MotionEvent.ACTION_MOVE:
                distanceX = Math.abs(x - downX);
                distanceY = Math.abs(y - downY);//横向距离大于竖向距离时不拦截事件。
                // E.g. 30 px across and 10 px down returns false, leaving the move to the child.
                if (distanceX > distanceY) {
                    return false;
                } else {
                    return super.onInterceptTouchEvent(e);
                }
        }

        return super.onInterceptTouchEvent(e);
    }

    /**
     * If the private field cannot be set, the stack trace is printed and the default velocity
     * stays.
     */
    private void setMaxFlingVelocity(final int velocity) {
        try {
            Field field = RecyclerView.class.getDeclaredField("mMaxFlingVelocity");
            field.setAccessible(true);
            field.set(this, velocity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
