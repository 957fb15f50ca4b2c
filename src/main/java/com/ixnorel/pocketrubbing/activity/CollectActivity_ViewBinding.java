package com.ixnorel.pocketrubbing.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnorel.pocketrubbing.R;

/**
 * Binds the collection list and its edit controls and routes their clicks to onViewClicked.
 */
public class CollectActivity_ViewBinding implements Unbinder {
  private CollectActivity target;

  private View titleRightTextView;
  private View titleRightText2View;
  private View deleteTextView;

  @UiThread
  public CollectActivity_ViewBinding(CollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectActivity_ViewBinding(final CollectActivity target, View source) {
    this.target = target;

    View view;
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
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
    CollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.titleRightText = null;
    target.titleRightText2 = null;
    target.deleteText = null;

    titleRightTextView.setOnClickListener(null);
    titleRightTextView = null;
    titleRightText2View.setOnClickListener(null);
    titleRightText2View = null;
    deleteTextView.setOnClickListener(null);
    deleteTextView = null;
  }
}
