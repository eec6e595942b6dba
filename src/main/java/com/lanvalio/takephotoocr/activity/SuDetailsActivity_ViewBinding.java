/*
 * Looks up sixteen views of a SuDetailsActivity by resource id, stores each in the matching field
 * of the activity, and clears every field on unbind. The one-argument constructor searches from
 * the window's decor view, so it needs the content view to be set already. Every lookup is
 * required: a missing id or a view of the wrong class throws during binding, and the message names
 * the quoted field.
 */
package com.lanvalio.takephotoocr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvalio.takephotoocr.R;

public class SuDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. It is nulled on unbind, which makes a second unbind
     * fail.
     */
    private SuDetailsActivity target;

    @UiThread
    public SuDetailsActivity_ViewBinding(SuDetailsActivity target) {
        // Searches the entire window hierarchy by handing the decor view to the two-argument
        // constructor.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SuDetailsActivity_ViewBinding(SuDetailsActivity target, View source) {
        this.target = target;

        target.ivDis = Utils.findRequiredViewAsType(source, R.id.iv_dis, "field 'ivDis'", ImageView.class);
        // tv_title2 is bound to tvTitle here, and tv_title is bound to tvContenTitle further down.
        // Keep these pairs in step with the fields in the activity.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle'", TextView.class);
        target.cl = Utils.findRequiredViewAsType(source, R.id.cl_, "field 'cl'", ConstraintLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvContenTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvContenTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.rcImag = Utils.findRequiredViewAsType(source, R.id.rc_imag, "field 'rcImag'", RecyclerView.class);
        target.rcChat = Utils.findRequiredViewAsType(source, R.id.rc_chat, "field 'rcChat'", RecyclerView.class);
        target.btBottom = Utils.findRequiredViewAsType(source, R.id.bt_bottom, "field 'btBottom'", Button.class);
        // The scroll container that the activity scrolls to the bottom after it loads replies.
        target.ns = Utils.findRequiredViewAsType(source, R.id.ns, "field 'ns'", NestedScrollView.class);
        target.tvReback = Utils.findRequiredViewAsType(source, R.id.tv_reback, "field 'tvReback'", TextView.class);
        target.progressBar2 = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar2'", ProgressBar.class);
        target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SuDetailsActivity target = this.target;
        // Throws if unbind already ran, because target is null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields releases the activity's hold on these views.
        target.ivDis = null;
        target.tvTitle = null;
        target.cl = null;
        target.tvTime = null;
        target.tvState = null;
        target.tvType = null;
        target.tvContenTitle = null;
        target.tvContent = null;
        target.rcImag = null;
        target.rcChat = null;
        target.btBottom = null;
        target.ns = null;
        target.tvReback = null;
        target.progressBar2 = null;
        target.tvEnd = null;
        target.relativeLayout = null;
    }
}
