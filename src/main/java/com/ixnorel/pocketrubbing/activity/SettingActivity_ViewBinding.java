package com.ixnorel.pocketrubbing.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnorel.pocketrubbing.R;

/**
 * Binds the profile texts of SettingActivity and routes the seven setting rows to onViewClicked.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View mineImgView;
  private View settingPhoneView;
  private View settingAppNumView;
  private View settingFeedbackView;
  private View mineSexLayoutView;
  private View mineSweetNameLayoutView;
  private View settingLoginOutView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mine_img, "field 'mineImg' and method 'onViewClicked'");
    target.mineImg = Utils.castView(view, R.id.mine_img, "field 'mineImg'", ImageView.class);
    mineImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mineSweetName = Utils.findRequiredViewAsType(source, R.id.mine_sweet_name, "field 'mineSweetName'", TextView.class);
    target.mineSex = Utils.findRequiredViewAsType(source, R.id.mine_sex, "field 'mineSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_phone, "field 'settingPhone' and method 'onViewClicked'");
    target.settingPhone = Utils.castView(view, R.id.setting_phone, "field 'settingPhone'", TextView.class);
    settingPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_app_num, "field 'settingAppNum' and method 'onViewClicked'");
    target.settingAppNum = Utils.castView(view, R.id.setting_app_num, "field 'settingAppNum'", TextView.class);
    settingAppNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_feedback, "method 'onViewClicked'");
    settingFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_sex_layout, "method 'onViewClicked'");
    mineSexLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_sweet_name_layout, "method 'onViewClicked'");
    mineSweetNameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_login_out, "method 'onViewClicked'");
    settingLoginOutView = view;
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
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineImg = null;
    target.mineSweetName = null;
    target.mineSex = null;
    target.settingPhone = null;
    target.settingAppNum = null;

    mineImgView.setOnClickListener(null);
    mineImgView = null;
    settingPhoneView.setOnClickListener(null);
    settingPhoneView = null;
    settingAppNumView.setOnClickListener(null);
    settingAppNumView = null;
    settingFeedbackView.setOnClickListener(null);
    settingFeedbackView = null;
    mineSexLayoutView.setOnClickListener(null);
    mineSexLayoutView = null;
    mineSweetNameLayoutView.setOnClickListener(null);
    mineSweetNameLayoutView = null;
    settingLoginOutView.setOnClickListener(null);
    settingLoginOutView = null;
  }
}
