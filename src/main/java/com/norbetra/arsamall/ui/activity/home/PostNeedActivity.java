/*
 * A form for publishing a need, with contact details, product name and detail, category, delivery
 * date, quantity and pictures. Categories are loaded from the server at start, delivery-date
 * choices come from a list built when the activity is created, and picked pictures are uploaded at
 * once so that list holds their returned URLs. submit checks only the agreement box and a stored
 * user, puts every field into a sorted map and sends it with UserEngine.needPublish. When that
 * succeeds, a dialog shows the server's message and closes the screen from its click callback.
 */
package com.norbetra.arsamall.ui.activity.home;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.hjq.toast.ToastUtils;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.adapter.GridPhotoAdapter;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.bean.common.CategoryBean;
import com.norbetra.arsamall.bean.common.UploadFileBean;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.engine.CommonEngine;
import com.norbetra.arsamall.http.engine.UserEngine;
import com.norbetra.arsamall.manager.UserManager;
import com.norbetra.arsamall.ui.activity.common.PrePicActivity;
import com.norbetra.arsamall.utils.YangUtils;
import com.norbetra.arsamall.view.HCommonLinearLayout;
import com.norbetra.arsamall.view.dialog.CommonLoadingDialog;
import com.norbetra.arsamall.view.dialog.HintDialog;
import com.norbetra.arsamall.view.dialog.WheelViewDialog;
import com.norbetra.arsamall.view.dialog.WheelViewDialog2;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class PostNeedActivity extends BaseActivity {


    @BindView(R.id.etPhoneNumber)
    AppCompatEditText etPhoneNumber;
    @BindView(R.id.etName)
    AppCompatEditText etName;
    @BindView(R.id.etProductName)
    AppCompatEditText etProductName;
    @BindView(R.id.etProductDetail)
    AppCompatEditText etProductDetail;
    @BindView(R.id.tvDetailCount)
    TextView tvDetailCount;
    @BindView(R.id.llCategories)
    HCommonLinearLayout llCategories;
    @BindView(R.id.llDeliveryDate)
    HCommonLinearLayout llDeliveryDate;
    @BindView(R.id.etNumber)
    AppCompatEditText etNumber;
    @BindView(R.id.rvPic)
    RecyclerView rvPic;
    @BindView(R.id.cbAgreement)
    AppCompatCheckBox cbAgreement;
    @BindView(R.id.btnSubmit)
    QMUIRoundButton btnSubmit;
    /**
     * Shows list directly, so every change to list is followed by notifyDataSetChanged.
     */
    GridPhotoAdapter adapter;
    /**
     * URLs returned by uploads; the grid, the picture preview and submit all read this same list.
     */
    ArrayList<String> list = new ArrayList<>();
    /**
     * Built on the first date tap and reused afterwards.
     */
    private WheelViewDialog dateDialog;
    /**
     * Options for the delivery-date wheel, built once when the activity is created.
     */
    private List<String> timeList = YangUtils.getTimeList(180);
    /**
     * Stays null until getType succeeds, and category taps are ignored until then; unlike
     * NeedListActivity, no all-categories entry is added.
     */
    private List<CategoryBean> categoryBeans;
    /**
     * The pickers set these; submit sends whatever they hold, or these starting values if nothing
     * was picked.
     */
    private String goodsTypeId = "";
    private String needDate = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_need;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initRvPic();
        getType();
    }

    @Override
    public void setListener() {
        etProductDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count is taken from the trimmed text, so "  ab  " shows 2/200; the limit
                // here exists only as text in the label.
                String trim = etProductDetail.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    tvDetailCount.setText("0/200");
                } else {
                    tvDetailCount.setText(trim.length() + "/" + 200);
                }
            }
        });
    }

    @OnClick({R.id.btnSubmit, R.id.llCategories, R.id.llDeliveryDate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                submit();
                break;
            case R.id.llCategories:
                if (categoryBeans == null || categoryBeans.isEmpty()) {
                    return;
                }
                // A new dialog is made on each tap; a pick stores the id for submit and shows the
                // name in the row.
                new WheelViewDialog2<CategoryBean>(getContext(), data -> {
                    goodsTypeId = data.getId();
                    llCategories.setContentText(data.getName());
                }).builder().setWheelViewData(categoryBeans).show();
                break;
            case R.id.llDeliveryDate:
                if (timeList == null || timeList.isEmpty()) {
                    return;
                }
                if (dateDialog == null) {
                    // The chosen string is both kept for submit and shown in the row.
                    dateDialog = new WheelViewDialog(getContext(), data -> {
                        needDate = data;
                        llDeliveryDate.setContentText(data);
                    }).builder().setWheelViewData(timeList);
                }
                dateDialog.show();
                break;
        }
    }

    private void getType() {
        CommonEngine.getCategoryType()
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<List<CategoryBean>>() {
                    @Override
                    public void success(List<CategoryBean> data, String msg) {
                        categoryBeans = data;
                    }
                });
    }

    private void initRvPic() {
        // Nested scrolling is turned off for the picture grid inside the form.
        rvPic.setNestedScrollingEnabled(false);
        rvPic.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new GridPhotoAdapter(getContext(), list, 3);
        adapter.setOnImageClickListener(new GridPhotoAdapter.OnImageClickListener() {

            @Override
            public void showSelectPhotoDialog(int num, int maxCount) {
                // The adapter's maxCount is passed on before the picker opens.
                setMaxCount(maxCount);
                showDefaultMultiPhotoDialog((paths) -> {
                    // An empty pick skips the upload.
                    if (paths.isEmpty()) {
                        return;
                    }
                    // All picked files go up in one request under the "goods" type, with a loading
                    // dialog shown. URLs are appended only on success, so a failed upload leaves
                    // the grid as it was.
                    CommonEngine.uploadFile(paths, "goods")
                            .compose(bindToLifecycle())
                            .subscribe(new NetResponseObserver<UploadFileBean>(new CommonLoadingDialog(getContext())) {
                                @Override
                                public void success(UploadFileBean data, String msg) {
                                    if (data != null) {
                                        List<String> urlList = data.getUrlList();
                                        list.addAll(urlList);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            });
                });
            }

            @Override
            public void showFullScreenView(int position) {
                Bundle bundle = new Bundle();
                // The preview gets the whole URL list and the tapped position, so it opens on that
                // picture.
                bundle.putStringArrayList("images", list);
                bundle.putInt("pos", position);
                ActivityUtils.startActivity(bundle, PrePicActivity.class);
            }

            @Override
            public void deletePhoto(int position) {
                // The position comes from the adapter and indexes straight into list.
                list.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
        rvPic.setAdapter(adapter);
    }

    private void submit() {
        // The agreement box is checked before anything else is read.
        if (!cbAgreement.isChecked()) {
            ToastUtils.show(getResources().getString(R.string.please_check_agreement));
            return;
        }
        String productName = etProductName.getText().toString().trim();
        String productDetail = etProductDetail.getText().toString().trim();
        String needNum = etNumber.getText().toString().trim();
        // TreeMap keeps the parameter keys in sorted order.
        TreeMap<String, Object> params = new TreeMap<>();
        // With no stored user, submit returns without any message.
        if (UserManager.getInstance().getUser() == null) {
            return;
        }
        params.put("phoneNumber", etPhoneNumber.getText().toString().trim());
        params.put("contactName", etName.getText().toString().trim());
        params.put("goodsName", productName);
        params.put("goodsDetail", productDetail);
        params.put("goodsTypeId", goodsTypeId);
        params.put("needDate", needDate);
        params.put("needNum", needNum);
        // Each URL is followed by a comma, so "a" and "b" become "a,b,"; the images key is left
        // out when there are no pictures.
        if (!list.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (String pic : list) {
                stringBuilder.append(pic).append(",");
            }
            params.put("images", stringBuilder.toString());
        }
        UserEngine.needPublish(params)
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<Object>(new CommonLoadingDialog(getContext())) {
                    @Override
                    public void success(Object data, String msg) {
                        // The server's message is shown, and the activity finishes from the
                        // dialog's click callback.
                        new HintDialog(getContext(), msg, v -> {
                            finish();
                        }).builder().show();
                    }
                });
    }


}
