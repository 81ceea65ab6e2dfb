/*
 * Lets the user pick a delivery place within a city, load courier rates for that place, choose one
 * rate and confirm it. init reads the city, shipping address id, list position and shop order from
 * the intent, then loads the place list. Picking a place in the place dialog calls getService. Its
 * reply stores the quote, replaces the rate list, and preselects and shows the first rate. Accept
 * needs both a place and a rate; it sends the chosen rate against the stored quote number, posts
 * the server's answer on EventBus together with the position that was passed in, and closes.
 */
package com.norbetra.arsamall.ui.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.bean.order.CityPlaceBean;
import com.norbetra.arsamall.bean.order.CourierRateBean;
import com.norbetra.arsamall.bean.order.OrderConfirmShopBean;
import com.norbetra.arsamall.bean.order.RateByPlaceBean;
import com.norbetra.arsamall.event.MessageEvent;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.engine.CommonEngine;
import com.norbetra.arsamall.view.dialog.CommonLoadingDialog;
import com.norbetra.arsamall.view.dialog.WheelViewDialog2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RequestQuoteActivity extends BaseActivity {
    @BindView(R.id.tvPlace)
    TextView              tvPlace;
    @BindView(R.id.tvSelectService)
    TextView              tvSelectService;
    @BindView(R.id.tvService)
    TextView              tvService;
    @BindView(R.id.tvBasic)
    TextView              tvBasic;
    @BindView(R.id.tvInsurance)
    TextView              tvInsurance;
    @BindView(R.id.tvDoccharge)
    TextView              tvDoccharge;
    @BindView(R.id.tvSurcharges)
    TextView              tvSurcharges;
    @BindView(R.id.tvOutlying)
    TextView              tvOutlying;
    @BindView(R.id.tvHandling)
    TextView              tvHandling;
    @BindView(R.id.tvCur)
    TextView              tvCur;
    @BindView(R.id.tvVolMass)
    TextView              tvVolMass;
    @BindView(R.id.tvChargeMass)
    TextView              tvChargeMass;
    @BindView(R.id.tvSubtotal)
    TextView              tvSubtotal;
    @BindView(R.id.tvVat)
    TextView              tvVat;
    @BindView(R.id.tvCustomersDuties)
    TextView              tvCustomersDuties;
    @BindView(R.id.tvCustomersVat)
    TextView              tvCustomersVat;
    @BindView(R.id.tvTotal)
    TextView              tvTotal;

    /**
     * Both dialogs are built on first use with the list current at that time and reused
     * afterwards; new rates for another place drop the rate dialog so that it is built again.
     */
    private WheelViewDialog2<CityPlaceBean>  placeDialog;
    private WheelViewDialog2<CourierRateBean> rateDialog;

    /**
     * 城市
     */
    private String                   city;
    /**
     * 所有支持的地区
     */
    private List<CityPlaceBean>      cityPlaceBeans;
    /**
     * 选中的地区
     */
    private CityPlaceBean            cityPlaceBean;
    /**
     * 地址id
     */
    private String                   shippingAddressId;
    /**
     * Shop order passed in under "item". getService reads its delivery address id and SKU list, so
     * it and its delivery address must be present before a place is picked.
     */
    private OrderConfirmShopBean     orderConfirmShopBean;
    /**
     * 选中的位置
     */
    private int                      pos;
    /**
     * 支持的服务
     */
    private List<CourierRateBean>     courierRateBeans;
    /**
     * Rate shown in the price fields and sent on accept. It is set either by a pick in the rate
     * dialog or, when new rates arrive, to the first rate.
     */
    private CourierRateBean selectCourierRateBean;
    /**
     * 选中地区带的报价返回
     */
    private RateByPlaceBean  rateByPlaceBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_request_quote;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        city = getIntent().getStringExtra("city");
        shippingAddressId = getIntent().getStringExtra("shippingAddressId");
        // Defaults to 0 when the extra is absent. It is used only as the "pos" value in the map
        // posted on accept.
        pos = getIntent().getIntExtra("pos", 0);
        orderConfirmShopBean = getIntent().getParcelableExtra("item");
        // The place list arrives asynchronously, so until the reply comes the place field only
        // shows a toast.
        getPlace();
    }

    @OnClick({R.id.tvPlace, R.id.tvSelectService, R.id.btnAccept})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        case R.id.tvPlace:
            // Null covers a reply that has not come or did not succeed; empty covers a city with
            // no places. Both only toast.
            if (cityPlaceBeans == null || cityPlaceBeans.isEmpty()) {
                ToastUtils.show("No place available");
                return;
            }
            // Built once from the list loaded by getPlace. Each pick stores the place, shows its
            // town and requests rates again, even when the same place is picked twice.
            if (placeDialog == null) {
                placeDialog = new WheelViewDialog2<CityPlaceBean>(getContext(), cityTownEntity -> {
                    cityPlaceBean = cityTownEntity;
                    tvPlace.setText(cityTownEntity.getTown());
                    getService();
                }).builder().setWheelViewData(cityPlaceBeans);
            }
            placeDialog.show();
            break;
        case R.id.tvSelectService:
            // Null until the first rate reply for a place; empty or null when that reply carried
            // no rates.
            if (courierRateBeans == null || courierRateBeans.isEmpty()) {
                ToastUtils.show("No service available");
                return;
            }
            if (rateDialog == null) {
                // The rate dialog offers the rates of the place chosen last.
                rateDialog = new WheelViewDialog2<CourierRateBean>(getContext(), courierRateBean -> {
                    selectCourierRateBean = courierRateBean;
                    initRate();
                }).builder().setWheelViewData(courierRateBeans);
            }
            rateDialog.show();
            break;
        case R.id.btnAccept:
            // Both checks are needed: getRate sends the selected rate's service and name, and its
            // success callback reads the chosen place's town and place.
            if (cityPlaceBean == null) {
                ToastUtils.show("Please select place");
                return;
            }
            if (selectCourierRateBean == null) {
                ToastUtils.show("Please select service");
                return;
            }
            // getRate itself returns without a request or a toast when no quote has been stored.
            getRate(selectCourierRateBean);
            break;
        }
    }

    /**
     * 获取当前城市支持的区域列表
     */
    private void getPlace() {
        CommonEngine.getCityPlaceList(city)
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<List<CityPlaceBean>>(new CommonLoadingDialog(getContext())) {
                    @Override
                    public void success(List<CityPlaceBean> cityPlaceBeans, String msg) {
                        RequestQuoteActivity.this.cityPlaceBeans = cityPlaceBeans;
                    }
                });
    }

    /**
     * 物流报价
     */
    private void getService() {
        // Sends the order's delivery address id, the shipping address id, the chosen town and
        // place, and the SKUs; the reply holds the quote number that getRate needs later.
        CommonEngine.getServiceByPlace(orderConfirmShopBean.getDeliveryAddress().getId(),
                shippingAddressId,
                cityPlaceBean.getTown(),
                cityPlaceBean.getPlace(),
                orderConfirmShopBean.getSkuList())
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<RateByPlaceBean>(new CommonLoadingDialog(getContext())) {
                    @Override
                    public void success(RateByPlaceBean rateByPlaceBean, String msg) {
                        RequestQuoteActivity.this.rateByPlaceBean = rateByPlaceBean;
                        // A null reply clears the stored quote, so accept then does nothing, while
                        // the previous rate list and the shown fields stay as they were.
                        if (rateByPlaceBean != null) {
                            courierRateBeans = rateByPlaceBean.getRates();
                            rateDialog = null;
                            // With no rates in the reply, selectCourierRateBean and the price
                            // fields keep the values from the earlier place, while the service
                            // picker now only toasts.
                            if (courierRateBeans != null && !courierRateBeans.isEmpty()) {
                                selectCourierRateBean = courierRateBeans.get(0);
                                initRate();
                            }
                        }
                    }
                });
    }

    /**
     * 更新报价
     */
    private void initRate() {
        // Copies the rate's strings into the fields unchanged; no sums are made here, so subtotal,
        // VAT and total are exactly what the server sent.
        tvSelectService.setText(selectCourierRateBean.getText());
        tvService.setText(selectCourierRateBean.getService());
        tvBasic.setText(selectCourierRateBean.getCharge());
        tvInsurance.setText(selectCourierRateBean.getInsurance());
        tvDoccharge.setText(selectCourierRateBean.getDocs());
        tvSurcharges.setText(selectCourierRateBean.getCursurcharge());
        tvOutlying.setText(selectCourierRateBean.getOutly());
        tvHandling.setText(selectCourierRateBean.getHandling());

        // Currency and volumetric mass are fixed at "0.00" and are not read from the rate.
        tvCur.setText("0.00");
        tvVolMass.setText("0.00");
        tvChargeMass.setText(selectCourierRateBean.getChargemass());

        tvSubtotal.setText(selectCourierRateBean.getSubtotal());
        tvVat.setText(selectCourierRateBean.getVat());
        tvCustomersDuties.setText(selectCourierRateBean.getCustomsduties());
        tvCustomersVat.setText(selectCourierRateBean.getCustomsvat());
        tvTotal.setText(selectCourierRateBean.getTotal());
    }

    /**
     * 地区安迅报价的选中
     */
    private void getRate(CourierRateBean courierRate) {
        // With no quote (no place reply yet, or a null reply) accept ends here silently.
        if (rateByPlaceBean == null) {
            return;
        }

        // Confirms the chosen rate's service and name against the quote number from the last place
        // reply.
        CommonEngine.updateRateByPlace(rateByPlaceBean.getQuoteno(),
                courierRate.getService(),
                courierRate.getName())
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<CourierRateBean>(new CommonLoadingDialog(getContext())) {
                    @Override
                    public void success(CourierRateBean courierRateBean, String msg) {
                        // The map mixes the place chosen now with the rate the server returned
                        // (its total, quote number and service), not the locally selected rate. It
                        // is posted with code 25 before the screen closes.
                        Map<String, Object> map = new HashMap<>();
                        map.put("pos", pos);
                        map.put("town", cityPlaceBean.getTown());
                        map.put("place", cityPlaceBean.getPlace());
                        map.put("price", courierRateBean.getTotal());
                        map.put("quoteno", courierRateBean.getQuoteno());
                        map.put("service", courierRateBean.getService());

                        EventBus.getDefault().post(new MessageEvent<>(25, map));
                        finish();
                    }
                });
    }
}
