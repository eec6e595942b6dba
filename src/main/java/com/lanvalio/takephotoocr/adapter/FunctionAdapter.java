/*
 * Binds FunctionBean items into a BaseQuickAdapter list whose item layout is chosen by the caller.
 */
package com.lanvalio.takephotoocr.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvalio.takephotoocr.R;
import com.lanvalio.takephotoocr.bean.FunctionBean;

import java.util.List;

/**
 * Card grid: each item shows its icon and name.
 */
public class FunctionAdapter extends BaseQuickAdapter<FunctionBean, BaseViewHolder> {

    /**
     * layoutResId must contain iv_function and tv_function, which convert fills.
     */
    public FunctionAdapter(int layoutResId, @Nullable List<FunctionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FunctionBean item) {
        // imgRes is a drawable resource id set by the caller; a bean that was never set gives 0.
        helper.setImageResource(R.id.iv_function, item.getImgRes());
        helper.setText(R.id.tv_function, item.getName());
    }
}
