/*
 * Runs a house-subscription form with five criteria rows (region and local area, price, pay type,
 * rent type, bedrooms), filling it from any subscription the server already holds and then saving
 * or deleting that subscription. On start, loadExtras reads the region and local lists for the
 * current city from the database cache, or requests them. Once they are in place, or the request
 * has finished, fetchSubscribeDetail fills the labels and the selected* fields. Pickers change
 * those fields, and readFormValues turns the labels into the integer codes that submitSubscribe
 * sends. While a subscription exists, the enabled state of submitButton marks whether the form
 * differs from what was last saved.
 */
package com.lorlatra.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.adapter.SansSerifWheelAdapter;
import com.lorlatra.app.adapter.SingleChoiceAdapter;
import com.lorlatra.app.app.HouseDataManager;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.SearchHouseParams;
import com.lorlatra.app.database.SearchHouseParamsLocal;
import com.lorlatra.app.database.SearchHouseParamsRegion;
import com.lorlatra.app.database.SubscribeSearchModel;
import com.lorlatra.app.event.ApiResult;
import com.lorlatra.app.service.model.EditSubscribeResponseData;
import com.lorlatra.app.service.model.ResponseData;
import com.lorlatra.app.service.model.SaveSubscribeResponseData;
import com.lorlatra.app.service.model.SearchHouseParamsModel;
import com.lorlatra.app.service.model.SearchHouseParamsResponseData;
import com.lorlatra.app.util.ValueUtil;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.lorlatra.app.widget.dialog.DialogBuilder;
import com.lorlatra.app.widget.toast.ToastConfig;
import com.lorlatra.app.widget.toast.ToastStyle;
import com.lorlatra.app.widget.toast.ToastView;
import com.lorlatra.app.widget.wheel.OnWheelChangedListener;
import com.lorlatra.app.widget.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker dialogs, network callbacks and the background local-name loader all read and write the
 * fields below, so the order in which those callbacks run decides what the form shows.
 */
public class HouseSubscribeActivity extends ABaseActivity {
	private TextView regionText;
	private TextView priceText;
	private TextView payText;
	private TextView rentText;
	private TextView bedroomText;
	private Button submitButton;
	private View progressView;
	/**
	 * Holds the last non-null network response for search params; a response without data leaves
	 * the earlier value in place.
	 */
	SearchHouseParamsModel searchParams;
	private RelativeLayout regionRow;
	private RelativeLayout priceRow;
	private RelativeLayout payRow;
	private RelativeLayout rentRow;
	private RelativeLayout bedroomRow;
	private RelativeLayout notificationContainer;
	private TextView progressMessage;
	private WheelView businessCircleWheel;
	/**
	 * Set once regionList and localList are filled from the cache or the network; the region row
	 * refuses to open its picker until then.
	 */
	private boolean paramsLoaded = false;
	private SansSerifWheelAdapter localWheelAdapter = null;
	/**
	 * City of a stored subscription when it differs from cityCode; restoreSelection and type 3
	 * requests look up region names under this city.
	 */
	private int cityId;
	/**
	 * Current city taken from HouseDataManager; it keys the database cache and is parsed to an
	 * integer when saving.
	 */
	private String cityCode;
	/**
	 * Server id of the current subscription as a string; when null or empty the confirm dialog
	 * takes no action and saving creates a new subscription.
	 */
	private String subscribeId;
	private SubscribeSearchModel subscribeModel;
	/**
	 * Upper bound of the chosen price range, sent as end_price; 0 leaves the range open at the
	 * top.
	 */
	private int startPrice = 0;
	private int localId = 0;
	private int payType = 0;
	private int regionId = 0;
	private int rentType = 0;
	/**
	 * Lower bound of the chosen price range, sent as start_price.
	 */
	private int minPrice = 0;
	private int bedroom = 0;
	/**
	 * Positions in regionNames and localNames chosen on the wheels or restored from the
	 * subscription detail; readFormValues reads them to find the ids it sends.
	 */
	private int regionIndex = 0;
	private int localIndex = 0;
	private int prevRegionIndex;
	private int prevLocalIndex;
	private List<String> priceOptions = new ArrayList<>();
	private List<String> payOptions = new ArrayList<>();
	private List<String> rentOptions = new ArrayList<>();
	private List<String> bedroomOptions = new ArrayList<>();
	private List<String> regionNames = new ArrayList<>();
	private List<String> localNames = new ArrayList<>();
	private List<SearchHouseParamsRegion> regionList = new ArrayList<>();
	private List<SearchHouseParamsLocal> localList = new ArrayList<>();
	private String selectedPrice;
	/**
	 * The prev* strings hold the value from before the latest pick; they are only captured while
	 * submitButton is disabled, so the picker can tell whether the first change since the last
	 * save differs.
	 */
	private String prevPrice;
	private String selectedPayType;
	private String prevPayType;
	private String selectedRentType;
	private String prevRentType;
	private String selectedBedroom;
	private String prevBedroom;
	/**
	 * Region text captured when the region row is opened with no pending change; the region
	 * confirm handler compares against it.
	 */
	private String originalRegionText;
	// true once a list picker was used while edits were pending
	private boolean listEdited = false;
	/**
	 * Cached search params for cityCode as read from DBHelper by loadCachedParams.
	 */
	SearchHouseParams searchHouseParams;

	// 1 while a subscription exists, 0 otherwise
	private int subscribeState = 0;

	/**
	 * Background threads post 0x001 here with a rebuilt list of local names, so localNames and
	 * the wheel adapter are swapped on the main thread.
	 */
	public Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0x001:
					// The cast relies on loadLocalsAsync sending a List<String> under this code;
					// any other code is ignored.
					localNames = (List<String>) msg.obj;
					updateLocalWheel();
					break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected int getLayoutId(View controlGroup) {
		return R.layout.activity_house_subscribe;
	}

