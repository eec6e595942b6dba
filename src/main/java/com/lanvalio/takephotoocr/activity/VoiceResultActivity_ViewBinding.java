/*
 * Fills and clears the eight view fields of VoiceResultActivity by resource id. The one-argument
 * constructor looks in the activity's window decor view, and the two-argument one in any root
 * view. Each lookup goes through Utils.findRequiredViewAsType, which fails if the view is missing
 * or its class differs from the field. unbind sets target to null before clearing the same eight
 * fields, so a second unbind throws IllegalStateException instead of clearing again. After unbind
 * the activity's view fields are null and must not be used.
 */
package com.lanvalio.takephotoocr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvalio.takephotoocr.R;

public class VoiceResultActivity_ViewBinding implements Unbinder {
  private VoiceResultActivity target;

  @UiThread
  public VoiceResultActivity_ViewBinding(VoiceResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceResultActivity_ViewBinding(VoiceResultActivity target, View source) {
    this.target = target;

    // The quoted field name is what the lookup puts into its error when the view is absent or of
    // the wrong type.
    target.headBack = Utils.findRequiredViewAsType(source, R.id.head_back, "field 'headBack'", ImageView.class);
    target.headCenterTitle = Utils.findRequiredViewAsType(source, R.id.head_center_title, "field 'headCenterTitle'", TextView.class);
    target.headRelative = Utils.findRequiredViewAsType(source, R.id.head_relative, "field 'headRelative'", RelativeLayout.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.floatbar = Utils.findRequiredViewAsType(source, R.id.floatbar, "field 'floatbar'", FloatingActionButton.class);
    target.rvCopy = Utils.findRequiredViewAsType(source, R.id.rv_copy, "field 'rvCopy'", RelativeLayout.class);
    target.rvPutout = Utils.findRequiredViewAsType(source, R.id.rv_putout, "field 'rvPutout'", RelativeLayout.class);
    target.headRightTitle = Utils.findRequiredViewAsType(source, R.id.head_right_title, "field 'headRightTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headBack = null;
    target.headCenterTitle = null;
    target.headRelative = null;
    target.editContent = null;
    target.floatbar = null;
    target.rvCopy = null;
    target.rvPutout = null;
    target.headRightTitle = null;
  }
}
