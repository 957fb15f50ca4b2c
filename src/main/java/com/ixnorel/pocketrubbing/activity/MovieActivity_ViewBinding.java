/*
 * Fills the activity's view fields by looking up each id in a root view, casting the result to the
 * field's type and assigning it; unbind sets the same fields back to null. findRequiredViewAsType
 * throws when a view is missing or has the wrong type, naming the quoted field in its message.
 */
package com.ixnorel.pocketrubbing.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.views.MyJzvdStd;

public class MovieActivity_ViewBinding implements Unbinder {
  private MovieActivity target;

  @UiThread
  public MovieActivity_ViewBinding(MovieActivity target) {
    // Uses the window's decor view as the search root, so every id must be present somewhere in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MovieActivity_ViewBinding(MovieActivity target, View source) {
    this.target = target;

    target.moviePlayer = Utils.findRequiredViewAsType(source, R.id.movie_player, "field 'moviePlayer'", MyJzvdStd.class);
    target.movieAuthorImg = Utils.findRequiredViewAsType(source, R.id.movie_author_img, "field 'movieAuthorImg'", ImageView.class);
    target.movieAuthorName = Utils.findRequiredViewAsType(source, R.id.movie_author_name, "field 'movieAuthorName'", TextView.class);
    target.movieAuthorOther = Utils.findRequiredViewAsType(source, R.id.movie_author_other, "field 'movieAuthorOther'", TextView.class);
    target.movieAuthorOtherRecycle = Utils.findRequiredViewAsType(source, R.id.movie_author_other_recycle, "field 'movieAuthorOtherRecycle'", RecyclerView.class);
    target.movieOther = Utils.findRequiredViewAsType(source, R.id.movie_other, "field 'movieOther'", TextView.class);
    target.movieOtherRecycle = Utils.findRequiredViewAsType(source, R.id.movie_other_recycle, "field 'movieOtherRecycle'", RecyclerView.class);
    target.movieAppbar = Utils.findRequiredViewAsType(source, R.id.movie_appbar, "field 'movieAppbar'", AppBarLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field that the constructor assigned, so the activity no longer holds its views.
    target.moviePlayer = null;
    target.movieAuthorImg = null;
    target.movieAuthorName = null;
    target.movieAuthorOther = null;
    target.movieAuthorOtherRecycle = null;
    target.movieOther = null;
    target.movieOtherRecycle = null;
    target.movieAppbar = null;
    target.coordinatorLayout = null;
  }
}
