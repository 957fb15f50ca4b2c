/*
 * Looks up five share views by id in a ShareDialog and sends each click to the dialog's
 * onViewClicked, passing the tapped view so one handler can tell the targets apart. None of these
 * views is assigned to a dialog field. The binding keeps them only so unbind, which may run once,
 * can detach their listeners.
 */
package com.ixnorel.pocketrubbing.views;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnorel.pocketrubbing.R;

/**
 * Routes the five share targets of the dialog to onViewClicked; the dialog has no bound fields.
 */
public class ShareDialog_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind clears it and checks it first, so a second call throws instead of
   * touching views that were already released.
   */
  private ShareDialog target;

  private View shareCircleView;
  private View shareFeedbackView;
  private View shareQqView;
  private View shareWechatView;
  private View shareWeiboView;

  @UiThread
  public ShareDialog_ViewBinding(ShareDialog target) {
    // The search starts at the window's decor view, so the dialog's content must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and its message names onViewClicked. A
    // layout that lacks any of the five views therefore fails at bind time rather than leaving a
    // share target dead.
    view = Utils.findRequiredView(source, R.id.share_circle, "method 'onViewClicked'");
    shareCircleView = view;
    // Debouncing ignores repeat clicks that come in quick succession, so a fast double tap starts
    // only one share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every target calls the same method with the tapped view as its argument.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_feedback, "method 'onViewClicked'");
    shareFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq, "method 'onViewClicked'");
    shareQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wechat, "method 'onViewClicked'");
    shareWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_weibo, "method 'onViewClicked'");
    shareWeiboView = view;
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
    ShareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the listeners are removed, so a repeat call is rejected by the check above.
    this.target = null;

    // Each listener is removed before its view reference is dropped, so neither the views nor this
    // binding keep the captured dialog reachable.
    shareCircleView.setOnClickListener(null);
    shareCircleView = null;
    shareFeedbackView.setOnClickListener(null);
    shareFeedbackView = null;
    shareQqView.setOnClickListener(null);
    shareQqView = null;
    shareWechatView.setOnClickListener(null);
    shareWechatView = null;
    shareWeiboView.setOnClickListener(null);
    shareWeiboView = null;
  }
}
