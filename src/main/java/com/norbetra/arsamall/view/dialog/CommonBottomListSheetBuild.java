/*
 * Builds a QMUIBottomSheet that holds a list of text rows, with an optional title, an optional
 * cancel row and optional header views. Callers chain addItem, the title and cancel setters and
 * the listener setters, then call build(). build() creates the sheet, inflates the content and
 * attaches a ListView adapter that reads mItems directly. Items added after build appear once
 * notifyDataSetChanged is called, which also re-applies the height cap. A row tap reports the
 * sheet, the row view, the position and the tag to the click listener.
 */
package com.norbetra.arsamall.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norbetra.arsamall.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUILangHelper;
import com.qmuiteam.qmui.util.QMUIResHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.util.ArrayList;
import java.util.List;

public class CommonBottomListSheetBuild {

    private List<MyBottomSheetListItemData> mItems;
    private OnSheetItemClickListener mOnSheetItemClickListener;
    private Context mContext;
    private DialogInterface.OnDismissListener mOnBottomDialogDismissListener;
    private String mTitle;
    private String mCancelText;
    private TextView mTitleTv;
    private TextView mCancelTv;
    private ListAdapter mAdapter;
    private ListView mContainerView;
    private List<View> mHeaderViews;

    private QMUIBottomSheet mDialog;

    public CommonBottomListSheetBuild(Context context) {
        mContext = context;
        mItems = new ArrayList<>();
        mHeaderViews = new ArrayList<>();
    }

    /**
     * With only text given, the tag equals the text, so the click listener receives the row label
     * as its tag.
     */
    public CommonBottomListSheetBuild addItem(String text) {
        mItems.add(new MyBottomSheetListItemData(text, text));
        return this;
    }

    public CommonBottomListSheetBuild addItem(String text, String tag) {
        mItems.add(new MyBottomSheetListItemData(text, tag));
        return this;
    }

    public CommonBottomListSheetBuild setOnSheetItemClickListener(OnSheetItemClickListener onSheetItemClickListener) {
        mOnSheetItemClickListener = onSheetItemClickListener;
        return this;
    }

