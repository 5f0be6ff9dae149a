/*
 * Shows a topic page: a banner image above a list of houses fetched for the page_id extra.
 * initData builds the banner adapter over the houseList and imageUrls fields and then calls
 * loadData. On success, loadData sets the title, the single banner URL and the house list,
 * changing both lists in place rather than replacing them because the adapter was given these
 * instances. Pull-to-refresh reruns loadData and load-more is disabled. Tapping a house records it
 * in the local database, then opens its detail screen with the id under "tid".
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
import com.lorlatra.app.adapter.SubscribeRecomBannerAdapter;
import com.lorlatra.app.app.HouseDataManager;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.SearchHouseDetailModel;
import com.lorlatra.app.database.SubscribeRecomModel;
import com.lorlatra.app.service.model.ResponseData;
import com.lorlatra.app.service.model.TopicPageResponseData;
import com.lorlatra.app.service.model.TopicPageResultModel;
import com.lorlatra.app.util.ValueUtil;
import com.lorlatra.app.widget.MListView;

import java.util.ArrayList;
import java.util.List;

public class SpecialHousePageActivity extends BaseActivity {

	private TextView titleView, dateView, messageView;
	private Button leftButton2, rightButton4;
	private MListView listView;
	private SubscribeRecomBannerAdapter adapter;
	private List<SubscribeRecomModel> houseList = new ArrayList<SubscribeRecomModel>();
	private List<String> imageUrls = new ArrayList<String>();

	private int pageId; // 热点推荐页id
	

	private TopicPageResultModel topicResult;

	private View progressView;

	@Override
	protected void initContent() {
		setContentView(R.layout.activity_subscribe_availability);
		trackEvent("house_list");
	}

	@Override
	protected void bindViews() {
		// title bar
		leftButton2 = (Button) findViewById(R.id.navibar_left_btn);
		rightButton4 = (Button) findViewById(R.id.navibar_right_btn);
		titleView = (TextView) findViewById(R.id.navibar_title);
		titleView.setText("");
		rightButton4.setVisibility(View.INVISIBLE);
		dateView = (TextView) findViewById(R.id.date);
		dateView.setVisibility(View.GONE);

		listView = (MListView) findViewById(R.id.listViewMain);

		progressView = (View) findViewById(R.id.progressView);
		messageView = (TextView) progressView.findViewById(R.id.message);
	}

	@Override
	protected void setListeners() {
		leftButton2.setOnClickListener(this);
		rightButton4.setOnClickListener(this);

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
			// the first list row is the banner header
			position = position - 1;
			// Index 0 of houseList is the banner placeholder added in loadData, so position 2
			// becomes index 1, the first fetched house. Any failure here, including an
			// out-of-range index, is swallowed and the tap is ignored.
			try {
				Intent intent = new Intent(SpecialHousePageActivity.this,
						SearchHouseDetailActivity.class);

				SubscribeRecomModel model = houseList.get(position);
				if (model != null) {
					String torch_id = model.getTorch_id();
					// Records the view with a type of 1 and the current time before the detail
					// screen opens.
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
		case R.id.btnBack:
			finish();
			break;
		}
	}

	private void hideProgress() {
		progressView.setVisibility(View.GONE);
	}

	@Override
	protected void initData() {
		// A missing page_id becomes 0, which is still sent to the fetch.
		pageId = getIntent().getIntExtra("page_id", 0);

		adapter = new SubscribeRecomBannerAdapter(this, houseList,
				R.layout.layout_item_special_house, imageUrls);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);

		showProgress("请稍后..");
		loadData();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Finishes on back and still passes the key on to the default handling.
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
		HouseDataManager.getInstance().fetchTorchData(pageId,
				new HouseDataManager.TorchDataCallback() {

					@Override
					public void onSuccess(int statusCode,
							ResponseData responseData) {

						hideProgress();
						stopListLoading();

						// Only status 1 with a body counts as success. Otherwise the progress view
						// stays hidden and the previous list remains.
						if (statusCode != 1
								|| responseData == null) {
							return;
						}
						topicResult = ((TopicPageResponseData) responseData)
								.getData();
						if (topicResult != null) {
							// Clearing first keeps exactly one banner URL per load, instead of the
							// list growing on each refresh.
							clearImageUrls();
							titleView.setText(ValueUtil.nullToEmpty(topicResult
									.getName()));
							imageUrls.add(ValueUtil.nullToEmpty(topicResult
									.getImg()));

							houseList.clear();
							// placeholder entry for the banner header row
							houseList.add(new SubscribeRecomModel());
							// The placeholder stays at index 0, so fetched houses start at index
							// 1, matching the offset applied by the click listener.
							houseList.addAll(topicResult.getTorchLs());
							adapter.notifyDataSetChanged();
						}
					}

					@Override
					public void onFailure(int statusCode, String error_msg) {
						hideProgress();
						stopListLoading();
						// The progress view doubles as the error display: it is shown again with
						// the failure message as its text.
						showProgress(error_msg);
					}
				});

	}

	private void clearImageUrls() {
		imageUrls.clear();
	}

	private void showProgress(String message) {
		progressView.setVisibility(View.VISIBLE);
		// An empty message leaves the previous text in place.
		if (!TextUtils.isEmpty(message)) {
			messageView.setText(message);
		}
	}

	private void stopListLoading() {
		// Clears both pull states, so the list stops its refresh indicator whether the load came
		// from initData or from a pull.
		listView.stopRefresh();
		listView.setRefreshTime();
		listView.stopLoadMore();
	}
}
