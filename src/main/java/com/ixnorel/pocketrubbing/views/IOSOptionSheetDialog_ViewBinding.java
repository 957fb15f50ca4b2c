/*
 * Binds the option sheet's title, list and cancel views to its fields by id, and clears them again
 * on unbind. Binding fills all three fields or fails.
 */
package com.ixnorel.pocketrubbing.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnorel.pocketrubbing.R;

public class IOSOptionSheetDialog_ViewBinding implements Unbinder {
    private IOSOptionSheetDialog target;

    @UiThread
    public IOSOptionSheetDialog_ViewBinding(IOSOptionSheetDialog target) {
        // With no source view given, lookup starts from the dialog window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IOSOptionSheetDialog_ViewBinding(IOSOptionSheetDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view id is missing or has the wrong type, so a layout
        // mismatch fails here at bind time.
        target.dialogOptionTitle = Utils.findRequiredViewAsType(source, R.id.dialog_option_title, "field 'dialogOptionTitle'", TextView.class);
        target.dialogOptionRecycle = Utils.findRequiredViewAsType(source, R.id.dialog_option_recycle, "field 'dialogOptionRecycle'", RecyclerView.class);
        target.dialogOptionCancel = Utils.findRequiredViewAsType(source, R.id.dialog_option_cancel, "field 'dialogOptionCancel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IOSOptionSheetDialog target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dialogOptionTitle = null;
        target.dialogOptionRecycle = null;
        target.dialogOptionCancel = null;
    }
}
