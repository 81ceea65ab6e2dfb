/*
 * Shows a grid of up to maxCount complaint photos, plus a trailing add slot while the list holds
 * fewer than maxCount entries. Empty strings in the list are also drawn as add slots. Taps go to
 * an OnImageClickListener set with setOnImageClickListener. Add slots ask for the photo picker
 * with the number of free places, photos ask for a full-screen view, and the delete badge asks to
 * remove that photo. The adapter keeps the caller's list, so the caller changes it and notifies
 * the adapter to redraw.
 */
package com.norbetra.arsamall.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.utils.ViewClickUtils;

import java.util.List;

public class ComplaintsPhotoAdapter extends RecyclerView.Adapter<ComplaintsPhotoAdapter.ViewHolder> {
    private List<String> list;
    private Context context;
    private int maxCount;
    private OnImageClickListener imageClickListener;

    /**
     * Callbacks receive the adapter position of the tapped slot; availableCount is maxCount minus
     * the list size, with empty entries counted as used.
     */
    public interface OnImageClickListener {
        void showSelectPhotoDialog(int pos, int availableCount);

        void deletePhoto(int pos);

        void showFullScreenView(int pos);
    }

    public ComplaintsPhotoAdapter(Context context, List<String> list, int maxCount) {
        super();
        this.maxCount = maxCount;
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_complaints_pic, null);
        return new ViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Both views are hidden first because holders are recycled; each branch below then shows
        // only what its slot needs.
        holder.ivDelete.setVisibility(View.GONE);
        holder.ivPic.setVisibility(View.GONE);
        // With no photos and a positive maxCount, getItemCount is 1, so this single slot is the
        // add button offering all maxCount places.
        if (list.isEmpty()) {
            holder.ivPic.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.mipmap.icon_product_add).into(holder.ivPic);
            holder.ivPic.setOnClickListener(view -> {
                if (ViewClickUtils.isFastClick()) {
                    return;
                }
                if (imageClickListener != null) {
                    imageClickListener.showSelectPhotoDialog(position, maxCount - list.size());
                }
            });
        } else {
            // Slots that fall inside the list show either a photo or, for an empty entry, the add
            // icon; checking maxCount too keeps an oversized list from drawing past the limit.
            if (position < maxCount && position < list.size()) {
                holder.ivPic.setVisibility(View.VISIBLE);
                // 如果没有照片位置为add图片
                if (TextUtils.isEmpty(list.get(position))) {
                    // 添加
                    holder.ivPic.setOnClickListener(view -> {
                        if (ViewClickUtils.isFastClick()) {
                            return;
                        }
                        if (imageClickListener != null) {
                            imageClickListener.showSelectPhotoDialog(position, maxCount - list.size());
                        }
                    });
                    Glide.with(context).load(R.mipmap.icon_product_add).into(holder.ivPic);
                } else {
                    //如果是照片位置，显示照片
                    holder.ivPic.setOnClickListener(view -> {
                        if (ViewClickUtils.isFastClick()) {
                            return;
                        }
                        if (imageClickListener != null) {
                            imageClickListener.showFullScreenView(position);
                        }
                    });
                    holder.ivDelete.setVisibility(View.VISIBLE);
                    holder.ivDelete.setOnClickListener(view -> {
                        if (imageClickListener != null) {
                            imageClickListener.deletePhoto(position);
                        }
                    });
                    Glide.with(context).load(list.get(position)).into(holder.ivPic);
                }
            } else {
                // Positions past the end of the list can only be the extra slot that getItemCount
                // adds when the list is short.
                holder.ivPic.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.mipmap.icon_product_add).into(holder.ivPic);
                //最后一个位置添加照片
                holder.ivPic.setOnClickListener(view -> {
                    if (ViewClickUtils.isFastClick()) {
                        return;
                    }
                    if (imageClickListener != null) {
                        imageClickListener.showSelectPhotoDialog(position, maxCount - list.size());
                    }
                });
            }
        }
    }

    /**
     * Example with maxCount 3: two photos give 3 slots with the last one as add, three photos give
     * 3 slots with no add, and four photos still give 3, showing only the first three.
     */
    @Override
    public int getItemCount() {
        if (list.size() < maxCount) {
            return list.size() + 1;
        }
        return maxCount;
    }

    public void setOnImageClickListener(OnImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPic;
        private ImageView ivDelete;

        public ViewHolder(View view) {
            super(view);
            ivPic = view.findViewById(R.id.ivPic);
            ivDelete = view.findViewById(R.id.ivDelete);
        }
    }
}
