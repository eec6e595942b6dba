/*
 * Assigns ImagesVIewActivity's pager, page label and exit icon from the layout by id and type, and
 * sets them to null on unbind. ButterKnife.bind calls the one-argument constructor, which searches
 * from the window's decor view.
 */
package com.lanvalio.takephotoocr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvalio.takephotoocr.R;
import com.lanvalio.takephotoocr.customview.MutipleTouchViewPager;

public class ImagesVIewActivity_ViewBinding implements Unbinder {
  private ImagesVIewActivity target;

  @UiThread
  public ImagesVIewActivity_ViewBinding(ImagesVIewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImagesVIewActivity_ViewBinding(ImagesVIewActivity target, View source) {
    this.target = target;

    // The pager is checked against the custom MutipleTouchViewPager class, so a plain ViewPager
    // under this id fails the type check.
    target.vpImages = Utils.findRequiredViewAsType(source, R.id.vp_images, "field 'vpImages'", MutipleTouchViewPager.class);
    target.tvImagePage = Utils.findRequiredViewAsType(source, R.id.tv_image_page, "field 'tvImagePage'", TextView.class);
    target.ivExit = Utils.findRequiredViewAsType(source, R.id.iv_exit, "field 'ivExit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagesVIewActivity target = this.target;
    // unbind works once; after that target is null and another call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpImages = null;
    target.tvImagePage = null;
    target.ivExit = null;
  }
}
