package com.ixnorel.pocketrubbing.bean;

import android.annotation.SuppressLint;

import com.ixnorel.pocketrubbing.base.BaseBean;

/**
 * 首页广告图退出引导（getAction）。No field of the reply is read, so only the status fields exist.
 */
@SuppressLint("ParcelCreator")
public class ActionBean extends BaseBean {
}
