/*
 * Lists the houses the logged-in user has published, ten at a time, and sends each tap to a screen
 * chosen by the row's status_new code. initData shows the loading indicator, reads the from_main
 * extra, and prefetches config and publish eligibility. onResume then loads page 1, or sends a
 * guest to phone verification with request code 1001. loadHouses fills houseList, which the
 * adapter shares; an empty first page leaves this screen for either the publish flow or the main
 * tab, depending on fromMain.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.lorlatra.app.R;
import com.lorlatra.app.adapter.UserPublishHouseAdapter2;
import com.lorlatra.app.app.HouseDataManager;
import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.database.HouseDetailModel;
import com.lorlatra.app.database.SearchCommunityModel;
import com.lorlatra.app.service.model.CheckPublishHouseEnableResponseHttpModel;
import com.lorlatra.app.service.model.HouseDetailListResponseData;
import com.lorlatra.app.util.ValueUtil;
import com.lorlatra.app.widget.MListView;
import com.lorlatra.app.widget.dialog.ConfirmDialog;
import com.lorlatra.app.widget.dialog.DialogAnimation;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人发布的房源列表
 */
public class UserPublishHouseListActivity extends BaseActivity {

    /**
     * Set from the from_main extra and cleared at the end of every success callback, so only the
     * first response can act on it.
     */
    private boolean fromMain = false;

    private MListView listView;
    private UserPublishHouseAdapter2 adapter;

    private RelativeLayout publishLayout;
    private Button publishButton;

