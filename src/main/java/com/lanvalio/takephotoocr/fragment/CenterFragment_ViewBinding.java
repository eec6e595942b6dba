/*
 * Connects CenterFragment's annotated fields to the views in its inflated layout and later clears
 * them. The constructor runs when ButterKnife.bind is given the fragment and its root view: it
 * looks up each id in the source view, casts the view to the field's type and assigns it. unbind
 * sets those fields back to null and drops its own reference to the fragment, so each binding is
 * used once per view lifecycle.
 */
package com.lanvalio.takephotoocr.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvalio.takephotoocr.R;

public class CenterFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are written; unbind sets it to null, which marks the binding as used
     * up.
     */
    private CenterFragment target;

    /**
     * Each lookup throws if the layout lacks the id or the view has another type, and the message
     * carries the quoted field name. A layout change therefore fails here at bind time rather than
     * later inside the fragment.
     */
    @UiThread
    public CenterFragment_ViewBinding(CenterFragment target, View source) {
        this.target = target;

        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageView.class);
        target.imgViptype = Utils.findRequiredViewAsType(source, R.id.img_viptype, "field 'imgViptype'", ImageView.class);
        target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txtType'", TextView.class);
        target.txtGoVipButtom = Utils.findRequiredViewAsType(source, R.id.txt_goVip_buttom, "field 'txtGoVipButtom'", TextView.class);
        target.txtVipTime = Utils.findRequiredViewAsType(source, R.id.txt_vip_time, "field 'txtVipTime'", TextView.class);
        target.txtTransNum = Utils.findRequiredViewAsType(source, R.id.txt_trans_num, "field 'txtTransNum'", TextView.class);
        target.txtPhoneCode = Utils.findRequiredViewAsType(source, R.id.txt_phone_code, "field 'txtPhoneCode'", TextView.class);
        target.txtCopy = Utils.findRequiredViewAsType(source, R.id.txt_copy, "field 'txtCopy'", TextView.class);
        target.lvPhoneCode = Utils.findRequiredViewAsType(source, R.id.lv_phone_code, "field 'lvPhoneCode'", LinearLayout.class);
        target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RelativeLayout.class);
        target.rvVipcenter = Utils.findRequiredViewAsType(source, R.id.rv_vipcenter, "field 'rvVipcenter'", RelativeLayout.class);
        target.rvFeedback = Utils.findRequiredViewAsType(source, R.id.rv_feedback, "field 'rvFeedback'", RelativeLayout.class);
        target.rvUpdate = Utils.findRequiredViewAsType(source, R.id.rv_update, "field 'rvUpdate'", RelativeLayout.class);
        target.imgHis = Utils.findRequiredViewAsType(source, R.id.img_his, "field 'imgHis'", ImageView.class);
        target.imgUpdate = Utils.findRequiredViewAsType(source, R.id.img_update, "field 'imgUpdate'", ImageView.class);
        target.rvUser = Utils.findRequiredViewAsType(source, R.id.rv_user, "field 'rvUser'", RelativeLayout.class);
        target.rvYinsi = Utils.findRequiredViewAsType(source, R.id.rv_yinsi, "field 'rvYinsi'", RelativeLayout.class);
        target.rv_login = Utils.findRequiredViewAsType(source, R.id.rv_login, "field 'rv_login'", RelativeLayout.class);
        target.txt_userinfo = Utils.findRequiredViewAsType(source, R.id.txt_userinfo, "field 'txt_userinfo'", TextView.class);
        target.txtVersionCode = Utils.findRequiredViewAsType(source, R.id.txt_versioncode, "field 'txtVersionCode'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CenterFragment target = this.target;
        // The target is cleared before the fields, so a repeat unbind fails here instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field lets the destroyed view hierarchy be released while the
        // fragment instance stays alive.
        target.banner = null;
        target.imgViptype = null;
        target.txtType = null;
        target.txtGoVipButtom = null;
        target.txtVipTime = null;
        target.txtTransNum = null;
        target.txtPhoneCode = null;
        target.txtCopy = null;
        target.lvPhoneCode = null;
        target.rvHistory = null;
        target.rvVipcenter = null;
        target.rvFeedback = null;
        target.rvUpdate = null;
        target.imgHis = null;
        target.imgUpdate = null;
        target.rvUser = null;
        target.rvYinsi = null;
        target.rv_login = null;
        target.txt_userinfo = null;
        target.txtVersionCode = null;
    }
}