	@Override
	protected String getTitleText() {
		return "房源订阅";
	}

	@Override
	protected boolean shouldInterceptLeftClick() {
		return false;
	}

	@Override
	protected boolean checkInitData() {
		return false;
	}

	@Override
	protected boolean shouldInterceptBack() {
		return false;
	}

	@Override
	protected boolean shouldInterceptRightClick() {
		// The right button only has an effect while a subscription exists, and then it asks before
		// cancelling; the return value is false in every case.
		if (subscribeState == 1) {
			showConfirmDialog(R.string.house_subscribe_cancel_notice);
		}
		return false;
	}

	@Override
	protected void initData() {
		// Rows my_data_1 to my_data_5 are, in order, region, price, pay type, rent type and
		// bedrooms; the matching value labels carry the suffix 2.
		regionRow = (RelativeLayout) findViewById(R.id.my_data_1);
		priceRow = (RelativeLayout) findViewById(R.id.my_data_2);
		payRow = (RelativeLayout) findViewById(R.id.my_data_3);
		rentRow = (RelativeLayout) findViewById(R.id.my_data_4);
		bedroomRow = (RelativeLayout) findViewById(R.id.my_data_5);

		regionText = (TextView) findViewById(R.id.my_data_12);
		priceText = (TextView) findViewById(R.id.my_data_22);
		payText = (TextView) findViewById(R.id.my_data_32);
		rentText = (TextView) findViewById(R.id.my_data_42);
		bedroomText = (TextView) findViewById(R.id.my_data_52);
		notificationContainer = (RelativeLayout) findViewById(R.id.notification_container);

		progressView = findViewById(R.id.progressView);
		// The message label lives inside the progress overlay, so it is looked up from that view.
		progressMessage = (TextView) progressView.findViewById(R.id.message);

		submitButton = (Button) findViewById(R.id.activity_house_subscribe_btn);
	}