    private List<HouseDetailModel> houseList = new ArrayList<HouseDetailModel>();
    /**
     * Page of the latest request: reset to 1 on refresh, advanced on load-more, and rolled back
     * when a load-more request fails.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_user_publish_house_list);
        trackEvent("pub_list");
    }

    @Override
    protected void bindViews() {
        listView = (MListView) findViewById(R.id.listView);
        publishLayout = (RelativeLayout) findViewById(R.id.publishLayout);
        publishButton = (Button) findViewById(R.id.btnPublish);
    }

    @Override
    protected void setListeners() {

        // Pull-to-refresh reloads page 1 and replaces the rows; load-more asks for the next page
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

        adapter = new UserPublishHouseAdapter2(this, houseList);
        listView.setAdapter(adapter);

        publishButton.setOnClickListener(this);
        publishLayout.setOnClickListener(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> view, View itemView, int position, long id) {

                // Positions run one ahead of houseList, so position 1 is index 0. Out-of-range
                // positions, including 0, are ignored.
                int newPosition = position - 1;
                if (newPosition >= 0 && newPosition < houseList.size()) {
                    HouseDetailModel detailModel = houseList.get(newPosition);
                    // Rows with a null status_new do nothing when tapped. Codes 2, 4, 6 and 7 open
                    // the search detail in edit mode, 1 opens the publish detail, 3 the refuse
                    // screen, 8 the checking screen and 9 the publish flow; 5 or any other code
                    // does nothing.
                    if (detailModel.getStatus_new() != null) {
                        if (detailModel.getStatus_new() == 1) {
                            openPublishDetail(detailModel);
                        } else if (detailModel.getStatus_new() == 2) {

                            openSearchDetail(detailModel);
                        } else if (detailModel.getStatus_new() == 3) {

                            // 审核失败的房源
                            openRefuseActivity(detailModel);
                        } else if (detailModel.getStatus_new() == 4) {

                            openSearchDetail(detailModel);
                        } else if (detailModel.getStatus_new() == 5) {

                            // 状态5不处理
                        } else if (detailModel.getStatus_new() == 6) {
                            openSearchDetail(detailModel);
                        } else if (detailModel.getStatus_new() == 7) {
                            openSearchDetail(detailModel);
                        } else if (detailModel.getStatus_new() == 8) {
                            // check 审核中
                            openChecking(detailModel);
                        } else if (detailModel.getStatus_new() == 9) {
                            // Reopens the publish flow for this product, passing the same product
                            // id under both tid and torch_id.
                            Intent intent = new Intent(UserPublishHouseListActivity.this, PublishHouseMainActivity.class);
                            intent.putExtra("tid", detailModel.getProduct_id());
                            intent.putExtra("torch_id", detailModel.getProduct_id());
                            startActivity(intent);
                        }
                    }


                }
            }
        });
    }

    @Override
    public void onClickEvent(View view) {

        if (view.getId() == R.id.publishLayout ||
                view.getId() == R.id.btnPublish) {

            // Eligibility comes from HouseDataManager's cache. If none is cached it is fetched
            // first, and the success callback reads the cache again.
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
                        // the server's show_info text, and on confirm refetches eligibility
                        // without a callback and goes home. A null value does nothing.
                        if (enableModel2.getNext() != null) {
                            if (enableModel2.getNext() == 0) {
                                // 可以进入发布
                                Intent intent = new Intent(UserPublishHouseListActivity.this, PublishHouseMainActivity.class);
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
                    Intent intent = new Intent(UserPublishHouseListActivity.this, PublishHouseMainActivity.class);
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

        // loadHouses shows no indicator of its own, so this one stays up until finishListLoading
        // dismisses it after the first load from onResume ends.
        if (UserManager.getInstance().isLoggedIn()) {
            showLoadingOnUi("请稍后..", false);
        }

        Intent intent = getIntent();
        if (intent != null) {
            fromMain = intent.getBooleanExtra("from_main", false);
        }

        // Config and publish eligibility are refreshed up front so that a later publish tap can
        // usually take the cached path in onClickEvent.
        UserManager.getInstance().refreshConfig();

        refreshPublishEnable();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Load-more is turned off before each reload; loadHouses turns it back on only once more
        // than four rows are held.
        listView.setPullRefreshEnable(true);

        if (UserManager.getInstance().isLoggedIn()) {
            listView.setPullLoadEnable(false);
            loadHouses(false);
        } else {
            Intent intent = new Intent(this, VerifyPhoneFirstActivity.class);
            intent.putExtra("type", 1);
            startActivityForResult(intent, 1001);
        }
    }

    /**
     * Opens the refuse screen with the row's community fields, product id, bedroom count and
     * refuse_info.
     */
    private void openRefuseActivity(HouseDetailModel houseModel) {

        SearchCommunityModel communityModel = new SearchCommunityModel();
        communityModel.setName(houseModel.getCommunity_name());
        communityModel.setRegion_name(houseModel.getRegion_name());
        communityModel.setLocal_name(houseModel.getLocal_name());
        Intent intent = new Intent(context,
                PublishHouseRefuseActivity.class);
        intent.putExtra("community", communityModel);
        intent.putExtra("tid", houseModel.getProduct_id());
        intent.putExtra("bedRoom", houseModel.getBedroom());
        intent.putExtra("refuse_info", houseModel.getRefuse_info());
        startActivity(intent);
    }

    /**
     * Opens the search detail for this product in edit mode; only the product id and the editmode
     * flag are put on the intent.
     */
    private void openSearchDetail(HouseDetailModel detailModel) {

        SearchCommunityModel communityModel = new SearchCommunityModel();
        communityModel.setName(detailModel.getCommunity_name());
        communityModel.setRegion_name(detailModel.getRegion_name());
        communityModel.setLocal_name(detailModel.getLocal_name());

        Intent intent = new Intent(context,
                SearchHouseDetailActivity.class);
        intent.putExtra("tid", detailModel.getProduct_id());
        intent.putExtra("editmode", true);
        startActivity(intent);
    }

    /**
     * The imageId extra is added only when the row has an image, so otherwise the checking screen
     * receives only tid.
     */
    private void openChecking(HouseDetailModel detailModel) {

        Intent intent = new Intent(context,
                PublishHouseCheckingActivity.class);
        intent.putExtra("tid", detailModel.getProduct_id());
        if (detailModel.getImg() != null) {
            intent.putExtra("imageId", detailModel.getImg());
        }
        startActivity(intent);
    }

