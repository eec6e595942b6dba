/*
 * Binds each ImageBean's url into iv_image of item_image_see through ImageUtils.showImage.
 */
package com.lanvalio.takephotoocr.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvalio.takephotoocr.R;
import com.lanvalio.takephotoocr.bean.ImageBean;
import com.lanvalio.takephotoocr.util.ImageUtils;

import java.util.List;

/**
 * Thumbnails of a feedback entry's images.
 */
public class ImageSeeAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {

    public ImageSeeAdapter(@Nullable List<ImageBean> data) {
        super(R.layout.item_image_see, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {
        // showImage tags the view with the url, so a recycled cell shows only the image of its
        // latest item.
        ImageUtils.showImage(helper.getView(R.id.iv_image), item.getUrl());
    }
}
