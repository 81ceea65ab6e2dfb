/*
 * Shows a full-screen image viewer that pages through a list of image paths with zoomable views.
 * ShowImageBuilder collects the paths, a prefix added to each path when loading, and a starting
 * index, then build() passes them to the dialog. onCreate sizes the window to fill the screen and
 * sets up the pager. Each page shows its position as "n/total", and tapping a page closes the
 * dialog.
 */
package com.norbetra.arsamall.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.utils.ImageLoadUtil;

import java.util.ArrayList;
import java.util.List;

public class CommonShowImageDialog extends Dialog {

    private ViewPager vp;

    private PhotoPagerAdapter mAdapter;

    private List<String> paths;
    private String prefix;
    private int current;

    private CommonShowImageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public CommonShowImageDialog(Context context, List<String> paths, String prefix, int current) {
        this(context, R.style.MMTheme_AnimScaleDialog);
        this.paths = paths;
        this.prefix = prefix;
        this.current = current;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_show_image);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        vp = findViewById(R.id.vp);
        init();
    }

    private void init() {
        mAdapter = new PhotoPagerAdapter();
        vp.setAdapter(new PhotoPagerAdapter());
        // The start index is applied only when it lies inside the list. With 3 paths, current 2
        // opens the third image, while 5 leaves the pager on the first.
        if (current<=paths.size()-1){
            vp.setCurrentItem(current);
        }
    }

    class PhotoPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // Each page is inflated fresh, not recycled; destroyItem removes it from the container
            // when the pager discards it.
            View v = View.inflate(getContext(), R.layout.item_common_show_image, null);
            PhotoView pv = v.findViewById(R.id.pv);
            // The prefix is joined by plain string concatenation, so it must include any
            // separator. For example, "img/" plus "a.jpg" loads "img/a.jpg".
            ImageLoadUtil.loadImage(getContext(),prefix+paths.get(position),pv);
            v.setOnClickListener(view -> dismiss());
            ((TextView)v.findViewById(R.id.tv_current)).setText((position+1)+"/"+paths.size());
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are matched by the view itself, because instantiateItem returns the inflated
            // view as the page key.
            return view == object;
        }
    }

    public static class ShowImageBuilder{
        private Context context;
        private List<String> mPaths;
        private String mPrefix;
        private int mCurrent ;

        public ShowImageBuilder(Context context) {
            this.context = context;
            mCurrent = 0;
            mPrefix = "";
            mPaths = new ArrayList<>();
        }

        /**
         * Null or empty paths are skipped, so they never count toward the "n/total" label.
         */
        public ShowImageBuilder setPath(String path){
            if (!TextUtils.isEmpty(path)) mPaths.add(path);
            return this;
        }
        public ShowImageBuilder setPaths(List<String> paths){
            if (paths!=null && !paths.isEmpty()) mPaths.addAll(paths);
            return this;
        }
        public ShowImageBuilder setPrefix(String prefix){
            // A null or empty prefix is ignored and the previous value, by default an empty
            // string, is kept.
            if (!TextUtils.isEmpty(prefix)) mPrefix = prefix;
            return this;
        }
        public ShowImageBuilder setCurrent(int position){
            // Negative positions are ignored. Values past the end are accepted here and checked
            // when the dialog starts.
            if (position>=0) mCurrent = position;
            return this;
        }
        public CommonShowImageDialog build(){
            return new CommonShowImageDialog(context,mPaths,mPrefix,mCurrent);
        }

    }


}
