/*
 * Shows a single-choice list of type names, marking the row at currentPosition with the selected
 * icon and every other row with the unselected one.
 */
package com.lanvalio.takephotoocr.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvalio.takephotoocr.R;

import java.util.List;

public class TypeChoseAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;
    /**
     * Starts at 0, so the first entry counts as chosen until setCurrentPosition is called.
     */
    private int currentPosition = 0;

    /**
     * Falls back to the literal other-type label when data is null or has no entry at
     * currentPosition. For example, an empty list with position 0 returns the fallback.
     */
    public String getCurentType() {
        if (mData != null && mData.size() > currentPosition) {
            return mData.get(currentPosition);
        }
        return "其他";
    }

    public TypeChoseAdapter(@Nullable List<String> data) {
        super(R.layout.su_item_typelayout, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_type, item);
        helper.setImageResource(R.id.iv_icon, helper.getAdapterPosition() == currentPosition ? R.mipmap.su_xuanzhong : R.mipmap.su_weixuanzhong);
    }

    public void setCurrentPosition(int position) {
        // Only the old row and the new row are rebound, so just those two swap icons. Choosing the
        // row that is already selected notifies that row twice.
        int curPo = currentPosition;
        currentPosition = position;
        notifyItemChanged(curPo);
        notifyItemChanged(position);
    }

}
