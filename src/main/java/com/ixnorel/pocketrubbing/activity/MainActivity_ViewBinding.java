package com.ixnorel.pocketrubbing.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnorel.pocketrubbing.R;

/**
 * Binds the three tabs, the search field and the fragment container; tab and search taps go to onViewClicked.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View mainCopyBookView;
  private View mainGetWordView;
  private View mainMineView;
  private View searchEditView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.main_copy_book, "field 'mainCopyBook' and method 'onViewClicked'");
    target.mainCopyBook = Utils.castView(view, R.id.main_copy_book, "field 'mainCopyBook'", TextView.class);
    mainCopyBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_get_word, "field 'mainGetWord' and method 'onViewClicked'");
    target.mainGetWord = Utils.castView(view, R.id.main_get_word, "field 'mainGetWord'", TextView.class);
    mainGetWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_mine, "field 'mainMine' and method 'onViewClicked'");
    target.mainMine = Utils.castView(view, R.id.main_mine, "field 'mainMine'", TextView.class);
    mainMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_edit, "field 'searchEdit' and method 'onViewClicked'");
    target.searchEdit = Utils.castView(view, R.id.search_edit, "field 'searchEdit'", TextView.class);
    searchEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainCopyBook = null;
    target.mainGetWord = null;
    target.mainMine = null;
    target.searchEdit = null;
    target.content = null;

    mainCopyBookView.setOnClickListener(null);
    mainCopyBookView = null;
    mainGetWordView.setOnClickListener(null);
    mainGetWordView = null;
    mainMineView.setOnClickListener(null);
    mainMineView = null;
    searchEditView.setOnClickListener(null);
    searchEditView = null;
  }
}
