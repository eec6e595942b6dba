/*
 * Builds the account screen from a layout, binds its widgets through ButterKnife and fills them
 * from the shared DataModel singleton: VIP badge and expiry, translated-character count, device
 * code and login label. onCreateView binds the views, routes the clickable rows to onClick, then
 * loads data before drawing the VIP state. onResume reloads the data and the login label each time
 * the fragment returns. onClick turns a tap into an Intent for another screen, a Bugly upgrade
 * check or a clipboard copy, and onDestroyView releases the bindings.
 */
package com.lanvalio.takephotoocr.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvalio.takephotoocr.R;
import com.lanvalio.takephotoocr.activity.HelpActivity;
import com.lanvalio.takephotoocr.activity.HistoryActivity;
import com.lanvalio.takephotoocr.activity.LoginActivity;
import com.lanvalio.takephotoocr.activity.SuggestListActivity;
import com.lanvalio.takephotoocr.activity.VipActivity;
import com.lanvalio.takephotoocr.activity.XieyiActivity;
import com.moli68.library.DataModel;
import com.moli68.library.beans.MoMemberBean;
import com.moli68.library.util.ToastUtils;
import com.moli68.library.util.Utils;
import com.tencent.bugly.beta.Beta;

public class CenterFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.txt_goVip_buttom)
    TextView txtGoVipButtom;
    @BindView(R.id.banner)
    ImageView banner;
    @BindView(R.id.img_viptype)
    ImageView imgViptype;
    @BindView(R.id.txt_type)
    TextView txtType;
    @BindView(R.id.txt_vip_time)
    TextView txtVipTime;
    @BindView(R.id.txt_trans_num)
    TextView txtTransNum;
    @BindView(R.id.txt_phone_code)
    TextView txtPhoneCode;
    @BindView(R.id.txt_copy)
    TextView txtCopy;
    @BindView(R.id.lv_phone_code)
    LinearLayout lvPhoneCode;
    @BindView(R.id.rv_history)
    RelativeLayout rvHistory;
    @BindView(R.id.rv_vipcenter)
    RelativeLayout rvVipcenter;
    @BindView(R.id.rv_feedback)
    RelativeLayout rvFeedback;
    @BindView(R.id.rv_update)
    RelativeLayout rvUpdate;
    @BindView(R.id.img_his)
    ImageView imgHis;
    @BindView(R.id.img_update)
    ImageView imgUpdate;
    @BindView(R.id.rv_user)
    RelativeLayout rvUser;
    @BindView(R.id.rv_yinsi)
    RelativeLayout rvYinsi;
    /**
     * Handle returned by ButterKnife.bind in onCreateView; onDestroyView uses it to null the bound
     * views, and calling it a second time throws.
     */
    Unbinder unbinder;
    @BindView(R.id.rv_login)
    RelativeLayout rv_login;
    @BindView(R.id.txt_userinfo)
    TextView txt_userinfo;
    @BindView(R.id.txt_versioncode)
    TextView txtVersionCode;
    /**
     * Member record read from DataModel in initData; initAction dereferences it, so initData must
     * run first.
     */
    private MoMemberBean vip;

    /**
     * Picks the badge and status text from DataModel's expiry check. When it reports expired, it
     * shows the plain icon, the not-activated label and a visible upgrade button. Otherwise it
     * shows the gold icon and the activated label, and hides the button with INVISIBLE so the
     * button keeps its layout space. Both branches print the stored end time.
     */
    private void initAction () {

        if (DataModel.getDefault().IsVipOutOffTime() ) {
            imgViptype.setImageResource(R.mipmap.ic_vip);
            txtType.setText("VIP状态:未开通");
            txtGoVipButtom.setVisibility(View.VISIBLE);
            txtVipTime.setText("会员到期时间" + vip.getEnd_time());
        } else {
            imgViptype.setImageResource(R.mipmap.ic_vip_god);
            txtType.setText("VIP状态:已开通");
            txtGoVipButtom.setVisibility(View.INVISIBLE);
            txtVipTime.setText("会员到期时间" + vip.getEnd_time());
        }
    }

    /**
     * Caches the member record in vip, then fills the character count, the device code from
     * Utils.getDevice and the version label; the copy action later puts the device label on the
     * clipboard.
     */
    private void initData () {
        vip = DataModel.getDefault().getVip();
        txtTransNum.setText("翻译字符数：" + vip.getCount());
        txtPhoneCode.setText("设备编号:" + Utils.getDevice(getActivity()));
        txtVersionCode.setText("检查更新  15.0");
    }

    private void initvView () {
        rvHistory.setOnClickListener(this::onClick);
        rvFeedback.setOnClickListener(this::onClick);
        rvUpdate.setOnClickListener(this::onClick);
        rvVipcenter.setOnClickListener(this::onClick);
        txtCopy.setOnClickListener(this::onClick);
        txtGoVipButtom.setOnClickListener(this::onClick);
        rvUser.setOnClickListener(this::onClick);
        rvYinsi.setOnClickListener(this::onClick);
        rv_login.setOnClickListener(this::onClick);


    }

    @Override
    public void onClick (View v) {
        // Stays null for actions that open no screen, the upgrade check and the copy, so the final
        // guard skips startActivity.
        Intent i = null;
        switch (v.getId()) {
            case R.id.rv_history:
                i = new Intent(getActivity(), HistoryActivity.class);
                break;
            case R.id.rv_update:
                Beta.checkUpgrade();
                break;
            case R.id.rv_feedback:
                i = new Intent(getActivity(), SuggestListActivity.class);
                break;
            // The VIP row and the upgrade button both open the VIP screen with the same
            // vip_pay_type extra, so that screen cannot tell them apart by this extra.
            case R.id.rv_vipcenter:
                i = new Intent(getActivity(), VipActivity.class);
                i.putExtra("vip_pay_type", "from_vip_time");
                break;
            case R.id.rv_user:
                i = new Intent(getActivity(), XieyiActivity.class);
                break;
            case R.id.rv_yinsi:
                i = new Intent(getActivity(), HelpActivity.class);
                break;
            case R.id.rv_login:
                i = new Intent(getActivity(), LoginActivity.class);
                break;
            //复制
            case R.id.txt_copy:
                // Copies the whole label as set by initData, prefix included.
                if (!TextUtils.isEmpty(txtPhoneCode.getText().toString())) {
                    ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(txtPhoneCode.getText());
                    Toast.makeText(getActivity(), "复制成功。", Toast.LENGTH_LONG).show();
                } else {
                    ToastUtils.showShortToast("暂无复制内容");
                }
                break;
            case R.id.txt_goVip_buttom:
                i = new Intent(getActivity(), VipActivity.class);
                i.putExtra("vip_pay_type", "from_vip_time");
                break;

        }
        if (i != null) {
            startActivity(i);
        }
    }

    @Nullable @Override public View onCreateView (@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_center, container, false);
        // Binding must happen before the init calls, because each of them writes to bound fields;
        // initData must come before initAction because initAction reads vip.
        unbinder = ButterKnife.bind(this, rootView);
        initvView();
        initData();
        initAction();
        return rootView;
    }

    @Override
    public void onDestroyView () {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume () {
        super.onResume();
        // Rereads the member record and device data so changes made on other screens show on
        // return. It then sets the login row to the stored phone when logged in, or to a login
        // prompt otherwise.
        initData();
        txt_userinfo.setText(
                DataModel.getDefault().isHasLogin()?
                        "用户已登录:"+DataModel.getDefault().getLoginPhone():
                        "点此登录账号"
        );

    }


}
