/*
 * Fills and clears VipActivity's five view fields by resource id. The one-argument constructor
 * searches the activity's window decor view, and the two-argument one searches any given root.
 * Utils.findRequiredViewAsType fails when no view has the id or the view has another class. unbind
 * nulls the same fields and may run only once.
 */
package com.lanvalio.takephotoocr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvalio.takephotoocr.R;

public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  @UiThread
  public VipActivity_ViewBinding(VipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipActivity_ViewBinding(VipActivity target, View source) {
    this.target = target;

    target.headBack = Utils.findRequiredViewAsType(source, R.id.head_back, "field 'headBack'", ImageView.class);
    target.headCenterTitle = Utils.findRequiredViewAsType(source, R.id.head_center_title, "field 'headCenterTitle'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
    target.recyVip = Utils.findRequiredViewAsType(source, R.id.recy_vip, "field 'recyVip'", RecyclerView.class);
    target.txtKefu = Utils.findRequiredViewAsType(source, R.id.txt_kefu, "field 'txtKefu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what lets a second unbind find it null and throw.
    this.target = null;

    target.headBack = null;
    target.headCenterTitle = null;
    target.button = null;
    target.recyVip = null;
    target.txtKefu = null;
  }
}
