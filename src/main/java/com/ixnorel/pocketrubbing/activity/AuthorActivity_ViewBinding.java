/*
 * Connects an AuthorActivity to its views: the constructor finds the title bar, title text, author
 * image, name, introduction and rubbing list under the given root and stores them in the
 * activity's fields, then sends back-button clicks to the activity's onViewClicked. unbind undoes
 * all of this and may run only once per binding.
 */
package com.ixnorel.pocketrubbing.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixnorel.pocketrubbing.R;

public class AuthorActivity_ViewBinding implements Unbinder {
    private AuthorActivity target;

    /**
     * Kept only so unbind can detach the back-button listener.
     */
    private View titleBackLeftView;

    @UiThread
    public AuthorActivity_ViewBinding(AuthorActivity target) {
        // Uses the window's decor view as the root, so the ids may sit anywhere in the activity's
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuthorActivity_ViewBinding(final AuthorActivity target, View source) {
        this.target = target;

        // A required lookup throws if the id is missing or holds another view type, so removing
        // one of these ids from the layout breaks the screen at creation.
        target.titleLayoutBg = Utils.findRequiredViewAsType(source, R.id.title_layout_bg, "field 'titleLayoutBg'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.authorImg = Utils.findRequiredViewAsType(source, R.id.author_img, "field 'authorImg'", ImageView.class);
        target.authorName = Utils.findRequiredViewAsType(source, R.id.author_name, "field 'authorName'", TextView.class);
        target.authorIntroduction = Utils.findRequiredViewAsType(source, R.id.author_introduction, "field 'authorIntroduction'", TextView.class);
        target.authorRubbingRecycle = Utils.findRequiredViewAsType(source, R.id.author_rubbing_recycle, "field 'authorRubbingRecycle'", XRecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.title_back_left, "method 'onViewClicked'");
        titleBackLeftView = view;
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
        AuthorActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw instead of touching the activity
        // again.
        this.target = null;

        target.titleLayoutBg = null;
        target.tvTitle = null;
        target.authorImg = null;
        target.authorName = null;
        target.authorIntroduction = null;
        target.authorRubbingRecycle = null;

        titleBackLeftView.setOnClickListener(null);
        titleBackLeftView = null;
    }
}
