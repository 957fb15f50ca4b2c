package com.ixnorel.pocketrubbing.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnorel.pocketrubbing.R;

/**
 * Binds the input, submit button and area code of EditActivity; submit calls onViewClicked().
 */
public class EditActivity_ViewBinding implements Unbinder {
  private EditActivity target;

  private View submitBtnView;

  @UiThread
  public EditActivity_ViewBinding(EditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditActivity_ViewBinding(final EditActivity target, View source) {
    this.target = target;

    View view;
    target.editView = Utils.findRequiredViewAsType(source, R.id.edit_view, "field 'editView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.phoneAreaCode = Utils.findRequiredViewAsType(source, R.id.phone_area_code, "field 'phoneAreaCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editView = null;
    target.submitBtn = null;
    target.phoneAreaCode = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