	@Override
	protected void bindListeners() {
		regionRow.setOnClickListener(this);
		priceRow.setOnClickListener(this);
		payRow.setOnClickListener(this);
		rentRow.setOnClickListener(this);
		bedroomRow.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
			case R.id.my_data_1: {
				// With no pending change (button disabled), the current region text is saved and
				// listEdited is cleared, so the region confirm handler can tell whether anything
				// really changed.
				if (!TextUtils.isEmpty(regionText.getText())) {
					if (!submitButton.isEnabled()) {
						originalRegionText = ValueUtil.nullToEmpty(regionText.getText().toString());
						listEdited = false;
					}
				}
				// The region picker needs regionNames, which exist only after params are loaded;
				// before that a toast is shown instead.
				if (paramsLoaded) {
					showRegionPicker();
				} else {
					showToast("初始化数据中,请稍后..");
				}
			}
			break;
			case R.id.my_data_2: {
				// Option lists are rebuilt on every click. readFormValues matches these exact
				// labels, so changing a label here means changing it there and in
				// fetchSubscribeDetail as well.
				priceOptions.clear();
				priceOptions.add("不限");
				priceOptions.add("1500元以下");
				priceOptions.add("1500~2500元");
				priceOptions.add("2500~4000元");
				priceOptions.add("4000~6000元");
				priceOptions.add("6000~8000元");
				priceOptions.add("8000元以上");
				// The current selectedPrice is passed as the value that the picker preselects, and
				// type 2 tells the item handler which field to update.
				showListPicker(priceOptions.toArray(new String[priceOptions.size()]), priceText, "选择金额区域", selectedPrice, 2);
			}
			break;
			case R.id.my_data_3: {
				payOptions.clear();
				payOptions.add("不限");
				payOptions.add("年租");
				payOptions.add("月租");
				showListPicker(payOptions.toArray(new String[payOptions.size()]), payText, "选择周期长短", selectedPayType, 3);
			}
			break;
			case R.id.my_data_4: {
				rentOptions.clear();
				rentOptions.add("不限");
				rentOptions.add("整租");
				rentOptions.add("分租");
				rentOptions.add("单间");
				rentOptions.add("床位");
				showListPicker(rentOptions.toArray(new String[rentOptions.size()]), rentText, "选择租住类型", selectedRentType, 4);
			}
			break;
			case R.id.my_data_5: {
				bedroomOptions.clear();
				bedroomOptions.add("不限");
				bedroomOptions.add("1居");
				bedroomOptions.add("2居");
				bedroomOptions.add("3居");
				bedroomOptions.add("3居以上");
				showListPicker(bedroomOptions.toArray(new String[bedroomOptions.size()]), bedroomText, "选择房屋户型", selectedBedroom, 5);
			}
			break;
			case R.id.activity_house_subscribe_btn: {
				// The button label carries the mode: with an existing subscription it reads
				// "修改订阅条件" and asks first, otherwise the form is saved straight away.
				if (!TextUtils.isEmpty(submitButton.getText())) {
					if (ValueUtil.nullToEmpty(submitButton.getText().toString()).equals("修改订阅条件")) {
						showConfirmDialog(R.string.house_subscribe_change_notice);
					} else {
						readFormValues();
					}
				}
			}
			break;
		}
	}

	/**
	 * A single dialog serves both cancel and change notices; messageId sets the text and also
	 * picks the action that runs on confirm.
	 */
	private void showConfirmDialog(final int messageId) {
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.house_subscribe_cancel_message, null);
		TextView txtMessage = (TextView) layout.findViewById(R.id.calcel_message);
		txtMessage.setText(messageId);
		final DialogBuilder dialog = DialogBuilder.getInstance(this);
		dialog.withCustomView(layout, this);
		dialog.withCancelText("取消");
		dialog.withConfirmText("确定");
		dialog.withDuration(300).withEffect(DialogAnimation.Fadein);
		dialog.show();

		dialog.setCancelClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialog != null) {
					// Cancelling while edits are pending (button enabled) reloads the detail from
					// the server, putting the form back to the saved subscription.
					if (submitButton.isEnabled()) {
						fetchSubscribeDetail();
					}
					dialog.dismiss();
				}
			}
		});

		dialog.setConfirmClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialog != null) {
					dialog.dismiss();
				}
				// Both actions need an existing subscription id; without one, confirming only
				// closes the dialog.
				if (!TextUtils.isEmpty(subscribeId)) {
					switch (messageId) {
						case R.string.house_subscribe_cancel_notice:
							cancelSubscribe();
							break;
						case R.string.house_subscribe_change_notice:
							readFormValues();
							break;
					}
				}
			}
		});
	}

	@Override
	protected void loadExtras() {
		// nullToEmpty means a missing city gives an empty cache key rather than null.
		cityCode = ValueUtil.nullToEmpty(HouseDataManager.getInstance().getCityId());
		loadCachedParams();
		// When the cache misses, requestSearchParams(2, …) is issued instead, and its callback
		// fetches the detail on success or failure, so the detail is loaded once params are
		// settled.
		if (paramsLoaded) {
			fetchSubscribeDetail();
		}
	}

	@Override
	protected void onBusEvent(ApiResult result) {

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

	/**
	 * header is the dialog title, title is the field's current value used for preselection, and
	 * type (2 to 5) picks which field the chosen item updates.
	 */
	private void showListPicker(final String[] data, final TextView textView, String header, String title, final int type) {
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.flat_dialog_list_picker, null);
		final DialogBuilder dialog = DialogBuilder.getInstance(this);
		ListView listView = (ListView) layout.findViewById(R.id.list);
		// preselect the first option contained in the current value
		int selectedIndex = -1;
		// An option is preselected when its text is contained in the current value. For example,
		// "1500~2500元" does not contain "不限" or "1500元以下" but does contain the third option, so
		// index 2 is preselected. -1 marks no preselection.
		if (!TextUtils.isEmpty(title)) {
			for (int i = 0; i < data.length; i++) {
				if (title.indexOf(data[i]) != -1) {
					selectedIndex = i;
					break;
				}
			}
		}
		listView.setAdapter(new SingleChoiceAdapter(this, data, selectedIndex));
		dialog.withTitle(header);
		dialog.withCustomView(layout, this).withDuration(300).withEffect(DialogAnimation.Fadein);
		dialog.show();

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {

				if (dialog != null) {
					dialog.dismiss();
				}

				textView.setText(data[position]);

				// Each case saves the previous value only while no change is pending, then enables
				// the button if the new pick differs from it; once the button is enabled, later
				// picks leave it enabled.
				switch (type) {
					case 2:
						if (!submitButton.isEnabled()) {
							prevPrice = selectedPrice;
						}
						selectedPrice = data[position];
						if (!submitButton.isEnabled()) {
							if (!selectedPrice.equals(prevPrice)) {
								submitButton.setEnabled(true);
							}
						}
						break;
					case 3:
						if (!submitButton.isEnabled()) {
							prevPayType = selectedPayType;
						}
						selectedPayType = data[position];
						if (!submitButton.isEnabled()) {
							if (!selectedPayType.equals(prevPayType)) {
								submitButton.setEnabled(true);
							}
						}
						break;
					case 4:
						if (!submitButton.isEnabled()) {
							prevRentType = selectedRentType;
						}
						selectedRentType = data[position];
						if (!submitButton.isEnabled()) {
							if (!selectedRentType.equals(prevRentType)) {
								submitButton.setEnabled(true);
							}
						}
						// For "单间" or "床位" the bedroom row is hidden, which makes readFormValues
						// skip it and keep bedroom at 0.
						if (data[position].indexOf("单间") != -1 || data[position].indexOf("床位") != -1) {
							bedroomRow.setVisibility(View.GONE);
						} else {
							bedroomRow.setVisibility(View.VISIBLE);
						}
						break;
					case 5:
						if (!submitButton.isEnabled()) {
							prevBedroom = selectedBedroom;
						}
						selectedBedroom = data[position];
						if (!submitButton.isEnabled()) {
							if (!selectedBedroom.equals(prevBedroom)) {
								submitButton.setEnabled(true);
							}
						}
						break;
				}
				// Marks that a list pick is part of the pending change, so confirming an unchanged
				// region keeps the button enabled.
				if (submitButton.isEnabled()) {
					listEdited = true;
				}
				// Selected state is set after the text is changed, probably so the label is drawn
				// in its chosen look.
				textView.setSelected(true);
			}
		});
	}

	/**
	 * Shows two linked wheels. The left wheel lists regionNames, and the right wheel lists the
	 * local areas of the chosen region, which reach it asynchronously through loadLocalsForRegion,
	 * the worker thread, messageHandler and updateLocalWheel.
	 */
	private void showRegionPicker() {
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.house_subscribe_regional_position_picker, null);
		final WheelView regionWheel = (WheelView) layout.findViewById(R.id.region);
		// Kept in a field because updateLocalWheel runs later, from the handler, and must reach
		// the wheel of the dialog that is currently open.
		businessCircleWheel = (WheelView) layout.findViewById(R.id.business_circles);
		final DialogBuilder dialog = DialogBuilder.getInstance(this);
		regionWheel.setViewAdapter(new SansSerifWheelAdapter(this, regionNames.toArray(new String[regionNames.size()]), 0,
				R.layout.left_wheel_item, R.id.txt_wheel_item));
		// Starts loading the local areas for the region already chosen, so the right wheel is
		// filled when the dialog opens.
		loadLocalsForRegion(regionIndex);
		dialog.withTitle("选择区域位置");
		dialog.withCustomView(layout, this).withDuration(150).withEffect(DialogAnimation.Fadein);
		dialog.withCancelText("取消");
		dialog.withConfirmText("确定");
		dialog.withContentHeight(250);
		dialog.show();
		dialog.setCancelClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});
		dialog.setConfirmClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				if (regionNames != null && regionNames.size() > 0) {
					// The label becomes "region   local", joined by three spaces, the same format
					// that fetchSubscribeDetail and restoreSelection produce.
					regionText.setText(regionNames.get(regionIndex));
				}

				if (localNames != null && localNames.size() > 0) {
					regionText.append("   " + localNames.get(localIndex));
				}
				if (!TextUtils.isEmpty(regionText.getText())) {
					if (!TextUtils.isEmpty(regionText.getText())) {
						// If no original text was captured, the button state is left as it is.
						// Otherwise a different region enables it, and an unchanged region leaves
						// it enabled only if a list pick was made.
						if (!TextUtils.isEmpty(originalRegionText)) {
							if (!originalRegionText.equals(regionText.getText().toString())) {
								submitButton.setEnabled(true);
							} else {
								submitButton.setEnabled(listEdited);
							}
						}
					}
				}
				regionText.setSelected(true);
			}
		});
		OnWheelChangedListener wheelListener = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// 第一级地区改变
				if (wheel.equals(regionWheel)) {
					// The previous indices are captured only while no change is pending.
					if (!submitButton.isEnabled()) {
						prevRegionIndex = regionIndex;
						prevLocalIndex = localIndex;
					}
					// Moving to another region resets localIndex to 0, because the old index
					// refers to a different region's local list.
					if (regionWheel.getCurrentItem() != regionIndex) {
						localIndex = 0;
					}
					if (regionNames != null && regionNames.size() > 0) {
						regionIndex = regionWheel.getCurrentItem();
						// Each region change starts a new background load; the right wheel is
						// replaced when that load's message arrives.
						loadLocalsForRegion(regionIndex);
					}
				}
				// 第二级地区改变
				if (wheel.equals(businessCircleWheel)) {
					// The right wheel only records its position; nothing is reloaded.
					localIndex = businessCircleWheel.getCurrentItem();
				}

			}
		};
		regionWheel.addChangedListener(wheelListener);
		businessCircleWheel.addChangedListener(wheelListener);
		if (regionIndex >= 0) {
			regionWheel.setCurrentItem(regionIndex);
		}
	}

	private void loadLocalsForRegion(int index) {
		if (index >= 0) {
			// The region's name is mapped back to its id, because local areas are grouped by
			// region id.
			String regionId = findRegionIdByName(regionNames.get(index));
			loadLocalsAsync(regionId);
		}
	}

	private void loadLocalsAsync(final String regionId) {
		// An empty id starts no load, so the right wheel keeps whatever adapter it had before.
		if (!TextUtils.isEmpty(regionId)) {
			// The local names are collected off the main thread into a new list, which the
			// handler assigns to localNames on the main thread.
			new Thread(new Runnable() {
				public void run() {
					Message msg = new Message();
					msg.what = 0x001;
					msg.obj = collectLocalNames(regionId);
					messageHandler.sendMessage(msg);
				}
			}).start();
		}
	}

	/**
	 * An empty or null localNames still gets an empty adapter, so local areas from a previous
	 * region are not left on the wheel.
	 */
	private void updateLocalWheel() {
		if (localNames != null && localNames.size() > 0) {
			localWheelAdapter = new SansSerifWheelAdapter(this, localNames.toArray(new String[localNames.size()]), 0,
					R.layout.right_wheel_item, R.id.txt_wheel_item);
		} else {
			localWheelAdapter = new SansSerifWheelAdapter(this, new String[0], 0, R.layout.right_wheel_item,
					R.id.txt_wheel_item);
		}
		businessCircleWheel.setViewAdapter(localWheelAdapter);
		// Moves the wheel to the restored or last chosen local area.
		if (localIndex >= 0) {
			businessCircleWheel.setCurrentItem(localIndex);
		}
	}

	/**
	 * Type 2 loads the current city's lists, marks params loaded and then fetches the detail. Type
	 * 3 asks for the params of cityId and only uses them to write the region label for a
	 * subscription in another city.
	 */
	private void requestSearchParams(final int type, final int regionId, final int localId) {
		showProgress("请稍后..");
		// Type 3 asks with cityId, every other type with cityCode.
		HouseDataManager.getInstance().requestSearchHouseParams(type == 3 ? cityId + "" : cityCode, new HouseDataManager.SearchParamsCallback() {
			@Override
			public void onSuccess(int errorType, String errorMessage, SearchHouseParamsResponseData data) {
				if (data != null && data.getData() != null) {
					searchParams = data.getData();
				}
				// For type 3, the region and local ids are looked up in the response's own lists,
				// leaving regionList and localList, which belong to the current city, unchanged.
				if (type == 3 && searchParams != null) {
					String region = findRegionNameInList(searchParams.getRegionlist(), regionId+"");
					String local = findLocalNameInList(searchParams.getLocallist(), localId+"");
					if (TextUtils.isEmpty(region)) {
						regionText.setText("不限");
					} else {
						regionText.setText(region);
						if (TextUtils.isEmpty(local)) {
							regionText.append("   不限");
						} else {
							regionText.append("   " + local);
						}
					}
				} else if (searchParams != null) {
					regionList = searchParams.getRegionlist();
					localList = searchParams.getLocallist();
					buildRegionList();
					paramsLoaded = true;
				}
				hideProgress();
				// The detail is fetched after both success and failure, except for type 3, which
				// is itself called from within a detail response.
				if (type != 3) {
					fetchSubscribeDetail();
				}
			}

			@Override
			public void onFailure(int errorType, String errorMessage) {
				showToast(errorMessage);
				hideProgress();
				if (type != 3) {
					fetchSubscribeDetail();
				}
			}
		});
	}

	private void hideProgress() {
		progressView.setVisibility(View.GONE);
	}

	private void showToast(String msg) {
		// An empty message shows no toast.
		if (!TextUtils.isEmpty(msg)) {
			ToastConfig config = new ToastConfig.ToastConfigBuilder().setAnimationDuration(300L).setDisplayDuration(1500L)
					.setBackgroundColor("#ff6401").setTextColor("#FFFFFF").setTextSize(10).setMaxLines(1)
					.setHeight((int) getResources().getDimension(R.dimen.xh_margin_43dp)).setGravity(Gravity.CENTER).build();
			ToastView toast = ToastView.make(this, msg, ToastStyle.standard, notificationContainer, config);
			toast.show();
		}
	}

	private void showProgress(String msg) {
		progressView.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(msg)) {
			progressMessage.setText(msg);
		}
	}

	private void loadCachedParams() {
		// The cache is keyed by the current city code; on a miss, the lists come from the network
		// instead.
		searchHouseParams = DBHelper.getInstance().getSearchHouseParams(cityCode);
		if (searchHouseParams != null && searchHouseParams != null) {
			regionList = searchHouseParams.getRegionlist();
			localList = searchHouseParams.getLocallist();
			buildRegionList();
			paramsLoaded = true;
		} else {
			requestSearchParams(2, 0, 0);
		}
	}

	/**
	 * Builds localNames on the calling thread while the detail is being restored, so
	 * findLocalNameById can find localIndex at once. An empty id leaves localNames untouched, and
	 * "不限" is added only when localList is null.
	 */
	private void buildLocalList(String regionId) {
		if (!TextUtils.isEmpty(regionId)) {
			localNames.clear();
			if (localList != null) {
				for (SearchHouseParamsLocal local : localList) {
					if (local.getRegion_id().equals(regionId)) {
						localNames.add(local.getName());
					}
				}
			} else {
				localNames.add("不限");
			}
		}
	}

	/**
	 * Runs on the worker thread and builds a new list rather than changing localNames, which the
	 * main thread reads; the handler swaps the list in.
	 */
	private List<String> collectLocalNames(String regionId) {
		List<String> names = new ArrayList<>();
		if (localList != null) {
			for (SearchHouseParamsLocal local : localList) {
				if (local.getRegion_id().equals(regionId)) {
					names.add(local.getName());
				}
			}
		} else {
			names.add("不限");
		}
		return names;
	}

	/**
	 * Appends names in regionList order, so an index in regionNames lines up with the same index
	 * in regionList.
	 */
	private void buildRegionList() {
		if (regionList != null && regionList.size() > 0) {
			for (int i = 0; i < regionList.size(); i++) {
				regionNames.add(regionList.get(i).getName());
			}
		}
	}

	/**
	 * Returns the name of the local area with this id, or an empty string, and as a side effect
	 * sets localIndex to that name's position in localNames, the last match winning. localNames
	 * must already hold this region's areas.
	 */
	private String findLocalNameById(String localId) {
		String localName = "";
		if (!TextUtils.isEmpty(localId)) {
			if (localList != null && localList.size() > 0) {
				for (SearchHouseParamsLocal local : localList) {
					if (local.getId().equals(localId)) {
						localName = local.getName();
						break;
					}
				}
			}
			if (localNames != null && localNames.size() > 0) {
				for (int i = 0; i < localNames.size(); i++) {
					if (localNames.get(i).equals(localName)) {
						localIndex = i;
					}
				}
			}
		}
		return localName;
	}

	/**
	 * Same lookup for regions: returns the name, or an empty string, and sets regionIndex to the
	 * name's position in regionNames.
	 */
	private String findRegionNameById(String regionId) {
		String regionName = "";
		if (!TextUtils.isEmpty(regionId)) {
			if (regionList != null && regionList.size() > 0) {
				for (SearchHouseParamsRegion region : regionList) {
					if (region.getId().equals(regionId)) {
						regionName = region.getName();
						break;
					}
				}
			}
			if (regionNames != null && regionNames.size() > 0) {
				for (int i = 0; i < regionNames.size(); i++) {
					if (regionNames.get(i).equals(regionName)) {
						regionIndex = i;
					}
				}
			}
		}
		return regionName;
	}

	/**
	 * Returns the id of the first region with this exact name, or an empty string.
	 */
	private String findRegionIdByName(String regionName) {
		if (!TextUtils.isEmpty(regionName) && regionList != null) {
			for (SearchHouseParamsRegion region : regionList) {
				if (region.getName().equals(regionName)) {
					return region.getId();
				}
			}
		}
		return "";
	}

	/**
	 * Returns the id of the first local area with this exact name, or an empty string.
	 */
	private String findLocalIdByName(String localName) {
		if (!TextUtils.isEmpty(localName) && localList != null) {
			for (SearchHouseParamsLocal local : localList) {
				if (local.getName().equals(localName)) {
					return local.getId();
				}
			}
		}
		return "";
	}

	/**
	 * Converts the current labels and selections into the integer codes sent to the server. A
	 * field whose label is empty, or whose selection matches no known label, keeps the value it
	 * already had.
	 */
	private void readFormValues() {
		if (!TextUtils.isEmpty(regionText.getText())) {
			if (regionNames.size() > 0 && !TextUtils.isEmpty(regionNames.get(regionIndex))) {
				// The id is found from the name at the chosen wheel position and parsed to an
				// integer.
				regionId = Integer.parseInt(findRegionIdByName(regionNames.get(regionIndex)));
			}
			if (localNames.size() > 0 && !TextUtils.isEmpty(localNames.get(localIndex))) {
				localId = Integer.parseInt(findLocalIdByName(localNames.get(localIndex)));
			}
		}
		if (!TextUtils.isEmpty(priceText.getText())) {
			if (priceText.getText().equals("不限")) {
				startPrice = 0;
				minPrice = 0;
			}
			if (!TextUtils.isEmpty(selectedPrice)) {
				if (selectedPrice.equals("不限")) {
					startPrice = 0;
					minPrice = 0;
				}
				if (selectedPrice.equals("1500元以下")) {
					startPrice = 1500;
					minPrice = 0;
				}
				if (selectedPrice.equals("1500~2500元")) {
					// A range label sets both bounds. For example, "2500~4000元" gives minPrice
					// 2500 and startPrice 4000, which are sent as start_price 2500 and end_price
					// 4000.
					startPrice = 2500;
					minPrice = 1500;
				}
				if (selectedPrice.equals("2500~4000元")) {
					startPrice = 4000;
					minPrice = 2500;
				}
				if (selectedPrice.equals("4000~6000元")) {
					startPrice = 6000;
					minPrice = 4000;
				}
				if (selectedPrice.equals("6000~8000元")) {
					startPrice = 8000;
					minPrice = 6000;
				}
				if (selectedPrice.equals("8000元以上")) {
					// "8000元以上" becomes a lower bound of 8000 with no upper bound (0).
					startPrice = 0;
					minPrice = 8000;
				}
			}
		}
		if (!TextUtils.isEmpty(payText.getText())) {
			if (payText.getText().equals("不限")) {
				payType = 0;
			}
			if (!TextUtils.isEmpty(selectedPayType)) {
				if (selectedPayType.equals("不限")) {
					payType = 0;
				}
				if (selectedPayType.equals("年租")) {
					// Pay codes are 0 for "不限", 1 for "年租" and 2 for "月租", the same codes
					// fetchSubscribeDetail reads back.
					payType = 1;
				}
				if (selectedPayType.equals("月租")) {
					payType = 2;
				}
			}
		}
		if (!TextUtils.isEmpty(rentText.getText())) {
			if (rentText.getText().equals("不限")) {
				rentType = 0;
			}
			if (!TextUtils.isEmpty(selectedRentType)) {
				if (selectedRentType.equals("不限")) {
					rentType = 0;
				}
				if (selectedRentType.equals("整租")) {
					rentType = 1;
				}
				if (selectedRentType.equals("分租")) {
					rentType = 2;
				}
				if (selectedRentType.equals("单间")) {
					// "单间" and "床位" force bedroom to 0; the bedroom block below is then skipped
					// because that row is hidden.
					rentType = 3;
					bedroom = 0;
				}
				if (selectedRentType.equals("床位")) {
					rentType = 4;
					bedroom = 0;
				}
			}
		}
		// Bedroom codes are only read while the row is visible.
		if (bedroomRow.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(bedroomText.getText())) {
			if (bedroomText.getText().equals("不限")) {
				bedroom = 0;
			}
			if (!TextUtils.isEmpty(selectedBedroom)) {
				if (selectedBedroom.equals("不限")) {
					bedroom = 0;
				}
				if (selectedBedroom.equals("1居")) {
					bedroom = 1;
				}
				if (selectedBedroom.equals("2居")) {
					bedroom = 2;
				}
				if (selectedBedroom.equals("3居")) {
					bedroom = 3;
				}
				if (selectedBedroom.equals("3居以上")) {
					// "3居以上" is sent as 30, the code that fetchSubscribeDetail maps back to this
					// label.
					bedroom = 30;
				}
			}
		}

		submitSubscribe();
	}

	/**
	 * Sends the values that readFormValues worked out. The subscription id is included only when
	 * one exists, so that an existing subscription is updated rather than a new one created.
	 */
	private void submitSubscribe() {
		showProgress("请稍后..");
		subscribeModel = new SubscribeSearchModel();
		subscribeModel.setBedroom(bedroom);
		subscribeModel.setStart_price(minPrice);
		subscribeModel.setEnd_price(startPrice);
		subscribeModel.setPay_type(payType);
		subscribeModel.setRent_type(rentType);
		subscribeModel.setRegion_id(regionId);
		subscribeModel.setLocal_id(localId);
		if (!TextUtils.isEmpty(subscribeId)) {
			subscribeModel.setSubscribe_id(ValueUtil.parseInteger(subscribeId));
		}
		HouseDataManager.getInstance().saveSubscribe(ValueUtil.parseInteger(cityCode), subscribeModel, new HouseDataManager.SubscribeDataCallback() {
			@Override
			public void onSuccess(int errorType, ResponseData data) {
				hideProgress();
				SaveSubscribeResponseData saveSubscribeResponseData = (SaveSubscribeResponseData) data;
				if (saveSubscribeResponseData != null && saveSubscribeResponseData.getData() != null) {
					// Success switches the page to edit mode: the server's id is kept, the button
					// reads "修改订阅条件" and stays disabled until the next change, and a cancel button
					// appears on the right.
					if (saveSubscribeResponseData.getData().getIs_success() == 1) {
						if (!TextUtils.isEmpty(saveSubscribeResponseData.getData().getSubscribe_id())) {
							subscribeId = saveSubscribeResponseData.getData().getSubscribe_id();
						}
						if (!TextUtils.isEmpty(submitButton.getText())) {
							if (ValueUtil.nullToEmpty(submitButton.getText().toString()).equals("修改订阅条件")) {
								submitButton.setEnabled(false);
							}
						}
						submitButton.setText("修改订阅条件");
						setRightButton("取消订阅", 0, 0);
						subscribeState = 1;
						submitButton.setEnabled(false);
					} else {
						showTip("保存订阅失败");
					}
				}
			}

			@Override
			public void onFailure(int errorType, String errorMessage) {
				hideProgress();
				showTip(errorMessage);
			}
		});
	}

	/**
	 * Deletes the subscription by its id. The response is read as SaveSubscribeResponseData, and
	 * on success the page returns to create mode with the submit button enabled.
	 */
	private void cancelSubscribe() {
		showProgress("请稍后..");
		HouseDataManager.getInstance().deleteSubscribe(ValueUtil.parseInteger(subscribeId),
				new HouseDataManager.ItemDataCallback() {
					@Override
					public void onSuccess(int errorType, ResponseData data) {
						hideProgress();
						SaveSubscribeResponseData saveSubscribeResponseData = (SaveSubscribeResponseData) data;
						if (saveSubscribeResponseData != null && saveSubscribeResponseData.getData() != null) {
							if (saveSubscribeResponseData.getData().getIs_success() == 1) {
								subscribeId = null;
								submitButton.setText("按以上条件订阅房源");
								setRightButton("", 0, 0);
								subscribeState = 0;
								submitButton.setEnabled(true);
							} else {
								showTip("取消订阅失败");
							}
						}
					}

					@Override
					public void onFailure(int errorType, String errorMessage) {
						hideProgress();
						showTip(errorMessage);
					}
				}
		);
	}

	/**
	 * Loads the stored subscription and writes every label and selected* value from it. With no
	 * data, every field is reset to "不限" and the page goes into create mode.
	 */
	private void fetchSubscribeDetail() {
		showProgress("请稍候..");
		HouseDataManager.getInstance().getSubscribeDetail(new HouseDataManager.CommonDataCallback() {
			@Override
			public void onSuccess(int errorType, ResponseData data) {
				EditSubscribeResponseData editSubscribeResponseData = (EditSubscribeResponseData) data;
				if (editSubscribeResponseData != null && editSubscribeResponseData.getData() != null) {
					if (editSubscribeResponseData.getData() != null) {
						// A subscription from another city cannot be shown with the current city's
						// lists. Its labels are written by restoreSelection, and both indices are
						// reset to 0 so the wheels start at the top of the current city's lists.
						if (ValueUtil.parseInteger(editSubscribeResponseData.getData().getCity_id()) != ValueUtil.parseInteger(cityCode)) {
							cityId = ValueUtil.parseInteger(editSubscribeResponseData.getData().getCity_id());
							restoreSelection(ValueUtil.parseInteger(editSubscribeResponseData.getData().getRegion_id()), ValueUtil.parseInteger(editSubscribeResponseData.getData().getLocal_id()));
							localIndex = 0;
							regionIndex = 0;
						} else {
							if (editSubscribeResponseData.getData().getRegion_id() != null) {
								// Same city: looking up the region name also sets regionIndex. The
								// local list is built on this thread first, so the local lookup
								// can set localIndex.
								String regionName = findRegionNameById(editSubscribeResponseData.getData().getRegion_id() + "");
								if (TextUtils.isEmpty(regionName)) {
									localIndex = 0;
									regionIndex = 0;
									regionText.setText("不限");
								} else {
									regionText.setText(findRegionNameById(editSubscribeResponseData.getData().getRegion_id() + ""));
									buildLocalList(editSubscribeResponseData.getData().getRegion_id() + "");
									String localName = findLocalNameById(editSubscribeResponseData.getData().getLocal_id() + "");
									if (TextUtils.isEmpty(localName)) {
										regionText.append("   不限");
									} else {
										regionText.append("   " + findLocalNameById(editSubscribeResponseData.getData().getLocal_id() + ""));
									}
								}
							} else {
								localIndex = 0;
								regionIndex = 0;
								regionText.setText("不限");
							}
						}
					}
					regionText.setSelected(true);

					if (editSubscribeResponseData.getData().getStart_price() != null && editSubscribeResponseData.getData().getEnd_price() != null) {
						// The price labels are rebuilt from the bounds. Both 0 gives "不限". Only
						// the upper bound set gives "1500元以下", and only the lower bound set gives
						// "8000元以上". For both set, start 2500 and end 4000 give "2500~4000元",
						// which matches a picker option exactly.
						if ((editSubscribeResponseData.getData().getStart_price() == 0) && (editSubscribeResponseData.getData().getEnd_price() == 0)) {
							priceText.setText("不限");
							selectedPrice = "不限";
						} else if ((editSubscribeResponseData.getData().getStart_price() == 0) && (editSubscribeResponseData.getData().getEnd_price() != 0)) {
							priceText.setText("1500元以下");
							selectedPrice = "1500元以下";
						} else if ((editSubscribeResponseData.getData().getStart_price() != 0) && (editSubscribeResponseData.getData().getEnd_price() == 0)) {
							priceText.setText("8000元以上");
							selectedPrice = "8000元以上";
						} else if ((editSubscribeResponseData.getData().getStart_price() != 0) && (editSubscribeResponseData.getData().getEnd_price() != 0)) {
							priceText.setText(editSubscribeResponseData.getData().getStart_price() + "~" + editSubscribeResponseData.getData().getEnd_price() + "元");
							selectedPrice = editSubscribeResponseData.getData().getStart_price() + "~" + editSubscribeResponseData.getData().getEnd_price() + "元";
						}
					} else {
						priceText.setText("不限");
						selectedPrice = "不限";
					}
					priceText.setSelected(true);
					if (editSubscribeResponseData.getData().getPay_type() != null) {
						if (editSubscribeResponseData.getData().getPay_type() == 0) {
							payText.setText("不限");
							selectedPayType = "不限";
						}
						if (editSubscribeResponseData.getData().getPay_type() == 1) {
							payText.setText("年租");
							selectedPayType = "年租";
						}
						if (editSubscribeResponseData.getData().getPay_type() == 2) {
							payText.setText("月租");
							selectedPayType = "月租";
						}
					} else {
						payText.setText("不限");
						selectedPayType = "不限";
					}
					payText.setSelected(true);

					if (editSubscribeResponseData.getData().getRent_type() != null) {
						switch (editSubscribeResponseData.getData().getRent_type()) {
							case 0:
								rentText.setText("不限");
								selectedRentType = "不限";
								break;
							case 1:
								rentText.setText("整租");
								selectedRentType = "整租";
								break;
							case 2:
								rentText.setText("分租");
								selectedRentType = "分租";
								break;
							case 3:
								rentText.setText("单间");
								selectedRentType = "单间";
								// Rent types 3 and 4 hide the bedroom row, matching what the list
								// picker does.
								bedroomRow.setVisibility(View.GONE);
								break;
							case 4:
								rentText.setText("床位");
								selectedRentType = "床位";
								bedroomRow.setVisibility(View.GONE);
								break;
						}
					} else {
						rentText.setText("不限");
						selectedRentType = "不限";
					}
					rentText.setSelected(true);

					if (editSubscribeResponseData.getData().getBedroom() != null) {
						switch (editSubscribeResponseData.getData().getBedroom()) {
							case 0:
								bedroomText.setText("不限");
								selectedBedroom = "不限";
								break;
							case 1:
								bedroomText.setText("1居");
								selectedBedroom = "1居";
								break;
							case 2:
								bedroomText.setText("2居");
								selectedBedroom = "2居";
								break;
							case 3:
								bedroomText.setText("3居");
								selectedBedroom = "3居";
								break;
							case 30:
								bedroomText.setText("3居以上");
								selectedBedroom = "3居以上";
								break;
						}
					} else {
						bedroomText.setText("不限");
						selectedBedroom = "不限";
					}
					bedroomText.setSelected(true);

					if (editSubscribeResponseData.getData().getSubscribe_id() != null) {
						// The id is stored whenever it is present, but a non-zero id alone decides
						// whether the page shows edit mode.
						subscribeId = editSubscribeResponseData.getData().getSubscribe_id() + "";
					}

					if (editSubscribeResponseData.getData().getSubscribe_id() != null
							&& editSubscribeResponseData.getData().getSubscribe_id() != 0) {
						submitButton.setText("修改订阅条件");
						setRightButton("取消订阅", 0, 0);
						subscribeState = 1;
						// In edit mode the button starts disabled and is enabled only once a
						// picker changes something.
						submitButton.setEnabled(false);
					} else {
						submitButton.setText("按以上条件订阅房源");
						setRightButton("", 0, 0);
						subscribeState = 0;
					}
				} else {
					regionText.setText("不限");
					regionText.setSelected(false);
					priceText.setText("不限");
					priceText.setSelected(false);
					payText.setText("不限");
					payText.setSelected(false);
					rentText.setText("不限");
					rentText.setSelected(false);
					bedroomText.setText("不限");
					bedroomText.setSelected(false);
					submitButton.setText("按以上条件订阅房源");
					setRightButton("", 0, 0);
					subscribeState = 0;
				}
				hideProgress();
			}

			@Override
			public void onFailure(int errorType, String errorMessage) {
				// If the detail cannot be loaded, saving is disabled.
				submitButton.setEnabled(false);
				hideProgress();
				showTip(errorMessage);
			}
		});
	}

	/**
	 * Writes the region label of a subscription from another city, using cityId's cached lists. On
	 * a cache miss it issues a type 3 request, which writes the label once the lists arrive.
	 */
	private void restoreSelection(int regionId, int localId) {
		SearchHouseParams searchHouseParams = DBHelper.getInstance().getSearchHouseParams(cityId + "");

		if (searchHouseParams != null && searchHouseParams != null) {
			String region = findRegionNameInList(searchHouseParams.getRegionlist(), regionId + "");
			String local = findLocalNameInList(searchHouseParams.getLocallist(), localId + "");
			// An unknown region shows "不限" alone; a known region with an unknown local area shows
			// "region   不限".
			if (TextUtils.isEmpty(region)) {
				regionText.setText("不限");
			} else {
				regionText.setText(region);
				if (TextUtils.isEmpty(local)) {
					regionText.append("   不限");
				} else {
					regionText.append("   " + local);
				}
			}
		} else {
			requestSearchParams(3, regionId, localId);
		}
	}

	/**
	 * Ids are compared as strings, so the int is first converted; for example 12 is compared as
	 * "12". An empty string is returned when there is no match.
	 */
	private String findRegionNameInList(List<SearchHouseParamsRegion> regions, String regionId) {
		if (regions != null && regions.size() > 0) {
			for (SearchHouseParamsRegion region : regions) {
				if (region.getId().equals(regionId)) {
					return region.getName();
				}
			}
		}
		return "";
	}

	/**
	 * Same exact-id string match over local areas, returning an empty string when there is no
	 * match.
	 */
	private String findLocalNameInList(List<SearchHouseParamsLocal> locals, String localId) {
		if (locals != null && locals.size() > 0) {
			for (SearchHouseParamsLocal local : locals) {
				if (local.getId().equals(localId)) {
					return local.getName();
				}
			}
		}
		return "";
	}
}
