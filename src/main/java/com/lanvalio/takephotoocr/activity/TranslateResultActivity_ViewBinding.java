/*
 * ButterKnife binding that fills TranslateResultActivity's ten @BindView fields and clears them
 * again. Each field is looked up by id under the given root view and cast to its declared type;
 * the one-argument constructor uses the decor view as that root. findRequiredViewAsType throws
 * when a view is missing or has another type, naming the field in its message. unbind() nulls the
 * same fields and throws if it is called a second time.
 */
package com.lanvalio.takephotoocr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ldoublem.loadingviewlib.view.LVCircularRing;
import com.lanvalio.takephotoocr.R;

public class TranslateResultActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind(); null afterwards marks the bindings as cleared.
   */
  private TranslateResultActivity target;

  @UiThread
  public TranslateResultActivity_ViewBinding(TranslateResultActivity target) {
    // Uses the window's decor view as the root, so every id must be present in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TranslateResultActivity_ViewBinding(TranslateResultActivity target, View source) {
    this.target = target;

    target.headBack = Utils.findRequiredViewAsType(source, R.id.head_back, "field 'headBack'", ImageView.class);
    target.headCenterTitle = Utils.findRequiredViewAsType(source, R.id.head_center_title, "field 'headCenterTitle'", TextView.class);
    target.headRelative = Utils.findRequiredViewAsType(source, R.id.head_relative, "field 'headRelative'", RelativeLayout.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", ImageView.class);
    target.txtPlay = Utils.findRequiredViewAsType(source, R.id.txt_play, "field 'txtPlay'", TextView.class);
    target.rvPlay = Utils.findRequiredViewAsType(source, R.id.rv_play, "field 'rvPlay'", RelativeLayout.class);
    target.rvCopy = Utils.findRequiredViewAsType(source, R.id.rv_copy, "field 'rvCopy'", RelativeLayout.class);
    target.rvPutout = Utils.findRequiredViewAsType(source, R.id.rv_putout, "field 'rvPutout'", RelativeLayout.class);
    target.loadingLvnews = Utils.findRequiredViewAsType(source, R.id.loading_lvnews, "field 'loadingLvnews'", LVCircularRing.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TranslateResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind() fails the check above.
    this.target = null;

    target.headBack = null;
    target.headCenterTitle = null;
    target.headRelative = null;
    target.editContent = null;
    target.imgPlay = null;
    target.txtPlay = null;
    target.rvPlay = null;
    target.rvCopy = null;
    target.rvPutout = null;
    target.loadingLvnews = null;
  }
}
