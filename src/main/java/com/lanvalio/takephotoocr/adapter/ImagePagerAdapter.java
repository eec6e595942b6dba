/*
 * Feeds a ViewPager one PhotoView per ImageBean, building each page when the pager asks for it and
 * removing it when it is destroyed. Each page's image comes from ImageUtils.showImage with the
 * bean's url. Tapping a page calls the optional listener.
 */
package com.lanvalio.takephotoocr.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.github.chrisbanes.photoview.PhotoView;
import com.lanvalio.takephotoocr.bean.ImageBean;
import com.lanvalio.takephotoocr.util.ImageUtils;

import java.util.List;

/**
 * One zoomable page per image; a tap on a page runs the listener.
 */
public class ImagePagerAdapter extends PagerAdapter {

    private final Context context;
    /**
     * Held by reference, not copied; after the list changes, the pager needs notifyDataSetChanged.
     */
    private final List<ImageBean> datas;
    private OnImageClickListener listener;

    public ImagePagerAdapter(Context context, List<ImageBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    public interface OnImageClickListener {
        void onClick();
    }

    public void setListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    public int getSize() {
        return datas.size();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the PhotoView itself as the page key, so a view matches only its
        // own object.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(context);
        ImageUtils.showImage(photoView, datas.get(position).getUrl());
        photoView.setOnClickListener(v -> {
            // The listener is read at tap time, so it may be set after pages exist; with none set,
            // taps do nothing.
            if (listener != null) {
                listener.onClick();
            }
        });
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
