/*
 * Fills the target's view fields in the constructor and keeps the button view so that unbind() can
 * later detach its click listener, clear the same three fields and drop the target. A second
 * unbind() throws, because the cleared target field also marks the binding as gone.
 */
package com.ixnorel.pocketrubbing.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.views.CodeEditView;

/**
 * Binds the phone text, code input and resend button; the button calls onViewClicked().
 */
public class VerificationCodeActivity_ViewBinding implements Unbinder {
  private VerificationCodeActivity target;

  private View getCodeBtnView;

  @UiThread
  public VerificationCodeActivity_ViewBinding(VerificationCodeActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set, or each
    // required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationCodeActivity_ViewBinding(final VerificationCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found or the view is of another type; the
    // quoted text only names the binding in that error message.
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", TextView.class);
    target.codeEditView = Utils.findRequiredViewAsType(source, R.id.code_edit_view, "field 'codeEditView'", CodeEditView.class);
    view = Utils.findRequiredView(source, R.id.get_code_btn, "field 'getCodeBtn' and method 'onViewClicked'");
    target.getCodeBtn = Utils.castView(view, R.id.get_code_btn, "field 'getCodeBtn'", Button.class);
    // Kept apart from target.getCodeBtn, which unbind() nulls, so the listener can still be
    // removed afterwards.
    getCodeBtnView = view;
    // The debouncing listener ignores a click that comes too soon after the last one, so a quick
    // double tap calls onViewClicked() once.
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
    VerificationCodeActivity target = this.target;
    // target is the bound flag: null means unbind() has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNum = null;
    target.codeEditView = null;
    target.getCodeBtn = null;

    // Detaching the listener stops a later tap from calling into an activity whose fields are
    // already null.
    getCodeBtnView.setOnClickListener(null);
    getCodeBtnView = null;
  }
}
