/*
 * Shows a full-width sheet at the bottom of the screen that lists categories. The user toggles
 * each one on or off, and the chosen ones go to a listener. The caller's list is handed straight
 * to the adapter, so taps change the CategoryBean objects themselves, and each bean's select flag
 * holds the state instead of the dialog. onCreate sets the layout before init looks up views. init
 * wires the buttons before initRv builds the adapter that the confirm handler reads later.
 */
package com.norbetra.arsamall.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.bean.common.CategoryBean;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;

public class CategorySelectDialog extends Dialog {

    private Context context;

    private RecyclerView mRvList;

    private BaseQuickAdapter<CategoryBean, BaseViewHolder> mAdapter;

    private List<CategoryBean> mData;

    private SelectCategoryListener listener;

    /**
     * The data list is only stored here; no view exists until onCreate runs when the dialog is
     * first shown.
     */
    public CategorySelectDialog(Context context, List<CategoryBean> data, SelectCategoryListener listener) {
        super(context, R.style.MMTheme_AnimSlideDialog);
        this.context = context;
        this.mData = data;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_category);
        init();
    }

    protected void init() {
        if (getWindow()!=null) {
            // Width is the full screen width in pixels and height wraps the content, so with
            // bottom gravity the sheet sits along the bottom edge.
            getWindow().setLayout(ScreenUtils.getScreenWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.BOTTOM);
        }
        ImageButton mIbClose = findViewById(R.id.ibClose);
        QMUIRoundButton mBtnConfirm = findViewById(R.id.btnConfirm);
        mRvList = findViewById(R.id.rvList);

        mIbClose.setOnClickListener(view -> dismiss());
        // Collects every bean whose select flag is set, in list order. An empty selection returns
        // without closing, and with no listener set the dialog also stays open.
        mBtnConfirm.setOnClickListener(view -> {
            List<CategoryBean> data = mAdapter.getData();
            List<CategoryBean> selects = new ArrayList<>();
            for (CategoryBean datum : data) {
                if (datum.isSelect()){
                    selects.add(datum);
                }
            }
            if (selects.isEmpty()) return;
            if (listener!=null){
                listener.getList(selects);
                dismiss();
            }
        });
        initRv();
    }

    private void initRv() {
        mAdapter = new BaseQuickAdapter<CategoryBean, BaseViewHolder>(R.layout.item_select_category,mData) {
            @Override
            protected void convert(BaseViewHolder holder, CategoryBean item) {
                holder.setText(R.id.tvName,item.getName());
                holder.setBackgroundRes(R.id.ivSelect,item.isSelect()? R.mipmap.icon_ok_sel :R.mipmap.icon_ok_nosel);
                holder.itemView.setOnClickListener(view -> {
                    // Flips the bean's own flag, then redraws all rows so the tick icon follows
                    // the new state.
                    item.setSelect(!item.isSelect());
                    notifyDataSetChanged();
                });
            }
        };
        mRvList.setLayoutManager(new LinearLayoutManager(context));
        mRvList.setAdapter(mAdapter);
    }

    /**
     * Receives a non-empty list of the selected beans, in list order.
     */
    public interface SelectCategoryListener{
        void getList(List<CategoryBean> list);
    }

}
