/*
 * Plays one course video passed in the intent, with its title in the title bar and its cover
 * loaded as the player's poster, and stops all playback when the screen pauses.
 */
package com.norbetra.arsamall.ui.activity.common;

import android.os.Bundle;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.norbetra.arsamall.R;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.bean.common.CourseBean;
import com.norbetra.arsamall.utils.ImageLoadUtil;
import com.norbetra.arsamall.view.TitleLayout;

/**
 * Plays a teaching video (the "video" CourseBean extra) in a JiaoZi player, its cover as poster.
 */
public class PreVideoActivity extends BaseActivity {

    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.jzVideo)
    JzvdStd jzVideo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pre_video;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        CourseBean course = getIntent().getParcelableExtra("video");
        // Without the extra there is nothing to play, so the screen closes before touching the
        // views.
        if (course == null) {
            finish();
            return;
        }
        titleLayout.setTitle(course.getTitle());
        jzVideo.setUp(course.getVideoUrl(), course.getTitle());
        ImageLoadUtil.loadImage(getContext(), course.getCover(), jzVideo.posterImageView);
    }

    @Override
    public void onBackPressed() {
        // Leaves full screen first, if the player is in it.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing every JiaoZi player here stops playback once the activity leaves the
        // foreground; nothing in this class restarts it on return.
        Jzvd.releaseAllVideos();
    }
}
