/*
 * Shows the user's rent orders in a paged pull-to-refresh list, loading pages of ten through
 * CreditCardRepository and filling the total-price and pending-payment headers from the first
 * loaded item. initData builds the adapter over the shared orderItems list and starts the first
 * load. After that, the list's refresh and load-more callbacks drive loadOrders with pageNo and a
 * type string that decides whether results replace or extend the list. progressView shows both the
 * loading state and failure messages. Leaving by the back key or goBack may open MainTabActivity
 * first, depending on skipFlag from the intent.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.adapter.CreditCardOrderAdapter;
import com.lorlatra.app.app.CreditCardRepository;
import com.lorlatra.app.database.CreditCardOrderItem;
import com.lorlatra.app.service.model.CreditCardApplyListResponseData;
import com.lorlatra.app.service.model.ResponseData;
import com.lorlatra.app.widget.MListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 租房"订单"页面
 */
public class RentOrdersListActivity extends BaseActivity {

    /**
     * Compared with the type passed to loadOrders: a refresh clears orderItems before adding a
     * page, while a load-more appends and undoes its pageNo increment on failure.
     */
    private static String refreshType = "refresh";
    private static String loadMoreType = "load_more";
    private Button backButton;

    private TextView totalPriceView;//总计
    private TextView stayPaymentView;//待支付
    private TextView titleView6;//标题
    private MListView listView;

    // 进入的流程标识，为 3 时返回主页
    private int skipFlag;

    private View progressView;
    private TextView messageView;

