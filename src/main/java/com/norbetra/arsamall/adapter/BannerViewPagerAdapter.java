/*
 * Supplies the pages of a product banner ViewPager from a list of image entries. Entries whose
 * type is "2" become JzvdStd video players showing a cover image, and every other entry becomes an
 * ImageView. instantiateItem adds each page view to the container and returns that same view as
 * the page key. That is why isViewFromObject compares by identity and destroyItem can cast the key
 * back to a View and remove it. Tapping an image opens PrePicActivity with only the non-video URLs
 * and an index adjusted to that shorter list.
 */
package com.norbetra.arsamall.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import cn.jzvd.JzvdStd;

import com.blankj.utilcode.util.ActivityUtils;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.bean.goods.GoodsInfoBean;
import com.norbetra.arsamall.ui.activity.common.PrePicActivity;
import com.norbetra.arsamall.utils.ImageLoadUtil;
import com.norbetra.arsamall.utils.ViewClickUtils;

import java.util.ArrayList;

public class BannerViewPagerAdapter extends PagerAdapter {
    /**
     * Stored as passed in; getCount reads its size on every call, so pages follow whatever the
     * list holds when the pager asks.
     */
    private ArrayList<GoodsInfoBean.ImgListBean> images;

    public BannerViewPagerAdapter(ArrayList<GoodsInfoBean.ImgListBean> images) {
        super();
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        GoodsInfoBean.ImgListBean bean = images.get(position);
        if (TextUtils.equals(bean.getType(), "2")) {
            JzvdStd jzvdStd = new JzvdStd(container.getContext());
            // Swaps the player's start button icon for the app's video icon.
            ImageView start = jzvdStd.findViewById(R.id.start);
            start.setImageResource(R.mipmap.icon_click_video);
            jzvdStd.stopNestedScroll();
            jzvdStd.setUp(bean.getUrl(), "");
            // The poster shows the entry's cover image, while setUp above takes the video URL.
            ImageLoadUtil.loadImageGoodsBanner(container.getContext(), bean.getCover(), jzvdStd.posterImageView);
            container.addView(jzvdStd, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return jzvdStd;
        } else {
            ImageView img = new ImageView(container.getContext());
            img.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageLoadUtil.loadImageGoodsBanner(container.getContext(), bean.getUrl(), img);
            img.setOnClickListener(view -> {
                if (ViewClickUtils.isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                ArrayList<String> urls = new ArrayList<>();
                int videosBefore = 0;
                // Example: for [image, video, image], tapping position 2 gives urls [url0, url2]
                // and videosBefore 1, so pos is 1, the second URL in the preview list.
                for (GoodsInfoBean.ImgListBean item : images) {
                    if (!TextUtils.equals(item.getType(), "2")) {
                        urls.add(item.getUrl());
                    } else if (images.indexOf(item) < position) {
                        videosBefore++;
                    }
                }
                bundle.putStringArrayList("images", urls);
                // The index is shifted back by the videos before the tapped image.
                bundle.putInt("pos", position - videosBefore);
                ActivityUtils.startActivity(bundle, PrePicActivity.class);
            });
            container.addView(img, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return img;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
