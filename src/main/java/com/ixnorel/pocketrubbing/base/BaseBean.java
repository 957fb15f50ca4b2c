/*
 * Common head of the reply types: it holds the status code and the message, reports success from
 * the status, and writes both fields to a Parcel.
 */
package com.ixnorel.pocketrubbing.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixnorel.pocketrubbing.interfaces.IResponse;

/**
 * 接口返回数据的基类：status 为 0 表示成功，msg 为提示信息
 */
public class BaseBean implements IResponse, Parcelable {

    private int status;
    private String msg;

    public boolean isSuccess() {
        return status == 0;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes status and then msg, so any reader must read them back in that order. No reply
        // class here overrides this, so their data fields never reach the Parcel.
        dest.writeInt(status);
        dest.writeString(msg);
    }
}
