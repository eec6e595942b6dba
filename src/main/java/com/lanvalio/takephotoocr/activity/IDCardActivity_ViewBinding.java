/*
 * Fills IDCardActivity's five annotated view fields from the layout by id and type, and sets them
 * back to null on unbind. ButterKnife.bind builds it with the activity, and the lookups start from
 * the window's decor view.
 */
package com.lanvalio.takephotoocr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvalio.takephotoocr.R;

public class IDCardActivity_ViewBinding implements Unbinder {
  private IDCardActivity target;

  @UiThread
  public IDCardActivity_ViewBinding(IDCardActivity target) {
    // The decor view is used as the root, so the lookups cover the whole content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IDCardActivity_ViewBinding(IDCardActivity target, View source) {
    this.target = target;

    target.headBack = Utils.findRequiredViewAsType(source, R.id.head_back, "field 'headBack'", ImageView.class);
    target.headRelative = Utils.findRequiredViewAsType(source, R.id.head_relative, "field 'headRelative'", RelativeLayout.class);
    // rvIccardZ and rvIccardF are the two tiles that IDCardActivity.onClick switches on. A missing
    // id, or a view that is not a RelativeLayout, throws here.
    target.rvIccardZ = Utils.findRequiredViewAsType(source, R.id.rv_iccard_z, "field 'rvIccardZ'", RelativeLayout.class);
    target.rvIccardF = Utils.findRequiredViewAsType(source, R.id.rv_iccard_f, "field 'rvIccardF'", RelativeLayout.class);
    target.headCenterTitle = Utils.findRequiredViewAsType(source, R.id.head_center_title, "field 'headCenterTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IDCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared first, a repeated unbind throws instead of nulling the fields
    // twice.
    this.target = null;

    target.headBack = null;
    target.headRelative = null;
    target.rvIccardZ = null;
    target.rvIccardF = null;
    target.headCenterTitle = null;
  }
}
