/*
 * Finds the activity's four views in a root view, assigns them to its fields, and gives the two
 * title texts and the delete text a DebouncingOnClickListener that forwards each click to
 * onViewClicked. That listener drops clicks arriving in quick succession, so a double tap does not
 * toggle twice or send two delete requests. References to the three clickable views are kept so
 * unbind can remove their listeners after clearing the fields.
 */
package com.ixnorel.pocketrubbing.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixnorel.pocketrubbing.R;

public class MyWordActivity_ViewBinding implements Unbinder {
  private MyWordActivity target;

  /**
   * Held only so unbind can detach the click listeners.
   */
  private View titleRightTextView;
  private View titleRightText2View;
  private View deleteTextView;

  @UiThread
  public MyWordActivity_ViewBinding(MyWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWordActivity_ViewBinding(final MyWordActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found, cast into its field, stored and given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.title_right_text, "field 'titleRightText' and method 'onViewClicked'");
    target.titleRightText = Utils.castView(view, R.id.title_right_text, "field 'titleRightText'", TextView.class);
    titleRightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_text_2, "field 'titleRightText2' and method 'onViewClicked'");
    target.titleRightText2 = Utils.castView(view, R.id.title_right_text_2, "field 'titleRightText2'", TextView.class);
    titleRightText2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.delete_text, "field 'deleteText' and method 'onViewClicked'");
    target.deleteText = Utils.castView(view, R.id.delete_text, "field 'deleteText'", TextView.class);
    deleteTextView = view;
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
    MyWordActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleRightText = null;
    target.titleRightText2 = null;
    target.recycleView = null;
    target.deleteText = null;

    // Removing the listeners drops their reference to the activity before the stored views are
    // cleared.
    titleRightTextView.setOnClickListener(null);
    titleRightTextView = null;
    titleRightText2View.setOnClickListener(null);
    titleRightText2View = null;
    deleteTextView.setOnClickListener(null);
    deleteTextView = null;
  }
}
