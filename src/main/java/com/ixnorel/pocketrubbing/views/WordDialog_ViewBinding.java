/*
 * Binds WordDialog's three view fields by id through ButterKnife's Utils, which throws an
 * exception naming the field when a view is missing or has the wrong type. The one-argument
 * constructor searches the dialog window's decor view. unbind nulls the fields and clears target,
 * so a second call throws IllegalStateException.
 */
package com.ixnorel.pocketrubbing.views;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnorel.pocketrubbing.R;

public class WordDialog_ViewBinding implements Unbinder {
  private WordDialog target;

  @UiThread
  public WordDialog_ViewBinding(WordDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordDialog_ViewBinding(WordDialog target, View source) {
    this.target = target;

    target.wordLayout = Utils.findRequiredViewAsType(source, R.id.word_layout, "field 'wordLayout'", LinearLayout.class);
    target.wordWriterList = Utils.findRequiredViewAsType(source, R.id.word_writer_list, "field 'wordWriterList'", RecyclerView.class);
    target.wordList = Utils.findRequiredViewAsType(source, R.id.word_list, "field 'wordList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wordLayout = null;
    target.wordWriterList = null;
    target.wordList = null;
  }
}
