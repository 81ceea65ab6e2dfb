/*
 * Runs a five-page full-screen guide. Each page's next click hides that page and shows the
 * following one. The last page records in shared preferences that the guide has been seen, opens
 * the main screen and closes the guide. The page views are filled in from the layout by
 * GuideActivity_ViewBinding, and init wires their clicks.
 */
package com.norbetra.arsamall.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.norbetra.arsamall.MainActivity;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.utils.ViewClickUtils;
import com.norbetra.arsamall.view.guide.GuideFiveView;
import com.norbetra.arsamall.view.guide.GuideFourView;
import com.norbetra.arsamall.view.guide.GuideOneView;
import com.norbetra.arsamall.view.guide.GuideThreeView;
import com.norbetra.arsamall.view.guide.GuideTwoView;

public class GuideActivity extends BaseActivity{

    @BindView(R.id.guideOne) GuideOneView guideOne;
    @BindView(R.id.guideTwo) GuideTwoView guideTwo;
    @BindView(R.id.guideThree) GuideThreeView guideThree;
    @BindView(R.id.guideFour) GuideFourView guideFour;
    @BindView(R.id.guideFive) GuideFiveView guideFive;

    /**
     * Window features must be requested before any content is added to the window, so both calls
     * come ahead of super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //去掉Activity上面的状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // Pages advance strictly from one to five, and each handler only swaps visibility, so this
        // code offers no step back to an earlier page.
        guideOne.setNextClick(v -> {
            guideOne.setVisibility(View.GONE);
            guideTwo.setVisibility(View.VISIBLE);
        });

        guideTwo.setNextClick(v -> {
            guideTwo.setVisibility(View.GONE);
            guideThree.setVisibility(View.VISIBLE);
        });

        guideThree.setNextClick(v -> {
            guideThree.setVisibility(View.GONE);
            guideFour.setVisibility(View.VISIBLE);
        });

        guideFour.setNextClick(v -> {
            guideFour.setVisibility(View.GONE);
            guideFive.setVisibility(View.VISIBLE);
        });

        guideFive.setNextClick(v -> {
            // A fast repeated tap on the last page is dropped so MainActivity is not started
            // twice.
            if (ViewClickUtils.isFastClick()){
                return;
            }
            // Writing false to first_guide in the sp_yang_first store makes SplashActivity open
            // MainActivity instead of this guide on later launches.
            SPUtils.getInstance("sp_yang_first").put("first_guide",false);
            ActivityUtils.startActivity(MainActivity.class);
            finish();
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

}
