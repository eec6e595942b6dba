/*
 * Binds the views of a DiscernResultActivity to its fields by id and clears them again. The
 * one-argument constructor passes the window's decor view as the root to search. The two-argument
 * one looks up each required view and casts it to the field's declared type. unbind nulls the
 * target and every field the constructor set. A second call to unbind throws, so it must run only
 * once per binding.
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

import com.github.chrisbanes.photoview.PhotoView;
import com.ldoublem.loadingviewlib.view.LVCircularRing;
import com.lanvalio.takephotoocr.R;

public class DiscernResultActivity_ViewBinding implements Unbinder {
    private DiscernResultActivity target;

    @UiThread
    public DiscernResultActivity_ViewBinding(DiscernResultActivity target) {
        // Searches the whole window, so setContentView must already have run on the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DiscernResultActivity_ViewBinding(DiscernResultActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if source lacks the id or the view has another type. The
        // layout ids and these field types must therefore stay in step.
        target.headBack = Utils.findRequiredViewAsType(source, R.id.head_back, "field 'headBack'", ImageView.class);
        target.headCenterTitle = Utils.findRequiredViewAsType(source, R.id.head_center_title, "field 'headCenterTitle'", TextView.class);
        target.headRelative = Utils.findRequiredViewAsType(source, R.id.head_relative, "field 'headRelative'", RelativeLayout.class);
        target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
        target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", ImageView.class);
        target.rvPlay = Utils.findRequiredViewAsType(source, R.id.rv_play, "field 'rvPlay'", RelativeLayout.class);
        target.rvCopy = Utils.findRequiredViewAsType(source, R.id.rv_copy, "field 'rvCopy'", RelativeLayout.class);
        target.rvPutout = Utils.findRequiredViewAsType(source, R.id.rv_putout, "field 'rvPutout'", RelativeLayout.class);
        target.rvCheeck = Utils.findRequiredViewAsType(source, R.id.rv_cheeck, "field 'rvCheeck'", RelativeLayout.class);
        target.rvTrans = Utils.findRequiredViewAsType(source, R.id.rv_trans, "field 'rvTrans'", RelativeLayout.class);
        target.photoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'photoView'", PhotoView.class);
        target.txtPutout = Utils.findRequiredViewAsType(source, R.id.txt_putout, "field 'txtPutout'", TextView.class);
        target.txtCheeck = Utils.findRequiredViewAsType(source, R.id.txt_cheeck, "field 'txtCheeck'", TextView.class);
        target.loadingLvnews = Utils.findRequiredViewAsType(source, R.id.loading_lvnews, "field 'loadingLvnews'", LVCircularRing.class);
        target.txtPlay = Utils.findRequiredViewAsType(source, R.id.txt_play, "field 'txtPlay'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing this.target before the fields means a repeat call hits the null check and
        // throws IllegalStateException instead of running twice.
        DiscernResultActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every field set in the constructor is nulled here. A view field added to or removed from
        // one list needs the same change in the other.
        target.headBack = null;
        target.headCenterTitle = null;
        target.headRelative = null;
        target.editContent = null;
        target.imgPlay = null;
        target.rvPlay = null;
        target.rvCopy = null;
        target.rvPutout = null;
        target.rvCheeck = null;
        target.rvTrans = null;
        target.photoView = null;
        target.txtPutout = null;
        target.txtCheeck = null;
        target.loadingLvnews = null;
        target.txtPlay = null;
    }

}
