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
 * Binds the phone form of BindPhoneActivity and routes submit and the two agreement links to onViewClicked.
 */
public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View submitBtnView;
  private View loginUseView;
  private View loginPrivacyView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.editView = Utils.findRequiredViewAsType(source, R.id.edit_view, "field 'editView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginWx = Utils.findRequiredViewAsType(source, R.id.login_wx, "field 'loginWx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_use, "field 'loginUse' and method 'onViewClicked'");
    target.loginUse = Utils.castView(view, R.id.login_use, "field 'loginUse'", TextView.class);
    loginUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_privacy, "field 'loginPrivacy' and method 'onViewClicked'");
    target.loginPrivacy = Utils.castView(view, R.id.login_privacy, "field 'loginPrivacy'", TextView.class);
    loginPrivacyView = view;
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
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editView = null;
    target.submitBtn = null;
    target.loginWx = null;
    target.loginUse = null;
    target.loginPrivacy = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    loginUseView.setOnClickListener(null);
    loginUseView = null;
    loginPrivacyView.setOnClickListener(null);
    loginPrivacyView = null;
  }
}