    private CreditCardOrderAdapter orderAdapter;
    /**
     * Shared with orderAdapter by reference, so changes here appear after notifyDataSetChanged;
     * item click positions also index into it.
     */
    private List<CreditCardOrderItem> orderItems = new ArrayList<CreditCardOrderItem>();
    /**
     * 1-based page number sent to the repository; pull-to-refresh resets it to 1.
     */
    private int pageNo = 1;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_rent_orders_list);
        trackEvent("orders_list");
    }

    @Override
    protected void bindViews() {
        backButton = (Button) findViewById(R.id.navibar_left_btn);
        totalPriceView = (TextView) findViewById(R.id.order_total);
        stayPaymentView = (TextView) findViewById(R.id.order_stay_payment);
        titleView6 = (TextView) findViewById(R.id.navibar_title);
        titleView6.setText("房租订单");

        listView = (MListView) findViewById(R.id.rent_orders_listView);

        progressView = findViewById(R.id.progressView);
        // The message label sits inside progressView, so showProgress reuses the same overlay for
        // loading text and error text.
        messageView = (TextView) progressView.findViewById(R.id.message);

    }

    @Override
    protected void setListeners() {
        backButton.setOnClickListener(this);
        // 加载更多
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(new MListView.RefreshListener() {

            // 下拉刷新数据
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1 so that the cleared list is rebuilt from the
                // beginning.
                pageNo = 1;
                loadOrders(pageNo, refreshType);
            }

            // 加载更多数据
            @Override
            public void onLoadMore() {
                // pageNo is advanced before the request and rolled back on failure, not on an
                // empty page.
                pageNo++;
                loadOrders(pageNo, loadMoreType);
            }
        });

    }

    @Override
    public void onClickEvent(View v) {
        int vid = v.getId();
        switch (vid) {
        case R.id.btnBack:
            finish();
            break;

        default:
            break;
        }

    }

    private void hideProgress() {
        progressView.setVisibility(View.GONE);

    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // skipFlag stays 0 when there is no intent or no extra, so back navigation only
            // finishes this screen.
            skipFlag = getIntent().getIntExtra("skipFlag", 0);
        }

        // 订单
        orderAdapter = new CreditCardOrderAdapter(this, orderItems, R.layout.rent_orders_item);
        listView.setAdapter(orderAdapter);
        listView.setOnItemClickListener(itemClickListener);
        
        // Only an empty list triggers the initial load; load-more stays off until a response shows
        // at least ten items.
        if (orderItems.size() == 0) {
            listView.setPullLoadEnable(false);
            // 进度条
            showProgress("请稍后..");
            loadOrders(pageNo, refreshType);
        } else {
            listView.setPullLoadEnable(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key runs the same exit path as goBack; the method returns true for every
            // key, so no key event reaches the default handling.
            skipToMainTab();
            finish();
        }
        return true;
    }

    // skipFlag 为 3 时跳转主页
    private void skipToMainTab() {
        if (skipFlag == 3) {
            Intent mIntent = new Intent(this, MainTabActivity.class);
            mIntent.putExtra("skipFlag", skipFlag);
            startActivity(mIntent);
        }
    }

    @Override
    public void goBack() {
        skipToMainTab();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 分页加载订单列表
     */
    private void loadOrders(int page, final String type) {
        // Requests the given page with a page size of 10; both callbacks clear the overlay and the
        // list's indicators before acting on the result.
        CreditCardRepository.getInstance().loadApplyStatus(page, 10, new CreditCardRepository.SimpleCallback() {
            @Override
            public void onSuccess(int retcode, ResponseData data) {
                hideProgress();
                stopListLoading();

                // Any other retcode, or a null body, leaves the list and headers untouched.
                if (retcode == 1 && data != null) {
                    CreditCardApplyListResponseData findListResp = (CreditCardApplyListResponseData) data;

                    if (findListResp.getData() != null && findListResp.getData().size() > 0) {

                        if (type.equals(refreshType)) {
                            orderItems.clear();
                        }

                        orderItems.addAll(findListResp.getData());

                        // The header values come from the first item of the accumulated list, so
                        // after a load-more they still reflect the first page.
                        if (!TextUtils.isEmpty(orderItems.get(0).getTotal_price() + "")) {
                            totalPriceView.setText(orderItems.get(0).getTotal_price() + "元");
                        } else {
                            totalPriceView.setText("0元");
                        }
                        if (!TextUtils.isEmpty(orderItems.get(0).getPay_count() + "")) {
                            stayPaymentView.setText(orderItems.get(0).getPay_count() + "");
                        } else {
                            stayPaymentView.setText("0");
                        }

                        // Load-more is enabled once the list holds ten or more items in total; for
                        // example, a first page of 10 enables it and a first page of 7 turns it
                        // off.
                        if (orderItems.size() >= 10 && orderItems.size() != 0) {
                            listView.setPullLoadEnable(true);
                        } else {
                            listView.setPullLoadEnable(false);
                        }

                        orderAdapter.notifyDataSetChanged();

                    } else {
                        // An empty page disables load-more but keeps the existing items and pageNo
                        // as they are.
                        listView.setPullLoadEnable(false);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                hideProgress();
                // Only a load-more rolls back: a failed request for page 3 returns pageNo to 2, so
                // the next attempt asks for page 3 again.
                if (type.equals(loadMoreType)) {
                    pageNo--;
                }
                stopListLoading();
                listView.setPullLoadEnable(false);
                // After a failure, load-more is off and the overlay stays visible with the error
                // until a later success hides it.
                showProgress(message);
            }
        });

    }

    private void showProgress(String text) {
        progressView.setVisibility(View.VISIBLE);
        // Empty text keeps whatever label the overlay showed before.
        if (!TextUtils.isEmpty(text)) {
            messageView.setText(text);
        }
    }

    /**
     * Called from both callbacks whichever gesture started the request, so it ends the refresh and
     * load-more indicators alike.
     */
    private void stopListLoading() {
        listView.stopRefresh();
        listView.setRefreshTime();
        listView.stopLoadMore();
    }

    /**
     * 订单item点击监听器
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                // The click position is shifted down by one before indexing orderItems; an index
                // outside the list throws, is caught and logged, and the click does nothing.
                CreditCardOrderItem item = orderItems.get(position - 1);
                Intent intent = new Intent(RentOrdersListActivity.this, CardPayActivity.class);
                Bundle bundle = new Bundle();
                // CardPayActivity receives only the order id, under the key "orderId".
                bundle.putInt("orderId", item.getId());
                intent.putExtras(bundle);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
