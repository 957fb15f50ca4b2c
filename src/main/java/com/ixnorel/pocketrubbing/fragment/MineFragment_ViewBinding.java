/*
 * Connects MineFragment's fields to the views in its layout and sends clicks on eight of those
 * views to a single onViewClicked, which tells them apart by the view it is passed. The
 * constructor looks up each required id under the given root, casts it, stores it on the fragment
 * and keeps its own reference to every clickable view. unbind reverses all of this. A binding can
 * be unbound once only: target is cleared first, so a second call throws.
 */
package com.ixnorel.pocketrubbing.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnorel.pocketrubbing.R;

/**
 * Binds the views of MineFragment against its root view and routes their clicks to onViewClicked.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the bindings; it is null after unbind, which is how a repeated
   * unbind is detected.
   */
  private MineFragment target;

  /**
   * Clickable views are kept apart from the fragment fields so unbind can still remove their
   * listeners after nulling those fields. titleRightImgView has no fragment field at all.
   */
  private View mineImgView;
  private View mineNameView;
  private View mineSexView;
  private View mineCollectNumView;
  private View mineCollectImgView;
  private View mineWordNumView;
  private View mineWordImgView;
  private View titleRightImgView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source; the text names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.mine_img, "field 'mineImg' and method 'onViewClicked'");
    // castView throws a descriptive error when the view is not an ImageView, instead of a bare
    // ClassCastException.
    target.mineImg = Utils.castView(view, R.id.mine_img, "field 'mineImg'", ImageView.class);
    mineImgView = view;
    // A DebouncingOnClickListener ignores further clicks until its reset is posted on the main
    // thread, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_name, "field 'mineName' and method 'onViewClicked'");
    target.mineName = Utils.castView(view, R.id.mine_name, "field 'mineName'", TextView.class);
    mineNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_sex, "field 'mineSex' and method 'onViewClicked'");
    target.mineSex = Utils.castView(view, R.id.mine_sex, "field 'mineSex'", ImageView.class);
    mineSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_collect_num, "field 'mineCollectNum' and method 'onViewClicked'");
    target.mineCollectNum = Utils.castView(view, R.id.mine_collect_num, "field 'mineCollectNum'", TextView.class);
    mineCollectNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_collect_img, "field 'mineCollectImg' and method 'onViewClicked'");
    target.mineCollectImg = Utils.castView(view, R.id.mine_collect_img, "field 'mineCollectImg'", ImageView.class);
    mineCollectImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two lists and the refresh layout are bound with no listener, so only their fields are
    // set and unbind has no listener to clear for them.
    target.mineCollectRecycle = Utils.findRequiredViewAsType(source, R.id.mine_collect_recycle, "field 'mineCollectRecycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mine_word_num, "field 'mineWordNum' and method 'onViewClicked'");
    target.mineWordNum = Utils.castView(view, R.id.mine_word_num, "field 'mineWordNum'", TextView.class);
    mineWordNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_word_img, "field 'mineWordImg' and method 'onViewClicked'");
    target.mineWordImg = Utils.castView(view, R.id.mine_word_img, "field 'mineWordImg'", ImageView.class);
    mineWordImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mineWordRecycle = Utils.findRequiredViewAsType(source, R.id.mine_word_recycle, "field 'mineWordRecycle'", RecyclerView.class);
    target.mineRefresh = Utils.findRequiredViewAsType(source, R.id.mine_refresh, "field 'mineRefresh'", SwipeRefreshLayout.class);
    // Only the click is bound here; the fragment keeps no field for this view, so unbind nulls no
    // fragment field for it.
    view = Utils.findRequiredView(source, R.id.title_right_img, "method 'onViewClicked'");
    titleRightImgView = view;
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
    MineFragment target = this.target;
    // A second unbind fails at once instead of acting on views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so the fragment no longer holds the old view tree; code
    // that reads them after unbind gets null.
    target.mineImg = null;
    target.mineName = null;
    target.mineSex = null;
    target.mineCollectNum = null;
    target.mineCollectImg = null;
    target.mineCollectRecycle = null;
    target.mineWordNum = null;
    target.mineWordImg = null;
    target.mineWordRecycle = null;
    target.mineRefresh = null;

    // Listeners are removed too, because each one holds the fragment and would otherwise keep it
    // reachable from the views.
    mineImgView.setOnClickListener(null);
    mineImgView = null;
    mineNameView.setOnClickListener(null);
    mineNameView = null;
    mineSexView.setOnClickListener(null);
    mineSexView = null;
    mineCollectNumView.setOnClickListener(null);
    mineCollectNumView = null;
    mineCollectImgView.setOnClickListener(null);
    mineCollectImgView = null;
    mineWordNumView.setOnClickListener(null);
    mineWordNumView = null;
    mineWordImgView.setOnClickListener(null);
    mineWordImgView = null;
    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
  }
}
