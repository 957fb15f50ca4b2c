/*
 * Maps AppBarLayout offsets to three states: EXPANDED at offset 0, COLLAPSED once the offset's
 * size reaches the total scroll range, and IDLE in between. mCurrentState holds the last state, so
 * EXPANDED and COLLAPSED are reported once per entry, while IDLE is reported on every offset
 * change in between.
 */
package com.ixnorel.pocketrubbing.interfaces;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 添加AppBarLayout滑动监听器，肯以实现toolbar的渐变
 */

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
    public enum State{
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset){
        if(verticalOffset==0){
            if(mCurrentState!=State.EXPANDED){
                onStateChanged(appBarLayout,State.EXPANDED,verticalOffset);
            }
            mCurrentState = State.EXPANDED;
        }else if(Math.abs(verticalOffset)>=appBarLayout.getTotalScrollRange()){
            if(mCurrentState!=State.COLLAPSED){
                onStateChanged(appBarLayout,State.COLLAPSED,verticalOffset);
            }
            mCurrentState = State.COLLAPSED;
        }else{
            onStateChanged(appBarLayout,State.IDLE,verticalOffset);
            mCurrentState = State.IDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout,State state,int verticalOffset);
}
