/*
 * Connects GetWordActivity's bound fields to views found in a view tree and routes clicks on the
 * two tab labels and the two title icons to onViewClicked. Binding has to happen before the
 * activity reads those fields; unbind reverses it once, clearing the fields and removing the
 * listeners.
 */
package com.ixnorel.pocketrubbing.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.views.TextTypeLayout;
import com.ixnorel.pocketrubbing.views.wordView.SpringWordImgView;
import com.ixnorel.pocketrubbing.views.wordView.WordImgView;

public class GetWordActivity_ViewBinding implements Unbinder {
  private GetWordActivity target;

  private View view7f0900e4;

  private View view7f0900e5;

  private View view7f090209;

  private View view7f09020a;

  @UiThread
  public GetWordActivity_ViewBinding(GetWordActivity target) {
    // Looks views up under the window's decor view, which holds the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetWordActivity_ViewBinding(final GetWordActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, so a layout
    // lacking any of these views fails here; the description string names the field in the error.
    target.getWordTextTypeLayout = Utils.findRequiredViewAsType(source, R.id.get_word_text_type_layout, "field 'getWordTextTypeLayout'", TextTypeLayout.class);
    target.imageTable = Utils.findRequiredViewAsType(source, R.id.image_table, "field 'imageTable'", WordImgView.class);
    target.imageSpringTable = Utils.findRequiredViewAsType(source, R.id.image_spring_table, "field 'imageSpringTable'", SpringWordImgView.class);
    view = Utils.findRequiredView(source, R.id.get_word_text_type_1, "field 'getWordTextType1' and method 'onViewClicked'");
    target.getWordTextType1 = Utils.castView(view, R.id.get_word_text_type_1, "field 'getWordTextType1'", TextView.class);
    view7f0900e4 = view;
    // The debouncing listener ignores clicks that arrive too soon after an earlier one, so a quick
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_word_text_type_2, "field 'getWordTextType2' and method 'onViewClicked'");
    target.getWordTextType2 = Utils.castView(view, R.id.get_word_text_type_2, "field 'getWordTextType2'", TextView.class);
    view7f0900e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgTypeLayoutView = Utils.findRequiredView(source, R.id.img_type_layout_view, "field 'imgTypeLayoutView'");
    target.imgTypeLayout = Utils.findRequiredViewAsType(source, R.id.img_type_layout, "field 'imgTypeLayout'", RelativeLayout.class);
    // The title icons have no field; the views are kept only so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.title_right_img, "method 'onViewClicked'");
    view7f090209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_img_2, "method 'onViewClicked'");
    view7f09020a = view;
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
    GetWordActivity target = this.target;
    // A second unbind throws instead of failing on the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.getWordTextTypeLayout = null;
    target.imageTable = null;
    target.imageSpringTable = null;
    target.getWordTextType1 = null;
    target.getWordTextType2 = null;
    target.imgTypeLayoutView = null;
    target.imgTypeLayout = null;

    view7f0900e4.setOnClickListener(null);
    view7f0900e4 = null;
    view7f0900e5.setOnClickListener(null);
    view7f0900e5 = null;
    view7f090209.setOnClickListener(null);
    view7f090209 = null;
    view7f09020a.setOnClickListener(null);
    view7f09020a = null;
  }
}
