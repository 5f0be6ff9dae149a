/*
 * Shows one subscription message's recommended houses, fetched for the msgId extra. initData sets
 * up the list adapter over houseList and starts loadData. A successful load fills the date caption
 * and replaces the list contents in place. It then copies the stored search filters into int
 * fields and derives a price bucket from the start and end prices. Pull-to-refresh reruns the same
 * fetch and load-more is disabled. Tapping a house logs it locally and opens the detail screen
 * with its id under "tid".
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.adapter.SubscribeRecomAdapter;
import com.lorlatra.app.app.HouseDataManager;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.SearchHouseDetailModel;
import com.lorlatra.app.database.SubscribeRecomModel;
import com.lorlatra.app.service.model.ResponseData;
import com.lorlatra.app.service.model.SubscribeTorchResponseData;
import com.lorlatra.app.service.model.SubscribeTorchResultModel;
import com.lorlatra.app.util.ValueUtil;
import com.lorlatra.app.widget.MListView;

import java.util.ArrayList;
import java.util.List;

public class SubscribeAvailabilityActivity extends BaseActivity {

	private TextView titleView, dateView;
	private Button leftButton3, rightButton5;
	private MListView listView;
	private SubscribeRecomAdapter adapter;
	private List<SubscribeRecomModel> houseList = new ArrayList<SubscribeRecomModel>();

	private int msgId;
	private int regionId;
	private int localId;
	private int payType;
	private int rentType;
	private int startPrice;
	private int endPrice;
	private int priceRange;
	private int bedroom;
	private String subscribeDate;

	private SubscribeTorchResultModel result;

	private View progressView;
	private TextView messageView;

	@Override
	protected void initContent() {
		setContentView(R.layout.activity_subscribe_availability);
		trackEvent("house_list");
	}

	@Override
	protected void bindViews() {
		// title bar
		leftButton3 = (Button) findViewById(R.id.navibar_left_btn);
		rightButton5 = (Button) findViewById(R.id.navibar_right_btn);
		titleView = (TextView) findViewById(R.id.navibar_title);
		titleView.setText("房源订阅");
		dateView = (TextView) findViewById(R.id.date);

		listView = (MListView) findViewById(R.id.listViewMain);

		progressView = (View) findViewById(R.id.progressView);
		messageView = (TextView) progressView.findViewById(R.id.message);
	}

	@Override
	protected void setListeners() {
		leftButton3.setOnClickListener(this);

		listView.setPullLoadEnable(false);
		listView.setXListViewListener(new MListView.RefreshListener() {

			@Override
			public void onRefresh() {
				loadData();
			}

			@Override
			public void onLoadMore() {

			}
		});
	}

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// skip the list header row
			position = position - 1;
			// After the shift, position 1 maps to index 0, the first house. Position 0 gives -1,
			// and that exception, like any other here, is swallowed so the tap does nothing.
			try {
				Intent intent = new Intent(SubscribeAvailabilityActivity.this,
						SearchHouseDetailActivity.class);

				SubscribeRecomModel model = houseList.get(position);
				if (model != null) {
					String torch_id = model.getTorch_id();
					// Logs the viewed house with type 1 and the current time before opening its
					// detail screen.
					DBHelper.getInstance().addSearchHouseDetail(
							new SearchHouseDetailModel(torch_id, 1, System
									.currentTimeMillis()));

					intent.putExtra("tid", torch_id);
					startActivity(intent);
				}
			} catch (Exception e) {
			}
		}
	};

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.navibar_left_btn:
			finish();
			break;
		}
	}

	private void hideProgress() {
		progressView.setVisibility(View.GONE);
	}

	@Override
	protected void initData() {
		// A missing msgId becomes 0 and is still passed to the fetch.
		msgId = getIntent().getIntExtra("msgId", 0);

		adapter = new SubscribeRecomAdapter(this, houseList,
				R.layout.layout_item_recomment_house);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);

		showProgress("请稍后..");
		loadData();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Finishes on back and still hands the key to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void loadData() {
		HouseDataManager.getInstance().fetchUserInfo(msgId,
				new HouseDataManager.UserInfoCallback() {

					@Override
					public void onSuccess(int statusCode,
							ResponseData responseData) {

						hideProgress();
						stopListLoading();

						// Only status 1 with a body counts as success. Otherwise the fields and
						// the list keep their prior values.
						if (statusCode != 1
								|| responseData == null) {
							return;
						}
						result = ((SubscribeTorchResponseData) responseData)
								.getData();
						if (result != null) {
							subscribeDate = result.getSubscribe_date();
							// With a date, the caption shows the date followed by the
							// recommendation suffix; without one, the caption is cleared.
							if (!TextUtils.isEmpty(subscribeDate)) {
								dateView.setText(subscribeDate + "房源推荐");
							} else {
								dateView.setText("");
							}

							houseList.clear();
							houseList.addAll(result.getRe_list());
							adapter.notifyDataSetChanged();

							if (result.getSearch() != null) {
								regionId = ValueUtil.parseInteger(result
										.getSearch().getRegion_id());
								localId = ValueUtil.parseInteger(result
										.getSearch().getLocal_id());
								payType = ValueUtil.parseInteger(result
										.getSearch().getPay_type());
								rentType = ValueUtil.parseInteger(result
										.getSearch().getRent_type());
								startPrice = ValueUtil.parseInteger(result
										.getSearch().getStart_price());
								endPrice = ValueUtil.parseInteger(result
										.getSearch().getEnd_price());
								// Checks run in ascending order and each match overwrites the
								// last. So priceRange ends as the largest threshold lying strictly
								// between the two prices: start 0 and end 4000 pass 1000, 2000 and
								// 3000, leaving 3000. A positive start below 9000 then overrides
								// this to 9000: start 1500 and end 4000 give 9000. Both prices 0
								// give -1. If nothing matches, as with start 9500 and end 12000,
								// the value from an earlier load or the initial 0 remains.
								if (startPrice < 1000 && 1000 < endPrice) {
									priceRange = 1000;
								}
								if (startPrice < 2000 && 2000 < endPrice) {
									priceRange = 2000;
								}
								if (startPrice < 3000 && 3000 < endPrice) {
									priceRange = 3000;
								}
								if (startPrice < 5000 && 5000 < endPrice) {
									priceRange = 5000;
								}
								if (startPrice < 7000 && 7000 < endPrice) {
									priceRange = 7000;
								}
								if (startPrice < 9000 && startPrice > 0) {
									priceRange = 9000;
								}
								if (startPrice == 0 && endPrice == 0) {
									priceRange = -1;
								}
								bedroom = ValueUtil.parseInteger(result
										.getSearch().getBedroom());
							}
						}
					}

					@Override
					public void onFailure(int statusCode, String error_msg) {
						hideProgress();
						stopListLoading();
						// The progress view is reused as the error display and shows the failure
						// message; an empty message keeps its old text.
						showProgress(error_msg);
					}
				});

	}

	private void showProgress(String message) {
		progressView.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(message)) {
			messageView.setText(message);
		}
	}

	private void stopListLoading() {
		// Stops both pull indicators, so a refresh and the first load both end with the list idle
		// and its refresh time updated.
		listView.stopRefresh();
		listView.setRefreshTime();
		listView.stopLoadMore();
	}
}
