/*
 * Renders feedback entries as rows showing a time, the message text and a coloured reply status.
 */
package com.lanvalio.takephotoocr.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvalio.takephotoocr.R;
import com.moli68.library.beans.MoBugBean;
import com.moli68.library.util.Utils;

import java.util.List;
import java.util.Random;

public class SuggestListAdapter extends BaseQuickAdapter<MoBugBean, BaseViewHolder> {
    private Random random = new Random();

    public SuggestListAdapter(@Nullable List<MoBugBean> data) {
        super(R.layout.su_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoBugBean item) {
        helper.setText(R.id.tv_time, item.getCtime());
        // The background is set on every bind because a recycled row keeps whatever the previous
        // item left on it.
        helper.setBackgroundRes(R.id.ll, R.drawable.selecter_bt_pre_msg);
        // The status starts as the awaiting-reply label in red. A dispose value that
        // Utils.isNotEmpty accepts switches it to the replied label in colorXiaoHao.
        String text = "待客服回复";
        if (Utils.isNotEmpty(item.getDispose())) {
            text = "已回复";
            helper.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.colorXiaoHao));
        } else {
            helper.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.red));
        }
        helper.setText(R.id.tv_state, text);

        helper.setText(R.id.tv_content, item.getMsg());

    }
}
