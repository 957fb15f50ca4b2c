/*
 * Connects SearchActivity's annotated fields and its delete-image click handler to views in the
 * layout, and undoes both in unbind. The one-argument constructor searches the window's decor
 * view. The two-argument one fills each field with findRequiredViewAsType, which fails if an id is
 * missing or has the wrong view type. unbind may run only once: it clears the target first, then
 * every field, then detaches the click listener.
 */
package com.ixnorel.pocketrubbing.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnorel.pocketrubbing.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept so unbind can remove the click listener it set on the delete image.
   */
  private View view7f0901b9;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    target.searchHistoryRecycle = Utils.findRequiredViewAsType(source, R.id.search_history_recycle, "field 'searchHistoryRecycle'", RecyclerView.class);
    target.searchHistoryLayout = Utils.findRequiredViewAsType(source, R.id.search_history_layout, "field 'searchHistoryLayout'", LinearLayout.class);
    target.searchPromptRecycle = Utils.findRequiredViewAsType(source, R.id.search_prompt_recycle, "field 'searchPromptRecycle'", RecyclerView.class);
    target.searchResultText = Utils.findRequiredViewAsType(source, R.id.search_result_text, "field 'searchResultText'", TextView.class);
    target.searchResultRecycle = Utils.findRequiredViewAsType(source, R.id.search_result_recycle, "field 'searchResultRecycle'", RecyclerView.class);
    target.searchResultLayout = Utils.findRequiredViewAsType(source, R.id.search_result_layout, "field 'searchResultLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.search_edit_delete_img, "method 'onViewClicked'");
    view7f0901b9 = view;
    // A debouncing listener, so rapid repeated taps on the delete image do not each call
    // onViewClicked.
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
    SearchActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdit = null;
    target.searchHistoryRecycle = null;
    target.searchHistoryLayout = null;
    target.searchPromptRecycle = null;
    target.searchResultText = null;
    target.searchResultRecycle = null;
    target.searchResultLayout = null;

    view7f0901b9.setOnClickListener(null);
    view7f0901b9 = null;
  }
}
