/*
 * Plays short property animations on views: a scale-up pop, a horizontal slide, a two-step fade,
 * and a drop-down panel whose height grows or shrinks. animOpen and animClose both go through
 * createDropAnim, which animates an int and writes it into the view's layout height on each frame.
 */
package com.ixnorel.pocketrubbing.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

/**
 * Title: AnimaUtils
 */
public class AnimaUtils {
    //缩放view
    public void scaleView(View view) {
        // Played together by the set, the two animators grow the view from 80% to full size on
        // both axes within 100 ms.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 1f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 1f);
        //插值器（加速）
        animatorX.setInterpolator(new AccelerateInterpolator());
        animatorY.setInterpolator(new AccelerateInterpolator());
        //动画集合
        AnimatorSet set = new AnimatorSet();
        set.play(animatorX).with(animatorY);
        set.setDuration(100);//设置动画的时间
        set.start();
    }

    //平移view
    public void translationView(View view, int start, int end) {
        // start and end are translationX offsets in pixels, measured from the view's laid-out
        // position.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "translationX", start, end);
        animatorX.setInterpolator(new AccelerateInterpolator());
        AnimatorSet set = new AnimatorSet();
        set.play(animatorX);
        set.setDuration(150);
        set.start();
    }


    //透明渐变 淡入淡出
    public AnimatorSet alphaView(View view, Animator.AnimatorListener listener) {
        // fadeOut fades from 1 to 0.1 and fadeIn then restores it to 1.
        // AnimatorSet.setDuration applies to each child, so the whole run takes 2000 ms.
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.1f);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0.1f, 1f);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeIn.setInterpolator(new AccelerateInterpolator());
        AnimatorSet set = new AnimatorSet();
        set.play(fadeOut).before(fadeIn);
        set.setDuration(1000);
        set.start();
        set.addListener(listener);
        return set;
    }

    //下拉显示
    public void animOpen(View ll_choose, Activity context) {
        // The view is made visible first, so its height growing from 0 to 40 dip (converted by
        // ScreenUtil.dip2px) can be seen from the first frame.
        ll_choose.setVisibility(View.VISIBLE);
        ValueAnimator animator = createDropAnim(ll_choose, 0, ScreenUtil.dip2px(context, 40));
        animator.start();
    }
    //上拉消失
    public void animClose(final View llChoose, Activity context) {
        ValueAnimator animator = createDropAnim(llChoose, ScreenUtil.dip2px(context, 40), 0);
        // Visibility becomes GONE only after the shrink ends; hiding the view earlier would cut
        // the animation off.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                llChoose.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    /**
     * No duration is set, so ValueAnimator's default applies. Each frame writes the animated int
     * into the layout height and hands the params back through setLayoutParams so the view is laid
     * out again; the view must already have layout params.
     */
    public  ValueAnimator createDropAnim(final View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(valueAnimator -> {
            int value = (int) valueAnimator.getAnimatedValue();
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = value;
            view.setLayoutParams(params);
        });
        return animator;
    }

}
