/*
 * Connects OneWordMovieDialog's eight view fields to the views in its layout, and disconnects them
 * again. The one-argument constructor searches the dialog window's decor view, so the dialog's
 * content must already be set. Each lookup requires a view of the stated type under that id.
 * unbind sets the same fields back to null, so the dialog no longer holds its views.
 */
package com.ixnorel.pocketrubbing.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnorel.pocketrubbing.R;

public class OneWordMovieDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog until unbind; after that, null marks the bindings as cleared.
   */
  private OneWordMovieDialog target;

  @UiThread
  public OneWordMovieDialog_ViewBinding(OneWordMovieDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneWordMovieDialog_ViewBinding(OneWordMovieDialog target, View source) {
    this.target = target;

    // The quoted field name is used only to describe the field when a lookup fails.
    target.dialogOneWordImg = Utils.findRequiredViewAsType(source, R.id.dialog_one_word_img, "field 'dialogOneWordImg'", ImageView.class);
    target.dialogOneWordPy = Utils.findRequiredViewAsType(source, R.id.dialog_one_word_py, "field 'dialogOneWordPy'", TextView.class);
    target.dialogOneWordKt = Utils.findRequiredViewAsType(source, R.id.dialog_one_word_kt, "field 'dialogOneWordKt'", TextView.class);
    target.dialogOneWordJt = Utils.findRequiredViewAsType(source, R.id.dialog_one_word_jt, "field 'dialogOneWordJt'", TextView.class);
    target.dialogOneWordExplain = Utils.findRequiredViewAsType(source, R.id.dialog_one_word_explain, "field 'dialogOneWordExplain'", TextView.class);
    target.dialogTitle1 = Utils.findRequiredViewAsType(source, R.id.dialog_title_1, "field 'dialogTitle1'", TextView.class);
    target.dialogOneWordMovieRecycle = Utils.findRequiredViewAsType(source, R.id.dialog_one_word_movie_recycle, "field 'dialogOneWordMovieRecycle'", RecyclerView.class);
    target.dialogOneWordMovieRecycle2 = Utils.findRequiredViewAsType(source, R.id.dialog_one_word_movie_recycle_2, "field 'dialogOneWordMovieRecycle2'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneWordMovieDialog target = this.target;
    // A second unbind throws rather than doing nothing, because target has already been set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogOneWordImg = null;
    target.dialogOneWordPy = null;
    target.dialogOneWordKt = null;
    target.dialogOneWordJt = null;
    target.dialogOneWordExplain = null;
    target.dialogTitle1 = null;
    target.dialogOneWordMovieRecycle = null;
    target.dialogOneWordMovieRecycle2 = null;
  }
}
