/*
 * Binds purchasable goods to rows showing the key, a cleaned message, the current price and the
 * original price.
 */
package com.lanvalio.takephotoocr.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvalio.takephotoocr.R;
import com.moli68.library.beans.MoGoodsBean;

import java.util.List;

public class VipAdapter extends BaseQuickAdapter<MoGoodsBean, BaseViewHolder> {


    public VipAdapter(int layoutResId, @Nullable List<MoGoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoGoodsBean item) {
        helper.setText(R.id.txt_vip_time, item.getKey());
        String trans_num = item.getMsg();
        // Removes every "time" substring from the message, so "30time" is shown as "30".
        if (trans_num.contains("time") || trans_num.contains("time")) {
            trans_num = trans_num.replace("time", "");
        }
        helper.setText(R.id.txt_trans_num, trans_num);
        // The current price comes from getAli with a yuan sign in front. The original-price line
        // uses getPrice.
        helper.setText(R.id.txt_xianjia, "￥" + item.getAli());
        helper.setText(R.id.txt_yuanjia, "原价:" + item.getPrice());
    }
}
