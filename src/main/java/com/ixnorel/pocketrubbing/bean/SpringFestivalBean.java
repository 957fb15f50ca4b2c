package com.ixnorel.pocketrubbing.bean;

import android.annotation.SuppressLint;

import com.ixnorel.pocketrubbing.base.BaseBean;

/**
 * 春节问答（getSpringFestival）。No field of the reply is read, so only the status fields exist.
 */
@SuppressLint("ParcelCreator")
public class SpringFestivalBean extends BaseBean {
}
