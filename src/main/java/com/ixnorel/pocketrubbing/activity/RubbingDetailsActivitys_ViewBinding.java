package com.ixnorel.pocketrubbing.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.views.MyRecycleView;

/**
 * Binds the page strip and title views and routes menu, collect and share taps to onViewClicked.
 */
public class RubbingDetailsActivitys_ViewBinding implements Unbinder {
  private RubbingDetailsActivitys target;

  private View titleCollectImgView;
  private View titleMenuView;
  private View titleShareImgView;

  @UiThread
  public RubbingDetailsActivitys_ViewBinding(RubbingDetailsActivitys target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RubbingDetailsActivitys_ViewBinding(final RubbingDetailsActivitys target, View source) {
    this.target = target;

    View view;
    target.intensifyImageRecycle = Utils.findRequiredViewAsType(source, R.id.intensify_image_recycle, "field 'intensifyImageRecycle'", MyRecycleView.class);
    view = Utils.findRequiredView(source, R.id.title_collect_img, "field 'titleCollectImg' and method 'onViewClicked'");
    target.titleCollectImg = Utils.castView(view, R.id.title_collect_img, "field 'titleCollectImg'", ImageView.class);
    titleCollectImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_menu, "method 'onViewClicked'");
    titleMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_share_img, "method 'onViewClicked'");
    titleShareImgView = view;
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
    RubbingDetailsActivitys target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.intensifyImageRecycle = null;
    target.titleCollectImg = null;
    target.tvTitle = null;

    titleCollectImgView.setOnClickListener(null);
    titleCollectImgView = null;
    titleMenuView.setOnClickListener(null);
    titleMenuView = null;
    titleShareImgView.setOnClickListener(null);
    titleShareImgView = null;
  }
}