    public CommonBottomListSheetBuild setOnBottomDialogDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        mOnBottomDialogDismissListener = onDismissListener;
        return this;
    }

    /**
     * Null views are ignored. Headers go into the ListView in insertion order during build, so
     * headers added after build are not shown.
     */
    public CommonBottomListSheetBuild addHeaderView(View view) {
        if (view != null) {
            mHeaderViews.add(view);
        }
        return this;
    }

    public CommonBottomListSheetBuild setTitle(String title) {
        mTitle = title;
        return this;
    }
    public CommonBottomListSheetBuild setCancelText(String text) {
        mCancelText = text;
        return this;
    }
    /**
     * Resolves the string resource at once, so the builder's context must be able to load
     * resources at this point.
     */
    public CommonBottomListSheetBuild setTitle(int src) {
        mTitle = mContext.getResources().getString(src);
        return this;
    }
    public CommonBottomListSheetBuild setCancelText(int src) {
        mCancelText = mContext.getResources().getString(src);
        return this;
    }

    /**
     * mDialog must be assigned before buildViews, because the cancel handler and the scroll setup
     * refer to it. Each call creates a new sheet and new views.
     */
    public QMUIBottomSheet build() {
        mDialog = new QMUIBottomSheet(mContext);
        View view = buildViews();
        mDialog.addContentView(view);
        if (mOnBottomDialogDismissListener != null) {
            mDialog.setOnDismissListener(mOnBottomDialogDismissListener);
        }
        return mDialog;
    }

    private View buildViews() {
        int layout = getContentViewLayoutId();
        View mView = View.inflate(mContext, layout, null);
        mTitleTv = mView.findViewById(R.id.title);
        mCancelTv = mView.findViewById(R.id.tv_cancel);
        LinearLayout mLlCancel = mView.findViewById(R.id.ll_cancel);
        mContainerView = mView.findViewById(R.id.listview);
        // A null or empty title hides the title view instead of showing a blank row.
        if (!TextUtils.isEmpty(mTitle)) {
            mTitleTv.setVisibility(View.VISIBLE);
            mTitleTv.setText(mTitle);
        } else {
            mTitleTv.setVisibility(View.GONE);

        }
        // Without cancel text the whole cancel row is hidden, though the click handler below is
        // still attached.
        if (!TextUtils.isEmpty(mCancelText)) {
            mLlCancel.setVisibility(View.VISIBLE);
            mCancelTv.setText(mCancelText);
        } else {
            mLlCancel.setVisibility(View.GONE);
        }
        mCancelTv.setOnClickListener(v -> {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        });
        if (mHeaderViews.size() > 0) {
            for (View headerView : mHeaderViews) {
                mContainerView.addHeaderView(headerView);
            }
        }
        // When the estimated content is taller than the cap, the list's height is fixed to the cap
        // so it scrolls inside the sheet; otherwise it keeps its layout height.
        if (needToScroll()) {
            ViewGroup.LayoutParams layoutParams = mContainerView.getLayoutParams();
            layoutParams.height = getListMaxHeight();
            mDialog.setOnBottomSheetShowListener(() -> {
            });
        }
        mAdapter = new ListAdapter();
        mContainerView.setAdapter(mAdapter);
        return mView;
    }

    /**
     * Estimates the height as item count times the theme's list item height, plus each header's
     * measured height, plus one more item height when a title is set. Example: 20 items of 56px
     * give 1120px, which exceeds half of a 2000px screen (1000px), so the list must scroll.
     */
    private boolean needToScroll() {
        int itemHeight = QMUIResHelper.getAttrDimen(mContext, R.attr.qmui_bottom_sheet_list_item_height);
        int listViewHeight = mItems.size() * itemHeight;
        if (mHeaderViews.size() > 0) {
            for (View headerView : mHeaderViews) {
                if (headerView.getMeasuredHeight() == 0) {
                    // Unmeasured headers are measured with unspecified specs (0, 0), so their
                    // natural height can be counted before layout.
                    headerView.measure(0, 0);
                }
                listViewHeight += headerView.getMeasuredHeight();
            }
        }
        if (mTitleTv != null && !QMUILangHelper.isNullOrEmpty(mTitle)) {
            listViewHeight += QMUIResHelper.getAttrDimen(mContext, R.attr.qmui_bottom_sheet_list_item_height);
        }
        if (listViewHeight > getListMaxHeight()) {
            return true;
        }
        return false;
    }

    /**
     * The cap is half the screen height, truncated to whole pixels; subclasses may override it.
     */
    protected int getListMaxHeight() {
        return (int) (QMUIDisplayHelper.getScreenHeight(mContext) * 0.50);
    }

    /**
     * Meant for use after build(), because it resizes the ListView that build creates.
     */
    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

        if (needToScroll()) {
            ViewGroup.LayoutParams layoutParams = mContainerView.getLayoutParams();
            layoutParams.height = getListMaxHeight();
        }
    }

    /**
     * Called on row taps. The sheet is not dismissed automatically, so the listener closes it when
     * needed.
     */
    public interface OnSheetItemClickListener {
        /**
         * @param tag      如果不指定会等于text
         */
        void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag);
    }

    private class ListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public MyBottomSheetListItemData getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final MyBottomSheetListItemData item = getItem(position);

            // Rows are recycled. A new row inflates the layout and stores a holder in its tag, and
            // reused rows keep that holder. Text and click listener are set again on every bind so
            // they match the current position.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_commom_bottom_sheet, parent, false);
                ViewHolder holder = new ViewHolder();
                holder.textView = convertView.findViewById(R.id.bottom_dialog_list_item_title);
                convertView.setTag(holder);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.textView.setText(item.text);
            final String tag = item.tag;
            convertView.setOnClickListener(view -> {
                if (mOnSheetItemClickListener != null) {
                    mOnSheetItemClickListener.onClick(mDialog, view, position, tag);
                }
            });
            return convertView;
        }

    }

    private static class ViewHolder {
        TextView textView;
    }

    /**
     * Holds one row's label and the tag reported when that row is clicked.
     */
    private static class MyBottomSheetListItemData {
        String text;

        String tag;

        public MyBottomSheetListItemData(String text, String tag) {
            this.tag = "";
            this.text = text;
            this.tag = tag;
        }
    }

    /**
     * Subclasses can supply another layout, but it must contain the title, tv_cancel, ll_cancel
     * and listview ids that buildViews looks up.
     */
    protected int getContentViewLayoutId() {
        return R.layout.dialog_common_bottom_sheet;
    }
}
