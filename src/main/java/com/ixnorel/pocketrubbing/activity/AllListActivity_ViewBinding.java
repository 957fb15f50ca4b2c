/*
 * Binds and clears the grid field of AllListActivity for ButterKnife. The constructor looks up
 * all_recycle_view in the given view, or in the window's decor view when none is given, and fails
 * if the view is missing or has another type.
 */
package com.ixnorel.pocketrubbing.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixnorel.pocketrubbing.R;

public class AllListActivity_ViewBinding implements Unbinder {
  private AllListActivity target;

  @UiThread
  public AllListActivity_ViewBinding(AllListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllListActivity_ViewBinding(AllListActivity target, View source) {
    this.target = target;

    target.allRecycleView = Utils.findRequiredViewAsType(source, R.id.all_recycle_view, "field 'allRecycleView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllListActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allRecycleView = null;
  }
}
