/*
 * Shows a list of picture urls as swipeable full-screen pages, each with a position label, a
 * tap-to-close handler and a long-press save offer. init reads the url list and the start index
 * from the intent and installs PicPagerAdapter, which builds each page from the shared images
 * list. A save runs through an optional storage permission request, a background Glide download
 * and a media store insert, with the result toasted on the main thread.
 */
package com.norbetra.arsamall.ui.activity.common;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.hjq.toast.ToastUtils;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.utils.ImageLoadUtil;
import com.norbetra.arsamall.view.dialog.SavePicDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Full-screen picture preview: pages through the "images" urls starting at "pos"; a tap closes it,
 * a long press offers to save the picture to the album.
 */
public class PrePicActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Never null after init; a missing extra becomes an empty list, so the pager shows no pages.
     */
    private ArrayList<String> images;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pre_pic;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return false;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        images = getIntent().getStringArrayListExtra("images");
        if (images == null) {
            images = new ArrayList<>();
        }
        // images must be set before this line, because setAdapter makes the pager ask getCount
        // right away.
        viewPager.setAdapter(new PicPagerAdapter());
        // Callers may pass -1 (url not found) or nothing at all; both start on the first picture.
        int pos = getIntent().getIntExtra("pos", 0);
        // pos 0 is already the first page; an index past the end is ignored too, e.g. pos 5 with 3
        // images leaves the pager on page 1.
        if (pos > 0 && pos < images.size()) {
            viewPager.setCurrentItem(pos);
        }
    }

    /**
     * Downloads the picture through Glide and inserts it into the media store (below Android 10
     * after the storage permission is granted).
     */
    private void savePic(String url) {
        // From Android 10 (API 29) the permission request is skipped and treated as granted.
        Observable<Boolean> granted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? Observable.just(true)
                : new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Switching to the io scheduler before map matters: Glide's submit().get() blocks and must
        // not run on the main thread.
        granted.observeOn(Schedulers.io())
                .map(ok -> {
                    if (!ok) {
                        // A refused permission yields false, which shows the save_failed toast.
                        return false;
                    }
                    Bitmap bitmap = Glide.with(getApplicationContext()).asBitmap().load(url).submit().get();
                    // insertImage returns null when the insert fails, which also maps to false;
                    // the title carries the current time in milliseconds.
                    return MediaStore.Images.Media.insertImage(getContentResolver(), bitmap,
                            "arsamall_" + System.currentTimeMillis(), null) != null;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(ok -> ToastUtils.show(getString(ok ? R.string.saved_to_album : R.string.save_failed)),
                        e -> ToastUtils.show(getString(R.string.save_failed)));
    }

    private class PicPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = View.inflate(getContext(), R.layout.item_common_show_image, null);
            PhotoView pv = v.findViewById(R.id.pv);
            String url = images.get(position);
            ImageLoadUtil.loadImage(getContext(), url, pv);
            ((TextView) v.findViewById(R.id.tv_current)).setText((position + 1) + "/" + images.size());
            pv.setOnClickListener(view -> finish());
            pv.setOnLongClickListener(view -> {
                if (!TextUtils.isEmpty(url)) {
                    new SavePicDialog(getContext(), clicked -> savePic(url)).builder().show();
                }
                return true;
            });
            container.addView(v);
            return v;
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
}
