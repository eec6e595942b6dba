/*
 * Binds LoginActivity's ten annotated view fields to views in its layout, checking that each id
 * exists and has the declared type, and unbinds by setting them to null. LoginActivity.onCreate
 * calls ButterKnife.bind(this) after setContentView, which reaches the one-argument constructor.
 * That constructor searches from the window's decor view, so the inflated content is found.
 */
package com.lanvalio.takephotoocr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvalio.takephotoocr.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the window's root, so it contains the layout set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.headBack = Utils.findRequiredViewAsType(source, R.id.head_back, "field 'headBack'", ImageView.class);
    target.headCenterTitle = Utils.findRequiredViewAsType(source, R.id.head_center_title, "field 'headCenterTitle'", TextView.class);
    target.headRelative = Utils.findRequiredViewAsType(source, R.id.head_relative, "field 'headRelative'", RelativeLayout.class);
    // The send and submit handlers read their input from these phone and code fields.
    target.editPhoneNum = Utils.findRequiredViewAsType(source, R.id.edit_phoneNum, "field 'editPhoneNum'", EditText.class);
    target.rvPhoneNum = Utils.findRequiredViewAsType(source, R.id.rv_phoneNum, "field 'rvPhoneNum'", RelativeLayout.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    // txtSendcode is the label that the countdown rewrites and locks, and btnSubmit below starts
    // the login request.
    target.txtSendcode = Utils.findRequiredViewAsType(source, R.id.txt_sendcode, "field 'txtSendcode'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    // rvzhuxiao is the row whose click opens the logout confirmation dialog.
    target.rvzhuxiao = Utils.findRequiredViewAsType(source, R.id.rv_zhuxiao, "field 'rvzhuxiao'", RelativeLayout.class);
    target.txtzhuxiao = Utils.findRequiredViewAsType(source, R.id.txt_zhuxiao, "field 'txtzhuxiao'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target is cleared before the fields, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headBack = null;
    target.headCenterTitle = null;
    target.headRelative = null;
    target.editPhoneNum = null;
    target.rvPhoneNum = null;
    target.editCode = null;
    target.txtSendcode = null;
    target.btnSubmit = null;
    target.rvzhuxiao = null;
    target.txtzhuxiao = null;
  }
}