    /**
     * The intent carries the community fields and tid, new_add when status_new is 1, and rentType.
     * rentType is 1 when the room name starts with the whole-rent prefix and 2 otherwise; a null
     * room name also gives 2.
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
        if (ValueUtil.nullToZero(houseDetailModel.getStatus_new()) == 1) {
            intent.putExtra("new_add", true);
        }

        int rentType = 2;
        String roomType = houseDetailModel.getRoom_name();
        if (roomType != null) {
            if (roomType.startsWith("整租")) {
                // 整租
                rentType = 1;
            }
        }
        intent.putExtra("rentType", rentType);
        startActivity(intent);
    }

    /**
     * refresh true fetches the next page and appends it; false reloads page 1 and replaces the
     * rows. No loading indicator is shown here, so pull gestures rely on the list's own header and
     * footer.
     */
    private void loadHouses(final boolean refresh) {

        if (refresh) {
            pageNo++;
        } else {
            pageNo = 1;
        }

        HouseDataManager.getInstance().fetchUserProducts(pageNo, pageSize,
                new HouseDataManager.HouseDetailListCallback() {
                    @Override
                    public void onSuccess(int status, String message, HouseDetailListResponseData responseData,
                                          String requestHash) {
                        if (status == 1) {
                            if (responseData != null && responseData.getData() != null) {
                                // New rows replace the list on a first-page load and are appended
                                // on load-more. The adapter is notified only in this branch.
                                if (responseData.getData().size() > 0) {
                                    if (!refresh) {
                                        houseList.clear();
                                    }
                                    houseList.addAll(responseData.getData());
                                    adapter.notifyDataSetChanged();
                                } else {
                                    if (refresh) {
                                        showToast("无更多数据");
                                    } else {
                                        // An empty first page means nothing has been published. If
                                        // the screen was opened from the main screen, it goes
                                        // straight to the publish flow; otherwise the main tab is
                                        // brought back with CLEAR_TOP. Either way this screen
                                        // finishes.
                                        if (fromMain) {
                                            Intent intent = new Intent(UserPublishHouseListActivity.this, PublishHouseMainActivity.class);
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            Intent intent = new Intent(UserPublishHouseListActivity.this, MainTabActivity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
                                            finish();
                                        }
                                    }
                                }
                            }
                        } else {
                            showStyledToast(message);
                        }

                        // Runs for every success response, whatever its status, so all loading
                        // states stop.
                        finishListLoading();

                        // Load-more is enabled once more than four rows are held and is never
                        // switched off here; onResume and onActivityResult are where it is
                        // disabled. For example, a first page of 10 rows enables it, while a first
                        // page of 3 leaves it off.
                        if (houseList.size() > 4) {
                            listView.setPullLoadEnable(true);
                        }

                        // Cleared after any success response, so later reloads from onResume never
                        // repeat the from_main redirect.
                        fromMain = false;
                    }

                    @Override
                    public void onFailure(int status, String message) {

                        // Undoes the page advance so that a retried load-more asks for the same
                        // page.
                        if (refresh) {
                            pageNo--;
                        }

                        showStyledToast(message);

                        finishListLoading();
                    }
                }
        );

    }

    private void finishListLoading() {
        dismissLoading();
        listView.stopRefresh();
        listView.finishLoading();
        listView.stopLoadMore();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 1001:
                // A successful verification only keeps load-more off; the onResume that follows
                // repeats the login check and loads the list. Any other result closes this screen.
                if (resultCode == RESULT_OK) {
                    listView.setPullLoadEnable(false);
                } else {
                    finish();
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Refetches eligibility without a callback, only to refresh the value HouseDataManager caches.
     */
    private void refreshPublishEnable() {
        HouseDataManager.getInstance().fetchPublishEnable(null);
    }

}
