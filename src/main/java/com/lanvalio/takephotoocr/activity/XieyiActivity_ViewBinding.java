/*
 * Binds XieyiActivity's six view fields by id and clears them again, in the Unbinder form that
 * ButterKnife.bind returns. The one-argument constructor searches the activity's decor view, and
 * the two-argument one searches any given root. findRequiredViewAsType fails with a message naming
 * the field when an id is missing or has another view type.
 */
package com.lanvalio.takephotoocr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.lanvalio.takephotoocr.R;

public class XieyiActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the binding as cleared.
     */
    private XieyiActivity target;

    @UiThread
    public XieyiActivity_ViewBinding(XieyiActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public XieyiActivity_ViewBinding(XieyiActivity target, View source) {
        this.target = target;

        target.headBack = Utils.findRequiredViewAsType(source, R.id.head_back, "field 'headBack'", ImageView.class);
        target.headTitles = Utils.findRequiredViewAsType(source, R.id.head_titles, "field 'headTitles'", TextView.class);
        target.headRelative = Utils.findRequiredViewAsType(source, R.id.head_relative, "field 'headRelative'", RelativeLayout.class);
        target.wvHelp = Utils.findRequiredViewAsType(source, R.id.wv_help, "field 'wvHelp'", WebView.class);
        target.prvRefresh = Utils.findRequiredViewAsType(source, R.id.prv_refresh, "field 'prvRefresh'", PullToRefreshLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        XieyiActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields so this binding no longer references the activity.
        this.target = null;

        target.headBack = null;
        target.headTitles = null;
        target.headRelative = null;
        target.wvHelp = null;
        target.prvRefresh = null;
        target.progressBar = null;
    }
}
