/*
 * Connects RubbingDialog's view fields to views looked up by id, and routes four of them, the
 * three tabs and the collect button, to its onViewClicked through debouncing click listeners.
 * Construction does every lookup once, and unbind clears the dialog's fields and detaches the
 * listeners. The four clickable views are kept here because unbind needs them after the dialog's
 * own fields are nulled. Calls must pair: one unbind per binding, and a second unbind throws.
 */
package com.ixnorel.pocketrubbing.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnorel.pocketrubbing.R;

public class RubbingDialog_ViewBinding implements Unbinder {
  private RubbingDialog target;

  private View fragListView;
  private View fragIntroductionView;
  private View fragTranslationView;
  private View rubbingCollectView;

  @UiThread
  public RubbingDialog_ViewBinding(RubbingDialog target) {
    // Searches the dialog window's decor view, so the dialog's content must already be in the
    // window; otherwise a required lookup fails and binding stops.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RubbingDialog_ViewBinding(final RubbingDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming this field and method when the id is absent
    // from source; castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.frag_list, "field 'fragList' and method 'onViewClicked'");
    target.fragList = Utils.castView(view, R.id.frag_list, "field 'fragList'", TextView.class);
    fragListView = view;
    // The debouncing listener ignores a further click that arrives before the previous one has
    // settled, so a fast double tap on a tab or the collect button reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_introduction, "field 'fragIntroduction' and method 'onViewClicked'");
    target.fragIntroduction = Utils.castView(view, R.id.frag_introduction, "field 'fragIntroduction'", TextView.class);
    fragIntroductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_translation, "field 'fragTranslation' and method 'onViewClicked'");
    target.fragTranslation = Utils.castView(view, R.id.frag_translation, "field 'fragTranslation'", TextView.class);
    fragTranslationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are looked up and cast in one step and need no stored
    // reference, since unbind only has to null the dialog's field.
    target.rubbingImg = Utils.findRequiredViewAsType(source, R.id.rubbing_img, "field 'rubbingImg'", ImageView.class);
    target.rubbingTitle = Utils.findRequiredViewAsType(source, R.id.rubbing_title, "field 'rubbingTitle'", TextView.class);
    target.rubbingWriter = Utils.findRequiredViewAsType(source, R.id.rubbing_writer, "field 'rubbingWriter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rubbing_collect, "field 'rubbingCollect' and method 'onViewClicked'");
    target.rubbingCollect = Utils.castView(view, R.id.rubbing_collect, "field 'rubbingCollect'", TextView.class);
    rubbingCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rubbingVpRecycle = Utils.findRequiredViewAsType(source, R.id.rubbing_vp_recycle, "field 'rubbingVpRecycle'", VpRecycleView.class);
    target.rubbingList = Utils.findRequiredViewAsType(source, R.id.rubbing_list, "field 'rubbingList'", RelativeLayout.class);
    target.rubbingText = Utils.findRequiredViewAsType(source, R.id.rubbing_text, "field 'rubbingText'", TextView.class);
    target.rubbingText2 = Utils.findRequiredViewAsType(source, R.id.rubbing_text_2, "field 'rubbingText2'", TextView.class);
    target.rubbingScrollView = Utils.findRequiredViewAsType(source, R.id.rubbing_scroll_view, "field 'rubbingScrollView'", NestedScrollView.class);
    target.rubbingMovieLayout = Utils.findRequiredViewAsType(source, R.id.rubbing_movie_layout, "field 'rubbingMovieLayout'", LinearLayout.class);
    target.rubbingMovieRecycle = Utils.findRequiredViewAsType(source, R.id.rubbing_movie_recycle, "field 'rubbingMovieRecycle'", RecyclerView.class);
    target.rubbingMovieRecycle2 = Utils.findRequiredViewAsType(source, R.id.rubbing_movie_recycle_2, "field 'rubbingMovieRecycle2'", RecyclerView.class);
    target.rubbingTitleText = Utils.findRequiredViewAsType(source, R.id.rubbing_title_text, "field 'rubbingTitleText'", TextView.class);
    target.rubbingTitleText2 = Utils.findRequiredViewAsType(source, R.id.rubbing_title_text_2, "field 'rubbingTitleText2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RubbingDialog target = this.target;
    // Guards against a second unbind: target is cleared just after, so a repeat call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in the dialog that touches these fields sees null, which setCollectData's
    // null check tolerates.
    target.fragList = null;
    target.fragIntroduction = null;
    target.fragTranslation = null;
    target.rubbingImg = null;
    target.rubbingTitle = null;
    target.rubbingWriter = null;
    target.rubbingCollect = null;
    target.rubbingVpRecycle = null;
    target.rubbingList = null;
    target.rubbingText = null;
    target.rubbingText2 = null;
    target.rubbingScrollView = null;
    target.rubbingMovieLayout = null;
    target.rubbingMovieRecycle = null;
    target.rubbingMovieRecycle2 = null;
    target.rubbingTitleText = null;
    target.rubbingTitleText2 = null;

    // The stored views are used here because the dialog's fields were already cleared above;
    // removing the listeners drops their hold on the dialog.
    fragListView.setOnClickListener(null);
    fragListView = null;
    fragIntroductionView.setOnClickListener(null);
    fragIntroductionView = null;
    fragTranslationView.setOnClickListener(null);
    fragTranslationView = null;
    rubbingCollectView.setOnClickListener(null);
    rubbingCollectView = null;
  }
}
