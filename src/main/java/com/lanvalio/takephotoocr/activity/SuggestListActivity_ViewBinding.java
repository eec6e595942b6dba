/*
 * Fills six view fields of a SuggestListActivity by resource id from a root view, and unbind sets
 * them back to null. The one-argument constructor uses the activity window's decor view as that
 * root. Each field is only usable between construction and unbind. A second unbind throws
 * IllegalStateException because the stored target has already been cleared.
 */
package com.lanvalio.takephotoocr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.lanvalio.takephotoocr.R;

public class SuggestListActivity_ViewBinding implements Unbinder {
  /**
   * This field holds the bound activity and is set to null by unbind; a null value means the
   * bindings were already cleared.
   */
  private SuggestListActivity target;

  @UiThread
  public SuggestListActivity_ViewBinding(SuggestListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestListActivity_ViewBinding(SuggestListActivity target, View source) {
    this.target = target;

    // The quoted description names the field in the library's error when a view with this id is
    // missing or has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.cl = Utils.findRequiredViewAsType(source, R.id.cl_, "field 'cl'", ConstraintLayout.class);
    target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
    target.prSuList = Utils.findRequiredViewAsType(source, R.id.pr_su_list, "field 'prSuList'", PullToRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.ivDis = Utils.findRequiredViewAsType(source, R.id.iv_dis, "field 'ivDis'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a second unbind fails at the null check instead
    // of clearing the fields again.
    this.target = null;

    target.tvTitle = null;
    target.cl = null;
    target.rc = null;
    target.prSuList = null;
    target.progressBar = null;
    target.ivDis = null;
  }
}
