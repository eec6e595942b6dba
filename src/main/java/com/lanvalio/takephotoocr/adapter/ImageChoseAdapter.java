/*
 * Backs a RecyclerView of picked image uri strings, followed by a trailing add cell, capped at max
 * images. The adapter keeps its own list, filled from the constructor's data, so later changes to
 * the caller's list don't show. AddDatas and repeleceData change that list and notify the view.
 * Clicks go to one listener: the add cell reports how many more images may be picked, and an image
 * cell reports its position.
 */
package com.lanvalio.takephotoocr.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvalio.takephotoocr.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picked images (uri strings), followed by an add cell while fewer than max are picked.
 */
public class ImageChoseAdapter extends RecyclerView.Adapter<ImageChoseAdapter.ViewHolder> {

    private final Context context;
    private final int max;
    /**
     * AddDatas stops at max entries; the constructor copies all of data as given.
     */
    private final List<String> datas = new ArrayList<>();
    private final OnItemClickListener listener;

    public ImageChoseAdapter(Context context, int max, List<String> data, OnItemClickListener listener) {
        this.context = context;
        this.max = max;
        this.listener = listener;
        if (data != null) {
            datas.addAll(data);
        }
    }

    public interface OnItemClickListener {
        /**
         * @param remaining how many more images may be picked
         */
        void OnAddItemClick(int remaining);

        void OnItemClick(int postion);
    }

    public List<String> getDatas() {
        // Returns the live list, not a copy; changing it without a notify call leaves the view
        // stale.
        return datas;
    }

    /**
     * Appends the images, dropping any beyond max.
     */
    public void AddDatas(List<String> list) {
        for (String url : list) {
            // Entries past the cap are skipped, not treated as an error: with max 9, 7 picked and
            // 4 new, only the first 2 are added.
            if (datas.size() < max) {
                datas.add(url);
            }
        }
        notifyDataSetChanged();
    }

    public void repeleceData(String url, int position) {
        // Out-of-range positions are ignored, and only the changed cell is rebound.
        if (position >= 0 && position < datas.size()) {
            datas.set(position, url);
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemCount() {
        // One extra cell for adding while below max: max 9 with 3 images gives 4 cells, and with 9
        // images it gives 9, so the add cell disappears.
        return datas.size() < max ? datas.size() + 1 : datas.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image_chose, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Positions at or past the data size are the add cell, which shows tvAdd and an empty
        // image.
        boolean isAdd = position >= datas.size();
        holder.ivImage.setImageURI(isAdd ? null : Uri.parse(datas.get(position)));
        holder.tvAdd.setVisibility(isAdd ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // Reads getAdapterPosition at click time rather than the bound position, since the
            // list may have changed after binding; remaining is max minus the current size, for
            // example 9 - 3 = 6.
            if (holder.getAdapterPosition() >= datas.size()) {
                listener.OnAddItemClick(max - datas.size());
            } else {
                listener.OnItemClick(holder.getAdapterPosition());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivImage;
        final View tvAdd;

        ViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            tvAdd = itemView.findViewById(R.id.tv_add);
        }
    }
}
