package com.ixnorel.pocketrubbing.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnorel.pocketrubbing.R;

/**
 * Binds the feedback text, photo grid and send button; send calls onViewClicked().
 */
public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View feedbackBtnView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.feedbackEdit = Utils.findRequiredViewAsType(source, R.id.feedback_edit, "field 'feedbackEdit'", EditText.class);
    target.feedbackRecycle = Utils.findRequiredViewAsType(source, R.id.feedback_recycle, "field 'feedbackRecycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.feedback_btn, "field 'feedbackBtn' and method 'onViewClicked'");
    target.feedbackBtn = Utils.castView(view, R.id.feedback_btn, "field 'feedbackBtn'", Button.class);
    feedbackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackEdit = null;
    target.feedbackRecycle = null;
    target.feedbackBtn = null;

    feedbackBtnView.setOnClickListener(null);
    feedbackBtnView = null;
  }
}
