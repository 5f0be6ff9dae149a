/*
 * Shows the signed-in user's rented houses as pages in a ViewPager, with a circle indicator under
 * it. initContent builds the adapter over the `houses` list, bindViews attaches the adapter to the
 * pager, and initData starts the single fetch that fills the list. The adapter reports user
 * actions back through the HouseActionListener methods: viewing the contract, phoning, terminating
 * a lease and writing an evaluation. The `houses` list is only ever changed in place. After each
 * change the adapter is notified or set on the pager again, and the empty view is shown whenever
 * the list ends up with no items.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.lorlatra.app.R;
import com.lorlatra.app.app.HouseDataManager;
import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.database.HouseDetailModel;
import com.lorlatra.app.display.CommonUtils;
import com.lorlatra.app.service.model.HouseDetailResponseData;
import com.lorlatra.app.service.model.MyHouseResponseData;
import com.lorlatra.app.widget.viewpagerindicator.CirclePageIndicator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 我已租到的房子(已租的房子)
 */
public class MyHouseActivity extends BaseActivity implements
        HouseListPagerAdapter.HouseActionListener,
        HouseListPagerAdapter.ItemBindListener {

    private ViewPager pager;
    private CirclePageIndicator indicator;
    private HouseListPagerAdapter adapter;
    /**
     * The list handed to the adapter in initContent. It is never reassigned, only cleared,
     * refilled or changed per index, so the adapter and this screen work on the same reference.
     */
    private List<HouseDetailModel> houses = new ArrayList<HouseDetailModel>();
    private View emptyView;
    private Button searchButton;

    /**
     * Passes page selection and scroll progress on to the indicator so its dots follow the pager.
     * Scroll-state changes are ignored.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            if (indicator != null) {
                indicator.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            if (indicator != null) {
                indicator.onPageScrolled(position, positionOffset,
                        positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

    }

    @Override
    protected void initContent() {
        setContentView(R.layout.layout_my_house);
        // The adapter is created here, before bindViews runs, so the pager has it ready. This
        // activity is passed as the context and again as the HouseActionListener.
        adapter = new HouseListPagerAdapter(this, houses, MyHouseActivity.this);
        adapter.setItemBindListener(this);
    }

    @Override
    protected void bindViews() {
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);
        indicator = (CirclePageIndicator) findViewById(R.id.icon_indicator);
        indicator.setViewPager(pager);
        // ViewPager keeps only one listener set this way, so the indicator gets page events
        // through this forwarding listener.
        pager.setOnPageChangeListener(new MyOnPageChangeListener());
        emptyView = findViewById(R.id.layout_none);
        searchButton = (Button) findViewById(R.id.btn_search_house);
    }

    @Override
    protected void setListeners() {
        setTitleText("已租到的房子");
        searchButton.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            // Opens the search screen and closes this one, so going back from search does not
            // return here.
            case R.id.btn_search_house:
                startActivity(new Intent(this, SearchHouseActivity.class));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        loadMyHouses();
    }

    /**
     * Shows a loading dialog and asks HouseDataManager for this user's houses, passing the
     * arguments 0 and 20. Both callbacks close the dialog and then show or hide the empty view
     * based on the list size at that moment.
     */
    private void loadMyHouses() {

        showLoadingOnUi("加载数据中..", false);

        HouseDataManager.getInstance().fetchMyHouses(UserManager.getInstance().getUser2().getId(), 0, 20,
                new HouseDataManager.MyHouseCallback() {
                    @Override
                    public void onFailure(int requestId, String msg) {
                        dismissLoading();
                        showStyledToast(msg);
                        // A failed request leaves earlier data in place, so the empty view appears
                        // only if nothing was loaded before.
                        if (houses.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onSuccess(int requestId, String msg, MyHouseResponseData response) {
                        dismissLoading();
                        // Only requestId 1 counts as a successful load. Any other id shows the
                        // server message and leaves the list as it was, with its old contents.
                        if (requestId == 1) {
                            houses.clear();
                            // With null data the list stays cleared and the pager is told so.
                            if (response.getData() != null) {
                                houses.addAll(response.getData());
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            showStyledToast(msg);
                        }
                        if (houses.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public void onItemBind(View root, int position) {

    }

    @Override
    public void onOpenContract(String url) {
        Intent intent = new Intent(this, ViewContractActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @Override
    public void onPay() {

    }

    @Override
    public void onTerminate(final int index, String reasonType) {
        // The index is not sent to the server. It is kept only to replace the model of that page
        // locally when the cancel succeeds.
        showLoadingOnUi("提交中..", false);
        HouseDataManager.getInstance().cancelHouseOrder(UserManager.getInstance().getUser2().getId(), reasonType,
                new HouseDataManager.HouseDetailCallback() {
                    @Override
                    public void onSuccess(int requestId, String msg,
                                           HouseDetailResponseData response, String rType) {
                        // The bounds check skips the replacement if the list has shrunk since the
                        // action. For example, index 2 with only 2 houses is skipped instead of
                        // throwing.
                        if (requestId == 1 && response != null && response.getData() != null && index < houses.size()) {
                            houses.set(index, response.getData());
                            // Set again, since the pager keeps its built pages on a notify.
                            pager.setAdapter(adapter);
                        }
                        // The dialog is closed on every success path, including one where no page
                        // was updated.
                        dismissLoading();
                    }

                    @Override
                    public void onFailure5(int requestId, String msg) {
                        dismissLoading();
                        showStyledToast(msg);
                    }
                });
    }

    @Override
    public void onConnect(String phone) {
        // 拨打电话
        if (CommonUtils.isPhoneNumber(phone)) {
            // The number is checked first. ACTION_DIAL only fills in the dialer and does not place
            // the call. The "btn_call" analytics event is logged only when a dial intent is
            // actually sent.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                    + phone));
            startActivity(intent);
            MobclickAgent.onEvent(this, "btn_call");
        } else {
            showStyledToast("号码验证失败");
        }
    }

    @Override
    public void onEdit(String rid, HouseDetailModel house) {
        // The id from the adapter is sent under the key "tid" together with the house model. This
        // screen then finishes, so it is not kept under the evaluation screen.
        Intent intent = new Intent(this, My_MyHouse_Evaluation_Activity.class);
        intent.putExtra("tid", rid);
        intent.putExtra("house", house);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 reloads the list whatever the result code is. Other request codes are
        // ignored.
        if (requestCode == 1) {
            loadMyHouses();
        }
    }

}
