/*
 * Shows the goods for one of two offers, picked by the "vip_pay_type" intent extra, and starts a
 * payment when the user taps a row or the main button. initDatas filters the DataModel goods into
 * numBeanData, sorts them with ComparatorApplist and builds a VipAdapter over that same list.
 * initAction reads numBeanData by the tapped position, so initDatas must run first and create the
 * adapter. Both kinds of tap end in showPayDialog, which asks for WeChat or Alipay when the bean
 * offers both and otherwise goes straight to Alipay.
 */
package com.lanvalio.takephotoocr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvalio.takephotoocr.R;
import com.lanvalio.takephotoocr.adapter.VipAdapter;
import com.lanvalio.takephotoocr.comparator.ComparatorApplist;
import com.lanvalio.takephotoocr.dialog.PayTypeDialog;
import com.lanvalio.takephotoocr.util.PayWayUtils;
import com.moli68.library.DataModel;
import com.moli68.library.beans.MoGoodsBean;
import com.moli68.library.util.ToastUtils;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class VipActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.head_back)
    ImageView headBack;
    @BindView(R.id.head_center_title)
    TextView headCenterTitle;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.recy_vip)
    RecyclerView recyVip;
    @BindView(R.id.txt_kefu)
    TextView txtKefu;
    /**
     * Every goods bean from DataModel; the main button searches this full list, not the filtered
     * one.
     */
    private List<MoGoodsBean> goodsBeans;
    private VipAdapter adapter;
    /**
     * The adapter is built over this same list object, so a row position from the adapter is also
     * an index into it.
     */
    private List<MoGoodsBean> numBeanData;
    /**
     * Read from the intent in initDatas; only "from_vip_num" and "from_vip_time" lead to a list
     * and a button action.
     */
    String payType;

    /**
     * 弹出支付方式选择框。若微信和支付宝都支持，则弹框供用户选择，
     * 否则直接发起支付宝支付
     *
     * @param goods_id 商品id
     * @param bean     商品信息
     */
    private void showPayDialog(int goods_id, MoGoodsBean bean) {
        // PayWayUtils decides from the bean whether both payment ways are offered.
        if (PayWayUtils.hasBothTwoPayTypes(bean)) {
            PayTypeDialog dialog = new PayTypeDialog(VipActivity.this);
            dialog.show();
            // The listener is attached after show(); the choice arrives as 1 for WeChat and 2 for
            // Alipay, and any other value does nothing.
            dialog.setOnPayTypeListener(new PayTypeDialog.onPayTypeCliclListener() {
                @Override
                public void onPayTypeListener(int paytype) {
                    switch (paytype) {
                        case 1://微信支付
                            // Paying needs a logged-in user; otherwise LoginActivity opens with
                            // where_from_ac = 1 and a toast asks the user to log in, and nothing
                            // is paid until the user taps again.
                            if (DataModel.getDefault().isHasLogin())
                                payByWeChat(goods_id, "YOUR_WECHAT_APP_ID");
                            else {
                                Intent intent = new Intent(VipActivity.this, LoginActivity.class);
                                intent.putExtra("where_from_ac", 1);
                                startActivity(intent);
                                ToastUtils.showShortToast("未登录，请先登录哦");
                            }
                            break;
                        case 2://支付宝支付
                            if (DataModel.getDefault().isHasLogin())
                                payByAlipay(goods_id);
                            else {
                                Intent intent = new Intent(VipActivity.this, LoginActivity.class);
                                intent.putExtra("where_from_ac", 1);
                                startActivity(intent);
                                ToastUtils.showShortToast("未登录，请先登录哦");
                            }
                            break;
                    }
                }
            });
        } else {
            // Goods with a single payment way skip the chooser and the login check made in the
            // dialog branch.
            payByAlipay(goods_id);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife finds the @BindView fields among the window's views, so it can only succeed
        // once the content view is in place.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Both clicks go to onClick, which tells them apart by view id.
        headBack.setOnClickListener(this::onClick);
        headBack.setImageResource(R.mipmap.ic_back);
        headCenterTitle.setText("会员中心");
        button.setOnClickListener(this::onClick);
    }

    @Override
    public void refreshUI() {

    }

    @Override
    protected void initAction() {
        // adapter exists only if initDatas matched a payType case and found goods, so this has to
        // run after initDatas.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes numBeanData, the list the adapter shows, so the bean and
                // good id paid for are those of the tapped row.
                showPayDialog(numBeanData.get(position).getGood_id(), numBeanData.get(position));
            }
        });
    }

    @Override
    protected void initDatas() {
        payType = getIntent().getStringExtra("vip_pay_type");
        goodsBeans = DataModel.getDefault().getGds();
        numBeanData = new LinkedList<>();
        // "from_vip_num" keeps the beans whose key is one of three character-pack keys, and
        // "from_vip_time" keeps those whose msg contains "time". Any other value leaves the list
        // empty and sets no adapter.
        switch (payType) {
            case "from_vip_num":
                if (goodsBeans != null && goodsBeans.size() > 0) {
                    for (MoGoodsBean data : goodsBeans) {
                        Log.e("TAG", data.toString());
                        if (data.getKey().equals("35万翻译字符") || data.getKey().equals("15万翻译字符") || data.getKey().equals("5万翻译字符")) {
                            numBeanData.add(data);
                        }
                    }
                    // Sorting before the adapter is built makes the rows appear in
                    // ComparatorApplist order.
                    Collections.sort(numBeanData, new ComparatorApplist());
                    adapter = new VipAdapter(R.layout.item_vip, numBeanData);
                    recyVip.setLayoutManager(new LinearLayoutManager(this));
                    recyVip.setAdapter(adapter);
                }
                break;
            case "from_vip_time":
                if (goodsBeans != null && goodsBeans.size() > 0) {
                    for (int i = 0; i < goodsBeans.size(); i++) {
                        MoGoodsBean data = goodsBeans.get(i);
                        if (data.getMsg().contains("time")) {
                            numBeanData.add(data);
                        }
                    }
                    Collections.sort(numBeanData, new ComparatorApplist());
                    adapter = new VipAdapter(R.layout.item_vip, numBeanData);
                    recyVip.setLayoutManager(new LinearLayoutManager(this));
                    recyVip.setAdapter(adapter);
                }
                break;
        }
        // The support QQ text is replaced only when DataModel holds a non-empty QQ number;
        // otherwise the layout's text stays.
        if (!TextUtils.isEmpty(DataModel.getDefault().getdata().getQq())) {
            txtKefu.setText("客服QQ:" + DataModel.getDefault().getdata().getQq());
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_back:
                finish();
                break;
            case R.id.button:
                // The button buys a fixed product for each mode: the bean whose val is "5" for
                // character packs, the one keyed "年度vip" for time plans. Each matching bean in
                // goodsBeans calls showPayDialog, so two matches start two flows.
                switch (payType) {
                    case "from_vip_num":
                        if (goodsBeans != null && goodsBeans.size() > 0) {
                            for (MoGoodsBean data : goodsBeans) {
                                if (data.getVal().equals("5")) {
                                    showPayDialog(data.getGood_id(), data);
                                }
                            }
                        }
                        break;
                    case "from_vip_time":
                        if (goodsBeans != null && goodsBeans.size() > 0) {
                            for (MoGoodsBean data : goodsBeans) {
                                if (data.getKey().equals("年度vip")) {
                                    showPayDialog(data.getGood_id(), data);
                                }
                            }
                        }
                        break;
                }
                break;

        }
    }
}
