/*
 * Shows the logged-in user's published houses in a pageable list and routes each tap either to a
 * detail screen or to the publish flow. onResume does one of two things: it loads the first page,
 * or for a guest it launches phone verification with request code 1001. That request's result
 * either shows the loading indicator or closes the screen. loadHouses serves both pull-to-refresh
 * and load-more, sharing houseList with the adapter, and every outcome ends in finishListLoading.
 * The publish button checks the publish-enable state cached in HouseDataManager, fetching it first
 * when none is cached.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.lorlatra.app.R;
import com.lorlatra.app.adapter.UserPublishHouseAdapter;
import com.lorlatra.app.app.HouseDataManager;
import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.database.HouseDetailModel;
import com.lorlatra.app.database.SearchCommunityModel;
import com.lorlatra.app.service.model.CheckPublishHouseEnableResponseHttpModel;
import com.lorlatra.app.service.model.HouseDetailListResponseData;
import com.lorlatra.app.service.model.PublishSimpleHouseResponseData;
import com.lorlatra.app.service.model.PublishSimpleHouseResponseHttpModel;
import com.lorlatra.app.widget.MListView;
import com.lorlatra.app.widget.dialog.ConfirmDialog;
import com.lorlatra.app.widget.dialog.DialogAnimation;

import java.util.ArrayList;
import java.util.List;

public class UserPublishHouseList2Activity extends BaseActivity {

    private MListView listView;
    private UserPublishHouseAdapter adapter;

    private LinearLayout publishLayout;
    private ImageButton publishButton;

    /**
     * Backing list shared by reference with the adapter. Only loadHouses changes it, and it then
     * calls notifyDataSetChanged so the list view redraws.
     */
    private List<HouseDetailModel> houseList = new ArrayList<HouseDetailModel>();

    private String requestId = "";
    /**
     * Page of the latest request: reset to 1 by pull-to-refresh, advanced by load-more, and rolled
     * back if a load-more request fails.
     */
    private int pageNo = 1;
    /**
     * Rows per page. A response shorter than this turns load-more off: for example, 12 rows
     * against 20 means no further page is offered.
     */
    private int pageSize = 20;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_user_publish_house_list2);
        trackEvent("pubhsd_page");
    }

    @Override
    protected void bindViews() {
        listView = (MListView) findViewById(R.id.listView);
        publishLayout = (LinearLayout) findViewById(R.id.publishLayout);
        publishButton = (ImageButton) findViewById(R.id.btnPublish);
    }

    @Override
    protected void setListeners() {

        adapter = new UserPublishHouseAdapter(this, houseList);
        listView.setAdapter(adapter);

        publishButton.setOnClickListener(this);
        publishLayout.setOnClickListener(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> view, View itemView, int position, long id) {

                // List positions run one ahead of houseList indices, so position 1 maps to index
                // 0. Position 0, and anything past houseList.size(), fails the bounds check and is
                // ignored.
                int newPosition = position - 1;
                if (newPosition >= 0 && newPosition < houseList.size()) {
                    HouseDetailModel detailModel = houseList.get(newPosition);
                    if (detailModel.getStatus_new() != null) {
                        if (detailModel.getStatus_new() == 3) {
                        }
                    }
                    // Rows with status 3 first fetch the server's torch record before a detail
                    // screen opens. All other rows, including those with a null status, open
                    // directly from their own fields.
                    if (detailModel.getStatus() != null && detailModel.getStatus() == 3) {
                        loadTorchDetail(detailModel.getProduct_id());
                    } else {
                        openPublishDetail(detailModel);
                    }


                }
            }
        });

        // Pull-to-refresh reloads page 1 and replaces the rows; load-more requests the next page
        // and appends to them.
        listView.setXListViewListener(new MListView.RefreshListener() {

            @Override
            public void onRefresh() {
                loadHouses(false);
            }

            @Override
            public void onLoadMore() {
                loadHouses(true);
            }
        });
    }

    @Override
    public void onClickEvent(View view) {

        // The layout and the button both start the same publish-eligibility check.
        if (view.getId() == R.id.publishLayout ||
                view.getId() == R.id.btnPublish) {
            // 点击发布
            trackEvent("pubhsn_button");

            // Eligibility is read from HouseDataManager's cache. When nothing is cached it is
            // fetched first, and the success callback then reads the cache again rather than using
            // its own arguments.
            CheckPublishHouseEnableResponseHttpModel enableModel =
                    HouseDataManager.getInstance().getPublishEnable();
            if (enableModel == null) {
                showLoadingOnUi("请稍后..", false);
                HouseDataManager.getInstance().fetchPublishEnable(new HouseDataManager.PublishEnableCallback() {
                    @Override
                    public void onSuccess(int status, String message) {
                        dismissLoading();

                        CheckPublishHouseEnableResponseHttpModel enableModel2 =
                                HouseDataManager.getInstance().getPublishEnable();
                        // A next value of 0 opens the publish flow. Any other non-null value shows
                        // the server's show_info text in a dialog, and a null value does nothing.
                        if (enableModel2.getNext() != null) {
                            if (enableModel2.getNext() == 0) {
                                // 可以进入发布
                                Intent intent = new Intent(UserPublishHouseList2Activity.this, PublishHouseMainActivity.class);
                                startActivity(intent);
                            } else {
                                final ConfirmDialog confirmDialog = ConfirmDialog.getInstance(context);
                                confirmDialog.withTitle("提示")
                                        .withMessage(enableModel2.getShow_info())
                                        .withDuration(300)
                                        .withConfirmText("知道了")
                                        .withEffect(DialogAnimation.Fadein)
                                        .show();
                                confirmDialog.setConfirmClick(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View view) {

                                        confirmDialog.dismiss();

                                        // After the user confirms, eligibility is refetched with
                                        // no callback so the cache holds current data, and then
                                        // the app goes home.
                                        HouseDataManager.getInstance().fetchPublishEnable(null);

                                        goHome();
                                    }
                                });
                            }
                        }

                    }

                    @Override
                    public void onFailure(int status, String message) {
                        dismissLoading();
                        showStyledToast(message);
                    }
                });
            } else if (enableModel.getNext() != null) {
                if (enableModel.getNext() == 0) {
                    // 可以进入发布
                    Intent intent = new Intent(UserPublishHouseList2Activity.this, PublishHouseMainActivity.class);
                    startActivity(intent);
                } else {
                    final ConfirmDialog confirmDialog = ConfirmDialog.getInstance(context);
                    confirmDialog.withTitle("提示")
                            .withMessage(enableModel.getShow_info())
                            .withDuration(300)
                            .withConfirmText("知道了")
                            .withEffect(DialogAnimation.Fadein)
                            .show();
                    confirmDialog.setConfirmClick(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {

                            confirmDialog.dismiss();

                            HouseDataManager.getInstance().fetchPublishEnable(null);

                            goHome();
                        }
                    });
                }
            }
        }
    }

    @Override
    protected void initData() {

        setTitleText("火炬租房");
        trackEvent("pubhse_button");

        // The indicator shown here stays up until the first load started in onResume ends in
        // finishListLoading.
        if (UserManager.getInstance().isLoggedIn()) {
            showLoadingOnUi("请稍后..", false);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to this screen, so the list reloads from page 1 each time. Guests
        // are sent to phone verification with request code 1001 instead.
        if (UserManager.getInstance().isLoggedIn()) {
            loadHouses(false);
        } else {

            Intent intent = new Intent(this, VerifyPhoneFirstActivity.class);
            intent.putExtra("type", 1);
            startActivityForResult(intent, 1001);
        }
    }

    /**
     * refresh true loads the next page and appends it; false reloads page 1 and replaces the rows.
     * For example, with pageNo at 2, load-more requests page 3; if that call fails, pageNo drops
     * back to 2, so the next attempt asks for page 3 again.
     */
    private void loadHouses(final boolean refresh) {

        showLoadingOnUi("请稍后..", false);

        if (refresh) {
            pageNo++;
        } else {
            pageNo = 1;
        }

        requestId = HouseDataManager.getInstance().fetchUserTwoProducts(pageNo, pageSize,
                new HouseDataManager.HouseDetailListCallback() {
                    @Override
                    public void onSuccess(int status, String message, HouseDetailListResponseData responseData,
                                          String requestHash) {
                        // Only status 1 updates the list; any other status just shows the message.
                        // A null response or data list leaves both the rows and the load-more
                        // state untouched.
                        if (status == 1) {
                            if (responseData != null && responseData.getData() != null) {
                                if (responseData.getData().size() > 0) {
                                    if (!refresh) {
                                        houseList.clear();
                                    }
                                    houseList.addAll(responseData.getData());
                                } else {
                                    // An empty page during load-more keeps the existing rows and
                                    // shows a toast, while an empty first page clears the list.
                                    if (refresh) {
                                        showToast("无更多数据");
                                    } else {
                                        houseList.clear();
                                    }
                                }
                                // A page shorter than pageSize is treated as the last one, so
                                // load-more is switched off; a full page keeps it on.
                                if (responseData.getData().size() < pageSize) {
                                    listView.setPullLoadEnable(false);
                                } else {
                                    listView.setPullLoadEnable(true);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            showStyledToast(message);
                        }

                        // Reached on every success path, including statuses other than 1, so the
                        // dialog and both list animations always stop.
                        finishListLoading();

                    }

                    @Override
                    public void onFailure(int status, String message) {

                        if (refresh) {
                            pageNo--;
                        }

                        showStyledToast(message);

                        finishListLoading();
                    }
                }
        );

    }

    /**
     * Ends every visible loading state in one call: the dialog, the pull-to-refresh header and the
     * load-more footer.
     */
    private void finishListLoading() {
        dismissLoading();
        listView.stopRefresh();
        listView.finishLoading();
        listView.stopLoadMore();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A positive verification result only shows the loading indicator; Android calls onResume
        // after this, and that call repeats the login check and loads the list. Any other result
        // closes this screen.
        switch (requestCode) {
            case 1001:
                if (resultCode == RESULT_OK) {
                    showLoadingOnUi("请稍后..", false);
                } else {
                    finish();
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Looks up the torch record for a product id, then opens the detail screen with the torch id
     * taken from the response rather than the product id. A null payload only dismisses the
     * indicator.
     */
    private void loadTorchDetail(String torchId) {

        showLoadingOnUi("请稍后..", false);
        HouseDataManager.getInstance().fetchSimpleHouse(torchId,
                new HouseDataManager.PublishSimpleCallback() {

                    @Override
                    public void onSuccess(int status, String message, PublishSimpleHouseResponseData data) {
                        if (status == 1) {
                            dismissLoading();

                            PublishSimpleHouseResponseHttpModel houseModel =
                                    data.getData();
                            if (houseModel != null) {
                                Intent intent = new Intent(UserPublishHouseList2Activity.this,
                                        PublishHouseDetailActivity.class);
                                intent.putExtra("tid", houseModel.getTorch_id());
                                startActivity(intent);
                            }
                        } else {
                            showStyledToast(message);
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onFailure(int status, String message) {
                        showStyledToast(message);
                        dismissLoading();
                    }
                });
    }

    /**
     * Opens the detail screen with a community model rebuilt from the row's name, region and local
     * fields, plus the product id as tid.
     */
    private void openPublishDetail(HouseDetailModel houseDetailModel) {

        SearchCommunityModel communityModel = new SearchCommunityModel();
        communityModel.setName(houseDetailModel.getCommunity_name());
        communityModel.setRegion_name(houseDetailModel.getRegion_name());
        communityModel.setLocal_name(houseDetailModel.getLocal_name());
        Intent intent = new Intent(context,
                PublishHouseDetailActivity.class);
        intent.putExtra("community", communityModel);
        intent.putExtra("tid", houseDetailModel.getProduct_id());
        startActivity(intent);
    }

}
