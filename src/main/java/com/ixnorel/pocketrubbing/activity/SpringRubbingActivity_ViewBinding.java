package com.ixnorel.pocketrubbing.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnorel.pocketrubbing.R;

/**
 * Binds the page pager and title views and routes collect, share and menu taps to onViewClicked.
 */
public class SpringRubbingActivity_ViewBinding implements Unbinder {
  private SpringRubbingActivity target;

  private View titleCollectImgView;
  private View titleShareImgView;
  private View titleMenuView;

  @UiThread
  public SpringRubbingActivity_ViewBinding(SpringRubbingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpringRubbingActivity_ViewBinding(final SpringRubbingActivity target, View source) {
    this.target = target;

    View view;
    target.imageViewPager = Utils.findRequiredViewAsType(source, R.id.image_view_pager, "field 'imageViewPager'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_collect_img, "field 'titleCollectImg' and method 'onViewClicked'");
    target.titleCollectImg = Utils.castView(view, R.id.title_collect_img, "field 'titleCollectImg'", ImageView.class);
    titleCollectImgView = view;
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
    view = Utils.findRequiredView(source, R.id.title_menu, "method 'onViewClicked'");
    titleMenuView = view;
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
    SpringRubbingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewPager = null;
    target.tvTitle = null;
    target.titleCollectImg = null;

    titleCollectImgView.setOnClickListener(null);
    titleCollectImgView = null;
    titleShareImgView.setOnClickListener(null);
    titleShareImgView = null;
    titleMenuView.setOnClickListener(null);
    titleMenuView = null;
  }
}
