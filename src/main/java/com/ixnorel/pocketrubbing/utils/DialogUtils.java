package com.ixnorel.pocketrubbing.utils;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class DialogUtils {
    /**
     * i is the initially checked item. The dialog cannot be dismissed by Back or by an outside
     * touch, so the listener has to close it. The dialog is returned unshown.
     */
    public static AlertDialog singleChoiceDialog(Context context, String title, String[] strings, int i , DialogInterface.OnClickListener onClickListener){
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(context);
        return localBuilder.setTitle(title).setSingleChoiceItems(strings,i,onClickListener).setCancelable(false).create();
    }

    /**
     * Also not cancelable: only the two buttons close it. The caller must call show().
     */
    public static AlertDialog positiveButtonDialog(Context context, String title, String message, String sure, String cancel, DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener onClickListener1){
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(context);
        return localBuilder.setTitle(title).setMessage(message).setPositiveButton(sure,onClickListener).setNegativeButton(cancel,onClickListener1)
                .setCancelable(false).create();
    }

    /**
     * Uses the fixed labels 确定 and 取消 for the positive and negative buttons.
     */
    public static AlertDialog positiveButtonDialog(Context context, String title, String message, DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener onClickListener1){
        return positiveButtonDialog(context,title,message,"确定","取消",onClickListener,onClickListener1);
    }
}
