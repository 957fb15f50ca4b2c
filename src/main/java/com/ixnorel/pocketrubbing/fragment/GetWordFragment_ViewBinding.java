/*
 * Wires GetWordFragment to its layout for ButterKnife. The constructor looks up each view by id
 * under source, casts it and stores it in the fragment's fields. For clickable views it attaches a
 * DebouncingOnClickListener that forwards to onViewClicked. Those clickable views are also kept in
 * this object's own fields so that unbind can detach their listeners after nulling the fragment's
 * view fields. unbind may be called only once, because a second call throws.
 */
package com.ixnorel.pocketrubbing.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnorel.pocketrubbing.R;

public class GetWordFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which makes a repeated unbind detectable.
   */
  private GetWordFragment target;

  /**
   * These views carry click listeners and are held so unbind can set those listeners to null;
   * word_layout has no field on the fragment and is held only here.
   */
  private View wordEditView;
  private View wordModeClassicView;
  private View wordModeSpringView;
  private View wordTextBtnView;
  private View wordSpringModeUpEditView;
  private View wordSpringModeDownEditView;
  private View wordSpringModeLineEditView;
  private View wordLayoutView;

  /**
   * findRequiredView and findRequiredViewAsType throw an IllegalStateException that quotes the
   * description string when an id is missing from source, so the layout must contain every id
   * listed here.
   */
  @UiThread
  public GetWordFragment_ViewBinding(final GetWordFragment target, View source) {
    this.target = target;

    View view;
    // Views that are both a field and a click target need one lookup: castView checks the type,
    // and the same view then receives the listener.
    view = Utils.findRequiredView(source, R.id.word_edit, "field 'wordEdit' and method 'onViewClicked'");
    target.wordEdit = Utils.castView(view, R.id.word_edit, "field 'wordEdit'", EditText.class);
    wordEditView = view;
    // DebouncingOnClickListener ignores a click that arrives while the reset from a previous click
    // is still pending, which limits repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one call and get no listener.
    target.wordHintText = Utils.findRequiredViewAsType(source, R.id.word_hint_text, "field 'wordHintText'", TextView.class);
    target.wordTextLimit = Utils.findRequiredViewAsType(source, R.id.word_text_limit, "field 'wordTextLimit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.word_mode_classic, "field 'wordModeClassic' and method 'onViewClicked'");
    target.wordModeClassic = Utils.castView(view, R.id.word_mode_classic, "field 'wordModeClassic'", TextView.class);
    wordModeClassicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.word_mode_spring, "field 'wordModeSpring' and method 'onViewClicked'");
    target.wordModeSpring = Utils.castView(view, R.id.word_mode_spring, "field 'wordModeSpring'", TextView.class);
    wordModeSpringView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wordEditBg = Utils.findRequiredViewAsType(source, R.id.word_edit_bg, "field 'wordEditBg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.word_text_btn, "field 'wordTextBtn' and method 'onViewClicked'");
    target.wordTextBtn = Utils.castView(view, R.id.word_text_btn, "field 'wordTextBtn'", TextView.class);
    wordTextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wordSpringModeUpText = Utils.findRequiredViewAsType(source, R.id.word_spring_mode_up_text, "field 'wordSpringModeUpText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.word_spring_mode_up_edit, "field 'wordSpringModeUpEdit' and method 'onViewClicked'");
    target.wordSpringModeUpEdit = Utils.castView(view, R.id.word_spring_mode_up_edit, "field 'wordSpringModeUpEdit'", EditText.class);
    wordSpringModeUpEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wordSpringModeDownText = Utils.findRequiredViewAsType(source, R.id.word_spring_mode_down_text, "field 'wordSpringModeDownText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.word_spring_mode_down_edit, "field 'wordSpringModeDownEdit' and method 'onViewClicked'");
    target.wordSpringModeDownEdit = Utils.castView(view, R.id.word_spring_mode_down_edit, "field 'wordSpringModeDownEdit'", EditText.class);
    wordSpringModeDownEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wordSpringModeLineText = Utils.findRequiredViewAsType(source, R.id.word_spring_mode_line_text, "field 'wordSpringModeLineText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.word_spring_mode_line_edit, "field 'wordSpringModeLineEdit' and method 'onViewClicked'");
    target.wordSpringModeLineEdit = Utils.castView(view, R.id.word_spring_mode_line_edit, "field 'wordSpringModeLineEdit'", EditText.class);
    wordSpringModeLineEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // word_layout is bound only for its click, which onViewClicked uses to hide the keyboard.
    view = Utils.findRequiredView(source, R.id.word_layout, "method 'onViewClicked'");
    wordLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears in two passes, first the fragment's view fields and then the listener-holding views;
   * the fragment's own unbinder field is left as it is.
   */
  @Override
  @CallSuper
  public void unbind() {
    GetWordFragment target = this.target;
    // target is nulled just below, so any later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wordEdit = null;
    target.wordHintText = null;
    target.wordTextLimit = null;
    target.wordModeClassic = null;
    target.wordModeSpring = null;
    target.wordEditBg = null;
    target.wordTextBtn = null;
    target.wordSpringModeUpText = null;
    target.wordSpringModeUpEdit = null;
    target.wordSpringModeDownText = null;
    target.wordSpringModeDownEdit = null;
    target.wordSpringModeLineText = null;
    target.wordSpringModeLineEdit = null;

    // Each anonymous listener captures the fragment as target, so setting it to null drops that
    // reference from the view.
    wordEditView.setOnClickListener(null);
    wordEditView = null;
    wordModeClassicView.setOnClickListener(null);
    wordModeClassicView = null;
    wordModeSpringView.setOnClickListener(null);
    wordModeSpringView = null;
    wordTextBtnView.setOnClickListener(null);
    wordTextBtnView = null;
    wordSpringModeUpEditView.setOnClickListener(null);
    wordSpringModeUpEditView = null;
    wordSpringModeDownEditView.setOnClickListener(null);
    wordSpringModeDownEditView = null;
    wordSpringModeLineEditView.setOnClickListener(null);
    wordSpringModeLineEditView = null;
    wordLayoutView.setOnClickListener(null);
    wordLayoutView = null;
  }
}
