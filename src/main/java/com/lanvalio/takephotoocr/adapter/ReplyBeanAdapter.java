/*
 * Fills item_reply rows from ReplyBean fields through BaseQuickAdapter's convert hook.
 */
package com.lanvalio.takephotoocr.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvalio.takephotoocr.R;
import com.lanvalio.takephotoocr.bean.ReplyBean;

import java.util.List;

/**
 * Reply thread of a feedback entry: who wrote each message, when, and what.
 */
public class ReplyBeanAdapter extends BaseQuickAdapter<ReplyBean, BaseViewHolder> {

    public ReplyBeanAdapter(@Nullable List<ReplyBean> data) {
        super(R.layout.item_reply, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReplyBean item) {
        // Messages of type ReplyBean.RIGHT are labelled 我 (me); any other type shows the staff
        // name from getStaff.
        helper.setText(R.id.tv_name, item.getType() == ReplyBean.RIGHT ? "我" : item.getStaff());
        helper.setText(R.id.tv_time, item.getAddtime());
        helper.setText(R.id.tv_content, item.getDescribe());
    }
}
