/*
 * Shows a paged list of the user's coupons fetched through HouseDataManager, with pull-to-refresh,
 * load-more and code redemption from the adapter. pageIndex is shared between the list listener
 * and the fetch callbacks, which clear or append to coupons and hand the list to CouponAdapter.
 * When the page is opened with select set, tapping a row adds or removes that coupon in
 * HouseDataManager's user selection, subject to the pay-month and stacking limits.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.lorlatra.app.R;
import com.lorlatra.app.adapter.CouponAdapter;
import com.lorlatra.app.app.HouseDataManager;
import com.lorlatra.app.database.CouponItemModel;
import com.lorlatra.app.event.ApiResult;
import com.lorlatra.app.service.model.CouponListResponseData;
import com.lorlatra.app.util.ValueUtil;
import com.lorlatra.app.widget.MListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券列表
 *
 */
public class MyCouponActivity extends ABaseActivity implements
        AdapterView.OnItemClickListener,
        CouponAdapter.CodeSubmitListener {

    /**
     * orderId, payMonth and selectMode come from the launching intent in loadExtras, and orderId
     * is passed with every list request.
     */
    private String orderId = "";
    private MListView couponListView;
    private CouponAdapter couponAdapter;
    private Button moreButton;

    private ArrayList<CouponItemModel> coupons = new ArrayList<CouponItemModel>();
    /**
     * Refresh resets this to 1, load-more increments it before requesting, and failures step it
     * back.
     */
    private int pageIndex = 1;// 页面索引
    private int payMonth = 1;
    private boolean selectMode = false;

    @Override
    protected boolean checkInitData() {
        return false;
    }

    @Override
    protected int getLayoutId(View parent) {
        return R.layout.activity_my_coupon;
    }

    @Override
    protected String getTitleText() {
        return "我的优惠券";
    }

    @Override
    protected boolean shouldInterceptLeftClick() {
        return false;
    }

    @Override
    protected boolean shouldInterceptBack() {
        return false;
    }

    @Override
    protected boolean shouldInterceptRightClick() {
        return false;
    }

    @Override
    protected void initData() {
        couponListView = (MListView) findViewById(R.id.listViewMain);
        // Load-more stays off until the first response decides whether more pages may exist.
        couponListView.setPullLoadEnable(false);
        moreButton = (Button) findViewById(R.id.btn_more_coupons);
    }

    @Override
    protected void bindListeners() {
        moreButton.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        if (v.getId() == R.id.btn_more_coupons) {
            // 打开页面
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", getResources().getString(R.string.url_coupons));
            intent.putExtra("name", "更多优惠");
            startActivity(intent);
        }
    }

    @Override
    protected void loadExtras() {
        // The select extra turns on tap-to-select, orderId scopes the list, and pay_month defaults
        // to 1 and limits picking. This method uses couponListView, so initData must already have
        // found it.
        selectMode = this.getIntent().getBooleanExtra("select", false);
        orderId = this.getIntent().getStringExtra("orderId");
        payMonth = this.getIntent().getIntExtra("pay_month", 1);

        couponAdapter = new CouponAdapter(this);
        couponAdapter.setSubmitListener(this);
        couponAdapter.setSelectable(selectMode);
        couponListView.setAdapter(couponAdapter);
        couponListView.setOnItemClickListener(this);
        couponListView.setXListViewListener(new MListView.RefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadCoupons();
            }

            @Override
            public void onLoadMore() {
                pageIndex++;
                loadCoupons();
            }
        });

        showLoading("加载中", true);
        loadCoupons();

        // RESULT_OK is set before loading starts, so the caller receives it on return regardless
        // of what happens here.
        setResult(RESULT_OK);
    }

    @Override
    protected void onBusEvent(ApiResult event) {
    }

    private void loadCoupons() {
        HouseDataManager.getInstance().fetchCouponList(pageIndex, orderId,
                new HouseDataManager.CouponListCallback() {
                    @Override
                    public void onSuccess(int resultCode, String message, CouponListResponseData response) {
                        if (response != null) {
                            // Page 1 or lower replaces the list; later pages append to it.
                            if (pageIndex <= 1) {
                                coupons.clear();
                            }

                            // Load-more is re-enabled on each response, then turned off when the
                            // page is empty or the accumulated list holds fewer than 20 items. For
                            // example, a first page of 12 gives 12 < 20, so it stays off; a second
                            // page of 5 after 20 gives 25, so it stays on.
                            couponListView.setPullLoadEnable(true);
                            if (response.getData() != null) {
                                if (response.getData().size() > 0) {
                                    coupons.addAll(response.getData());
                                } else {
                                    couponListView.setPullLoadEnable(false);
                                }
                            }

                            // Each item's selected flag is set from the boolean that
                            // updateUserCoupon returns for it.
                            for (CouponItemModel item : coupons) {
                                boolean b = HouseDataManager.getInstance().updateUserCoupon(item);
                                item.setSelected(b ? 1 : 0);
                            }

                            if (coupons.size() < 20) {
                                couponListView.setPullLoadEnable(false);
                            }

                            if (coupons == null || coupons.size() == 0) {
                                onCouponsEmpty();
                            }
                            couponAdapter.setCoupons(coupons);
                        } else {
                            // A null response rolls pageIndex back, so the next load-more asks for
                            // the same page.
                            dismissLoading();
                            pageIndex--;
                        }
                        finishRefresh();
                    }

                    @Override
                    public void onFailure(int resultCode, String message) {
                        finishRefresh();
                        // A failed request also ends the list's refreshing or loading-more state.
                        pageIndex--;
                    }
                });
    }

    private void onCouponsEmpty() {

    }

    /**
     * Clears the loading dialog and the list's refresh and load-more indicators; every completion
     * path of loadCoupons calls it.
     */
    private void finishRefresh() {
        dismissLoading();
        couponListView.stopRefresh();
        couponListView.stopLoadMore();
        couponListView.refreshFooter();
    }

    @Override
    protected void onPageResume() {

    }

    @Override
    protected void onPageVisible() {

    }

    @Override
    protected void onPageStop() {

    }

    @Override
    protected void onPageLeave() {

    }

    @Override
    protected void releaseResources() {

    }

    @Override
    protected boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public void onCodeSubmit(String code) {
        // An empty code only shows a prompt. Otherwise the code is sent, and on success or failure
        // alike the message is shown and the list reloads from page 1.
        if (TextUtils.isEmpty(code)) {
            showTip("请输入兑换码");
        } else {
            showLoading("正在加载", true);
            HouseDataManager.getInstance().activateCoupon(code,
                    new HouseDataManager.SimpleResultCallback() {
                        @Override
                        public void onSuccess2(int resultCode, String message, String id) {
                            dismissLoading();
                            showTip(message);
                            pageIndex = 1;
                            loadCoupons();
                        }

                        @Override
                        public void onFailure(int resultCode, String message, String data) {
                            dismissLoading();
                            showTip(message);
                            pageIndex = 1;
                            loadCoupons();
                        }
                    });
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int location, long id) {
        // Taps do nothing unless the page was opened with select set.
        if (!selectMode)
            return;

        // the first two rows are list headers
        if (location - 2 >= 0 && location - 2 < coupons.size()) {
            CouponItemModel item = coupons.get(location - 2);

            // A selected coupon is deselected and removed from the selection; an unselected one
            // can be picked only if its is_use value is 0 or less.
            if (ValueUtil.nullToZero(item.getSelected()) > 0) {
                item.setSelected(0);
                HouseDataManager.getInstance().removeUserCoupon(item);
                couponAdapter.notifyDataSetChanged();
            } else if (ValueUtil.nullToZero(item.getIs_use()) <= 0) {
                // This local list shadows the field and holds the coupons already chosen.
                List<CouponItemModel> coupons = HouseDataManager.getInstance().getUserCoupons();
                // With payMonth under 3, at most one coupon may be chosen, so payMonth 1 with one
                // already chosen shows the one-per-month tip. Otherwise addUserCoupon decides: 0
                // selects the item, 3 means the three-coupon limit, and any other code means the
                // coupon cannot be stacked.
                if (payMonth < 3 && coupons.size() >= 1) {
                    showTip("每付一个月租金只能使用一张优惠券");
                } else {
                    int ret = HouseDataManager.getInstance().addUserCoupon(item);
                    if (ret == 0) {
                        item.setSelected(1);
                        couponAdapter.notifyDataSetChanged();
                    } else if (ret == 3) {
                        showTip("最多使用三张优惠券");
                    } else {
                        showTip("无法叠加该优惠券");
                    }
                }
            }
        }
    }
}
