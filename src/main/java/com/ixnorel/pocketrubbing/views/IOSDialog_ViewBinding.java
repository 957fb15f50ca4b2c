/*
 * Wires an IOSDialog's views by id. The title and content text views become dialog fields, and the
 * cancel and confirm views become fields that also forward clicks to onViewClicked. The clickable
 * views are kept here so unbind can detach them. unbind may run only once; it clears the dialog's
 * fields and the listeners.
 */
package com.ixnorel.pocketrubbing.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnorel.pocketrubbing.R;

/**
 * Binds the title, content and both buttons of the dialog; the buttons call onViewClicked.
 */
public class IOSDialog_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind nulls it and checks it first, which rejects a second call.
   */
  private IOSDialog target;

  private View dialogCancelView;
  private View dialogSureView;

  @UiThread
  public IOSDialog_ViewBinding(IOSDialog target) {
    // The views are searched from the window's decor view, so the dialog's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IOSDialog_ViewBinding(final IOSDialog target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws when its id is missing from the layout. Its message names the
    // field or method that needed the id, so a broken layout fails here at bind time.
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", TextView.class);
    target.dialogContent = Utils.findRequiredViewAsType(source, R.id.dialog_content, "field 'dialogContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_cancel, "field 'dialogCancel' and method 'onViewClicked'");
    target.dialogCancel = Utils.castView(view, R.id.dialog_cancel, "field 'dialogCancel'", TextView.class);
    dialogCancelView = view;
    // The debouncing listener ignores repeat clicks that come in quick succession, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so the dialog's single handler receives both buttons and can
        // tell them apart by the view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_sure, "field 'dialogSure' and method 'onViewClicked'");
    target.dialogSure = Utils.castView(view, R.id.dialog_sure, "field 'dialogSure'", TextView.class);
    dialogSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IOSDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so any later unbind call hits the check above.
    this.target = null;

    target.dialogTitle = null;
    target.dialogContent = null;
    target.dialogCancel = null;
    target.dialogSure = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer hold a reference to the dialog.
    dialogCancelView.setOnClickListener(null);
    dialogCancelView = null;
    dialogSureView.setOnClickListener(null);
    dialogSureView = null;
  }
}
