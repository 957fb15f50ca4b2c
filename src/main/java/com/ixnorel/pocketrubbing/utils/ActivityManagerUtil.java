/*
 * Keeps a process-wide stack of open BaseActivity instances, with the most recently added one on
 * top, and looks them up or finishes them by class. The single instance is built eagerly in the
 * static block, while the stack itself is created lazily by addActivity. Only addActivity and
 * getTopActivity cope with a stack that does not exist yet, so addActivity must run before the
 * other methods. The finish methods call finish() and also drop the activity from the stack, so
 * the stack and the open screens change together.
 */
package com.ixnorel.pocketrubbing.utils;

import android.content.Intent;

import com.ixnorel.pocketrubbing.base.BaseActivity;

import java.util.Stack;

/**
 * 用于栈管理的类
 */
public class ActivityManagerUtil {
    public static Stack<BaseActivity> activityStack = null;
    public static ActivityManagerUtil activityManagerUtil = null;
    static {
        activityManagerUtil = new ActivityManagerUtil();
    }
    private ActivityManagerUtil() {
    }
    public static ActivityManagerUtil getInstance() {
        return activityManagerUtil;
    }
    /**
     * 出栈方法
     */
    public void popActivity(BaseActivity activity) {
        if (activity != null) {
            // Stack.remove(Object) drops the first equal element, counting from the bottom; an
            // activity that is not on the stack leaves it unchanged.
            activityStack.remove(activity);
        }
    }

    public BaseActivity getActivity(Class<? extends BaseActivity> cls) {
        // Walks from the top down, so the most recently added instance wins; the class must match
        // exactly, so subclasses of cls are not returned.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            if (activityStack.get(i).getClass().equals(cls)) {
                return activityStack.get(i);
            }
        }
        return null;
    }

    public void finishActivity(Class<? extends BaseActivity> cls) {
        // Only the topmost instance of cls is finished; older instances of the same class stay
        // open and on the stack.
        BaseActivity activity = getActivity(cls);
        if (activity != null) {
            activity.finish();
            activityStack.remove(activity);
        }
    }

    public void finishActivity(BaseActivity activity) {
        if (activity != null) {
            activity.finish();
            activityStack.remove(activity);
        }
    }

    /**
     * 获取当前activity，即位于栈顶的activity
     */
    public BaseActivity currentActivity() {
        BaseActivity activity = null;
        if (!activityStack.empty()) {
            activity = activityStack.lastElement();
        }
        return activity;
    }

    /**
     * 入栈方法
     */
    public void addActivity(BaseActivity activity) {
        if (activityStack == null) {
            activityStack = new Stack<BaseActivity>();
        }
        activityStack.add(activity);
    }

    /**
     * 关掉其他的 只留下他自己
     */
    public void finishAllActivityExceptOne(Class<? extends BaseActivity> cls) {
        // Each pass removes the current top, so the loop always ends with an empty stack.
        // Activities of class cls are not finished; they go back on the stack in their order.
        Stack<BaseActivity> kept = new Stack<BaseActivity>();
        while (!activityStack.empty()) {
            BaseActivity activity = currentActivity();
            if (activity.getClass().equals(cls)) {
                kept.add(0, activity);
                ActivityManagerUtil.getInstance().popActivity(activity);
                continue;
            }
            ActivityManagerUtil.getInstance().finishActivity(activity);
        }
        activityStack.addAll(kept);
    }

    /**
     * 结束所有activity
     */
    public void finishAllActivity() {
        while (!activityStack.empty()) {
            BaseActivity activity = currentActivity();
            ActivityManagerUtil.getInstance().finishActivity(activity);
        }
    }


    /**
     * 获取栈顶Activity
     */
    public BaseActivity getTopActivity() {
        // Unlike currentActivity, this also copes with a stack that addActivity has not created
        // yet.
        if (activityStack == null || activityStack.empty()) {
            return null;
        }
        return activityStack.get(activityStack.size() - 1);
    }
    /**
     * 打开一个界面
     */
    public void openActivity(BaseActivity activity,Class<? extends BaseActivity> cls){
        activity.startActivity(new Intent(activity,cls));
    }
    /**
     * 打开一个界面
     */
    public void openActivity(Class<? extends BaseActivity> cls){
        currentActivity().startActivity(new Intent(currentActivity(),cls));
    }
}
