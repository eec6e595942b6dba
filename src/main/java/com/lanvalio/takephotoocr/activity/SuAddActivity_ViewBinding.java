/*
 * Looks up eleven views of an SuAddActivity by resource id, stores each in the matching field of
 * that activity, and clears them all again on unbind. The one-argument constructor searches from
 * the window's decor view, so it must run after the activity's content view is set. Each lookup is
 * required: a missing id or a view of the wrong class throws at binding time, and the message
 * names the quoted field.
 */
package com.lanvalio.takephotoocr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvalio.takephotoocr.R;

public class SuAddActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind nulls it, so each instance can be unbound only
     * once.
     */
    private SuAddActivity target;

    @UiThread
    public SuAddActivity_ViewBinding(SuAddActivity target) {
        // Delegates to the two-argument constructor and uses the whole window hierarchy as the
        // search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SuAddActivity_ViewBinding(SuAddActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Ids and field names do not line up one-to-one: cl_ feeds cl and ll_ feeds ll2. Renaming
        // either side means changing both.
        target.cl = Utils.findRequiredViewAsType(source, R.id.cl_, "field 'cl'", ConstraintLayout.class);
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.rcImag = Utils.findRequiredViewAsType(source, R.id.rc_imag, "field 'rcImag'", RecyclerView.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.rcType = Utils.findRequiredViewAsType(source, R.id.rc_type, "field 'rcType'", RecyclerView.class);
        target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll_, "field 'll2'", LinearLayout.class);
        target.btBottom = Utils.findRequiredViewAsType(source, R.id.bt_bottom, "field 'btBottom'", Button.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.ivDis = Utils.findRequiredViewAsType(source, R.id.iv_dis, "field 'ivDis'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SuAddActivity target = this.target;
        // A second call to unbind ends here, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views.
        target.tvTitle = null;
        target.cl = null;
        target.etTitle = null;
        target.etContent = null;
        target.rcImag = null;
        target.ll = null;
        target.rcType = null;
        target.ll2 = null;
        target.btBottom = null;
        target.progressBar = null;
        target.ivDis = null;
    }
}
