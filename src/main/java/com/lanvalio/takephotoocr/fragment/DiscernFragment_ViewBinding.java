/*
 * Binds and releases the five @BindView fields of DiscernFragment. The constructor looks up each
 * field in the inflated layout by ID and casts it, and unbind sets them back to null.
 * ButterKnife.bind in DiscernFragment.onCreateView returns this object as the fragment's Unbinder.
 */
package com.lanvalio.takephotoocr.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvalio.takephotoocr.R;

public class DiscernFragment_ViewBinding implements Unbinder{
  private DiscernFragment target;

  @UiThread
  public DiscernFragment_ViewBinding(DiscernFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or the view has another type; the quoted
    // text names the field in that message.
    target.rvTakephoto = Utils.findRequiredViewAsType(source, R.id.rv_takephoto, "field 'rvTakephoto'", RelativeLayout.class);
    target.rvBendi = Utils.findRequiredViewAsType(source, R.id.rv_bendi, "field 'rvBendi'", RelativeLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscernFragment target = this.target;
    // A second unbind throws instead of passing silently, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTakephoto = null;
    target.rvBendi = null;
    target.banner = null;
    target.textView1 = null;
    target.textView2 = null;
  }
}
