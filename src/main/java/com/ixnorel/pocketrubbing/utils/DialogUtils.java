package com.ixnorel.pocketrubbing.utils;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class DialogUtils {
    /**
     * checkedItem is the initially checked item. The dialog cannot be dismissed by Back or by an
     * outside touch, so the listener has to close it. The dialog is returned unshown.
     */
    public static AlertDialog singleChoiceDialog(Context context, String title, String[] strings, int checkedItem , DialogInterface.OnClickListener onClickListener){
        return new AlertDialog.Builder(context).setTitle(title).setSingleChoiceItems(strings,checkedItem,onClickListener).setCancelable(false).create();
    }

    /**
     * Also not cancelable: only the two buttons close it. The caller must call show().
     */
    public static AlertDialog positiveButtonDialog(Context context, String title, String message, String sure, String cancel, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener){
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(sure,positiveListener).setNegativeButton(cancel,negativeListener)
                .setCancelable(false).create();
    }

    /**
     * Uses the fixed labels 确定 and 取消 for the positive and negative buttons.
     */
    public static AlertDialog positiveButtonDialog(Context context, String title, String message, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener){
        return positiveButtonDialog(context,title,message,"确定","取消",positiveListener,negativeListener);
    }
}
