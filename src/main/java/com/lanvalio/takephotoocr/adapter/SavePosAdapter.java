/*
 * Binds saved WordsBean records into a draggable list, showing each record's content text. Tapping
 * a row's delete icon deletes the record from the LitePal database by its id, removes it from the
 * adapter's list and closes the swipe menu. Tapping the content area passes the view and position
 * to the listener registered through setOnItemClickLitener.
 */
package com.lanvalio.takephotoocr.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.lanvalio.takephotoocr.R;
import com.lanvalio.takephotoocr.bean.WordsBean;
import com.moli68.library.util.ToastUtils;

import java.util.List;

import org.litepal.crud.DataSupport;

public class SavePosAdapter extends BaseItemDraggableAdapter<WordsBean, BaseViewHolder> {

    private List<WordsBean> datas;

    public SavePosAdapter(int layoutResId, @Nullable List<WordsBean> data) {
        super(layoutResId, data);
        datas = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, WordsBean wordsBean) {
        helper.setText(R.id.txt_his_content, wordsBean.getContent());
        // helper.getPosition() is read when the tap happens, not at bind time, so the index used
        // for removal reflects any rows moved by dragging since this row was bound.
        helper.getView(R.id.img_delete).setOnClickListener(view -> {
            EasySwipeMenuLayout swipeMenu = helper.getView(R.id.es);
            DataSupport.delete(WordsBean.class, wordsBean.getId());
            ToastUtils.showShortToast("删除成功");
            remove(helper.getPosition());
            notifyItemChanged(helper.getPosition());
            swipeMenu.resetStatus();
        });
        helper.getView(R.id.content).setOnClickListener(view -> {
            mOnItemClickLitener.onItemClick(view, helper.getPosition());
        });
    }


    /**
     * The content click handler does not check this for null, so setOnItemClickLitener must be
     * called before any content tap.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
