/*
 * Shows the video course list as a paged list of 20 items per page. Refreshing reloads page 1 and
 * loading more asks for the next page. The shared page field tells the response handler whether to
 * replace the rows or append to them. Each row loads its cover, title, creation date, and play
 * count. Tapping a row raises the row's shown play count by one and opens the video preview. When
 * a page comes back with fewer than 20 items, the refresh layout stops offering load-more until
 * the list is refreshed again.
 */
package com.norbetra.arsamall.ui.activity.home;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.bean.common.CourseBean;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.PageListResult;
import com.norbetra.arsamall.http.engine.CommonEngine;
import com.norbetra.arsamall.utils.ImageLoadUtil;
import com.norbetra.arsamall.utils.ViewClickUtils;
import com.norbetra.arsamall.utils.YangUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * 视频教程
 */
public class VideoTeachActivity extends BaseActivity {

    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * 1-based page number. The listeners change it before each request, and the response reads it
     * afterwards to choose between replacing and appending.
     */
    private int page = 1;
    private BaseQuickAdapter<CourseBean,BaseViewHolder> adapter;
    /**
     * Created once and reused for every row's date text, in the device's default locale.
     */
    private SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_teach;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter=new BaseQuickAdapter<CourseBean, BaseViewHolder>(R.layout.item_video_teach) {

            @Override
            protected void convert(BaseViewHolder helper, CourseBean item) {
                ImageLoadUtil.loadImage(VideoTeachActivity.this.getContext(),item.getCover(),helper.getView(R.id.ivPic));
                helper.setText(R.id.tvTitle,item.getTitle());
                // createTime arrives as a string of epoch milliseconds and is parsed to a long
                // before formatting.
                helper.setText(R.id.tvTime,TimeUtils.millis2String(Long.parseLong(item.getCreateTime()),simpleDateFormat));
                // The label string comes first, then a full-width colon, then the raw count.
                helper.setText(R.id.tvPlayCount,getResources().getString(R.string.video_play_count)+"："+item.getClickCount());

                helper.itemView.setOnClickListener(view -> {
                    // Taps that come too close together are dropped, so one quick double tap
                    // cannot open the preview twice.
                    if (ViewClickUtils.isFastClick())
                        return;

                    String clickCount=item.getClickCount();
                    // An empty count counts as zero and becomes "1". Otherwise the value is parsed
                    // and incremented, so "7" becomes "8".
                    if (TextUtils.isEmpty(clickCount)){
                        item.setClickCount("1");
                    }else {
                        item.setClickCount(""+(Integer.parseInt(clickCount)+1));
                    }
                    // Redraws only this row, at its current layout position, so the new count
                    // shows before the preview opens.
                    notifyItemChanged(helper.getLayoutPosition());
                    YangUtils.goPreVideoAct(item);
                });
            }

        };
        rvList.setAdapter(adapter);

        // Loads the first page as soon as the adapter is attached.
        getCourseList();
    }

    @Override
    public void setListener() {
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page=1;
                getCourseList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request is sent, and onFailure steps it back
                // again.
                page++;
                getCourseList();
            }
        });
    }

    private void getCourseList(){
        // The page size of 20 must match the two size checks below, which treat a shorter page as
        // the last one.
        CommonEngine.getCourseList(page,20)
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<PageListResult<CourseBean>>() {
                    @Override
                    public void success(PageListResult<CourseBean> result, String msg) {
                        // Both spinners stop on every answer, whichever of them started it.
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                        if (result != null) {
                            List<CourseBean> list=result.getRecords();
                            // A first page replaces all rows and turns load-more back on. If it
                            // holds, say, 13 items, that is fewer than 20, so no-more-data is set
                            // straight away.
                            if (page==1){
                                adapter.setNewData(list);
                                smartRefresh.setNoMoreData(false);
                                if (list==null||list.size()<20){
                                    smartRefresh.finishRefreshWithNoMoreData();
                                }
                            }else{
                                // A null later page adds nothing but still marks the end of the
                                // data.
                                if (list!=null)
                                    adapter.addData(list);

                                if (list==null||list.size()<20){
                                    smartRefresh.finishLoadMoreWithNoMoreData();
                                }
                            }

                        }
                    }

                    // On failure the spinners stop too, and a failed later page is stepped back so
                    // the next load-more asks for it again.
                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        if (page > 1) page--;
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                    }
                });
    }
}
